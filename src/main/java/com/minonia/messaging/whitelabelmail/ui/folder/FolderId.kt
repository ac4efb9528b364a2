/*
 * Immutable AutoValue key for a folder, made of its numeric key, owning account and folder type.
 * AutoValue generates the implementation, equals and hashCode. Instances come only from the
 * builder on the companion object. Because the class is Serializable, instances can be written
 * with Java serialization.
 */
package com.minonia.messaging.whitelabelmail.ui.folder

import com.google.auto.value.AutoValue
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import java.io.Serializable

@AutoValue
abstract class FolderId : Serializable {
    abstract val folderKey: Long

    abstract val accountId: AccountId

    abstract val type: Folder.Type

    /**
     * True only for DRAFT and LOCAL_OUTBOX; every other type gives false.
     */
    val isDraftOrOutbox: Boolean
        get() = type == Folder.Type.DRAFT || type == Folder.Type.LOCAL_OUTBOX

    @AutoValue.Builder
    interface FolderIdBuilder {
        fun setFolderKey(folderKey: Long): FolderIdBuilder

        fun setAccountId(accountId: AccountId): FolderIdBuilder

        fun setType(type: Folder.Type): FolderIdBuilder

        fun build(): FolderId
    }

    companion object {
        @JvmField
        val factory = this

        @JvmStatic
        fun builder(): FolderIdBuilder = newBuilder()


        @JvmStatic
        fun newBuilder(): FolderIdBuilder {
            return AutoValue_FolderId.Builder()
        }
    }
}
