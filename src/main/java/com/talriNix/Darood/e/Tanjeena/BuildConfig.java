package com.talriNix.Darood.e.Tanjeena;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
