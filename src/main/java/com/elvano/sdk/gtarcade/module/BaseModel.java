package com.elvano.sdk.gtarcade.module;

import android.content.Intent;

import com.elvano.sdk.gtarcade.SdkActivity;

/**
 * One screen of the SDK. SdkActivity builds it by the class name in its "model" extra with the
 * (SdkActivity, Intent) constructor and hands it the activity's results, destroy and back.
 */
public abstract class BaseModel {
    protected SdkActivity mSdkActivity;

    public BaseModel() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }

    /**
     * Class name of the model that back opens in place of this one; null closes the screen.
     */
    protected String getBackModel() {
        return null;
    }

    /**
     * Back: opens the model of getBackModel in place of this one. False when there is none.
     */
    public boolean onBackPressed() {
        String backModel = getBackModel();
        if (backModel == null) {
            return false;
        }
        Intent intent = new Intent(mSdkActivity, SdkActivity.class);
        intent.putExtra("model", backModel);
        mSdkActivity.startActivity(intent);
        mSdkActivity.finish();
        return true;
    }
}
