/*
 * One eagerly created shared instance whose three getters each return the same empty string.
 */
package com.beldavel.hotmaxx12v;

/**
 * Stand-in with no keys. The real keys that the requests carry are hidden strings that these
 * sources don't hold, so every key here is empty.
 */
public class KeyProvider {
    private static final KeyProvider INSTANCE = new KeyProvider();

    public static KeyProvider getInstance() {
        return INSTANCE;
    }

    /**
     * The index is ignored, so every index gives the same value.
     */
    public String getApiKey(int index) {
        return "";
    }

    public String getAccessKey() {
        return "";
    }

    public String getAccessNum() {
        return "";
    }
}
