package im.velnetro.colorful.util;

/**
 * Reads hexadecimal text (either case) back into bytes; the reverse of HexEncoder.
 */
public class HexDecoder {

    public byte[] decode(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd length: " + hex.length());
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not hex: " + hex.substring(i * 2, i * 2 + 2));
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
