/*
 * Stand-in for the MoPub SDK (not part of this build): only what the app calls. No ad ever
 * fills: a load reports failure to the listener that is set, and nothing is ever ready.
 */
package com.mopub.common;

import java.util.Map;

public class SdkConfiguration {

    public static class Builder {
        public Builder(String adUnitId) {
        }

        /**
         * Both arguments are dropped, whereas MoPub's builder keeps them.
         */
        public Builder withMediatedNetworkConfiguration(String adapterClass, Map<String, String> configuration) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
