// Stand-in of the platform SDK, which no registry serves; sign-in and billing are not rebuilt.
// Init checks its params and answers later; login, pay and exit ask the player in plain dialogs;
// pay answers unpaid.
package com.zqhy.sdk.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;

import java.util.UUID;

public class TsGameSDKApi {

	private static final String TAG = "TsGameSDKApi";
	private static TsGameSDKApi instance;

	private int logins;
	private ReLoginCallBack reLoginCallBack;
	private String username;
	private String token;
	// No store stands behind this stand-in: pay stays unpaid.
	private boolean paid;

	public static TsGameSDKApi getInstance(){
		if(instance == null){
			instance = new TsGameSDKApi();
		}
		return instance;
	}

	/**
	 * Answers later on the main thread, as an SDK that asks its server does.
	 */
	public void init(Activity activity, String appId, String appKey, InitCallBack callBack){
		new Handler(Looper.getMainLooper()).post(() -> {
			if(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)){
				callBack.onInitFailure("app_id或app_key为空");
			}else{
				callBack.onInitSuccess();
			}
		});
	}

	public void registerReLoginCallBack(ReLoginCallBack callBack){
		reLoginCallBack = callBack;
	}

	/**
	 * The player switches account in the float.
	 */
	public void reLogin(){
		if(reLoginCallBack != null){
			reLoginCallBack.onReLogin();
		}
	}

	public void login(Activity activity, LoginCallBack callBack){
		new AlertDialog.Builder(activity).setTitle("登录").setCancelable(false)
				.setPositiveButton("登录", (dialog, which) -> {
					String uid = String.valueOf(100000 + ++logins);
					username = "ts" + uid;
					token = UUID.randomUUID().toString();
					callBack.onLoginSuccess(uid, username, token);
				})
				.setNegativeButton("取消", (dialog, which) -> callBack.onLoginCancel()).show();
	}

	public void pay(Activity activity, PayParams params, PayCallBack callBack){
		if(username == null || !username.equals(params.username) || !token.equals(params.token)){
			callBack.onPayFailure("未登录");
			return;
		}
		new AlertDialog.Builder(activity).setTitle("支付").setCancelable(false)
				.setMessage("订单号：" + params.out_trade_no + "\n商品：" + params.product_name + "\n金额："
						+ params.amount + "\n角色：" + params.role_name + "（" + params.servername + "）")
				.setPositiveButton("支付", (dialog, which) -> {
					if(paid){
						callBack.onPaySuccess(params.out_trade_no);
					}else{
						callBack.onPayFailure("未支付");
					}
				})
				.setNegativeButton("取消", (dialog, which) -> callBack.onPayCancel()).show();
	}

	/**
	 * The exit dialog. orientation is landscape (0) or portrait (1); the stand-in only logs it.
	 */
	public void exit(Activity activity, int orientation, ExitCallBack callBack, Object extra){
		Log.d(TAG, "exit, orientation " + orientation);
		new AlertDialog.Builder(activity).setTitle("退出游戏")
				.setPositiveButton("退出", (dialog, which) -> callBack.onExit())
				.setNegativeButton("继续游戏", (dialog, which) -> callBack.onContinueGame())
				.setOnCancelListener(dialog -> callBack.onCancel()).show();
	}

	public void onStatResume(Activity activity){
		Log.d(TAG, "onStatResume");
	}

	public void onStatPause(Activity activity){
		Log.d(TAG, "onStatPause");
	}
}
