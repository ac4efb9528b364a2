/*
 * Provides closeQuietly, which closes an InputStream while turning an IOException into a logged
 * warning.
 */
package app.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class Closeables {
    static final Logger logger = Logger.getLogger(Closeables.class.getName());

    private Closeables() {
    }

    public static void closeQuietly(@NullableDecl InputStream inputStream) {
        // A null stream is accepted and ignored.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                // The source class and method passed to logp are fixed strings rather than taken
                // from this class.
                logger.logp(Level.WARNING, "com.google.common.io.Closeables", "close",
                        "IOException thrown while closing Closeable.", e);
            }
        }
    }

}
