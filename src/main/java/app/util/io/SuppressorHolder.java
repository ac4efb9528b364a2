/*
 * Holds the process-wide SuppressorStrategy in a volatile field, starting from a DefaultSuppressor
 * built with a null SeedSource; getSuppressor returns the current one.
 */
package app.util.io;

public final class SuppressorHolder {
    private static final SuppressorStrategy defaultSuppressor = new DefaultSuppressor((SeedSource)null);
    private static volatile SuppressorStrategy suppressor = defaultSuppressor;

    public static SuppressorStrategy getSuppressor() {
        return suppressor;
    }
}
