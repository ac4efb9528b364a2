/*
 * Describes one mail folder as an immutable AutoValue value: ids, a Type, an optional path,
 * counts, a drop-target flag and a parent id. Two computed properties classify the folder as local
 * (draft or outbox) or remote from its type alone. Values come from newBuilder, from create, or
 * from toBuilder on an existing folder. The Type constants carry JSON names for Gson.
 */
package com.minonia.messaging.whitelabelmail.entity

import com.google.auto.value.AutoValue
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Encapsulates information related to the folder.
 */
@AutoValue
abstract class Folder {
    @get:AutoValue.CopyAnnotations
    abstract val id: Long

    @get:AutoValue.CopyAnnotations
    abstract val uid: Long

    /**
     * Non-null and given no default by newBuilder, so every builder must set it.
     * isLocalDraftOrOutbox and isRemote are computed from it.
     */
    abstract val type: Type

    abstract val path: String?

    abstract val messageCount: Long?

    abstract val unreadMessageCount: Long?

    abstract val folderDropTarget: Boolean?

    abstract val parentId: Long?

    /** When the folder was last fully synced: the lastMessageSync column, which parentId holds. */
    val lastSynced: Long? get() = parentId

    /**
     * Checks whether the folder is used to store local drafts or pending emails.
     *
     * @return True if the folder is for storing local drafts or pending emails. False otherwise.
     */
    val isLocalDraftOrOutbox: Boolean
        get() = type == Type.LOCAL_DRAFT || type == Type.LOCAL_OUTBOX

    /**
     * Computed, not stored: AutoValue takes only abstract members as properties, so this and
     * isLocalDraftOrOutbox are worked out from type on each read. Everything except LOCAL_DRAFT
     * and LOCAL_OUTBOX counts as remote. For example, DRAFT, USER and LOCAL_CATEGORY all give
     * true.
     */
    val isRemote: Boolean
        get() = !isLocalDraftOrOutbox

    /**
     * Constructs a [FolderBuilder] using the field values of the current object.
     */
    abstract fun toBuilder(): FolderBuilder

    /**
     * Builder for [Folder].
     */
    @AutoValue.Builder
    interface FolderBuilder {
        /**
         * Setters feed the properties of the same name, with the set prefix dropped.
         */
        fun setId(id: Long): FolderBuilder
        fun setUid(uid: Long): FolderBuilder
        fun setType(type: Type): FolderBuilder
        fun path(path: String?): FolderBuilder
        fun messageCount(messageCount: Long?): FolderBuilder
        fun unreadMessageCount(unreadMessageCount: Long?): FolderBuilder
        fun folderDropTarget(folderDropTarget: Boolean?): FolderBuilder
        fun setParentId(id: Long?): FolderBuilder
        fun lastSynced(lastSynced: Long?): FolderBuilder
        fun build(): Folder
    }

    /**
     * Folder types.
     */
    enum class Type {
        /**
         * Gson writes and reads each constant under the name in its annotation, not the Kotlin
         * name. For example, LOCAL_OUTBOX appears as "local_outbox" in JSON.
         */
        @JsonFieldName("inbox")
        INBOX,

        @JsonFieldName("sent")
        SENT,

        @JsonFieldName("draft")
        DRAFT,

        @JsonFieldName("trash")
        TRASH,

        @JsonFieldName("junk")
        JUNK,

        @JsonFieldName("quarantine")
        QUARANTINE,

        @JsonFieldName("suspect")
        SUSPECT,

        @JsonFieldName("all")
        ALL,

        @JsonFieldName("flagged")
        FLAGGED,

        @JsonFieldName("unrecognized")
        UNRECOGNIZED,

        @JsonFieldName("user")
        USER,

        @JsonFieldName("local_outbox")
        LOCAL_OUTBOX,

        @JsonFieldName("local_draft")
        LOCAL_DRAFT,

        @JsonFieldName("local_category")
        LOCAL_CATEGORY,
    }

    companion object {
        fun newBuilder(): FolderBuilder {
            // Gives id the value 0 so it holds a value even when the caller skips setId. uid and
            // type get no default.
            return FolderValue.FolderValueBuilder().setId(0)
        }

        /**
         * Sets the eight listed fields in one chain; id replaces the 0 default from newBuilder.
         */
        @JvmStatic
        fun create(
            id: Long,
            uid: Long,
            type: Type,
            path: String?,
            messageCount: Long?,
            unreadMessageCount: Long?,
            folderDropTarget: Boolean?,
            parentId: Long?
        ): Folder {
            return newBuilder()
                .setId(id)
                .setUid(uid)
                .setType(type)
                .path(path)
                .messageCount(messageCount)
                .unreadMessageCount(unreadMessageCount)
                .folderDropTarget(folderDropTarget)
                .setParentId(parentId)
                .build()
        }
    }
}
