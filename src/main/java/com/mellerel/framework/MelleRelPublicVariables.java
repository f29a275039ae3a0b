package com.mellerel.framework;

public class MelleRelPublicVariables {
    public static final int SP_URL_TYPE_FOREIGN = 0;
}
