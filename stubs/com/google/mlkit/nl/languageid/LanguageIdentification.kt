// Stand-in for ML Kit language identification (com.google.mlkit.nl.languageid, not served by a registry): hands out identifiers.
package com.google.mlkit.nl.languageid

object LanguageIdentification {
    @JvmStatic
    fun getClient(): LanguageIdentifier = LanguageIdentifier()
}
