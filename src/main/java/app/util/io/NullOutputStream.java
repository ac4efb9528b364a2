/*
 * OutputStream that discards every byte written to it. The array write methods still throw
 * NullPointerException on a null array, and toString names the stream.
 */
package app.util.io;

import java.io.OutputStream;
import java.util.Objects;

final class NullOutputStream extends OutputStream {
    @Override
    public String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    @Override
    public void write(int b) {
    }

    @Override
    public void write(byte[] b) {
        Objects.requireNonNull(b);
    }

    @Override
    public void write(byte[] b, int off, int len) {
        Objects.requireNonNull(b);
    }
}
