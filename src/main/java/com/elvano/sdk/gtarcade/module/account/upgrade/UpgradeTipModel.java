/*
 * Shows the guest-upgrade prompt and passes the user's choice of account type on to
 * UpgradeManager. The constructor builds an UpgradeTipLayout from the intent's "link_type" extra.
 * It wires the layout's Gtarcade, Facebook and Google buttons to the listener fields and hands the
 * Twitter button to TwitterManager. All three social logins report to the shared mLoginCallback,
 * which passes the OAuthUser to oAuthUpgrade. The host activity must forward onActivityResult and
 * onDestroy here so the login managers get their results and Twitter is released.
 */
package com.elvano.sdk.gtarcade.module.account.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.oauth.OAuthUser;
import com.elvano.sdk.gtarcade.common.oauth.facebook.FacebookManager;
import com.elvano.sdk.gtarcade.common.oauth.google.GooglePlusManager;
import com.elvano.sdk.gtarcade.common.oauth.twitter.TwitterManager;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.account.upgrade.view.UpgradeTipLayout;

/**
 * 游客升级提示界面
 */
public class UpgradeTipModel extends BaseModel {

	private TwitterManager mTwitterManager;

	public UpgradeTipModel(SdkActivity sdkActivity, Intent intent) {
		this.mSdkActivity = sdkActivity;
		this.mTwitterManager = TwitterManager.getInstance(sdkActivity);
		// A missing extra yields 0, which goes straight to the layout as its type.
		int type = intent.getIntExtra("link_type", 0);
		UpgradeTipLayout view = new UpgradeTipLayout(mSdkActivity, type);

		// The listener fields are declared further down, but as instance initializers they are
		// assigned before this constructor body runs, so none of them is null here.
		view.setGtarcadeUpgradeListener(mGtarcadeClickListener);
		view.setFacebookUpgradeListener(mFacebookClickListener);
		view.setGoogleUpgradeListener(mGoogleClickListener);

		mSdkActivity.setContentView(view);

		mTwitterManager.login(mSdkActivity, view.getTwitterButton(),
				mLoginCallback);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each result goes to all three managers unfiltered; this method checks no request code
		// itself.
		FacebookManager.getInstance().onActivityResult(mSdkActivity,
				requestCode, resultCode, data);
		mTwitterManager.onActivityResult(requestCode, resultCode, data);
		GooglePlusManager.getInstance().onActivityResult(requestCode,
				resultCode, data);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mTwitterManager.onDestroy();
	}

	private View.OnClickListener mGtarcadeClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 点击gtarcade注册，跳转至升级界面
			UpgradeManager.getInstance().upgradeGTaTip(mSdkActivity);
			// Closes this prompt once the Gtarcade upgrade flow has been started.
			mSdkActivity.finish();
		}
	};

	private View.OnClickListener mFacebookClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			FacebookManager.getInstance().login(mSdkActivity, mLoginCallback);
		}
	};

	private View.OnClickListener mGoogleClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			GooglePlusManager.getInstance().login(mSdkActivity, mLoginCallback);
		}
	};

	private LoginThirdCallback mLoginCallback = new LoginThirdCallback() {

		@Override
		public void onSuccess(OAuthUser oauthUser) {

			// Only success is handled; no other callback method is overridden here.
			UpgradeManager.getInstance().oAuthUpgrade(mSdkActivity, oauthUser);
		}

	};

}
