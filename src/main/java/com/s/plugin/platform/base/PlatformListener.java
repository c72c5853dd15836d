/*
 * Callbacks through which PlatformBase's notify methods report init, login, logout, pay and exit
 * back to the game.
 */
package com.s.plugin.platform.base;

import java.util.Map;

/**
 * The game's listener of a platform plugin.
 */
public interface PlatformListener {

	void onInitSuccess();

	void onInitFailure(String message);

	void onLoginSuccess(Map<String, String> result);

	void onLoginFailure(String message);

	void onLogout();

	void onPaySuccess();

	void onPayFailure(String message);

	void onExit();
}
