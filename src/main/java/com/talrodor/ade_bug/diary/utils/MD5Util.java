/*
 * Produces lowercase hexadecimal MD5 digests of UTF-8 text through a lazily created singleton that
 * holds no state. getMD5 hashes a string once. getPsw hashes it, appends a fixed suffix to the hex
 * result and hashes that again through getMD5, so the same input always yields the same
 * 32-character string. Both return an empty string if MD5 or UTF-8 is unavailable.
 */
package com.talrodor.ade_bug.diary.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    private static MD5Util instance;
    private MD5Util(){}
    public static MD5Util getInstance(){
        if (instance == null){
            synchronized (MD5Util.class){
                if (instance == null){
                    instance = new MD5Util();
                }
            }
        }
        return instance;
    }

    public  String getMD5(String info) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(info.getBytes("UTF-8"));
            byte[] encryption = md5.digest();
            StringBuffer strBuf = new StringBuffer();
            for (int i = 0; i < encryption.length; i++) {
                // A byte below 0x10 yields one hex digit, so a leading zero keeps each byte at two
                // characters, e.g. 0x0a becomes "0a" rather than "a".
                if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
                    strBuf.append("0").append(Integer.toHexString(0xff & encryption[i]));
                } else {
                    strBuf.append(Integer.toHexString(0xff & encryption[i]));
                }
            }
            return strBuf.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return "";
        }
    }
    public  String getPsw(String pwd){
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(pwd.getBytes("UTF-8"));
            byte[] encryption = md5.digest();

            StringBuffer strBuf = new StringBuffer();
            for (int i = 0; i < encryption.length; i++) {
                if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
                    strBuf.append("0").append(Integer.toHexString(0xff & encryption[i]));
                } else {
                    strBuf.append(Integer.toHexString(0xff & encryption[i]));
                }
            }
            // Second round: the 32-character hex of the first digest, plus the suffix, is hashed
            // again.
            return getMD5(strBuf.toString()+"@#$%");
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return "";
        }
    }
}
