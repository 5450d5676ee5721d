package com.fenmero.hunterman;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
