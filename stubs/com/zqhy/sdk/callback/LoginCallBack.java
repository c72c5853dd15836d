// Stand-in of the platform SDK, which no registry serves.
package com.zqhy.sdk.callback;

public interface LoginCallBack {

	void onLoginSuccess(String uid, String username, String token);

	void onLoginFailure(String error);

	void onLoginCancel();
}
