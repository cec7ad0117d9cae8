// Stand-in for the EZVIZ SDK's local settings (com.videogo.util.LocalInfo): the sound switch,
// on by default.
package com.videogo.util;

public class LocalInfo {

    private static final LocalInfo INSTANCE = new LocalInfo();

    private volatile boolean soundOpen = true;

    public static LocalInfo getInstance() {
        return INSTANCE;
    }

    public boolean isSoundOpen() {
        return soundOpen;
    }
}
