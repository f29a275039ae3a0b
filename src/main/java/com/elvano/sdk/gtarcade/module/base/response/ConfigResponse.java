package com.elvano.sdk.gtarcade.module.base.response;

import java.util.List;

/**
 * Answer of the config request: status 1 is success.
 */
public class ConfigResponse {
    private int status;
    private List<InitConfig> config;

    public boolean isSuccess() {
        return status == 1;
    }

    public List<InitConfig> getConfig() {
        return config;
    }
}
