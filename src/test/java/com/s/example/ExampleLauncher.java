/*
 * Drives one session of the example game: the login dialog, a pay order and the exit dialog, each
 * answered by clicking a dialog button. idle and press move Robolectric's main looper forward, and
 * PluginJobsTest reuses pay, idle and press.
 */
package com.s.example;

import android.os.Looper;

import com.s.plugin.platform.base.PlatformBase;
import com.s.plugin.platform.model.PayInfo;
import com.s.plugin.platform.model.RoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the example game under Robolectric and plays it as a player would: login, pay, exit.
 * Not a test: run it with mvn -q test -Dtest=ExampleLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {

	@Test
	public void run(){
		ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
		System.out.println("requested orientation: " + game.getRequestedOrientation());
		game.platform.doLogin();
		// 2100 ms passes the two-second wait before a login asked during init shows its dialog.
		idle(2100);
		press(BUTTON_POSITIVE);
		pay(game.platform);
		// The SDK's paid flag is off, so this confirm reports a pay failure.
		press(BUTTON_POSITIVE);
		game.platform.doExit();
		press(BUTTON_POSITIVE);
	}

	// Asks to pay 6 yuan for 60 gems as hero on s1.
	public static void pay(PlatformBase platform){
		PayInfo payInfo = new PayInfo();
		payInfo.amount = 6;
		payInfo.productName = "60 gems";
		RoleInfo roleInfo = new RoleInfo();
		roleInfo.roleName = "hero";
		roleInfo.serverName = "s1";
		platform.doPay(payInfo, roleInfo);
	}

	public static void idle(long millis){
		// Runs the tasks due within millis on the main looper's clock; 0 runs only what is already
		// due.
		shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
	}

	// Presses a button of the latest dialog, as the player does.
	public static void press(int button){
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// The click reaches the dialog's listener through the main looper, so idle(0) lets it run
		// before the next step.
		idle(0);
	}
}
