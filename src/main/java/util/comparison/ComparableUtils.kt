package util.comparison

import java.util.Comparator

internal object ComparableUtils {
    /**
     * Compare 2 Comparable objects where objects may be null.
     *
     * If both objects are null, objects are considered equal.
     * Null object is always ordered before.
     */
    fun <T : Comparable<*>?> compareNullable(a: T, b: T): Int {
        // Identity check also covers both being null, so they compare equal.
        if (a === b) return 0
        if (a == null) return -1
        if (b == null) return 1
        // Unchecked cast: a and b must be mutually comparable, otherwise compareTo throws
        // ClassCastException.
        return (a as Comparable<Any>).compareTo(b)
    }

    /**
     * @return ascending (natural) order comparator
     */
    fun <T : Comparable<T>?> naturalOrder(): Comparator<T> {
        return NaturalOrderComparator as Comparator<T>
    }
}
