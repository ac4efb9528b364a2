/*
 * ThrowableSuppressor that records suppressed throwables in a SuppressionCache list kept for the
 * throwable, instead of on the throwable itself.
 */
package app.util.io;

import java.util.List;

final class CachingSuppressor extends ThrowableSuppressor {
    private final SuppressionCache cache = new SuppressionCache();

    public final void addSuppressed(Throwable throwable, Throwable suppressed) {
        List list;
        if (suppressed != throwable) {
            // Passing true creates the list on first use; later calls for the same throwable get
            // the same list.
            list = this.cache.getSuppressedList(throwable, true);
            list.add(suppressed);
        } else {
            // Suppressing a throwable with itself is rejected, and the offending throwable is
            // attached as the cause.
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
    }
}
