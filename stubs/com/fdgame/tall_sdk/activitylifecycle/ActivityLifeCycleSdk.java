// Stand-in for the lifecycle SDK (com.fdgame.tall_sdk, not served by any registry): no SDK service is here,
// so init fails and the lifecycle calls do nothing.
package com.fdgame.tall_sdk.activitylifecycle;

import android.app.Activity;

public class ActivityLifeCycleSdk {
	public void activityLifeCycle_onCreate(Activity activity, SdkInitCallBack callBack) {
		callBack.initFail();
	}

	public void activityLifeCycle_onStart() {
	}

	public void activityLifeCycle_onResume() {
	}

	public void activityLifeCycle_onPause() {
	}

	public void activityLifeCycle_onStop() {
	}

	public void activityLifeCycle_onDestp() {
	}
}
