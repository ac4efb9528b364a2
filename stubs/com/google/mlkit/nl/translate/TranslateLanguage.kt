// Stand-in for ML Kit translation (com.google.mlkit.nl.translate, not served by a registry): the language codes it knows.
package com.google.mlkit.nl.translate

object TranslateLanguage {
    const val ENGLISH = "en"
    const val GERMAN = "de"
    const val FRENCH = "fr"
    const val SPANISH = "es"
    const val ITALIAN = "it"
    const val DUTCH = "nl"

    private val all = listOf(GERMAN, ENGLISH, SPANISH, FRENCH, ITALIAN, DUTCH)

    @JvmStatic
    fun getAllLanguages(): List<String> = all

    /** The code for a BCP-47 tag such as "de-AT", or null when the language is not supported. */
    @JvmStatic
    fun fromLanguageTag(tag: String?): String? {
        val code = tag?.substringBefore('-')?.substringBefore('_')?.lowercase() ?: return null
        return code.takeIf { it in all }
    }
}
