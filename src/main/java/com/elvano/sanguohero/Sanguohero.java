/*
 * Runs the Cocos2d-x game activity. Each lifecycle callback first lets the engine's own handling
 * run through super, then forwards the same event to the object that SDKProxy.getInstance returns
 * for this activity. Adjust also receives create, resume and pause, which it uses to measure
 * sessions. The lifecycle methods share no state of their own; their order is set by Android.
 */
package com.elvano.sanguohero;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.elvano.sanguohero.platform.NativeComSdkProxy;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the engine runs the game, SDKProxy gets the activity's lifecycle.
 */
public class Sanguohero extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The engine sets itself up before the SDK proxy sees the activity.
		super.onCreate(savedInstanceState);
		SDKProxy.getInstance(this).onCreate(savedInstanceState);
		// Adjust tracks in its sandbox; the app token is the manifest's meta-data "adjust_app_token".
		Adjust.onCreate(new AdjustConfig(this, NativeComSdkProxy.getMeta("adjust_app_token"), AdjustConfig.ENVIRONMENT_SANDBOX));
	}

	@Override
	protected void onStart() {
		super.onStart();
		SDKProxy.getInstance(this).onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKProxy.getInstance(this).onResume();
		// Adjust counts session time between onResume and onPause, so these two calls must stay
		// paired.
		Adjust.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDKProxy.getInstance(this).onPause();
		Adjust.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SDKProxy.getInstance(this).onStop();
	}

	@Override
	protected void onDestroy() {
		// The engine shuts down before the SDK proxy is told the activity is gone.
		super.onDestroy();
		SDKProxy.getInstance(this).onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SDKProxy.getInstance(this).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SDKProxy.getInstance(this).onNewIntent(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		SDKProxy.getInstance(this).onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SDKProxy.getInstance(this).onConfigurationChanged(newConfig);
	}
}
