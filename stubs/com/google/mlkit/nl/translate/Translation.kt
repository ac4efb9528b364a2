// Stand-in for ML Kit translation (com.google.mlkit.nl.translate, not served by a registry): hands out translators.
package com.google.mlkit.nl.translate

object Translation {
    @JvmStatic
    fun getClient(options: TranslatorOptions): Translator = Translator(options)
}
