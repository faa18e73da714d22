/*
 * Encrypts strings with AES in CBC mode under a fixed key and IV that the constructor builds. The
 * text is padded with spaces to a whole 16-byte block because the cipher adds no padding of its
 * own. toHex renders the result as lowercase hex. The one Cipher instance is reinitialised on
 * every encrypt call, so all calls on an instance share it.
 */
package com.tellalix.opensdk.util;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    private IvParameterSpec ivSpec;

    private SecretKeySpec keySpec;

    private Cipher cipher;

    private String ivText = "2015123420151234";

    private String keyText = "YOUR_AES_KEY_PLACEHOLDER_32CHARS";

    public AesEncryptor() {
        ivSpec = new IvParameterSpec(ivText.getBytes());
        keySpec = new SecretKeySpec(keyText.getBytes(), "AES");

        try {
            // If the transformation is unavailable, the exception is only printed and cipher stays
            // null. encrypt then fails inside its try block and returns an empty array.
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
    }

    public static String toHex(byte[] b) {
        if (b == null) {
            return null;
        }

        String result = "";
        for (int i = 0; i < b.length; i++) {
            // Values below 0x10 get a leading zero so that each byte always takes two hex digits;
            // for example, 0x0A becomes "0a".
            if ((b[i] & 0xFF) < 0x10) {
                result += "0" + Integer.toHexString(b[i] & 0xFF);
            } else {
                result += Integer.toHexString(b[i] & 0xFF);
            }
        }

        return result;
    }

    private static String padWithSpaces(String plainText) {
        int blockSize = 16;
        // Padding is counted in bytes and always adds at least one space: 20 bytes gets 12 spaces,
        // and 16 bytes gets a full 16.
        int padding = blockSize - plainText.getBytes().length % blockSize;

        for (int i = 0; i < padding; i++) {
            plainText += ' ';
        }

        return plainText;
    }

    public byte[] encrypt(String plainText) {
        if (plainText == null || plainText.length() == 0) {
            return new byte[0];
        }

        byte[] newArray = new byte[0];
        try {
            // Reinitialising before each doFinal restarts CBC from the same IV for every message.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            String paddingText = padWithSpaces(plainText);
            newArray = cipher.doFinal(paddingText.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return newArray;
    }
}
