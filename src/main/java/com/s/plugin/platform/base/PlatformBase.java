/*
 * Shared flow of a platform plugin on top of PluginBase. init stores the game's config and
 * listener, applies the orientation, then starts the SDK through the subclass's initSdk. The
 * subclass answers by calling the notify methods, which hand each result to the listener;
 * notifyInitSuccess also carries on a login asked for while init was running. doPay keeps the pay
 * and role info for the subclass and hands startPay an order with a fresh id.
 */
package com.s.plugin.platform.base;

import com.s.core.plugin.PluginBase;
import com.s.plugin.platform.model.PayInfo;
import com.s.plugin.platform.model.PayOrder;
import com.s.plugin.platform.model.PlatformConfig;
import com.s.plugin.platform.model.RoleInfo;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * Base of the platform plugins: takes the game's calls and tells the game's listener what the
 * platform SDK answers.
 */
public abstract class PlatformBase extends PluginBase {

	public static final int TAG = 1;

	/**
	 * This class reads loginRequested and writes initialized; initStarted is left to subclasses.
	 */
	protected boolean initStarted;
	protected boolean initialized;
	protected boolean loginRequested;
	protected JSONObject sdkParams;
	protected PayInfo payInfo;
	protected RoleInfo roleInfo;
	private PlatformConfig config;
	private PlatformListener listener;

	@Override
	public int getTag(){
		return TAG;
	}

	public abstract String getPlatformName();

	public abstract String getPlatformSDKVersion();

	protected abstract void initSdk();

	protected abstract void startPay(PayOrder order);

	protected abstract void setOrientation();

	/**
	 * Keeps the config and the listener, applies the orientation and inits the SDK.
	 */
	public void init(PlatformConfig config, PlatformListener listener){
		this.config = config;
		this.listener = listener;
		this.sdkParams = config.sdkParams;
		// setOrientation runs before initSdk and reaches the screen through getActivity(), so
		// setActivity must already have been called.
		setOrientation();
		initSdk();
	}

	public void doLogin(){
	}

	public void doAccountSwitch(){
	}

	public void doExit(){
	}

	public void doPay(PayInfo payInfo, RoleInfo roleInfo){
		this.payInfo = payInfo;
		this.roleInfo = roleInfo;
		PayOrder order = new PayOrder();
		// A random UUID's 36 characters minus its four dashes leave a 32-character hex id.
		order.orderId = UUID.randomUUID().toString().replace("-", "");
		startPay(order);
	}

	protected PlatformConfig getConfig(){
		return config;
	}

	protected void applyOrientation(int orientation){
		getActivity().setRequestedOrientation(orientation);
	}

	/**
	 * Marks the SDK initialized; a login asked for before goes on.
	 */
	public void notifyInitSuccess(){
		initialized = true;
		// The listener hears success before the waiting login starts.
		listener.onInitSuccess();
		if(loginRequested){
			doLogin();
		}
	}

	/**
	 * Every notify method uses the listener that init stored, so calling one before init throws
	 * NullPointerException.
	 */
	protected void notifyInitFailure(String message){
		listener.onInitFailure(message);
	}

	protected void notifyLoginSuccess(Map<String, String> result){
		listener.onLoginSuccess(result);
	}

	protected void notifyLoginFailure(String message){
		listener.onLoginFailure(message);
	}

	public void notifyLogout(){
		listener.onLogout();
	}

	protected void notifyPaySuccess(){
		listener.onPaySuccess();
	}

	protected void notifyPayFailure(String message){
		listener.onPayFailure(message);
	}

	protected void notifyExit(){
		listener.onExit();
	}
}
