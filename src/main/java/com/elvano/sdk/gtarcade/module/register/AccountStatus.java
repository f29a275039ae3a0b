package com.elvano.sdk.gtarcade.module.register;

public class AccountStatus {
    public boolean isExist() { return false; }
}
