/*
 * Tells whether text is null or has length zero; spaces count as text.
 */
package com.lansano.utils;

public class StringUtils {

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
