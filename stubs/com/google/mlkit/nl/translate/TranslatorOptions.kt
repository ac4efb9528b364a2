// Stand-in for ML Kit translation (com.google.mlkit.nl.translate, not served by a registry): the language pair of a translator.
package com.google.mlkit.nl.translate

data class TranslatorOptions(val sourceLanguage: String, val targetLanguage: String) {
    class Builder {
        private var source = TranslateLanguage.ENGLISH
        private var target = TranslateLanguage.ENGLISH

        fun setSourceLanguage(language: String): Builder = apply { source = language }

        fun setTargetLanguage(language: String): Builder = apply { target = language }

        fun build(): TranslatorOptions = TranslatorOptions(source, target)
    }
}
