/*
 * Holds four nullable folder names, one each for sent, trash, drafts and junk, as an immutable
 * AutoValue value that is built with builder() and read or written as JSON through the Gson
 * TypeAdapter from typeAdapter(gson).
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter

/**
 * IMAP folder mapping values
 */
@AutoValue
abstract class ImapFolderMapping internal constructor() {
    /**
     * The builder presets none of the four, so a role left unset is null here.
     */
    abstract val sent: String?
    abstract val trash: String?
    abstract val drafts: String?
    abstract val junk: String?
    @AutoValue.Builder
    interface ImapFolderMappingBuilder {
        fun sent(sent: String?): ImapFolderMappingBuilder
        fun trash(trash: String?): ImapFolderMappingBuilder
        fun drafts(drafts: String?): ImapFolderMappingBuilder
        fun junk(junk: String?): ImapFolderMappingBuilder
        fun build(): ImapFolderMapping
    }

    companion object ImapFolderMappingFactory {
        @JvmStatic
        fun builder(): ImapFolderMappingBuilder {
            return AbstractImapFolderMapping.AbstractImapFolderMappingBuilder()
        }
        @JvmStatic
        fun typeAdapter(gson: Gson): TypeAdapter<ImapFolderMapping> {
            return AutoValue_ImapFolderMapping.GsonTypeAdapter(gson)
        }
    }
}
