// Stand-in of the platform SDK's float, which no registry serves: a small view on the Activity.
// A click on it is the player's switch account.
package com.zqhy.sdk.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zqhy.sdk.platform.TsGameSDKApi;

public class FloatWindowManager {

	private static FloatWindowManager instance;

	private final Activity activity;
	private TextView floatView;

	private FloatWindowManager(Activity activity){
		this.activity = activity;
	}

	public static FloatWindowManager getInstance(Activity activity){
		if(instance == null || instance.activity != activity){
			instance = new FloatWindowManager(activity);
		}
		return instance;
	}

	public void showFloat(){
		if(floatView == null){
			floatView = new TextView(activity);
			floatView.setText("切换账号");
			floatView.setTextColor(Color.WHITE);
			floatView.setBackgroundColor(Color.rgb(230, 100, 0));
			floatView.setOnClickListener(view -> TsGameSDKApi.getInstance().reLogin());
			activity.addContentView(floatView, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		floatView.setVisibility(View.VISIBLE);
	}

	public void hideFloat(){
		if(floatView != null){
			floatView.setVisibility(View.GONE);
		}
	}

	public void destroyFloat(){
		if(floatView != null){
			((ViewGroup) floatView.getParent()).removeView(floatView);
			floatView = null;
		}
	}
}
