package com.mellerel.forgoogle;

public class Constants {
    public static final String TAG = "";
}
