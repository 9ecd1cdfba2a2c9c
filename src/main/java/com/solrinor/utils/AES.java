/*
 * Encrypt draws a fresh random IV on each call, encrypts the UTF-8 text and hex-encodes IV and
 * cipher text together. Decrypt parses the hex, takes the first 16 bytes as IV and decrypts the
 * rest. Both build their Cipher through cipher, which rejects any key that is not 16 UTF-8 bytes.
 */
package com.solrinor.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a 16-character key. Cipher text is lower-case hex of a random 16-byte
 * IV followed by the encrypted bytes. Plain JDK, so the server stand-in can use Decrypt.
 */
public class AES {

    public static String Encrypt(String data, String key) {
        try {
            byte[] iv = new byte[16];
            // A new IV each call makes the same text encrypt to different hex every time.
            new SecureRandom().nextBytes(iv);
            byte[] enc = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(data.getBytes(StandardCharsets.UTF_8));
            // copyOf lengthens the IV array, and the cipher text is copied in after it.
            byte[] out = Arrays.copyOf(iv, iv.length + enc.length);
            System.arraycopy(enc, 0, out, iv.length, enc.length);
            StringBuilder sb = new StringBuilder(out.length * 2);
            for (byte b : out) {
                // Two lower-case digits per byte, high nibble first; masking with 0x0F drops the
                // sign extension of negative bytes.
                sb.append(Character.forDigit((b >> 4) & 0x0F, 16)).append(Character.forDigit(b & 0x0F, 16));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            // Failures, including a wrong-length key, surface unchecked.
            throw new IllegalStateException(e);
        }
    }

    /** Reverses Encrypt (used by the server side of the key exchange). */
    public static String Decrypt(String hex, String key) {
        // An odd trailing digit is ignored, and a non-hex pair throws NumberFormatException.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(data, 16))
                    .doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            // A wrong key, damaged text or bad padding surfaces as IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        // Counted in UTF-8 bytes, so 16 ASCII characters pass but a key with multi-byte characters
        // fails.
        if (raw.length != 16) {
            throw new GeneralSecurityException("AES key must be 16 bytes, got " + raw.length);
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(raw, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
