/*
 * Turns a string into the hex form of its MD5 digest, with the UTF-8 bytes of the string as the
 * hash input.
 */
package com.ax.ad.cpc.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * @return the MD5 of the UTF-8 bytes of str as 32 lower-case hex digits
     */
    public static String getMD5str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff with %02x gives two digits per byte, e.g. 10 gives "0a" and -1 gives
                // "ff", so the 16 digest bytes make 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
