package com.mellerel.framework;

import java.util.Map;
import org.json.JSONObject;

public class MelleRelHttpApi {
    public MelleRelHttpApi() {  }
    public JSONObject sendSync(MelleRelHttpApi.MelleRelHttpMethod method, String url, Map<String, String> params) { return null; }
    public JSONObject sendSync(MelleRelHttpApi.MelleRelHttpMethod method, String[] urls, Map<String, String> params) { return null; }
    public enum MelleRelHttpMethod {
        POST;
    }
}
