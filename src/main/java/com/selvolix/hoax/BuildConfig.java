package com.selvolix.hoax;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
