/*
 * Gives every plugin a common base: the Activity it works on, a tag naming its kind, and empty
 * hooks for the Activity's lifecycle and result events, so a subclass overrides only the events it
 * needs.
 */
package com.s.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Base of every plugin. Holds the game's Activity and receives its events from PluginManager.
 */
public abstract class PluginBase {

	/**
	 * Null until setActivity runs; subclasses read it through getActivity, so anything that
	 * touches the screen needs setActivity called first.
	 */
	private Activity activity;

	public void setActivity(Activity activity){
		this.activity = activity;
	}

	protected Activity getActivity(){
		return activity;
	}

	/**
	 * The kind of plugin, one value per kind.
	 */
	public abstract int getTag();

	protected void onStart(){
	}

	protected void onPause(){
	}

	protected void onResume(){
	}

	protected void onStop(){
	}

	protected void onDestroy(){
	}

	protected void onRestart(){
	}

	protected void onNewIntent(Intent intent){
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data){
	}

	protected void onConfigurationChanged(Configuration newConfig){
	}

	protected void onWindowFocusChanged(boolean hasFocus){
	}

	protected void onSaveInstanceState(Bundle outState){
	}

	protected void onBackPressed(){
	}

	protected void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
	}

	protected void release(){
	}
}
