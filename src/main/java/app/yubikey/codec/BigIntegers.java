/*
 * Converts a BigInteger to exactly lenght big-endian bytes by padding or trimming toByteArray()'s
 * output.
 */
package app.yubikey.codec;

import java.math.BigInteger;
import java.util.Arrays;

public final class BigIntegers {
    public static byte[] toFixedLengthBytes(BigInteger value, int lenght) {
        byte[] bytes = value.toByteArray();
        // For example, 1 with lenght 4 gives [0,0,0,1] by left padding. 255 with lenght 1 gives
        // [0x00,0xFF] from toByteArray, which the third branch trims to [0xFF]. Any other longer
        // result throws.
        if (bytes.length == lenght) {
            return bytes;
        } else if (bytes.length < lenght) {
            byte[] res = new byte[lenght];
            System.arraycopy(bytes, 0, res, lenght - bytes.length, bytes.length);
            return res;
        } else if (bytes.length == lenght + 1 && bytes[0] == 0) { // can happen if high bit is set
            return Arrays.copyOfRange(bytes, 1, bytes.length);
        } else {
            throw new IllegalArgumentException("value is too large to be represented in " + lenght + " bytes");
        }
    }
}
