/*
 * Swaps the arguments of compareTo, so compare(1, 2) calls 2.compareTo(1) and puts larger values
 * first; reversed returns NaturalOrderComparator.
 */
package util.comparison

import java.util.Comparator

internal object ReverseOrderComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrderComparator
    }
}
