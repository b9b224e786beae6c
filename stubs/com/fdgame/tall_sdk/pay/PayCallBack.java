// Stand-in for the billing SDK's callback (com.fdgame.tall_sdk, not served by any registry): the called methods only.
package com.fdgame.tall_sdk.pay;

public interface PayCallBack {
	void paySuccess(String payId);

	void payFail(String payId);
}
