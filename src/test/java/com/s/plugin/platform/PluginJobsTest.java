/*
 * Checks the plugin system and the platform plugin through the example game under Robolectric.
 * Each test starts from a fresh PluginManager and an Activity that is only created, so init has
 * been asked but its answer waits on the main looper. Tests move the clock with idle, answer
 * dialogs with press and compare the texts in heard. The SDK's singleton is not reset between
 * tests, so any state a test changes on it is put back.
 */
package com.s.plugin.platform;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.s.core.plugin.PluginBase;
import com.s.core.plugin.PluginManager;
import com.s.example.ExampleGameActivity;
import com.s.plugin.platform.base.PlatformBase;
import com.s.plugin.platform.model.PlatformConfig;
import com.s.plugin.platform.model.SdkMessages;
import com.zqhy.sdk.platform.TsGameSDKApi;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.s.example.ExampleLauncher.idle;
import static com.s.example.ExampleLauncher.pay;
import static com.s.example.ExampleLauncher.press;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PluginJobsTest {

	private ActivityController<ExampleGameActivity> controller;
	private ExampleGameActivity game;
	private PlatformBase platform;
	private PluginManager manager;

	// A new PluginManager gives each test a wrapper of its own.
	@Before
	public void setUp() throws Exception{
		// Clearing the static field makes getInstance build a new manager; this must come before
		// buildActivity, whose Activity takes the manager in a field initializer.
		Field instance = PluginManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// Only create() runs, so tests drive start, resume and the later steps themselves.
		controller = Robolectric.buildActivity(ExampleGameActivity.class).create();
		game = controller.get();
		platform = game.platform;
		manager = PluginManager.getInstance();
	}

	@Test
	public void registersAndFindsTheDefaultPlugins(){
		// A second registerDefaultPlugins, after the one in onCreate, must leave the same instance
		// in place.
		manager.registerDefaultPlugins();
		assertSame(platform, manager.findPluginByClass(SPlatformWrapper.class));
		assertSame(platform, manager.findPluginByName("com.s.plugin.platform.SPlatformWrapper"));
		assertSame(platform, manager.findPluginByTag(PlatformBase.TAG));
		assertNull(manager.findPluginByName("com.s.plugin.share.SShareWrapper"));
	}

	@Test
	public void refusesNullRepeatsAndNonPlugins(){
		assertFalse(manager.register(null));
		// Refused because onCreate already registered a plugin of this class.
		assertFalse(manager.register(new SPlatformWrapper()));
		assertFalse(manager.registerClass(SPlatformWrapper.class));
		assertFalse(manager.registerClass(String.class));
		assertFalse(manager.registerClass(null));
	}

	@Test
	public void forwardsTheActivityEventsToEachPlugin(){
		final StringBuilder events = new StringBuilder();
		manager.register(new PluginBase(){
			@Override
			public int getTag(){
				return 2;
			}

			@Override
			protected void release(){
				events.append("release");
			}
		});
		controller.start().resume();
		ViewGroup content = game.findViewById(android.R.id.content);
		// The Activity sets no layout, so the content's first child is the float that resume
		// shows.
		View floatView = content.getChildAt(0);
		assertEquals(View.VISIBLE, floatView.getVisibility());
		controller.pause().stop();
		// Pause and stop hide the float; destroy then removes it and calls each plugin's release.
		assertEquals(View.GONE, floatView.getVisibility());
		controller.destroy();
		assertEquals(0, content.getChildCount());
		assertEquals("release", events.toString());
		assertEquals("onStatPause", ShadowLog.getLogsForTag("TsGameSDKApi").get(1).msg);
	}

	@Test
	public void initAppliesTheOrientationAndReportsSuccessOrFailure() throws Exception{
		idle(0);
		// The orientation requested from direction 0 in onCreate's config.
		assertEquals(2, game.getRequestedOrientation());
		assertEquals("tiansheng 2.0", platform.getPlatformName() + " " + platform.getPlatformSDKVersion());
		SPlatformWrapper wrapper = new SPlatformWrapper();
		wrapper.setActivity(game);
		PlatformConfig config = new PlatformConfig();
		config.sdkParams = new JSONObject().put("app_id", "1").put("app_key", "");
		// This second wrapper also reports to the game, so its failure follows the first init's
		// success in heard.
		wrapper.init(config, game);
		idle(0);
		assertEquals(Arrays.asList("init success", "init failure: " + SdkMessages.initFailure("app_id或app_key为空")), game.heard);
	}

	@Test
	public void loginAskedBeforeInitGoesOnTwoSecondsAfterItAndIsThrottled(){
		platform.doLogin();
		// At 1900 ms the waiting login has not opened its dialog; 200 more passes the two seconds.
		idle(1900);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		idle(200);
		press(BUTTON_POSITIVE);
		assertTrue(game.heard.get(1).matches("login success: \\{username=ts\\d+, token=[\\w-]+\\}"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A second login just after success opens no new dialog within 2100 ms, so the latest
		// dialog stays the same.
		platform.doLogin();
		idle(2100);
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void accountSwitchLogsOutThenLogsIn(){
		idle(0);
		platform.doAccountSwitch();
		idle(2100);
		// Cancelling the login that follows the switch's logout reports a login failure with the
		// cancel text.
		press(BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("init success", "logout", "login failure: " + SdkMessages.loginCancel()), game.heard);
	}

	@Test
	public void switchingAccountInTheFloatLogsOutThenLogsIn(){
		controller.start().resume();
		idle(0);
		((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0).performClick();
		idle(2100);
		press(BUTTON_POSITIVE);
		assertEquals("logout", game.heard.get(1));
		assertTrue(game.heard.get(2).startsWith("login success: "));
	}

	@Test
	public void payHandsTheOrderToTheSdkAndReportsItsAnswer() throws Exception{
		platform.doLogin();
		idle(2100);
		press(BUTTON_POSITIVE);
		pay(platform);
		// The order id is doPay's 32-character id; amount 6 prints as 6.0 because PayInfo.amount
		// is a float.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().matches("订单号：\\w{32}\n商品：60 gems\n金额：6.0\n角色：hero（s1）"));
		press(BUTTON_POSITIVE);
		pay(platform);
		press(BUTTON_NEGATIVE);
		Field paid = TsGameSDKApi.class.getDeclaredField("paid");
		paid.setAccessible(true);
		// Setting the private paid flag makes the next confirm succeed; it is cleared afterwards
		// because the singleton outlives this test.
		paid.set(TsGameSDKApi.getInstance(), true);
		pay(platform);
		press(BUTTON_POSITIVE);
		paid.set(TsGameSDKApi.getInstance(), false);
		// Indexes 0 and 1 hold init and login success, so the three pay answers sit at 2 to 4.
		assertEquals(Arrays.asList("pay failure: " + SdkMessages.payFailure("未支付"),
				"pay failure: " + SdkMessages.payCancel(), "pay success"), game.heard.subList(2, 5));
	}

	@Test
	public void exitReportsOnlyTheConfirmedExit(){
		platform.doExit();
		// Continuing and cancelling close the dialog without reaching the listener; only the
		// confirmed exit is heard.
		press(BUTTON_NEGATIVE);
		platform.doExit();
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		// cancel() reaches the dialog's OnCancelListener through the main looper, so idle(0) is
		// needed.
		idle(0);
		platform.doExit();
		press(BUTTON_POSITIVE);
		assertEquals(Arrays.asList("init success", "exit"), game.heard);
		// The SDK logs the orientation on each exit call; entry 0 comes from the first of the
		// three.
		assertEquals("exit, orientation 0", ShadowLog.getLogsForTag("TsGameSDKApi").get(0).msg);
	}
}
