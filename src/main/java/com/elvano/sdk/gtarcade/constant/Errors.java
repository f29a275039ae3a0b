package com.elvano.sdk.gtarcade.constant;

public class Errors {
    public static final int DATA = 0;
}
