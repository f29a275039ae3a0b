package com.mellerel.framework;

import android.app.Activity;

public class MelleRelManager {
    public static MelleRelManager getInstance() { return null; }
    public Activity getActivity() { return null; }
}
