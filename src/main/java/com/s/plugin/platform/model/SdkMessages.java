/*
 * Builds the failure and cancel texts: each failure puts a fixed label before the SDK's error, and
 * each cancel is a fixed text.
 */
package com.s.plugin.platform.model;

/**
 * The texts the game hears when the SDK fails or the player cancels.
 */
public final class SdkMessages {

	public static String initFailure(String error){
		return "初始化失败：" + error;
	}

	public static String loginFailure(String error){
		return "登录失败：" + error;
	}

	public static String loginCancel(){
		return "取消登录";
	}

	public static String payFailure(String error){
		return "支付失败：" + error;
	}

	public static String payCancel(){
		return "取消支付";
	}
}
