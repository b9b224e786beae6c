// Stand-in for the sign-in SDK's callback (com.fdgame.tall_sdk, not served by any registry): the called methods only.
package com.fdgame.tall_sdk.login;

public interface LoginCallBack {
	void loginSuccess();

	void loginFail();
}
