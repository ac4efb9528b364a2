/*
 * Wraps a sequence so that only the first iterator() call succeeds.
 */
package sequences

import java.util.concurrent.atomic.AtomicReference

class ConsumeOnceSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        // getAndSet(null) gives the sequence to exactly one caller, even across threads; every
        // later call sees null and throws.
        val sequence = sequenceRef.getAndSet(null)
                ?: throw IllegalStateException("This sequence can be consumed only once.")

        return sequence.iterator()
    }

}
