package com.elvano.sdk.gtarcade.module.register;

public class CheckAccountResponse {
    public boolean isSuccess() { return false; }
    public String getDesc() { return null; }
    public AccountStatus getAccountStatus() { return null; }
}
