/*
 * Shows the tip before the GTArcade upgrade. Its confirm button opens the upgrade form as a new
 * SdkActivity through UpgradeManager.upgradeAccount, and finishes this activity only after that
 * start call.
 */
package com.elvano.sdk.gtarcade.module.account.upgrade;

import android.content.Intent;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.account.upgrade.view.UpgradeGTaTipLayout;

/**
 * 升级GTArcade账号前的提示界面
 */
public class UpgradeGTaTipModel extends BaseModel {

	public UpgradeGTaTipModel(SdkActivity sdkActivity, Intent intent) {
		this.mSdkActivity = sdkActivity;
		UpgradeGTaTipLayout view = new UpgradeGTaTipLayout(sdkActivity);
		view.setDefineListener(new UpgradeGTaTipLayout.onDefineListener() {

			@Override
			public void onClick() {
				// 跳转至升级界面
				UpgradeManager.getInstance().upgradeAccount(mSdkActivity);
				mSdkActivity.finish();
			}
		});
		mSdkActivity.setContentView(view);
	}
}
