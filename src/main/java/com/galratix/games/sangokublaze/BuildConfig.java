package com.galratix.games.sangokublaze;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
