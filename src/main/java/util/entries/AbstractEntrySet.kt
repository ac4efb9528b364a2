package util.entries

/**
 * Set of map entries whose membership and removal checks are delegated to subclasses.
 *
 * @param E The type of entries in the set
 * @param K The type of keys of the entries
 * @param V The type of values of the entries
 */
internal abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {
    /**
     * Final, so membership always goes through matchesEntry and subclasses define entry matching
     * there instead.
     */
    final override operator fun contains(element: E): Boolean {
        return matchesEntry(element)
    }

    abstract fun matchesEntry(entry: Map.Entry<K, V>): Boolean
    override fun remove(element: E): Boolean {
        return removeEntry(element)
    }

    abstract fun removeEntry(entry: Map.Entry<*, *>?): Boolean
}
