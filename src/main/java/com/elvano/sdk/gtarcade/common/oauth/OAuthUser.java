package com.elvano.sdk.gtarcade.common.oauth;

/**
 * A user signed in by Facebook, Google or Twitter. The type is the account type the SDK stores and
 * reports: 2 Facebook, 3 Google, 4 Twitter, the bind types the game links with.
 */
public class OAuthUser {
    public static final int TYPE_FACEBOOK = 2;
    public static final int TYPE_GOOGLE = 3;
    public static final int TYPE_TWITTER = 4;

    private int type;
    // sent as open_name
    private String oauthTypeName;
    // sent as open_id
    private String userId;
    // sent as other_ext
    private String token;
    private String showName;

    public OAuthUser(int type, String oauthTypeName, String userId, String token, String showName) {
        this.type = type;
        this.oauthTypeName = oauthTypeName;
        this.userId = userId;
        this.token = token;
        this.showName = showName;
    }

    public int getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getShowName() {
        return showName;
    }

    public String getOAuthTypeName() {
        return oauthTypeName;
    }
}
