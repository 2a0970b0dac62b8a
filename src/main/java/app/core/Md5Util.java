/*
 * Hashes a string with MD5 and returns StringUtils.toHex of the 16-byte digest, or an empty string
 * if no MD5 provider is available.
 */
package app.core;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    
    public static String md5(String source) {
    	MessageDigest msgDigest = null;
        String targetDigest = "";
        try {
            msgDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset rather than a fixed one. A null source
            // throws NullPointerException here.
            msgDigest.update(source.getBytes());
            targetDigest = StringUtils.toHex(msgDigest.digest());
        } catch (NoSuchAlgorithmException _Ex) {
        	_Ex.printStackTrace();
        }

        return targetDigest;
    }
}
