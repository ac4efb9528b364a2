// Stand-in for ML Kit translation (com.google.mlkit.nl.translate, not served by a registry): translates word by word with a small built-in glossary; words it does not know are kept as written.
package com.google.mlkit.nl.translate

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import java.io.Closeable

class Translator internal constructor(private val options: TranslatorOptions) : Closeable {
    private var closed = false

    fun downloadModelIfNeeded(): Task<Void?> {
        val manager = RemoteModelManager.getInstance()
        manager.download(TranslateRemoteModel.Builder(options.sourceLanguage).build(), DownloadConditions.Builder().build())
        return manager.download(TranslateRemoteModel.Builder(options.targetLanguage).build(), DownloadConditions.Builder().build())
    }

    /**
     * Each run of letters is looked up on its own in GLOSSARY, and the task is already complete.
     * For example, "Hello World" from en to de gives "Hallo World". Unknown words, and languages
     * outside COLUMNS, stay as written, whereas ML Kit translates whole sentences with the
     * downloaded model.
     */
    fun translate(text: String): Task<String> {
        if (closed) return Tasks.forException(IllegalStateException("Translator is closed"))
        if (options.sourceLanguage == options.targetLanguage) return Tasks.forResult(text)
        val from = COLUMNS.indexOf(options.sourceLanguage)
        val to = COLUMNS.indexOf(options.targetLanguage)
        val out = WORD.replace(text) { match ->
            val word = match.value
            val row = if (from < 0) null else GLOSSARY.firstOrNull { it[from] == word.lowercase() }
            if (row == null || to < 0) word else keepCase(word, row[to])
        }
        return Tasks.forResult(out)
    }

    override fun close() {
        closed = true
    }

    private fun keepCase(original: String, translated: String): String =
        if (original.first().isUpperCase()) translated.replaceFirstChar { it.uppercaseChar() } else translated

    private companion object {
        val WORD = Regex("\\p{L}+")
        val COLUMNS = listOf("en", "de", "fr", "es", "it", "nl")
        val GLOSSARY = listOf(
            listOf("hello", "hallo", "bonjour", "hola", "ciao", "hallo"),
            listOf("thanks", "danke", "merci", "gracias", "grazie", "bedankt"),
            listOf("yes", "ja", "oui", "sí", "sì", "ja"),
            listOf("no", "nein", "non", "no", "no", "nee"),
            listOf("please", "bitte", "svp", "porfavor", "perfavore", "alstublieft"),
            listOf("meeting", "besprechung", "réunion", "reunión", "riunione", "vergadering"),
            listOf("tomorrow", "morgen", "demain", "mañana", "domani", "morgen"),
            listOf("today", "heute", "aujourd'hui", "hoy", "oggi", "vandaag"),
            listOf("mail", "mail", "courriel", "correo", "posta", "mail"),
            listOf("and", "und", "et", "y", "e", "en"),
            listOf("the", "die", "le", "el", "il", "de")
        )
    }
}
