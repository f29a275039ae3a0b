/*
 * Builds a one-field password screen. On OK, it checks the password with Tools.isPswLegitimate
 * before posting it. setNewPassword sends the mobile number and code key from the intent with the
 * MD5 of the password, completed by Tools.completeRequest with no session key. On success,
 * UiManager logs in with the mobile number and the password as typed; on failure, the server's
 * desc is shown as a toast.
 */
package com.elvano.sdk.gtarcade.module.register;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.callback.ProgressRequestCallback;
import com.elvano.sdk.gtarcade.common.bg.RoundCorner;
import com.elvano.sdk.gtarcade.common.util.GtarcadeHttp;
import com.elvano.sdk.gtarcade.common.util.LayoutUtils;
import com.elvano.sdk.gtarcade.common.util.ToastUtils;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.common.view.BtnLayout;
import com.elvano.sdk.gtarcade.common.view.InputLayout;
import com.elvano.sdk.gtarcade.common.view.TitleLayout;
import com.elvano.sdk.gtarcade.constant.H;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.UiManager;

/**
 * 设置新密码: sets the new password of the account of the "mobile" extra, with the code key of
 * the "mobile_code_key" extra, then logs in with it.
 */
public class PasswordSettingsModel extends BaseModel {

	private InputLayout mPasswordLayout;
	private String mMobile;
	private String mMobileCodeKey;

	public PasswordSettingsModel(SdkActivity activity, Intent intent) {
		this.mSdkActivity = activity;
		// Both extras are read once and kept for the request, so the screen that starts this model
		// must put them in.
		mMobile = intent.getStringExtra("mobile");
		mMobileCodeKey = intent.getStringExtra("mobile_code_key");
		int layoutWidth = LayoutUtils.getLayoutWidth(activity);

		TitleLayout titleLayout = new TitleLayout(activity);
		titleLayout.setText(Tools.getString(activity, "gta_forgot_title"));

		mPasswordLayout = new InputLayout(activity);
		mPasswordLayout.setText(Tools.getString(activity, "gta_password"));
		mPasswordLayout.setHint(Tools.getString(activity, "gta_input_password"));
		mPasswordLayout.setPassword(true);

		BtnLayout btnLayout = new BtnLayout(activity);
		btnLayout.setVisible(true, false);
		btnLayout.setLeftText(Tools.getString(activity, "gta_ok"));
		btnLayout.setLeftButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An invalid password sends nothing; what the check shows to the user is left to
				// Tools.
				if (Tools.isPswLegitimate(mPasswordLayout)) {
					setNewPassword(mPasswordLayout.getText());
				}
			}
		});

		LinearLayout parentLayout = new LinearLayout(activity);
		parentLayout.setOrientation(LinearLayout.VERTICAL);
		parentLayout.setBackgroundDrawable(new RoundCorner(activity, 0xF2EEEEEE));
		// Side padding is 30/600 of the layout width, giving 30 px at a 600 px width; top and
		// bottom padding are 0.
		int padding = layoutWidth * 30 / 600;
		parentLayout.setPadding(padding, 0, padding, 0);
		// FrameLayout params are used because the panel's parent is the ScrollView, which extends
		// FrameLayout.
		parentLayout.setLayoutParams(new FrameLayout.LayoutParams(layoutWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
		parentLayout.addView(titleLayout);
		parentLayout.addView(mPasswordLayout);
		parentLayout.addView(btnLayout);

		ScrollView scrollView = new ScrollView(activity);
		scrollView.addView(parentLayout);
		mSdkActivity.setContentView(scrollView);
	}

	private void setNewPassword(final String password) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mMobile);
		params.addBodyParameter("mobile_code_key", mMobileCodeKey);
		// Only the MD5 hash is sent; the password as typed stays in the closure for the login that
		// follows.
		params.addBodyParameter("password", CryptUtils.getMD5(password));
		Tools.completeRequest(params);
		new GtarcadeHttp().send(HttpRequest.HttpMethod.POST, H.SET_NEW_PASSWORD(), params,
				new ProgressRequestCallback<RegisterResponse>(mSdkActivity, Tools.getString(mSdkActivity, "gta_loading")) {

			@Override
			public void onSuccess(RegisterResponse result) {
				super.onSuccess(result);
				if (result.isSuccess()) {
					// Logs in with the mobile number as the name and the new password, so the user
					// does not have to type them again.
					UiManager.getInstance().loginRequest(mSdkActivity, mMobile, password);
				} else {
					ToastUtils.show(mSdkActivity, result.getDesc());
				}
			}
		});
	}
}
