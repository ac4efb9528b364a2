package sequences

fun <T> Iterator<T>.asSequence(): Sequence<T> {
    // The same iterator is handed out, so the sequence is wrapped to make a second iteration throw
    // rather than continue from the end.
    return constrainOnce(object : Sequence<T> {
        override fun iterator(): Iterator<T> {
            return this@asSequence
        }
    })
}

/**
 * The returned sequence is constrained to be iterated only once. Otherwise an exception is thrown.
 */
fun <T> Sequence<T>.constrainOnce(): Sequence<T> {
    // A sequence that is already constrained is returned as-is, so it is never wrapped twice.
    return if (this is ConsumeOnceSequence<*>) (this as Sequence<T>) else ConsumeOnceSequence(
        this
    )
}
