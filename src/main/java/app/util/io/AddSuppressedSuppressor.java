/*
 * ThrowableSuppressor that passes straight to Throwable.addSuppressed, storing the suppressed
 * throwable on the throwable itself.
 */
package app.util.io;

final class AddSuppressedSuppressor extends ThrowableSuppressor {
    public final void addSuppressed(Throwable throwable, Throwable suppressed) {
        throwable.addSuppressed(suppressed);
    }
}
