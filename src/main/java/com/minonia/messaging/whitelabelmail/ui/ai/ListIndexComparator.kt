/*
 * Orders strings by their first position in values, placing strings absent from values after all
 * listed ones and treating two absent strings as equal; each argument is cast to String, so any
 * other argument throws.
 */
package com.minonia.messaging.whitelabelmail.ui.ai

class ListIndexComparator<T>(
    private val values: List<String>
) : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // Example: with values [b, a], compare(a, z) compares 1 with Int.MAX_VALUE and returns a
        // negative number.
        return compareValues(
            (o1 as String).let {
                values.indexOf(it)
                    .let { index ->
                        if (index < 0) {
                            null
                        } else index
                    }
            } ?: Int.MAX_VALUE,
            (o2 as String).let {
                values.indexOf(it)
                    .let { index ->
                        if (index < 0) {
                            null
                        } else index
                    }
            } ?: Int.MAX_VALUE
        )
    }
}
