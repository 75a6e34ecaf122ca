/*
 * Stand-in for the MoPub SDK (not part of this build): only what the app calls. No ad ever
 * fills: a load reports failure to the listener that is set, and nothing is ever ready.
 */
package com.mopub.mobileads;

/** Only its class name is used, to name the mediated network. */
public class FacebookBanner {
}
