package com.velneto.ui.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password hashing for login, password change and reset.
 */
public class MD5 {

    /**
     * The password as sent to the server: lower-case hex MD5 of the UTF-8 bytes of account + pwd,
     * e.g. MD5Pwd("13800000000", "123456") = md5("13800000000123456").
     */
    public static String MD5Pwd(String account, String pwd) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((account + pwd).getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
