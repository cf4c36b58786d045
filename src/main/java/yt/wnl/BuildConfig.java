package yt.wnl;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
