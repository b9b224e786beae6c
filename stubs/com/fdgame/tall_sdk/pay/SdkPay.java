// Stand-in for the billing SDK (com.fdgame.tall_sdk, not served by any registry): no billing service is here, so every payment answers unpaid.
package com.fdgame.tall_sdk.pay;

import android.app.Activity;

public class SdkPay {
	public void toPay(Activity activity, PayCallBack callBack, String payCode) {
		callBack.payFail(payCode);
	}
}
