package cn.sharesdk.twitter;

public class Twitter {
    public static final String NAME = "";
}
