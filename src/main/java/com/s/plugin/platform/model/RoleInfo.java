/*
 * Plain holder that doPay keeps beside PayInfo for the subclass.
 */
package com.s.plugin.platform.model;

/**
 * The role that pays.
 */
public class RoleInfo {

	public String roleId;
	public String roleName;
	public String serverName;
}
