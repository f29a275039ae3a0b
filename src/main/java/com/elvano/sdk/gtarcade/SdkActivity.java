package com.elvano.sdk.gtarcade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.elvano.sdk.gtarcade.module.BaseModel;

/**
 * The one activity of the SDK's screens. It shows the model whose class name is in the "model"
 * extra, built with its (SdkActivity, Intent) constructor, as a dialog unless "theme_dialog" is
 * false, and hands the model its results, destroy and back.
 */
public class SdkActivity extends Activity {

    private BaseModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        setTheme(intent.getBooleanExtra("theme_dialog", true) ? android.R.style.Theme_Dialog
                : android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            mModel = (BaseModel) Class.forName(intent.getStringExtra("model"))
                    .getConstructor(SdkActivity.class, Intent.class).newInstance(this, intent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!mModel.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mModel.onDestroy();
    }
}
