/*
 * Static string helpers: file-extension extraction, hex encoding and decoding between strings and
 * byte arrays, and a user-agent string built from the device's Build fields.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;

public class StringUtils2
{

    public static String fileExtension(String fileName)
    {
        if(TextUtils.isEmpty(fileName))
            return null;
        String extension = null;
        try
        {
            // The extension keeps its dot and starts at the last one, e.g. "a.tar.gz" gives ".gz".
            // With no dot, lastIndexOf returns -1, substring throws, and null is returned.
            String suffix = fileName.substring(fileName.lastIndexOf("."), fileName.length());
            extension = suffix;
        }
        catch(IndexOutOfBoundsException indexoutofboundsexception)
        {
            indexoutofboundsexception.printStackTrace();
        }
        return extension;
    }

    public static byte[] hexToBytes(String hex)
    {
        // Odd-length input drops its last character, so "abc" gives one byte; a non-hex pair
        // throws NumberFormatException.
        byte bytes[] = new byte[hex.length() / 2];
        for(int i = 0; i < bytes.length; i++)
        {
            String pair = hex.substring(i * 2, i * 2 + 2);
            // byteValue keeps the low 8 bits, so "ff" parses to 255 and is stored as -1.
            bytes[i] = Integer.valueOf(pair, 16).byteValue();
        }

        return bytes;
    }

    public static String bytesToHex(byte bytes[])
    {
        String result;
        if(bytes == null)
        {
            result = "";
        } else
        {
            StringBuffer stringbuffer = new StringBuffer(bytes.length * 2);
            for(int i = 0; i < bytes.length; i++)
                appendHexByte(stringbuffer, bytes[i]);

            result = stringbuffer.toString();
        }
        return result;
    }

    private static void appendHexByte(StringBuffer stringbuffer, byte value)
    {
        // The shift binds tighter than &, so this is (value >> 4) & 15, which masks off sign
        // extension; byte -1 gives "FF". Digits are upper case.
        stringbuffer.append("0123456789ABCDEF".charAt(15 & value >> 4)).append("0123456789ABCDEF".charAt(value & 0xf));
    }

    public static String userAgent()
    {
        StringBuffer stringbuffer = new StringBuffer();
        String release = Build.VERSION.RELEASE;
        if(release.length() > 0)
            stringbuffer.append(release);
        else
            stringbuffer.append("1.0");
        // The model is appended only when CODENAME is "REL".
        if("REL".equals(Build.VERSION.CODENAME))
        {
            String model = Build.MODEL;
            if(model.length() > 0)
            {
                stringbuffer.append("; ");
                stringbuffer.append(model);
            }
        }
        String buildId = Build.ID;
        if(buildId.length() > 0)
        {
            stringbuffer.append(" Build/");
            stringbuffer.append(buildId);
        }
        // For example, release "9", model "M1" and id "X1" give "Android 9; M1 Build/X1
        // (DemoClient class)".
        return String.format("Android %s (DemoClient class)", new Object[] {
                stringbuffer
        });
    }

}
