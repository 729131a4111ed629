/*
 * Encrypts a string into the text form produced by HexEncoder and decrypts that form back, using
 * AES with a key given as exactly 16 characters. Both methods run the same steps in mirror order:
 * check the key, turn it into key bytes, build a Cipher, then encode or decode text around
 * doFinal. A value therefore only decrypts with the same key it was encrypted with.
 */
package im.velnetro.colorful.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    public static String encrypt(String sSrc, String sKey) throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (sKey == null) {
            throw new IllegalArgumentException("Argument sKey is null.");
        }
        if (sKey.length() != 16) {
            throw new IllegalArgumentException("Argument sKey'length is not 16.");
        }
        // Each char becomes one byte in ASCII, with non-ASCII chars replaced, so the length check
        // above guarantees a 16-byte key, which means AES-128.
        byte[] raw = sKey.getBytes("ASCII");

        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

        // Plain "AES" leaves the mode and padding to the provider's default, and decrypt asks for
        // the same transformation so that output round-trips.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(sSrc.getBytes("UTF-8"));
        return HexEncoder.encode(encrypted);
    }

    public static String decrypt(String sSrc, String sKey) throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (sKey == null) {
            throw new IllegalArgumentException("499");
        }
        if (sKey.length() != 16) {
            throw new IllegalArgumentException("498");
        }
        byte[] raw = sKey.getBytes("ASCII");
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        // The input must be the text encrypt produced; its decoded bytes are decrypted and read
        // back as UTF-8, matching the encoding encrypt used.
        byte[] encrypted = new HexDecoder().decode(sSrc);
        byte[] original = cipher.doFinal(encrypted);
        return new String(original,"utf-8");
    }
}
