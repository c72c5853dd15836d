/*
 * Given to PlatformBase.init, which copies sdkParams; direction is left to subclasses.
 */
package com.s.plugin.platform.model;

import org.json.JSONObject;

/**
 * The game's config of a platform plugin: its screen direction and the SDK's params.
 */
public class PlatformConfig {

	public int direction;
	public JSONObject sdkParams;
}
