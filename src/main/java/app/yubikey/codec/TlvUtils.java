/*
 * Converts between byte arrays and tag-length-value records using Tlv's read, parse and encode.
 * Both parsers wrap the array in a ByteBuffer and loop until nothing remains, relying on each
 * Tlv.read to advance the buffer's position. Both encoders concatenate each record's encoding in
 * iteration order. An empty array parses to an empty list or map, and empty input encodes to an
 * empty array.
 */
package app.yubikey.codec;

import com.yubico.yubikit.core.application.BadResponseException;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TlvUtils {

    public static List<Tlv> parseTlvs(byte[] buffer) {
        ByteBuffer buff = ByteBuffer.wrap(buffer);
        List<Tlv> tlvs = new ArrayList<>();
        while (buff.hasRemaining()) {
            tlvs.add(Tlv.read(buff));
        }
        return tlvs;
    }

    public static Map<Integer, byte[]> parseTlvMap(byte[] buffer) {
        ByteBuffer buff = ByteBuffer.wrap(buffer);
        // LinkedHashMap keeps tags in input order. A repeated tag overwrites the earlier value but
        // keeps the earlier position.
        Map<Integer, byte[]> map = new LinkedHashMap<>();
        while (buff.hasRemaining()) {
            Tlv tlv = Tlv.read(buff);
            map.put(tlv.getTag(), tlv.getValue());
        }
        return map;
    }

    public static byte[] encodeTlvs(Iterable<? extends Tlv> tlvs) {
        ByteArrayOutputStream buff = new ByteArrayOutputStream();
        for (Tlv tlv : tlvs) {
            byte[] data = tlv.encode();
            // This write overload of ByteArrayOutputStream declares no IOException, so no try
            // block is needed.
            buff.write(data, 0, data.length);
        }
        return buff.toByteArray();
    }

    public static byte[] encodeTlvMap(Map<Integer, byte[]> map) {
        ByteArrayOutputStream buff = new ByteArrayOutputStream();
        for (Map.Entry<Integer, byte[]> entry : map.entrySet()) {
            byte[] data = new Tlv(entry.getKey(), entry.getValue()).encode();
            buff.write(data, 0, data.length);
        }
        return buff.toByteArray();
    }

    public static byte[] getTlvValue(int tag, byte[] tlvEncoded) throws BadResponseException {
        // The whole array is parsed as a single record starting at offset 0. A tag mismatch throws
        // with both tags in hex, for example "Expected tag: 71, got 72".
        Tlv tlv = Tlv.parse(tlvEncoded, 0, tlvEncoded.length);
        if (tlv.getTag() != tag) {
            throw new BadResponseException(String.format("Expected tag: %02x, got %02x", tag, tlv.getTag()));
        }
        return tlv.getValue();
    }
}
