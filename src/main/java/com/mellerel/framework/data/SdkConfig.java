package com.mellerel.framework.data;

import java.util.Map;

public class SdkConfig {
    public static com.mellerel.framework.data.SdkConfig getInstance() { return null; }
    public String getSdkIdByName(String className) { return null; }
    public Map<String, String> getMapByName(String className) { return null; }
}
