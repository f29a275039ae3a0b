/*
 * Builds the guest upgrade form inside SdkActivity and wires its two actions. The protocol link
 * opens, in a web view, the registration protocol page that the server config names. Submit passes
 * the typed account and password to UpgradeManager.guestUpgrade, which hashes the password and
 * sends the request.
 */
package com.elvano.sdk.gtarcade.module.account.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.config.SdkConfig;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.UiManager;
import com.elvano.sdk.gtarcade.module.account.upgrade.view.GtarcadeUpgradeLayout;
import com.elvano.sdk.gtarcade.module.base.response.InitConfig;

/**
 * 游客升级界面: the guest picks an account and password
 */
public class UpgradeAccountModel extends BaseModel {

	public UpgradeAccountModel(SdkActivity sdkActivity, Intent intent) {
		this.mSdkActivity = sdkActivity;
		GtarcadeUpgradeLayout view = new GtarcadeUpgradeLayout(sdkActivity);
		view.showClose();
		view.setOnProtocalListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				InitConfig config = SdkConfig.getInstance().getRegisterProtocalConfig();
				// The protocol config comes from the server and may be absent; in that case the
				// link does nothing.
				if (config != null) {
					UiManager.getInstance().loadWeb(mSdkActivity, config.getValue());
				}
			}
		});
		view.setonUpdataListener(new GtarcadeUpgradeLayout.onUpdataListener() {

			@Override
			public void onClick(String account, String password) {
				UpgradeManager.getInstance().guestUpgrade(mSdkActivity, account, password);
			}
		});
		mSdkActivity.setContentView(view);
	}
}
