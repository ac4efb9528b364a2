/*
 * Weak reference to a throwable whose equals and hashCode are based on identity, so that
 * SuppressionCache can use it as a map key.
 */
package app.util.io;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class SuppressorReference extends WeakReference<Throwable> {
    private final int identityHash;

    public SuppressorReference(Throwable referent, ReferenceQueue<Throwable> queue) {
        super(referent, queue);
        // Captured at construction, so the hash stays stable after the referent is cleared, which
        // keeps a stale key findable for removal.
        this.identityHash = System.identityHashCode(referent);
    }

    public final boolean equals(Object that) {
        // Only exact SuppressorReference instances can be equal; subclasses never are.
        if (that != null && that.getClass() == SuppressorReference.class) {
            // A cleared reference still equals itself, which lets SuppressionCache remove it by
            // the object taken from the queue.
            if (this == that) {
                return true;
            } else {
                SuppressorReference thatRef = (SuppressorReference)that;
                // Compares referents by ==, so two distinct throwables that compare equal by their
                // own equals method are still different keys.
                return this.identityHash == thatRef.identityHash && this.get() == thatRef.get();
            }
        } else {
            return false;
        }
    }

    public final int hashCode() {
        return this.identityHash;
    }
}
