/*
 * Skips the first count values of a wrapped sequence lazily. Nothing is skipped until the first
 * hasNext or next call.
 */
package sequences

class DropSequence<T>(
        private val sequence: Sequence<T>, private val count: Int) : Sequence<T>,
        DroppableSequence<T> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun drop(n: Int): Sequence<T> {
        // Merges repeated drops into one wrapper: drop 2 and then drop 3 gives count 5 over the
        // same source. If the sum overflows to a negative number, this sequence is wrapped
        // instead.
        val endCount = count + n
        return if (endCount < 0) DropSequence(
                this, n) else DropSequence(sequence, endCount)
    }

    /**
     * Returns an iterator over the values of the underlying [sequence] that skips its first [count] values.
     */
    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            private val iterator = sequence.iterator()
            private var left = count
            private fun drop() {
                // Stops early when the source is shorter than count, so hasNext then returns
                // false.
                while (left > 0 && iterator.hasNext()) {
                    iterator.next()
                    left--
                }
            }

            override fun hasNext(): Boolean {
                drop()
                return iterator.hasNext()
            }

            override fun next(): T {
                drop()
                return iterator.next()
            }
        }
    }

}
