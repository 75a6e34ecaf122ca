/*
 * Stand-in for the AppLovin SDK (not part of this build): only what the app calls. No ad ever
 * fills: a load reports failure to the listener that is set, and nothing is ever ready.
 */
package com.applovin.sdk;

/**
 * Carries no data here, unlike the SDK's configuration.
 */
public class AppLovinSdkConfiguration {
}
