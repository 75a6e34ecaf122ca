/*
 * decode returns its text argument exactly as given and never reads the key, so every caller gets
 * back what it passed in.
 */
package com.appkit.util;

/**
 * Stand-in. The app hides its server's URL pieces in string resources that only the real cipher
 * and its keys can read; neither is part of these sources. This stand-in decodes nothing: it hands
 * the text back as given, so requests are built from the (empty) resources and fail.
 */
public class StringCipher {

    public static String decode(String text, String key) {
        return text;
    }
}
