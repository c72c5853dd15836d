// Stand-in of the platform SDK, which no registry serves.
package com.zqhy.sdk.callback;

public interface InitCallBack {

	void onInitWarning(String message);

	void onInitSuccess();

	void onInitFailure(String error);
}
