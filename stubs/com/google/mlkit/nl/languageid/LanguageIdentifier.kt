// Stand-in for ML Kit language identification (com.google.mlkit.nl.languageid, not served by a registry): guesses the language from the text's script, its accented letters and its common words; "und" when it cannot tell.
package com.google.mlkit.nl.languageid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.Closeable

class LanguageIdentifier internal constructor() : Closeable {
    /**
     * The task is already complete when it is returned, because the guess is made on the calling
     * thread; ML Kit runs its model asynchronously.
     */
    fun identifyLanguage(text: String): Task<String> = Tasks.forResult(guess(text))

    override fun close() {}

    private fun guess(text: String): String {
        for (ch in text) {
            // The first character from a listed script decides the result, so "Hello Ωmega" gives
            // "el". ML Kit weighs the whole text instead.
            when (Character.UnicodeScript.of(ch.code)) {
                Character.UnicodeScript.CYRILLIC -> return "ru"
                Character.UnicodeScript.GREEK -> return "el"
                Character.UnicodeScript.ARABIC -> return "ar"
                Character.UnicodeScript.HEBREW -> return "he"
                Character.UnicodeScript.HIRAGANA, Character.UnicodeScript.KATAKANA -> return "ja"
                Character.UnicodeScript.HANGUL -> return "ko"
                Character.UnicodeScript.HAN -> return "zh"
                Character.UnicodeScript.THAI -> return "th"
                Character.UnicodeScript.DEVANAGARI -> return "hi"
                else -> {}
            }
        }
        val words = Regex("\\p{L}+").findAll(text.lowercase()).map { it.value }.toList()
        if (words.isEmpty()) return UNDETERMINED
        val scores = STOP_WORDS.mapValues { (_, list) -> words.count { it in list } }.toMutableMap()
        if (text.any { it in "äöüß" }) scores["de"] = scores.getValue("de") + 2
        if (text.any { it in "éèêçàœ" }) scores["fr"] = scores.getValue("fr") + 2
        if (text.any { it in "ñ¿¡" }) scores["es"] = scores.getValue("es") + 2
        val best = scores.maxByOrNull { it.value } ?: return UNDETERMINED
        // Apart from the scripts above, only the six languages in STOP_WORDS can come back, and a
        // tie goes to the earlier entry (en first); ML Kit knows over a hundred languages.
        return if (best.value > 0) best.key else UNDETERMINED
    }

    private companion object {
        const val UNDETERMINED = "und"
        val STOP_WORDS = linkedMapOf(
            "en" to setOf("the", "and", "is", "you", "to", "of", "for", "with", "this", "that"),
            "de" to setOf("der", "die", "das", "und", "ist", "ich", "nicht", "mit", "sie", "ein"),
            "fr" to setOf("le", "la", "les", "et", "est", "je", "vous", "pas", "une", "pour"),
            "es" to setOf("el", "los", "las", "y", "es", "que", "por", "una", "para", "con"),
            "it" to setOf("il", "di", "che", "non", "una", "per", "sono", "con", "gli", "della"),
            "nl" to setOf("het", "een", "niet", "ik", "je", "zijn", "voor", "met", "wat", "dat")
        )
    }
}
