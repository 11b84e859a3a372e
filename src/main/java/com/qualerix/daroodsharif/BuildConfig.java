package com.qualerix.daroodsharif;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
