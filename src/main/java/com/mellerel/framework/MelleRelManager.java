/*
 * A lazily created singleton that only forwards to MelleRelPlatformManager, so getActivity returns
 * null until MelleRelOpenApi.init has stored the activity.
 */
package com.mellerel.framework;

import android.app.Activity;

import com.mellerel.framework.platform.MelleRelPlatformManager;

public class MelleRelManager {

	private static MelleRelManager instance = null;

	public static MelleRelManager getInstance() {
		if (instance == null) {
			instance = new MelleRelManager();
		}
		return instance;
	}

	/** The game's activity given to MelleRelOpenApi.init. */
	public Activity getActivity() {
		return MelleRelPlatformManager.getInstance().getActivity();
	}
}
