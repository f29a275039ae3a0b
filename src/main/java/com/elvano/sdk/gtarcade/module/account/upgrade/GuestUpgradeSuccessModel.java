/*
 * Builds the screen shown after a successful guest upgrade: it reads the new name from the
 * "account" extra that UpgradeManager.startModel puts in. Its OK button closes this activity and
 * then tells the game, through UpgradeManager.linkSuccess, that the link is done.
 */
package com.elvano.sdk.gtarcade.module.account.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.account.upgrade.view.GuestUpgradeSuccessLayout;

/**
 * 游客升级成功: shows the new account; OK ends the link
 */
public class GuestUpgradeSuccessModel extends BaseModel {

	public GuestUpgradeSuccessModel(SdkActivity sdkActivity, Intent intent) {
		this.mSdkActivity = sdkActivity;
		GuestUpgradeSuccessLayout view = new GuestUpgradeSuccessLayout(sdkActivity,
				intent.getStringExtra("account"), Tools.getString(sdkActivity, "gta_gtarcade"));
		view.setUpdataFinishListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSdkActivity.finish();
				UpgradeManager.getInstance().linkSuccess();
			}
		});
		mSdkActivity.setContentView(view);
	}
}
