package com.elvano.sdk.gtarcade.module.register;

import com.elvano.sdk.gtarcade.module.base.User;

public class RegisterResponse {
    public boolean isSuccess() { return false; }
    public String getDesc() { return null; }
    public User getUser() { return null; }
}
