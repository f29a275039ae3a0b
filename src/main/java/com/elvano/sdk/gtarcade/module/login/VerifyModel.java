package com.elvano.sdk.gtarcade.module.login;

import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import com.elvano.sdk.gtarcade.SdkActivity;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.BaseModel;
import com.elvano.sdk.gtarcade.module.base.Account;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Logs in again with the stored session of the "account" extra. The screen closes when the answer
 * comes; once it is gone, a failed answer no longer opens the login screen.
 */
public class VerifyModel extends BaseModel {

    private AtomicBoolean mAlive = new AtomicBoolean(true);

    public VerifyModel(SdkActivity sdkActivity, Intent intent) {
        mSdkActivity = sdkActivity;
        Account account = (Account) intent.getSerializableExtra("account");

        TextView textView = new TextView(sdkActivity);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFFFFFFFF);
        textView.setText(Tools.getString(sdkActivity, "gta_logging"));
        sdkActivity.setContentView(textView);

        LoginManager.getInstance().verify(sdkActivity, account, mAlive);
    }

    @Override
    public void onDestroy() {
        mAlive.set(false);
    }
}
