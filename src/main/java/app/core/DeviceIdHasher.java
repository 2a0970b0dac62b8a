/*
 * Produces a short hex id from the device's identifiers. getHashedDeviceId joins the Android ID,
 * telephony device id, Wi-Fi MAC and serial from DeviceInfoUtils once and keeps the joined text in
 * a static cache. It then hands that text and the wanted length to truncatedHash, which MD5-hashes
 * it and keeps that many hex characters; getDeviceId uses the length stored by init.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DeviceIdHasher {
    private static String cachedDeviceInfo = null;
    private static int deviceIdLength = 23;

    /**
     * Sets the length of the id that getDeviceId returns.
     */
    public static void init(Context context, int length) {
        deviceIdLength = length;
    }

    public static String getDeviceId(Context context) {
        return getHashedDeviceId(context, deviceIdLength);
    }

    private static String truncatedHash(String srcString, int maxLen) {
        if (maxLen <= 0) {
            return "";
        }
        // Two hex characters per byte, rounded up: maxLen 23 gives 12 bytes, which is 24 hex
        // characters, cut to 23.
        int byteslen = (maxLen + 1) / 2;
        byte[] bytes = new byte[byteslen];
        byte[] hash = md5(srcString);
        int len = hash.length;
        // MD5 yields 16 bytes; when that is enough, the last byteslen bytes are kept, otherwise
        // all 16 are followed by zero bytes.
        if (byteslen <= len) {
            System.arraycopy(hash, len - byteslen, bytes, 0, byteslen);
        } else {
            System.arraycopy(hash, 0, bytes, 0, len);
            for (int i = 0; i < byteslen - len; i++) {
                bytes[len + i] = 0;
            }
        }
        return StringUtils.toHex(bytes).substring(0, maxLen);
    }

    private static byte[] md5(String strSrc) {
        byte[] resultBytes = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(strSrc.getBytes());
            resultBytes = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return resultBytes;
    }

    public static String getHashedDeviceId(Context context, int... length) {
        if (TextUtils.isEmpty(cachedDeviceInfo)) {
            StringBuilder sb = new StringBuilder();
            // StringBuilder appends a null identifier as the text null.
            sb.append(DeviceInfoUtils.getAndroidId(context)).append(DeviceInfoUtils.getDeviceId(context))
                    .append(DeviceInfoUtils.getMacAddress2(context)).append(DeviceInfoUtils.getSerialNumber());
            cachedDeviceInfo = sb.toString();
        }
        int newLength = 23;
        if (length != null && length.length > 0) {
            newLength = length[0];
            newLength = newLength < 0 ? 0 : newLength;
        }
        return truncatedHash(cachedDeviceInfo, newLength);
    }
}
