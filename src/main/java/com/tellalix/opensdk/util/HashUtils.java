/*
 * Computes the MD5 digest of a string's UTF-8 bytes and renders it as hex through
 * AesEncryptor.toHex.
 */
package com.tellalix.opensdk.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    /**
     * MD5 摘要，小写十六进制
     */
    public static String hash(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return AesEncryptor.toHex(digest.digest(text.getBytes(Charset.forName("UTF-8"))));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch only converts the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
