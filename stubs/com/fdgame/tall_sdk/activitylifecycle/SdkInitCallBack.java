// Stand-in for the lifecycle SDK's init callback (com.fdgame.tall_sdk, not served by any registry): the called methods only.
package com.fdgame.tall_sdk.activitylifecycle;

public interface SdkInitCallBack {
	void initSuccess();

	void initFail();
}
