/*
 * Built by doPay, which fills orderId before startPay sees it.
 */
package com.s.plugin.platform.model;

/**
 * An order the platform is asked to pay.
 */
public class PayOrder {

	public String orderId;
}
