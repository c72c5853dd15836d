/*
 * Dialog button handler that dismisses the dialog, reports a logout through the wrapper, then
 * shows a short toast over the wrapper's activity.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

class ExitConfirmListener implements DialogInterface.OnClickListener {

	final SPlatformWrapper wrapper;

	ExitConfirmListener(SPlatformWrapper wrapper){
		this.wrapper = wrapper;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		wrapper.notifyLogout();
		Toast.makeText(SPlatformWrapper.activityOf(wrapper), "请显示游戏退出对话框", Toast.LENGTH_SHORT).show();
	}
}
