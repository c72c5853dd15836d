/*
 * Plain holder with no checks; doPay keeps it for the subclass.
 */
package com.s.plugin.platform.model;

/**
 * What the game sells: the amount in yuan and the product's name.
 */
public class PayInfo {

	public float amount;
	public String productName;
}
