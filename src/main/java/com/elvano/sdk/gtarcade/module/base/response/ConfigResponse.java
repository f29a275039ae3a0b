package com.elvano.sdk.gtarcade.module.base.response;

import java.util.List;

public class ConfigResponse {
    public boolean isSuccess() { return false; }
    public List<InitConfig> getConfig() { return null; }
}
