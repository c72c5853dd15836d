// Stand-in of the platform SDK, which no registry serves.
package com.zqhy.sdk.callback;

public interface PayCallBack {

	void onPaySuccess(String orderId);

	void onPayFailure(String error);

	void onPayCancel();
}
