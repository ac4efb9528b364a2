package com.minonia.messaging.whitelabelmail.ui.ai

import com.google.mlkit.nl.translate.TranslateRemoteModel

/**
 * A comparator for sorting downloaded translation models by the string each model reports.
 *
 * The strings are compared with [compareValues], giving a lexicographical ordering.
 *
 * @see Comparator
 */
class ModelNameComparator : Comparator<TranslateRemoteModel> {
    /**
     * Compares two models by their reported strings.
     *
     * @param o1 The first model to be compared.
     * @param o2 The second model to be compared.
     * @return A negative integer, zero, or a positive integer as the first model's string
     * is lexicographically less than, equal to, or greater than the second model's string.
     */
    override fun compare(o1: TranslateRemoteModel, o2: TranslateRemoteModel): Int {
        // compareValues orders null before any non-null value, so a model whose language is null
        // sorts first.
        return compareValues(o1.language, o2.language)
    }
}
