// Stand-in of the platform SDK, which no registry serves.
package com.zqhy.sdk.callback;

public interface ExitCallBack {

	void onExit();

	void onContinueGame();

	void onCancel();
}
