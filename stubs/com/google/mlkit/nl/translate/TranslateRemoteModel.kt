// Stand-in for ML Kit translation (com.google.mlkit.nl.translate, not served by a registry): the model of one language.
package com.google.mlkit.nl.translate

import com.google.mlkit.common.model.RemoteModel

class TranslateRemoteModel private constructor(private val language: String) : RemoteModel("translate_$language") {
    fun getLanguage(): String = language

    class Builder(private val language: String) {
        fun build(): TranslateRemoteModel = TranslateRemoteModel(language)
    }
}
