package com.elvano.sanguohero;

public class Constant {
     public static String TAG = "cocos2d-x";
     public static int SCREEN_LAUNCH_HEIGHT;

     /**
      * Underscores are only digit separators; 2016033001 still fits under the int maximum.
      */
     public static int KITKAT_LESS = 201603_30_01;
     public static int KITKAT_ABOVE = 201603_30_02;

     public static int INTENT_CROP = 201603_30_03;
}
