/*
 * Sample game screen that wires the plugin system into an Activity. onCreate registers the default
 * plugins, attaches itself, finds the platform plugin and inits it with itself as listener. Every
 * lifecycle and result callback then calls super and forwards the same event to PluginManager.
 * Each listener callback becomes one line of text, printed and appended to heard, which the
 * launcher and tests read to check what the platform reported and in what order.
 */
package com.s.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.s.core.plugin.PluginManager;
import com.s.plugin.platform.base.PlatformBase;
import com.s.plugin.platform.base.PlatformListener;
import com.s.plugin.platform.model.PlatformConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A game's Activity: registers the plugins, forwards its events to them and prints (and keeps)
 * what the platform plugin tells it.
 */
public class ExampleGameActivity extends Activity implements PlatformListener {

	/**
	 * Taken when the Activity is constructed, so a test that resets the manager's singleton must
	 * do it before building the Activity.
	 */
	private final PluginManager plugins = PluginManager.getInstance();
	/**
	 * Public so the launcher and tests can call doLogin, doPay and doExit directly.
	 */
	public PlatformBase platform;
	public final List<String> heard = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		plugins.registerDefaultPlugins();
		plugins.attachActivity(this);
		// If no platform plugin is registered, this is null and the next line fails.
		platform = (PlatformBase) plugins.findPluginByType(PlatformBase.class);
		System.out.println("platform: " + platform.getPlatformName() + " " + platform.getPlatformSDKVersion());
		PlatformConfig config = new PlatformConfig();
		config.direction = 0;
		// JSONObject.put declares the checked JSONException, so it is rethrown unchecked and
		// onCreate stops instead of running init without params.
		try{
			config.sdkParams = new JSONObject().put("app_id", "10001").put("app_key", "example-key");
		}catch(JSONException e){
			throw new IllegalStateException(e);
		}
		// Tests idle the main looper before init's answer shows up in heard.
		platform.init(config, this);
	}

	@Override
	protected void onStart(){
		// In every forward, super runs first, so plugins see an event after the Activity has
		// handled it.
		super.onStart();
		plugins.onStart();
	}

	@Override
	protected void onRestart(){
		super.onRestart();
		plugins.onRestart();
	}

	@Override
	protected void onResume(){
		super.onResume();
		plugins.onResume();
	}

	@Override
	protected void onPause(){
		super.onPause();
		plugins.onPause();
	}

	@Override
	protected void onStop(){
		super.onStop();
		plugins.onStop();
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Plugins get onDestroy before release, which is the last call they receive.
		plugins.onDestroy();
		plugins.release();
	}

	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		plugins.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		plugins.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
		plugins.onConfigurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);
		plugins.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		plugins.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed(){
		super.onBackPressed();
		plugins.onBackPressed();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		plugins.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onInitSuccess(){
		hear("init success");
	}

	@Override
	public void onInitFailure(String message){
		hear("init failure: " + message);
	}

	@Override
	public void onLoginSuccess(Map<String, String> result){
		// The result prints through Map.toString, as in {username=ts100001, token=…}, which the
		// login test matches.
		hear("login success: " + result);
	}

	@Override
	public void onLoginFailure(String message){
		hear("login failure: " + message);
	}

	@Override
	public void onLogout(){
		hear("logout");
	}

	@Override
	public void onPaySuccess(){
		hear("pay success");
	}

	@Override
	public void onPayFailure(String message){
		hear("pay failure: " + message);
	}

	@Override
	public void onExit(){
		hear("exit");
	}

	/**
	 * Records in call order; tests compare heard as a list, so each text must stay exact.
	 */
	private void hear(String event){
		System.out.println(event);
		heard.add(event);
	}
}
