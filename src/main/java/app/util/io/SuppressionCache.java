/*
 * Maps each throwable, held weakly through a SuppressorReference, to a list of suppressed
 * throwables. Entries whose throwable has been garbage collected are purged at the start of every
 * lookup.
 */
package app.util.io;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

final class SuppressionCache {
    /**
     * Keyed by weak references, so the map does not keep a throwable alive.
     */
    private final ConcurrentHashMap<SuppressorReference, List<Throwable>> suppressions = new ConcurrentHashMap<>(16, 0.75F, 10);
    private final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();


    public final List<Throwable> getSuppressedList(Throwable throwable, boolean createIfAbsent) {
        Reference staleRef;
        // Drains the queue of collected references and removes their entries, so lists for dead
        // throwables do not pile up.
        while((staleRef = referenceQueue.poll()) != null) {
            suppressions.remove(staleRef);
        }

        // A probe without a queue, used only for lookup; it equals a stored key for the same
        // throwable because equality uses the identity hash and the referent.
        SuppressorReference probeRef = new SuppressorReference(throwable, (ReferenceQueue) null);
        List suppressed = suppressions.get(probeRef);
        if (suppressed != null) {
            return suppressed;
        } else if (!createIfAbsent) {
            return null;
        } else {
            // Vector is a synchronized list, so callers may add to it from several threads.
            suppressed = new Vector(2);
            // If two threads race to create a list, putIfAbsent keeps the first one and the loser
            // returns the existing list, so both end up sharing one list.
            List existing = suppressions.putIfAbsent(new SuppressorReference(throwable, referenceQueue), (List) suppressed);
            return existing == null ? (List) suppressed : existing;
        }

    }
}
