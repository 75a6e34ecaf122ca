/*
 * Stand-in for the MoPub SDK (not part of this build): only what the app calls. No ad ever
 * fills: a load reports failure to the listener that is set, and nothing is ever ready.
 */
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
