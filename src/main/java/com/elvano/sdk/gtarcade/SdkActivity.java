package com.elvano.sdk.gtarcade;

import android.app.Activity;

public class SdkActivity extends android.app.Activity {
}
