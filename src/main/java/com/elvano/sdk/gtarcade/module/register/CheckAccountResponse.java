package com.elvano.sdk.gtarcade.module.register;

/**
 * Answer of the account check: status 1 with whether the name is taken.
 */
public class CheckAccountResponse {
    private int status;
    private String desc;
    private AccountStatus accountStatus;

    public boolean isSuccess() {
        return status == 1;
    }

    public String getDesc() {
        return desc;
    }

    public AccountStatus getAccountStatus() {
        return accountStatus;
    }
}
