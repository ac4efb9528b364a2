package sequences

/**
 * A sequence that returns the values from the underlying [sequence] transformed by the given [transformer] function.
 *
 * @param T the type of the values returned by the [sequence].
 * @param R the type of the values returned by the resulting sequence.
 *
 * @param sequence the adapted sequence of the values of type [T] to be transformed.
 * @param transformer the transformation function to be applied to each value of the source sequence.
 */
class TransformSequence<T, R>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {
    /**
     * Each call starts a new pass over the source. transformer runs once per next(), never in
     * hasNext(), and results are not cached, so a second pass calls it again.
     */
    override fun iterator(): Iterator<R> {
        return object : Iterator<R> {
            private val iterator = sequence.iterator()
            override fun hasNext(): Boolean {
                return iterator.hasNext()
            }

            override fun next(): R {
                // Exceptions from transformer propagate out of next().
                return transformer.invoke(iterator.next())
            }
        }
    }
}
