// Stand-in for the sign-in SDK (com.fdgame.tall_sdk, not served by any registry): no sign-in service is here, so every login fails.
package com.fdgame.tall_sdk.login;

import android.app.Activity;

public class SdkLogin {
	public void toLogin(Activity activity, LoginCallBack callBack) {
		callBack.loginFail();
	}
}
