package com.elvano.sdk.gtarcade.common.oauth;

public class OAuthUser {
    public int getType() { return 0; }
    public String getToken() { return null; }
    public String getUserId() { return null; }
    public String getShowName() { return null; }
    public String getOAuthTypeName() { return null; }
}
