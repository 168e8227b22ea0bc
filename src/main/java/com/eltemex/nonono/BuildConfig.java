package com.eltemex.nonono;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
