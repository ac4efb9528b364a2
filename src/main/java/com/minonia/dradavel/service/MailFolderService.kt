/*
 * Declares the folder operations for a mail account: create, fetch, rename, move, delete, empty
 * one folder, and empty the trash. Each takes a session id plus an AutoValue parameter object, and
 * every parameter class carries an accountId. Folders are named by path strings, and the calls
 * that act on several folders take an ImmutableList of paths. Each class offers newBuilder() for
 * construction and typeAdapter(gson) for JSON, with keys fixed by @SerializedName. getFolder
 * reuses ListParams, whose depth, details and createSpecialFolder values may be left null.
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.MailFolder
import com.google.gson.annotations.SerializedName
import result.OperationResult

interface MailFolderService {
    fun createFolder(sessionId: String, params: CreateParams): MailFolder

    /**
     * Returns a single MailFolder, not a list, even though its parameters are the ListParams
     * class.
     */
    fun getFolder(sessionId: String, params: ListParams): MailFolder

    fun renameFolder(sessionId: String, params: RenameParams): OperationResult

    /**
     * Returns a list of MailFolder, whereas renameFolder and deleteFolders report only an
     * OperationResult.
     */
    fun moveFolders(sessionId: String, params: MoveParams): ImmutableList<MailFolder>

    fun deleteFolders(sessionId: String, params: DeleteParams): OperationResult

    /**
     * Names one folder by folderPath and accountId; several folders cannot be emptied in a single
     * call.
     */
    fun emptyFolder(sessionId: String, params: EmptyParams): OperationResult

    /**
     * Needs only an accountId, because EmptyTrashParams has no folder path.
     */
    fun emptyTrash(sessionId: String, params: EmptyTrashParams): OperationResult

    @AutoValue
    abstract class CreateParams {
        @SerializedName("name")
        abstract fun getName(): String

        /**
         * The new folder's name and its parent's path are sent as two separate JSON keys rather
         * than as one full path.
         */
        @SerializedName("parentPath")
        abstract fun getParentPath(): String

        @SerializedName("accountId")
        abstract fun getAccountId(): String

        @AutoValue.Builder
        interface Builder {
            fun name(name: String): Builder

            fun setParentPath(parentPath: String): Builder

            fun accountId(accountId: String): Builder

            fun build(): CreateParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder {
                return com.minonia.dradavel.service.CreateFolderParams.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<CreateParams> {
                return AutoValue_MailFolderService_CreateParams.GsonTypeAdapter(gson)
            }
        }
    }

    @AutoValue
    abstract class DeleteParams {
        /**
         * Sent as a JSON array under "folderPaths", so one call can delete several folders, all
         * within the single accountId.
         */
        @SerializedName("folderPaths")
        abstract fun getFolderPaths(): ImmutableList<String>

        @SerializedName("accountId")
        abstract fun getAccountId(): String

        @AutoValue.Builder
        interface Builder {
            fun folderPaths(folderPath: ImmutableList<String>): Builder

            fun accountId(accountId: String): Builder

            fun build(): DeleteParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder {
                return com.minonia.dradavel.service.DeleteFolderParams.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<DeleteParams> {
                return AutoValue_MailFolderService_DeleteParams.GsonTypeAdapter(gson)
            }
        }
    }

    @AutoValue
    abstract class EmptyParams {
        @SerializedName("folderPath")
        abstract fun getFolderPath(): String

        @SerializedName("accountId")
        abstract fun getAccountId(): String

        @AutoValue.Builder
        interface Builder {
            /**
             * Takes one path as a String, unlike DeleteParams and MoveParams, which take lists.
             */
            fun folderPath(folderPath: String): Builder

            fun accountId(accountId: String): Builder

            fun build(): EmptyParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder {
                return com.minonia.dradavel.service.EmptyFolderParams.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<EmptyParams> {
                return AutoValue_MailFolderService_EmptyParams.GsonTypeAdapter(gson)
            }
        }
    }

    @AutoValue
    abstract class EmptyTrashParams {
        @SerializedName("accountId")
        abstract fun getAccountId(): String

        @AutoValue.Builder
        interface Builder {
            fun accountId(accountId: String): Builder

            fun build(): EmptyTrashParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder {
                // The fully qualified name points at the package-level EmptyTrashParams. Inside
                // this class the bare name EmptyTrashParams would resolve to the nested class
                // itself.
                return com.minonia.dradavel.service.EmptyTrashParams.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<EmptyTrashParams> {
                return AutoValue_MailFolderService_EmptyTrashParams.GsonTypeAdapter(gson)
            }
        }
    }

    @AutoValue
    abstract class ListParams {
        @SerializedName("folderPath")
        abstract fun getFolderPath(): String

        @SerializedName("accountId")
        abstract fun getAccountId(): String

        /**
         * Nullable, like details and createSpecialFolder below. The builder setters for all three
         * accept null, so a ListParams can be built with any of them left unset.
         */
        @SerializedName("depth")
        abstract fun getDepth(): Long?

        @SerializedName("details")
        abstract fun getDetails(): Boolean?

        @SerializedName("createSpecialFolder")
        abstract fun getCreateSpecialFolder(): Boolean?

        @AutoValue.Builder
        interface Builder {
            // folderPath and accountId take non-null Strings, while the three optional values use
            // nullable setters.
            fun folderPath(folderPath: String): Builder

            fun setDepth(depth: Long?): Builder

            fun accountId(accountId: String): Builder

            fun setCreateSpecialFolder(createSpecialFolder: Boolean?): Builder

            fun setDetails(details: Boolean?): Builder

            fun build(): ListParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder {
                return com.minonia.dradavel.service.ListFoldersParams.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<ListParams> {
                // Returns an adapter for the five keys folderPath, accountId, depth, details and
                // createSpecialFolder.
                return AutoValue_MailFolderService_ListParams.GsonTypeAdapter(gson)
            }
        }
    }

    @AutoValue
    abstract class MoveParams {
        /**
         * Every listed path is sent with one newParentPath, so all the folders in one call share
         * the same destination and the same account.
         */
        @SerializedName("folderPaths")
        abstract fun getFolderPaths(): ImmutableList<String>

        @SerializedName("accountId")
        abstract fun getAccountId(): String

        @SerializedName("newParentPath")
        abstract fun getNewParentPath(): String

        @AutoValue.Builder
        interface Builder {
            fun folderPaths(folderPaths: ImmutableList<String>): Builder

            fun accountId(accountId: String): Builder

            /**
             * The destination is given as a parent path, so a moved folder keeps its own name
             * under the new parent.
             */
            fun setNewParentPath(newParentPath: String): Builder

            fun build(): MoveParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder {
                return com.minonia.dradavel.service.MoveFolderParams.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<MoveParams> {
                return AutoValue_MailFolderService_MoveParams.GsonTypeAdapter(gson)
            }
        }
    }

    @AutoValue
    abstract class RenameParams {
        /**
         * The folder to rename is given by its current path under "folderPath", and the new name
         * is sent separately under "newName".
         */
        @SerializedName("folderPath")
        abstract fun getFolderPath(): String

        @SerializedName("accountId")
        abstract fun getAccountId(): String

        @SerializedName("newName")
        abstract fun getNewName(): String

        @AutoValue.Builder
        interface Builder {
            fun folderPath(folderPath: String): Builder

            fun accountId(accountId: String): Builder

            fun setNewName(newName: String): Builder

            fun build(): RenameParams
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder {
                return com.minonia.dradavel.service.RenameFolderParams.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<RenameParams> {
                // Returns the adapter that maps folderPath, accountId and newName to and from JSON
                // for RenameParams.
                return AutoValue_MailFolderService_RenameParams.GsonTypeAdapter(gson)
            }
        }
    }
}
