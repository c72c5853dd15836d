/*
 * Adapts TsGameSDKApi to PlatformBase: initSdk reads the app id and key and starts the SDK,
 * doLogin logs in, and startPay charges using the username and token that login stored. Every SDK
 * call is posted to the UI thread, and each SDK callback becomes a notify call on the base class.
 * Pay depends on an earlier login success, since only that sets username and token. The lifecycle
 * overrides show, hide and destroy the SDK float window and report resume and pause stats.
 */
package com.s.plugin.platform;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.s.plugin.platform.base.PlatformBase;
import com.s.plugin.platform.model.PayOrder;
import com.s.plugin.platform.model.SdkMessages;
import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.TsGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

import java.util.HashMap;
import java.util.Map;

public final class SPlatformWrapper extends PlatformBase {

	/**
	 * Time in milliseconds of the last accepted login attempt; starting at 0 lets the first
	 * attempt through.
	 */
	protected long mLastTimeOfCallDoLoginMethod = 0;
	private String username;
	private String token;
	private String appId;
	private String appKey;

	// Gives the dialog listeners of this package access to the activity.
	static Activity activityOf(SPlatformWrapper wrapper) {
		return wrapper.getActivity();
	}

	@Override
	public String getPlatformName() {
		return "tiansheng";
	}

	@Override
	public String getPlatformSDKVersion() {
		return "2.0";
	}

	@Override
	protected void initSdk() {
		// A repeat call, such as doLogin arriving before init has answered, returns here without
		// starting a second init.
		if (initStarted) {
			return;
		}
		initStarted = true;
		// If reading a key throws, the exception is printed and init still runs with whatever the
		// fields hold.
		try {
			appId = sdkParams.getString("app_id");
			appKey = sdkParams.getString("app_key");

		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("1111", "天盛初app_id:" + appId);
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				TsGameSDKApi.getInstance().init(getActivity(), appId, appKey, new InitCallBack() {

					@Override
					public void onInitWarning(String s) {
						Log.d("1111", "天盛初onInitWarning:"+ s);
					}

					@Override
					public void onInitSuccess() {
						Log.d("1111", "天盛初onInitSuccess");
						notifyInitSuccess();
						// The re-login hook is registered only after a successful init; it reports
						// a logout and then calls doLogin, which the throttle below can drop.
						TsGameSDKApi.getInstance().registerReLoginCallBack(new ReLoginCallBack() {
							@Override
							public void onReLogin() {
								notifyLogout();
								// 重新登录
								doLogin();
							}
						});
					}

					@Override
					public void onInitFailure(String error) {
						Log.d("1111", "天盛初onInitFailure"+ error);
						notifyInitFailure(SdkMessages.initFailure(error));
					}
				});

			}
		});

	}

	@Override
	public void doLogin() {
		super.doLogin();
		loginRequested = true;
		// When not initialized, this call only starts init and does not log in itself.
		if (!initialized) {
			initSdk();
		}else if (System.currentTimeMillis() - this.mLastTimeOfCallDoLoginMethod <= 3000) {
			Log.d("1111", "1登录太频繁, 取消本次登录");
		} else {
			this.mLastTimeOfCallDoLoginMethod = System.currentTimeMillis();
			Log.d("1111", "天盛初doLogin");
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The Handler is created inside the UI-thread runnable, so the SDK login runs
					// on the main thread 2000 ms later.
					new Handler().postDelayed(new Runnable() {


						@Override
						public void run() {
							TsGameSDKApi.getInstance().login(getActivity(), new LoginCallBack() {
								@Override
								public void onLoginSuccess(String uid, String loginUsername, String loginToken) {
									// Stored for startPay; the same two values also go to the
									// listener in a map under the keys "username" and "token".
									username = loginUsername;
									token = loginToken;
									Map<String, String> resultMap = new HashMap<String, String>();
									resultMap.put("username", loginUsername);
									resultMap.put("token", loginToken);
									notifyLoginSuccess(resultMap);
								}

								@Override
								public void onLoginFailure(String error) {
									notifyLoginFailure(SdkMessages.loginFailure(error));
								}

								@Override
								public void onLoginCancel() {
									notifyLoginFailure(SdkMessages.loginCancel());
								}

							});

						}
					}, 2000);


				}
			});
		}
	}

	@Override
	public void doAccountSwitch() {
		super.doAccountSwitch();

		// The logout is reported before the new login, and that login is dropped if it comes
		// within three seconds of the last accepted one.
		notifyLogout();
		doLogin();
	}

	@Override
	protected void startPay(final PayOrder order) {
		final PayParams payParams = new PayParams();
		// The order id is sent both as extendsinfo and as out_trade_no; username and token come
		// from the last login success and are null if there was none.
		payParams.extendsinfo = order.orderId;
		payParams.username = username;
		payParams.token = token;
		payParams.amount = payInfo.amount;
		payParams.role_id = roleInfo.roleId;
		payParams.role_name = roleInfo.roleName;
		payParams.product_name = payInfo.productName;
		payParams.servername = roleInfo.serverName;
		payParams.out_trade_no = order.orderId;
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				TsGameSDKApi.getInstance().pay(getActivity(), payParams, new PayCallBack() {

					@Override
					public void onPaySuccess(String s) {
						notifyPaySuccess();
					}

					@Override
					public void onPayFailure(String error) {
						notifyPayFailure(SdkMessages.payFailure(error));
					}

					@Override
					public void onPayCancel() {
						notifyPayFailure(SdkMessages.payCancel());
					}
				});
			}
		});
	}

	@Override
	public void doExit() {
		super.doExit();

		// 退出游戏
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// A direction of 0 is passed as 0, and any other value is passed as 1.
				int orientation = getConfig().direction == 0 ? 0 : 1;
				TsGameSDKApi.getInstance().exit(getActivity(), orientation, new ExitCallBack() {
					@Override
					public void onExit() {
						notifyExit();
					}

					// Continue and cancel send no notification, so the game keeps running.
					@Override
					public void onContinueGame() {
					}

					@Override
					public void onCancel() {
					}
				}, null);
			}
		});
	}

	@Override
	protected void setOrientation() {
		applyOrientation(2);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The float window is shown on every resume and hidden in onStop; onStatResume here pairs
		// with onStatPause in onPause.
		FloatWindowManager.getInstance(getActivity()).showFloat();
		TsGameSDKApi.getInstance().onStatResume(getActivity());
	}

	@Override
	protected void onStop() {
		super.onStop();
		FloatWindowManager.getInstance(getActivity()).hideFloat();
	}

	@Override
	protected void onPause() {
		super.onPause();
		TsGameSDKApi.getInstance().onStatPause(getActivity());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		FloatWindowManager.getInstance(getActivity()).destroyFloat();
	}
}
