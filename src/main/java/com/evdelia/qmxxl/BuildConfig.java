package com.evdelia.qmxxl;

public final  class BuildConfig {
	public final static boolean DEBUG=true;

}
