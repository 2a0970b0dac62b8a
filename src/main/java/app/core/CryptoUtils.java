/*
 * Static helpers for MD5 digests and AES encryption, both of which render bytes as hex text.
 * Md5Utils hashes a string's default-charset bytes and returns either the full lowercase hex or a
 * middle slice of it. AesHelper encrypts a string with AES/CBC/PKCS5Padding under a fixed
 * class-level key and IV and returns uppercase hex; decryptHex reverses this exactly.
 */
package app.core;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    public static class Md5Utils {
        /**
         * Returns 16 lowercase hex characters, taken from positions 8 to 23 of the 32-character
         * digest hex. It returns null for null input or a digest failure.
         */
        public static String md5Hex16(String s) {
            return shortHex(md5Bytes(s));
        }

        /**
         * Despite its name, this returns the whole 32-character lowercase digest hex, or null.
         */
        public static String md5Hex16Short(String s) {
            return toHexString(md5Bytes(s));
        }

        /**
         * The bytes come from the platform default charset, so non-ASCII input can hash
         * differently across devices. Any exception from the digest is printed and turned into
         * null.
         */
        private static byte[] md5Bytes(String s) {
            if (s == null) {
                return null;
            }
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(s.getBytes());
                return digest.digest();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        private static String shortHex(byte[] data) {
            if (data == null)
                return null;

            String full = toHexString(data);
            return full.substring(8, 24);
        }

        /**
         * Each byte is shifted into the range 0..255 and zero-padded to two lowercase digits. For
         * example, byte -1 gives 255 and then "ff", and byte 10 gives "0a".
         */
        public static String toHexString(byte[] bytes) {
            if (bytes == null)
                return null;

            StringBuilder ret = new StringBuilder("");
            for (byte b : bytes) {
                int value = b < 0 ? b + 0x100 : b;
                if (value < 0x10)
                    ret.append("0");

                ret.append(Integer.toHexString(value));
            }
            return ret.toString();
        }
    }

    public static class AesHelper {
        /**
         * The key holds 16 bytes, so the cipher runs as AES-128.
         */
        private static final byte[] KEY = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

        /**
         * 加密成十六进制的字符串。
         */
        public static String encryptHex(String text)
                throws InvalidAlgorithmParameterException, InvalidKeyException,
                NoSuchAlgorithmException, BadPaddingException,
                IllegalBlockSizeException, NoSuchPaddingException {
            // The text is encoded in the default charset, and a null argument throws a
            // NullPointerException here.
            return toHex(encrypt(KEY, text.getBytes()));
        }

        /**
         * 解密由十六进制的字符串表示
         */
        public static String decryptHex(String cipherText)
                throws InvalidAlgorithmParameterException, InvalidKeyException,
                NoSuchAlgorithmException, BadPaddingException,
                IllegalBlockSizeException, NoSuchPaddingException {
            // Any failure propagates as an exception: bad hex, a length that is not a block
            // multiple, or wrong padding.
            byte[] cipherBytes = hexToBytes(cipherText);
            byte[] plainBytes = decrypt(KEY, cipherBytes);
            // The decoded bytes are read in the default charset, so round-tripping depends on both
            // sides using the same charset.
            return new String(plainBytes);
        }

        /**
         * encrypt(byte[]) - 加密字节数组，使用AES/CBC/PKCS5Padding方式加密，其向量为："0102030405060708"。
         *
         * @param keyBytes  master key
         * @param plainText the plainText need to be encrypted
         * @return 加密的字节数组。
         */
        private static byte[] encrypt(byte[] keyBytes, byte[] plainText)
                throws InvalidAlgorithmParameterException, InvalidKeyException,
                NoSuchAlgorithmException, BadPaddingException,
                IllegalBlockSizeException, NoSuchPaddingException {
            IvParameterSpec ivSpec = new IvParameterSpec("0102030405060708".getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
            byte[] encrypted = cipher.doFinal(plainText);

            return encrypted;
        }

        /**
         * 解密字节数组。
         */
        private static byte[] decrypt(byte[] keyBytes, byte[] encrypted)
                throws InvalidAlgorithmParameterException, InvalidKeyException,
                NoSuchAlgorithmException, BadPaddingException,
                IllegalBlockSizeException, NoSuchPaddingException {
            IvParameterSpec ivSpec = new IvParameterSpec("0102030405060708".getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
            byte[] decrypted = cipher.doFinal(encrypted);

            return decrypted;
        }

        /**
         * 十六进制字符串转换成字节数组。
         */
        private static byte[] hexToBytes(String text) {
            // Pairs of characters are parsed as base-16 numbers, and a trailing odd character is
            // dropped. For example, "0aFF" gives 10 and then 255, and byteValue narrows 255 to -1.
            // A non-hex pair throws NumberFormatException.
            byte[] bytes = new byte[text.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = Integer.valueOf(text.substring(2 * i, 2 * i + 2), 16).byteValue();
            }
            return bytes;
        }

        /**
         * 字节数组转换成16进制字符串
         */
        private static String toHex(byte[] buf) {
            if (buf == null) {
                return "";
            }
            StringBuffer result = new StringBuffer(2 * buf.length);
            for (int i = 0; i < buf.length; i++) {
                appendHexByte(result, buf[i]);
            }
            return result.toString();
        }

        private static void appendHexByte(StringBuffer sb, byte b) {
            // The right shift sign-extends negative bytes, and the mask keeps only the high
            // nibble. For example, b = -1 gives (-1 >> 4) & 15 = 15, then 'F', so the output is
            // "FF" in uppercase.
            sb.append("0123456789ABCDEF".charAt((b >> 4) & 15))
                    .append("0123456789ABCDEF".charAt(b & 15));
        }
    }
}
