package com.elvano.sdk.gtarcade.module;

import android.content.Intent;
import com.elvano.sdk.gtarcade.SdkActivity;

public abstract class BaseModel {
    protected SdkActivity mSdkActivity;
    public BaseModel() {  }
    public void onActivityResult(int requestCode, int resultCode, Intent data) {  }
    public void onDestroy() {  }
    protected String getBackModel() { return null; }
}
