/*
 * Helpers that AES-encrypt text with a string key and render bytes as uppercase hex.
 */
package im.velnetro.colorful.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    public static String toHex(byte[] buf) {
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking maps negative bytes into 0 to 255, and a lone digit is padded: byte -1 gives
            // "FF" and byte 10 gives "0A".
            int c = buf[i] & 0xff;
            String hex = Integer.toHexString(c);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            strBuf.append(hex.toUpperCase());
        }
        return strBuf.toString();
    }

    public static byte[] encryptAesEcb(String data, String key) {
        try {

            SecretKeySpec skey = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] bData = data.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, skey);

            return cipher.doFinal(bData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
