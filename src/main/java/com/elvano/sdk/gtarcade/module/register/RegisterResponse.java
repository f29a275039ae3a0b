package com.elvano.sdk.gtarcade.module.register;

import com.elvano.sdk.gtarcade.module.base.User;

/**
 * Answer of a registration: status 1 with the new user, or another status with its text in desc.
 */
public class RegisterResponse {
    private int status;
    private String desc;
    private User user;

    public boolean isSuccess() {
        return status == 1;
    }

    public String getDesc() {
        return desc;
    }

    public User getUser() {
        return user;
    }
}
