/*
 * Keeps one process-wide list of PluginBase objects and registers each concrete class at most
 * once. It finds plugins by class, name, supertype or tag, and passes Activity lifecycle and
 * result callbacks on to every plugin. registerDefaultPlugins loads a fixed set of class names by
 * reflection and skips any that cannot be found. Plugins are called in registration order, and
 * attachActivity reaches only plugins that were registered before it runs, so registration must
 * come first.
 */
package com.s.core.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class PluginManager {

	private static PluginManager instance;

	/**
	 * Fully qualified names that registerDefaultPlugins tries to load; each name that fails to
	 * load is skipped and the rest still load.
	 */
	private final String[] pluginClassNames = new String[] {
			"com.s.plugin.platform.SPlatformWrapper",
			"com.s.plugin.share.SShareWrapper",
	};

	/**
	 * Registration order is the order in which every forwarding method below calls the plugins;
	 * nothing in this class removes entries.
	 */
	private List<PluginBase> plugins;

	private PluginManager(){
		plugins = new ArrayList<PluginBase>();
	}

	public static PluginManager getInstance(){
		if(instance == null){
			instance = new PluginManager();
		}
		return instance;
	}

	public boolean register(PluginBase plugin){
		// The duplicate check goes by class name, so registering a second instance of an already
		// registered class returns false and the list is unchanged.
		if(plugin != null && findPluginByClass(plugin.getClass()) == null){
			return plugins.add(plugin);
		}
		return false;
	}

	public boolean registerClass(Class<?> pluginClass){
		boolean isRegistered = false;
		if(pluginClass != null && findPluginByClass(pluginClass) == null){
			try{
				// newInstance needs an accessible no-argument constructor; a failed construction,
				// or a class that is not a PluginBase (the cast throws), is printed and yields
				// false.
				isRegistered = register((PluginBase)pluginClass.newInstance());
			}catch (Exception e){
				e.printStackTrace();
			}

		}
		return isRegistered;
	}

	public PluginBase findPluginByClass(Class<?> pluginClass){
		PluginBase plugin = null;
		for (PluginBase registeredPlugin : plugins){
			// Class names are compared rather than Class objects, so the same class loaded by
			// another class loader still counts as registered.
			if(registeredPlugin.getClass().getName().equals(pluginClass.getName())){
				plugin = registeredPlugin;
				break;
			}
		}
		return plugin;
	}

	public PluginBase findPluginByName(String pluginName){
		PluginBase plugin = null;
		for (PluginBase registeredPlugin : plugins){
			// Needs an exact fully qualified name, such as "com.s.plugin.share.SShareWrapper" once
			// that class has been registered; returns null when nothing matches.
			if(registeredPlugin.getClass().getName().equals(pluginName)){
				plugin = registeredPlugin;
				break;
			}
		}
		return plugin;
	}

	public PluginBase findPluginByType(Class<?> pluginClass){
		PluginBase plugin = null;
		for (PluginBase registeredPlugin : plugins){
			// Unlike findPluginByClass, this also matches subclasses and implementers; when
			// several plugins match, the one registered first wins.
			if(pluginClass.isAssignableFrom(registeredPlugin.getClass())){
				plugin = registeredPlugin;
				break;
			}
		}
		return plugin;
	}

	public PluginBase findPluginByTag(int tag){
		PluginBase plugin = null;
		for (PluginBase registeredPlugin : plugins){
			if(tag == registeredPlugin.getTag()){
				plugin = registeredPlugin;
				break;
			}
		}
		return plugin;
	}

	public void attachActivity(Activity activity){
		for (PluginBase plugin : plugins){
			plugin.setActivity(activity);
		}
	}

	/**
	 * Names already registered are skipped, and a ClassNotFoundException is ignored so that a
	 * missing module leaves the list unchanged; other failures are handled inside registerClass.
	 */
	public void registerDefaultPlugins(){
		for(String pluginClassName:pluginClassNames){
			if(findPluginByName(pluginClassName) == null){
				try{
					Class<?> pluginClass = Class.forName(pluginClassName);
					registerClass(pluginClass);
				}catch(ClassNotFoundException e){
				}
			}
		}
	}

	public void onStart(){
		// Each forwarding method calls every plugin in registration order; if one plugin throws,
		// the loop stops and the plugins after it miss the call.
		for (PluginBase plugin : plugins){
			plugin.onStart();
		}
	}

	public void onPause(){
		for (PluginBase plugin : plugins){
			plugin.onPause();
		}
	}

	public void onResume(){
		for (PluginBase plugin : plugins){
			plugin.onResume();
		}
	}

	public void onStop(){
		for (PluginBase plugin : plugins){
			plugin.onStop();
		}
	}

	public void onDestroy(){
		for (PluginBase plugin : plugins){
			plugin.onDestroy();
		}
	}

	public void onRestart(){
		for (PluginBase plugin : plugins){
			plugin.onRestart();
		}
	}

	public void onNewIntent(Intent intent){
		for (PluginBase plugin : plugins){
			plugin.onNewIntent(intent);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data){
		for (PluginBase plugin : plugins){
			plugin.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onConfigurationChanged(Configuration newConfig){
		for (PluginBase plugin : plugins){
			plugin.onConfigurationChanged(newConfig);
		}
	}

	public void onWindowFocusChanged(boolean hasFocus){
		for (PluginBase plugin : plugins){
			plugin.onWindowFocusChanged(hasFocus);
		}
	}

	public void onSaveInstanceState(Bundle outState){
		for (PluginBase plugin : plugins){
			plugin.onSaveInstanceState(outState);
		}
	}

	public void onBackPressed(){
		for (PluginBase plugin : plugins){
			plugin.onBackPressed();
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (PluginBase plugin : plugins){
			plugin.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Plugins stay in the list after release, so later lookups and forwarding calls still reach
	 * them.
	 */
	public void release(){
		for (PluginBase plugin : plugins){
			plugin.release();
		}
	}
}
