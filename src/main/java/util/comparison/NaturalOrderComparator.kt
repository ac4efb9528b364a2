/*
 * Orders values by their own compareTo. Its reversed view is the shared ReverseOrderComparator
 * object, so reversing twice gives back this object.
 */
package util.comparison

import java.util.Comparator

internal object NaturalOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return ReverseOrderComparator
    }
}
