/*
 * Stream helpers built around toByteArray, which reads a whole InputStream into a series of chunks
 * that double in size, starting at 8192 bytes. The total is capped at 2147483639 bytes, which is 8
 * below Integer.MAX_VALUE. Once the stream ends, concatChunks copies the filled bytes, in order,
 * into one exact-length array.
 */
package app.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public final class ByteStreams {
    private static final OutputStream nullOutputStream = new NullOutputStream();

    public static byte[] toByteArray(InputStream in) throws IOException {
        // Holds the chunks in fill order; concatChunks removes them from the head in that same
        // order.
        Queue<byte[]> bufs = new ArrayDeque<byte[]>(20);
        int initialBufferSize = 8192;

        while(true) {
            int read;
            for(int totalRead = 0; totalRead < 2147483639; ) {
                // The first chunk is 8192 bytes and the next is 16384; near the cap, a chunk is
                // shrunk to the space that is left.
                int bufSize = Math.min(initialBufferSize, 2147483639 - totalRead);
                byte[] buf = new byte[bufSize];
                bufs.add(buf);

                int bytesRead;
                // Fills the current chunk until it is full or the stream returns -1; totalRead
                // grows by each read's count.
                for(read = 0; read < bufSize && (bytesRead = in.read(buf, read, bufSize - read)) != -1; totalRead += bytesRead) {
                    read += bytesRead;
                }

                // A chunk that is only partly full means the stream has ended. For example, 10000
                // bytes fill the 8192 chunk and then 1808 bytes of the 16384 chunk, so 10000 bytes
                // are returned.
                if (read != bufSize) {
                    return concatChunks(bufs, totalRead);
                }

                // Doubling saturates at the int range rather than wrapping to a negative size.
                if (initialBufferSize * 2L > 2147483647L) {
                    initialBufferSize = 2147483647;
                } else if (initialBufferSize * 2L < -2147483648L) {
                    initialBufferSize = -2147483648;
                } else {
                    initialBufferSize = (int)((long)initialBufferSize * 2L);
                }
            }

            // Once exactly the cap has been read, one more read tells a stream of exactly that
            // size apart from one that is too large.
            if (in.read() == -1) {
                return concatChunks(bufs, 2147483639);
            }

            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
    }

    /**
     * Wraps the stream so that no more than limit bytes can be read through it.
     */
    public static InputStream limit(InputStream in, long limit) {
        return new LimitedInputStream(in, limit);
    }

    private static byte[] concatChunks(Queue<byte[]> chunks, int totalLength) {
        byte[] result = new byte[totalLength];

        int i;
        int limit;
        // For 10000 bytes: i=10000 copies 8192 bytes to offset 0, then i=1808 copies 1808 bytes to
        // offset 8192. For an empty stream the total is 0 and the loop never runs.
        for(i = totalLength; i > 0; i -= limit) {
            byte[] chunk = chunks.remove();
            limit = Math.min(i, chunk.length);
            System.arraycopy(chunk, 0, result, totalLength - i, limit);
        }

        return result;
    }
}
