/*
 * Formats bytes as two-digit lowercase hex, each followed by a space, so [0x0A, 0xFF] becomes "0a
 * ff ". The end index is exclusive.
 */
package app.yubikey.codec;

public class HexUtils {

    public static String toHex(byte[] buffer) {
        return toHexRange(buffer, 0, buffer.length);
    }

    public static String toHexRange(byte[] buffer, int start, int end) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < end; i++) {
            sb.append(String.format("%02x ", buffer[i]));
        }
        return sb.toString();
    }
}
