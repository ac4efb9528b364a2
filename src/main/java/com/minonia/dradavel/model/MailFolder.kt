/*
 * Represents one mail folder, and through subfolders the tree beneath it, as an immutable
 * Serializable AutoValue value that is built with builder() and mapped to JSON by the Gson
 * TypeAdapter. Because subfolders holds further MailFolder values, equality, hashing and
 * serialization all walk the whole subtree. The name, path, subfolders and types properties have
 * non-null types and must be set before build(), while the flags, status and type may be left
 * unset.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class MailFolder : Serializable {
    @get:SerializedName("canHoldFolders") abstract val canHoldFolders: Boolean?
    @get:SerializedName("canHoldMessages") abstract val canHoldMessages: Boolean?
    @get:SerializedName("draggable") abstract val draggable: Boolean?
    @get:SerializedName("folderDropTarget") abstract val folderDropTarget: Boolean?
    @get:SerializedName("messageDropTarget") abstract val messageDropTarget: Boolean?
    @get:SerializedName("name") abstract val name: String
    @get:SerializedName("path") abstract val path: String
    @get:SerializedName("status") abstract val status: MailFolderStatus?
    @get:SerializedName("subfolders") abstract val subfolders: ImmutableList<MailFolder>
    @get:SerializedName("type") abstract val type: String?
    @get:SerializedName("types") abstract val types: ImmutableList<String?>

    @AutoValue.Builder
    interface Builder {
        fun canHoldFolders(canHoldFolders: Boolean?): Builder
        fun canHoldMessages(canHoldMessages: Boolean?): Builder
        fun draggable(draggable: Boolean?): Builder
        fun folderDropTarget(folderDropTarget: Boolean?): Builder
        fun messageDropTarget(messageDropTarget: Boolean?): Builder
        fun name(name: String): Builder
        fun path(path: String): Builder
        // This setter accepts only a non-null status, even though the getter may return null, so a
        // folder whose status is null is built by leaving this call out.
        fun status(status: MailFolderStatus): Builder
        fun subfolders(subfolders: ImmutableList<MailFolder>): Builder
        fun type(type: String?): Builder
        fun types(types: ImmutableList<String?>): Builder
        fun build(): MailFolder
    }

    abstract fun toBuilder(): Builder

    companion object {
        @JvmStatic
        fun builder(): Builder = `$AutoValue_MailFolder`.Builder()
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<MailFolder> = AutoValue_MailFolder.GsonTypeAdapter(gson)
    }
}
