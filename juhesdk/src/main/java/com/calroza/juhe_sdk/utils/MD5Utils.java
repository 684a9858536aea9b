/*
 * Hashing helper; the native adapters use it to derive each item's aic from its id.
 */
package com.calroza.juhe_sdk.utils;

import java.security.MessageDigest;

public class MD5Utils {
    /**
     * The lowercase hex MD5 of the string's UTF-8 bytes.
     */
    public static String GetMD5Code(String str) {
        try {
            StringBuilder hex = new StringBuilder();
            // b & 0xff turns the signed byte into 0–255, so %02x prints two digits: byte -1 gives
            // "ff".
            for (byte b : MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
