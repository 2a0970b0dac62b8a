/*
 * Encrypts and decrypts text with AES under a key derived from an auth string, carrying ciphertext
 * as hex. Both public methods follow one path: the auth string's bytes seed the key derivation,
 * the 128-bit key bytes are wrapped in a SecretKeySpec, and a single doFinal call transforms the
 * whole input. Decryption only reverses encryption when both derive the key from the same auth
 * string.
 */
package app.core;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

    /**
     * Text becomes bytes through the platform default charset, and the ciphertext comes back as
     * hex via StringUtils2.
     */
    public static String encrypt(String authString, String originalText) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return StringUtils2.bytesToHex(encryptBytes(generateKey(authString.getBytes()), originalText.getBytes()));
    }

    public static String decrypt(String authString, String originalText) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Expects hex as produced by encrypt; recovered bytes are decoded with the default
        // charset, so both sides must share it.
        return new String(decryptBytes(generateKey(authString.getBytes()), StringUtils2.hexToBytes(originalText)));
    }

    // Derives a deterministic 128-bit AES key from the given seed bytes
    private static byte[] generateKey(byte[] authBytes) throws NoSuchAlgorithmException, NoSuchProviderException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        // Seeding before the key generator draws any bytes is what lets the same auth string yield
        // the same key on every call.
        sr.setSeed(authBytes);
        keyGenerator.init(128, sr);
        SecretKey sKey = keyGenerator.generateKey();
        return sKey.getEncoded();
    }

    private static byte[] encryptBytes(byte[] raw, byte[] clear) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // Only the algorithm name is given, so mode and padding are the provider's defaults, and
        // decryptBytes must use the same name to match.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] decryptBytes(byte[] raw, byte[] encrypted) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] original = cipher.doFinal(encrypted);
        return original;
    }
}
