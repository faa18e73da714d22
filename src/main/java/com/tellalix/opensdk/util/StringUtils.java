/*
 * Null-safe emptiness checks: null and zero-length strings count as empty, while whitespace does
 * not.
 */
package com.tellalix.opensdk.util;

public class StringUtils {

    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    public static boolean isNotEmpty(String string) {
        return !isEmpty(string);
    }
}
