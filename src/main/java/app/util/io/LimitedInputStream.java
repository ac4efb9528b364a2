/*
 * FilterInputStream that lets at most a fixed number of bytes be read, skipped or reported as
 * available. Every read and skip draws on a shared remaining budget, mark saves that budget and
 * reset restores it, so the cap stays exact after rewinding.
 */
package app.util.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

final class LimitedInputStream extends FilterInputStream {
    /**
     * Bytes that may still pass through; once it reaches zero, every read returns -1.
     */
    private long remaining;
    /**
     * -1 means mark has not been called; reset checks this value.
     */
    private long markPosition = -1L;

    LimitedInputStream(InputStream in, long limit) {
        super((InputStream)Objects.requireNonNull(in));
        // The budget starts at the requested limit.
        this.remaining = limit;
    }

    public int available() throws IOException {
        // Never reports more than the remaining budget; since the result is at most the int from
        // available(), the cast cannot overflow.
        return (int)Math.min((long)this.in.available(), this.remaining);
    }

    public synchronized void mark(int readLimit) {
        this.in.mark(readLimit);
        // Saves the budget at the mark point so that reset can restore it along with the
        // underlying position.
        this.markPosition = this.remaining;
    }

    public int read() throws IOException {
        // Signals end of stream without touching the underlying stream once the budget is spent.
        if (this.remaining == 0L) {
            return -1;
        } else {
            int result = this.in.read();
            if (result != -1) {
                --this.remaining;
            }

            return result;
        }
    }

    public int read(byte[] b, int off, int len) throws IOException {
        if (this.remaining == 0L) {
            return -1;
        } else {
            // Requests are clamped to the budget; with 5 bytes left, a request for 100 reads at
            // most 5.
            int result = this.in.read(b, off, (int)Math.min((long)len, this.remaining));
            if (result != -1) {
                // Only bytes actually read are charged; -1 leaves the budget unchanged.
                this.remaining -= (long)result;
            }

            return result;
        }
    }

    public synchronized void reset() throws IOException {
        // Fails if the underlying stream cannot reset or if no mark was set, and leaves the budget
        // as it is.
        if (!this.in.markSupported()) {
            throw new IOException("Mark not supported");
        } else if (this.markPosition == -1L) {
            throw new IOException("Mark not set");
        } else {
            this.in.reset();
            this.remaining = this.markPosition;
        }
    }

    public long skip(long n) throws IOException {
        // Skips are clamped to the budget and charged by the number of bytes actually skipped,
        // which may be fewer than requested.
        n = Math.min(n, this.remaining);
        long skipped = this.in.skip(n);
        this.remaining -= skipped;
        return skipped;
    }
}
