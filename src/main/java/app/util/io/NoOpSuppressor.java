/*
 * ThrowableSuppressor whose addSuppressed discards the suppressed throwable and records nothing.
 */
package app.util.io;

final class NoOpSuppressor extends ThrowableSuppressor {
    public final void addSuppressed(Throwable throwable, Throwable suppressed) {
    }
}
