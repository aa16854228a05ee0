/*
 * MD5-hashes a string's UTF-8 bytes and returns the digest as lower-case hex.
 */
package com.tordarel.project.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil {

    /**
     * 接口签名：MD5 摘要的 32 位小写十六进制
     */
    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // Signum 1 makes the bytes unsigned, and %032x restores leading zeros, e.g. for a
            // digest starting with 0x0a.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
