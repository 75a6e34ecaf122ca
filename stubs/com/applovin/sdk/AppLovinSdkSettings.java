/*
 * Stand-in for the AppLovin SDK (not part of this build): only what the app calls. No ad ever
 * fills: a load reports failure to the listener that is set, and nothing is ever ready.
 */
package com.applovin.sdk;

import java.util.List;

public class AppLovinSdkSettings {
    private boolean muted;

    /**
     * Ignored here, so no device is marked as a test device.
     */
    public void setTestDeviceAdvertisingIds(List<String> ids) {
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
