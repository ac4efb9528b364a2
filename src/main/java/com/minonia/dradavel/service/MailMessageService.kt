package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.minonia.dradavel.model.DraftProperties
import com.minonia.dradavel.model.EmailAddress
import com.minonia.dradavel.model.EmailRecipients
import com.minonia.dradavel.model.EmailSummary
import com.minonia.dradavel.model.ImageDisplayOption
import com.minonia.dradavel.model.MailMessage
import com.minonia.dradavel.model.MailMessageServiceAdapterMailSearchResult
import com.minonia.dradavel.model.MailMessageServiceAdapterMessageCheckResponse
import com.minonia.dradavel.model.MailMessageServiceAdapterMessageListResponse
import com.minonia.dradavel.model.MailMessageServiceAdapterReportType
import com.minonia.dradavel.model.MessageFormat
import com.minonia.dradavel.model.MessageSelection
import com.minonia.dradavel.model.MessageStatistics
import com.minonia.dradavel.model.Pagination
import com.minonia.dradavel.model.SearchField
import com.minonia.dradavel.model.Sort
import com.minonia.dradavel.model.SuperUid
import com.minonia.dradavel.model.DradavelResourceDescriptor

/**
 * Mail Message Service
 *
 * Mail message service allow to get/send mail messages.
 */
interface MailMessageService {
    /**
     * Gets a list of mail messages.
     */
    fun list(sessionId: String, params: ListParams): MailMessageServiceAdapterMessageListResponse
    /**
     * Gets a list of mail summary messages.
     */
    fun searchList(sessionId: String, params: SearchListParams): MailMessageServiceAdapterMailSearchResult
    /**
     * Gets summary information about mail messages.
     */
    fun getSummary(sessionId: String, params: GetSummaryParams): ImmutableList<EmailSummary>
    /**
     * Gets a mail message.
     */
    fun get(sessionId: String, params: GetParams): MailMessage
    /**
     * Sets and unsets message flags.
     */
    fun updateFlags(sessionId: String, params: MultiFlagParams): MessageStatistics
    /**
     * Sends a mail message.
     */
    fun send(sessionId: String, params: SendParams): EmailSummary
    /**
     * Saves a mail message.
     */
    fun saveDraft(sessionId: String, params: SaveDraftParams): EmailSummary
    /**
     * Deletes mail messages.
     */
    fun delete(sessionId: String, params: DeleteParams): MessageStatistics
    /**
     * Moves mail messages.
     */
    fun move(sessionId: String, params: MoveParams): MessageStatistics
    /**
     * Reports mail messages.
     */
    fun report(sessionId: String, params: ReportParams): MessageStatistics
    /**
     * Searches emails matching certain criteria.
     */
    fun search(sessionId: String, params: SearchParams): MailMessageServiceAdapterMailSearchResult
    /**
     * Checks for new mail messages.
     */
    fun check(sessionId: String, params: CheckParams): MailMessageServiceAdapterMessageCheckResponse

    /**
     * Request for get(). Only accountId and folderPath are required; every other property is
     * nullable, so AutoValue treats it as optional and leaves it null when its builder setter is
     * never called. messageUid is optional too, even though its builder setter takes a non-null
     * Long.
     */
    @AutoValue
    abstract class GetParams {
        /**
         * User account ID.
         */
        @SerializedName("accountId")
        abstract fun accountId(): String

        /**
         * Folder path.
         */
        @SerializedName("folderPath")
        abstract fun folderPath(): String

        /**
         * UID of the message.
         */
        @SerializedName("messageUid")
        abstract fun messageUid(): Long?

        /**
         * Part path.
         */
        @SerializedName("partPath")
        abstract fun partPath(): String?

        /**
         * Message format.
         */
        @SerializedName("format")
        abstract fun format(): MessageFormat?

        /**
         * Option for loading images.
         */
        @SerializedName("images")
        abstract fun images(): ImageDisplayOption?

        /**
         * 'true' to truncate the mail message.
         */
        @SerializedName("truncate")
        abstract fun truncate(): Boolean?

        /**
         * 'true' to set message as read.
         */
        @SerializedName("flagSeen")
        abstract fun flagSeen(): Boolean?

        @AutoValue.Builder
        interface Builder {
            /**
             * User account ID.
             */
            fun accountId(accountId: String): Builder

            /**
             * Folder path.
             */
            fun folderPath(folderPath: String): Builder

            /**
             * UID of the message.
             */
            fun messageUid(messageUid: Long?): Builder

            /**
             * Part path.
             */
            fun partPath(partPath: String?): Builder

            /**
             * Message format.
             */
            fun format(format: MessageFormat?): Builder

            /**
             * Option for loading images.
             */
            fun images(images: ImageDisplayOption?): Builder

            /**
             * 'true' to truncate the mail message.
             */
            fun truncate(truncate: Boolean?): Builder

            /**
             * 'true' to set message as read.
             */
            fun flagSeen(flagSeen: Boolean?): Builder

            // Throws IllegalStateException listing the missing required properties when accountId
            // or folderPath was never set. Optional properties left unset come back as null, not
            // as false or zero.
            fun build(): GetParams
        }

        companion object Factory {
            /**
             * The builder lives in the `$AutoValue_` class because the Gson extension generates
             * the final AutoValue_ subclass on top of it. Each call returns a fresh builder, so
             * settings never leak between requests.
             */
            @JvmStatic
            fun builder(): Builder = com.minonia.dradavel.service.GetParams.Builder()

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<GetParams> = AutoValue_MailMessageService_GetParams.GsonTypeAdapter(gson)
        }
    }

    /**
     * Request for send(). Required properties are accountId, from, subject, body, bodyType and
     * attachments. A message with no attachments still needs attachments(ImmutableList.of()), or
     * build() fails. recipients and the to, cc and bcc strings are all optional, so build() never
     * checks that any recipient was given.
     */
    @AutoValue
    abstract class SendParams {
        /**
         * User account ID.
         */
        @SerializedName("accountId")
        abstract fun accountId(): String

        /**
         * The From address.
         */
        @SerializedName("from")
        abstract fun from(): EmailAddress

        /**
         * Recipients of mail message.
         */
        @SerializedName("recipients")
        abstract fun recipients(): EmailRecipients?

        /**
         * Subject header.
         */
        @SerializedName("subject")
        abstract fun subject(): String

        /**
         * Body text.
         */
        @SerializedName("body")
        abstract fun body(): String

        /**
         * Mime type of body-text.
         */
        @SerializedName("bodyType")
        abstract fun bodyType(): String

        /**
         * Message priority.
         */
        @SerializedName("priority")
        abstract fun priority(): Long?

        /**
         * CC addresses.
         */
        @SerializedName("cc")
        abstract fun cc(): String?

        /**
         * BCC addresses.
         */
        @SerializedName("bcc")
        abstract fun bcc(): String?

        /**
         * To addresses.
         */
        @SerializedName("to")
        abstract fun to(): String?

        /**
         * References header.
         */
        @SerializedName("references")
        abstract fun references(): String?

        /**
         * InReplyTo header.
         */
        @SerializedName("inReplyTo")
        abstract fun inReplyTo(): String?

        /**
         * Request Message Diposition Notification (MDN).
         */
        @SerializedName("requestMdn")
        abstract fun requestMdn(): Boolean?

        /**
         * Request Delivery Status Notification (DSN).
         */
        @SerializedName("requestSuccessDsn")
        abstract fun requestSuccessDsn(): Boolean?

        /**
         * 'true' to try to save the message in the 'sent' folder.
         */
        @SerializedName("saveInSent")
        abstract fun saveInSent(): Boolean?

        /**
         * UID of the message to flag as answered.
         */
        @SerializedName("flagAnswered")
        abstract fun flagAnswered(): SuperUid?

        /**
         * UID of the message to flag as forwarded.
         */
        @SerializedName("flagForwarded")
        abstract fun flagForwarded(): SuperUid?

        /**
         * Attachments.
         */
        @SerializedName("attachments")
        abstract fun attachments(): ImmutableList<DradavelResourceDescriptor>

        /**
         * UIDs of draft messages to delete.
         */
        @SerializedName("draftUidsToDelete")
        abstract fun draftUidsToDelete(): ImmutableList<Long>?

        @AutoValue.Builder
        interface Builder {
            /**
             * User account ID.
             */
            fun accountId(accountId: String): Builder

            /**
             * The From address.
             */
            fun from(from: EmailAddress): Builder

            /**
             * Recipients of mail message.
             */
            fun recipients(recipients: EmailRecipients): Builder

            /**
             * Subject header.
             */
            fun subject(subject: String): Builder

            /**
             * Body text.
             */
            fun body(body: String): Builder

            /**
             * Mime type of body-text.
             */
            fun bodyType(bodyType: String): Builder

            /**
             * Message priority.
             */
            fun priority(priority: Long?): Builder

            /**
             * CC addresses.
             */
            fun cc(cc: String): Builder

            /**
             * BCC addresses.
             */
            fun bcc(bcc: String): Builder

            /**
             * To addresses.
             */
            fun to(to: String): Builder

            /**
             * References header.
             */
            fun references(references: String): Builder

            /**
             * InReplyTo header.
             */
            fun inReplyTo(inReplyTo: String): Builder

            /**
             * Request Message Diposition Notification (MDN).
             */
            fun requestMdn(requestMdn: Boolean?): Builder

            /**
             * Request Delivery Status Notification (DSN).
             */
            fun requestSuccessDsn(requestSuccessDsn: Boolean?): Builder

            /**
             * 'true' to try to save the message in the 'sent' folder.
             */
            fun saveInSent(saveInSent: Boolean?): Builder

            /**
             * UID of the message to flag as answered.
             */
            fun flagAnswered(flagAnswered: SuperUid): Builder

            /**
             * UID of the message to flag as forwarded.
             */
            fun flagForwarded(flagForwarded: SuperUid): Builder

            /**
             * Attachments.
             */
            fun attachments(attachments: ImmutableList<DradavelResourceDescriptor>): Builder

            /**
             * UIDs of draft messages to delete.
             */
            fun draftUidsToDelete(draftUidsToDelete: ImmutableList<Long>): Builder

            // Throws IllegalStateException listing every missing required property. No cross-field
            // checks run here, for example between recipients and the to, cc and bcc strings.
            fun build(): SendParams
        }

        /**
         * Same static-factory shape as GetParams, so Java and Kotlin callers both write
         * SendParams.builder().
         */
        companion object Factory {
            /**
             * Returns a new, empty builder on every call.
             */
            @JvmStatic
            fun builder(): Builder = com.minonia.dradavel.service.AbstractSendParams.SendParamsBuilder()

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<SendParams> = AutoValue_MailMessageService_SendParams.GsonTypeAdapter(gson)
        }
    }

    /**
     * Request for move(). All four properties are non-null, so build() fails unless the source
     * folder, the destination folder and the selection are all set.
     */
    @AutoValue
    abstract class MoveParams {
        /**
         * User account ID.
         */
        @SerializedName("accountId")
        abstract fun accountId(): String

        /**
         * Folder path.
         */
        @SerializedName("folderPath")
        abstract fun folderPath(): String

        /**
         * Destination folder path.
         */
        @SerializedName("destFolderPath")
        abstract fun destFolderPath(): String

        /**
         * Selected message UIDs.
         */
        @SerializedName("selection")
        abstract fun selection(): MessageSelection

        /**
         * Each setter overwrites any earlier value and returns the same builder for chaining. One
         * builder may call build() more than once, and each call gives a separate immutable value.
         */
        @AutoValue.Builder
        interface Builder {
            /**
             * User account ID.
             */
            fun accountId(accountId: String): Builder

            /**
             * Folder path.
             */
            fun folderPath(folderPath: String): Builder

            /**
             * Destination folder path.
             */
            fun destFolderPath(destFolderPath: String): Builder

            /**
             * Selected message UIDs.
             */
            fun selection(selection: MessageSelection): Builder

            /**
             * Throws IllegalStateException if any of the four properties is missing.
             */
            fun build(): MoveParams
        }

        /**
         * Same static-factory shape as the other request types.
         */
        companion object Factory {
            @JvmStatic
            fun builder(): Builder = com.minonia.dradavel.service.AbstractMoveParams.Builder()

            /**
             * Gson adapter for MoveParams. MessageSelection is read and written through the Gson
             * passed in.
             */
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<MoveParams> = AutoValue_MailMessageService_MoveParams.GsonTypeAdapter(gson)
        }
    }

    /**
     * Request for delete(). accountId, folderPath and selection are all required, and there are no
     * optional properties. The AutoValue-generated equals and hashCode compare all three by value.
     */
    @AutoValue
    abstract class DeleteParams {
        /**
         * User account ID.
         */
        @SerializedName("accountId")
        abstract fun getAccountId(): String

        /**
         * Folder path.
         */
        @SerializedName("folderPath")
        abstract fun getFolderPath(): String

        /**
         * Selected message UIDs.
         */
        @SerializedName("selection")
        abstract fun getSelection(): MessageSelection

        /**
         * Same rules as MoveParams.Builder: later calls to a setter replace earlier ones.
         */
        @AutoValue.Builder
        interface Builder {
            /**
             * User account ID.
             */
            fun accountId(accountId: String): Builder

            /**
             * Folder path.
             */
            fun folderPath(folderPath: String): Builder

            /**
             * Selected message UIDs.
             */
            fun selection(selection: MessageSelection): Builder

            /**
             * Throws IllegalStateException if accountId, folderPath or selection was never set.
             */
            fun build(): DeleteParams
        }

        /**
         * Same static-factory shape as the other request types.
         */
        companion object Factory {
            @JvmStatic
            fun builder(): Builder = com.minonia.dradavel.service.DeleteParams.Builder()

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<DeleteParams> = AutoValue_MailMessageService_DeleteParams.GsonTypeAdapter(gson)
        }
    }

    /**
     * Request for saveDraft(). Unlike SendParams, from, subject, body and bodyType are optional
     * here, so a draft builds with only accountId and attachments set. attachments is still
     * required, even when it is empty.
     */
    @AutoValue
    abstract class SaveDraftParams {
        /**
         * User account ID.
         */
        @SerializedName("accountId")
        abstract fun accountId(): String

        /**
         * The From address.
         */
        @SerializedName("from")
        abstract fun from(): EmailAddress?

        /**
         * Recipients of mail message.
         */
        @SerializedName("recipients")
        abstract fun recipients(): EmailRecipients?

        /**
         * Subjects header.
         */
        @SerializedName("subject")
        abstract fun subject(): String?

        /**
         * Body text.
         */
        @SerializedName("body")
        abstract fun body(): String?

        /**
         * Mime type of body-text.
         */
        @SerializedName("bodyType")
        abstract fun bodyType(): String?

        /**
         * Message priority.
         */
        @SerializedName("priority")
        abstract fun priority(): Long?

        /**
         * CC addresses.
         */
        @SerializedName("cc")
        abstract fun cc(): String?

        /**
         * BCC addresses.
         */
        @SerializedName("bcc")
        abstract fun bcc(): String?

        /**
         * To addresses.
         */
        @SerializedName("to")
        abstract fun to(): String?

        /**
         * References header.
         */
        @SerializedName("references")
        abstract fun references(): String?

        /**
         * InReplyTo header.
         */
        @SerializedName("inReplyTo")
        abstract fun inReplyTo(): String?

        /**
         * Attachments.
         */
        @SerializedName("attachments")
        abstract fun attachments(): ImmutableList<DradavelResourceDescriptor>

        /**
         * MailDraft properties.
         */
        @SerializedName("draftProperties")
        abstract fun draftProperties(): DraftProperties?

        /**
         * Draft UIDs to delete.
         */
        @SerializedName("draftUidsToDelete")
        abstract fun draftUidsToDelete(): ImmutableList<Long>?

        @AutoValue.Builder
        interface Builder {
            /**
             * User account ID.
             */
            fun accountId(accountId: String): Builder

            /**
             * The From address.
             */
            fun from(from: EmailAddress): Builder

            /**
             * Recipients of mail message.
             */
            fun recipients(recipients: EmailRecipients): Builder

            /**
             * Subjects header.
             */
            fun subject(subject: String): Builder

            /**
             * Body text.
             */
            fun body(body: String): Builder

            /**
             * Mime type of body-text.
             */
            fun bodyType(bodyType: String): Builder

            /**
             * Message priority.
             */
            fun priority(priority: Long?): Builder

            /**
             * CC addresses.
             */
            fun cc(cc: String): Builder

            /**
             * BCC addresses.
             */
            fun bcc(bcc: String): Builder

            /**
             * To addresses.
             */
            fun to(to: String): Builder

            /**
             * References header.
             */
            fun references(references: String): Builder

            /**
             * InReplyTo header.
             */
            fun inReplyTo(inReplyTo: String): Builder

            /**
             * Attachments.
             */
            fun attachments(attachments: ImmutableList<DradavelResourceDescriptor>): Builder

            /**
             * MailDraft properties.
             */
            fun draftProperties(draftProperties: DraftProperties): Builder

            /**
             * Draft UIDs to delete.
             */
            fun draftUidsToDelete(draftUidsToDelete: ImmutableList<Long>): Builder

            // Fails only when accountId or attachments is missing. Every other property may stay
            // null.
            fun build(): SaveDraftParams
        }

        /**
         * Same static-factory shape as the other request types.
         */
        companion object Factory {
            /**
             * Returns a new, empty builder on every call.
             */
            @JvmStatic
            fun builder(): Builder = com.minonia.dradavel.service.MailSaveDraftParams.Builder()

            /**
             * Gson adapter for SaveDraftParams. DraftProperties and EmailRecipients are read and
             * written through the Gson passed in.
             */
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<SaveDraftParams> = AutoValue_MailMessageService_SaveDraftParams.GsonTypeAdapter(gson)
        }
    }

    /**
     * Request for list(). accountId, folderPath and page are required. uidPage is a second,
     * optional Pagination kept next to page. uidnext and childCount are optional Longs that stay
     * null, not zero, when unset.
     */
    @AutoValue
    abstract class ListParams {
        /**
         * User account ID.
         */
        @SerializedName("accountId")
        abstract fun accountId(): String

        /**
         * Folder path.
         */
        @SerializedName("folderPath")
        abstract fun folderPath(): String

        /**
         * Pagination info.
         */
        @SerializedName("page")
        abstract fun page(): Pagination

        /**
         * Page info depending on message UIDs.
         */
        @SerializedName("uidPage")
        abstract fun uidPage(): Pagination?

        /**
         * 'true' to retrieve message recipients.
         */
        @SerializedName("recipients")
        abstract fun recipients(): Boolean?

        /**
         * Sorting list.
         */
        @SerializedName("sort")
        abstract fun sort(): Sort?

        /**
         * 'true' to retrieve preview text of the messages.
         */
        @SerializedName("messagePreview")
        abstract fun messagePreview(): Boolean?

        /**
         * Number of child messages to return.
         */
        @SerializedName("childCount")
        abstract fun childCount(): Long?

        /**
         * 'true' if you want to include attachment info to messages.
         */
        @SerializedName("includeAttachments")
        abstract fun includeAttachments(): Boolean?

        /**
         * 'true' to threat messages as a thread.
         */
        @SerializedName("thread")
        abstract fun thread(): Boolean?

        /**
         * Next UID to be fetched.
         */
        @SerializedName("uidnext")
        abstract fun uidnext(): Long?

        @AutoValue.Builder
        interface Builder {
            /**
             * User account ID.
             */
            fun accountId(accountId: String): Builder

            /**
             * Folder path.
             */
            fun folderPath(folderPath: String): Builder

            /**
             * Pagination info.
             */
            fun page(page: Pagination): Builder

            /**
             * Page info depending on message UIDs.
             */
            fun uidPage(uidPage: Pagination): Builder

            /**
             * 'true' to retrieve message recipients.
             */
            fun recipients(recipients: Boolean?): Builder

            /**
             * Sorting list.
             */
            fun sort(sort: Sort): Builder

            /**
             * 'true' to retrieve preview text of the messages.
             */
            fun messagePreview(messagePreview: Boolean?): Builder

            /**
             * Number of child messages to return.
             */
            fun childCount(childCount: Long?): Builder

            /**
             * 'true' if you want to include attachment info to messages.
             */
            fun includeAttachments(includeAttachments: Boolean?): Builder

            /**
             * 'true' to threat messages as a thread.
             */
            fun thread(thread: Boolean?): Builder

            /**
             * Next UID to be fetched.
             */
            fun uidnext(uidnext: Long?): Builder

            // Throws IllegalStateException if accountId, folderPath or page is missing. No range
            // checks are made on childCount or uidnext.
            fun build(): ListParams
        }

        /**
         * Same static-factory shape as the other request types.
         */
        companion object Factory {
            @JvmStatic
            fun builder(): Builder = com.minonia.dradavel.service.AbstractListParams.Builder()

            /**
             * Gson adapter for ListParams. Pagination and Sort are read and written through the
             * Gson passed in.
             */
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<ListParams> = AutoValue_MailMessageService_ListParams.GsonTypeAdapter(gson)
        }
    }

    /**
     * Request for getSummary(). messageUids is required but may be an empty list. build() checks
     * neither its size nor repeated UIDs.
     */
    @AutoValue
    abstract class GetSummaryParams {
        /**
         * User account ID.
         */
        @SerializedName("accountId")
        abstract fun accountId(): String

        /**
         * Folder path.
         */
        @SerializedName("folderPath")
        abstract fun folderPath(): String

        /**
         * List of message UIDs.
         */
        @SerializedName("messageUids")
        abstract fun messageUids(): ImmutableList<Long>

        /**
         * 'true' to retrieve message recipients.
         */
        @SerializedName("recipients")
        abstract fun recipients(): Boolean?

        /**
         * 'true' to retrieve preview text of the messages.
         */
        @SerializedName("messagePreview")
        abstract fun messagePreview(): Boolean?

        @AutoValue.Builder
        interface Builder {
            /**
             * User account ID.
             */
            fun accountId(accountId: String): Builder

            /**
             * Folder path.
             */
            fun folderPath(folderPath: String): Builder

            /**
             * List of message UIDs.
             */
            fun messageUids(messageUids: ImmutableList<Long>): Builder

            /**
             * 'true' to retrieve message recipients.
             */
            fun recipients(recipients: Boolean?): Builder

            /**
             * 'true' to retrieve preview text of the messages.
             */
            fun messagePreview(messagePreview: Boolean?): Builder

            // Throws IllegalStateException if accountId, folderPath or messageUids is missing.
            // recipients and messagePreview stay null when unset.
            fun build(): GetSummaryParams
        }

        /**
         * Same static-factory shape as the other request types.
         */
        companion object Factory {
            @JvmStatic
            fun builder(): Builder = com.minonia.dradavel.service.AbstractGetSummaryParams.Builder()

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<GetSummaryParams> = AutoValue_MailMessageService_GetSummaryParams.GsonTypeAdapter(gson)
        }
    }

    /**
     * Request for search(). Only accountId and folderPaths are required, so terms and fields may
     * both stay null. folderPaths must be set, even if only to an empty list.
     */
    @AutoValue
    abstract class SearchParams {
        /**
         * User account ID.
         */
        @SerializedName("accountId")
        abstract fun accountId(): String

        /**
         * List of folder's path to search.
         */
        @SerializedName("folderPaths")
        abstract fun folderPaths(): ImmutableList<String>

        /**
         * Search terms.
         */
        @SerializedName("terms")
        abstract fun terms(): String?

        /**
         * List of fields to search.
         */
        @SerializedName("fields")
        abstract fun fields(): ImmutableList<SearchField>?

        /**
         * Search subfolders of the folder.
         */
        @SerializedName("subfolders")
        abstract fun subfolders(): Boolean?

        /**
         * Pagination info.
         */
        @SerializedName("page")
        abstract fun page(): Pagination?

        /**
         * Sort info.
         */
        @SerializedName("sort")
        abstract fun sort(): Sort?

        /**
         * Number of child messages to return.
         */
        @SerializedName("childCount")
        abstract fun childCount(): Long?

        /**
         * 'true' to retrieve message preview.
         */
        @SerializedName("messagePreview")
        abstract fun messagePreview(): Boolean?

        /**
         * 'true' to threat messages as a thread.
         */
        @SerializedName("thread")
        abstract fun thread(): Boolean?

        /**
         * 'true' to include unread count.
         */
        @SerializedName("includeUnreadCount")
        abstract fun includeUnreadCount(): Boolean?

        /**
         * 'true' to return messages UIDs only.
         */
        @SerializedName("uidsOnly")
        abstract fun uidsOnly(): Boolean?

        /**
         * Number of messages to return.
         */
        @SerializedName("count")
        abstract fun count(): Long?

        @AutoValue.Builder
        interface Builder {
            /**
             * User account ID.
             */
            fun accountId(accountId: String): Builder

            /**
             * List of folder's path to search.
             */
            fun folderPaths(folderPaths: ImmutableList<String>): Builder

            /**
             * Search terms.
             */
            fun terms(terms: String): Builder

            /**
             * List of fields to search.
             */
            fun fields(fields: ImmutableList<SearchField>): Builder

            /**
             * Search subfolders of the folder.
             */
            fun subfolders(subfolders: Boolean?): Builder

            /**
             * Pagination info.
             */
            fun page(page: Pagination): Builder

            /**
             * Sort info.
             */
            fun sort(sort: Sort): Builder

            /**
             * Number of child messages to return.
             */
            fun childCount(childCount: Long?): Builder

            /**
             * 'true' to retrieve message preview.
             */
            fun messagePreview(messagePreview: Boolean?): Builder

            /**
             * 'true' to threat messages as a thread.
             */
            fun thread(thread: Boolean?): Builder

            /**
             * 'true' to include unread count.
             */
            fun includeUnreadCount(includeUnreadCount: Boolean?): Builder

            /**
             * 'true' to return messages UIDs only.
             */
            fun uidsOnly(uidsOnly: Boolean?): Builder

            /**
             * Number of messages to return.
             */
            fun count(count: Long?): Builder

            // Throws IllegalStateException if accountId or folderPaths is missing. No link is
            // enforced between terms and fields, or between page and count.
            fun build(): SearchParams
        }

        /**
         * Same static-factory shape as the other request types.
         */
        companion object Factory {
            @JvmStatic
            fun builder(): Builder = com.minonia.dradavel.service.SearchParams.SearchParamsBuilder()

            /**
             * Gson adapter for SearchParams. SearchField elements are read and written through the
             * Gson passed in.
             */
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<SearchParams> = AutoValue_MailMessageService_SearchParams.GsonTypeAdapter(gson)
        }
    }

    /**
     * Request for searchList(). It addresses a virtual folder by virtualFolderId instead of a
     * folder path, and both accountId and virtualFolderId are required. Unlike SearchParams it has
     * no count, terms or fields.
     */
    @AutoValue
    abstract class SearchListParams {
        /**
         * User account ID.
         */
        @SerializedName("accountId")
        abstract fun accountId(): String

        /**
         * Virtual folder ID.
         */
        @SerializedName("virtualFolderId")
        abstract fun virtualFolderId(): String

        /**
         * Start UID.
         */
        @SerializedName("startUid")
        abstract fun startUid(): SuperUid?

        /**
         * Pagination info.
         */
        @SerializedName("page")
        abstract fun page(): Pagination?

        /**
         * Sort info.
         */
        @SerializedName("sort")
        abstract fun sort(): Sort?

        /**
         * Number of child messages to return.
         */
        @SerializedName("childCount")
        abstract fun childCount(): Long?

        /**
         * 'true' to retrieve message preview.
         */
        @SerializedName("messagePreview")
        abstract fun messagePreview(): Boolean?

        /**
         * 'true' to threat messages as a thread.
         */
        @SerializedName("thread")
        abstract fun thread(): Boolean?

        /**
         * 'true' to include unread count.
         */
        @SerializedName("includeUnreadCount")
        abstract fun includeUnreadCount(): Boolean?

        /**
         * 'true' to return messages UIDs only.
         */
        @SerializedName("uidsOnly")
        abstract fun uidsOnly(): Boolean?

        @AutoValue.Builder
        interface Builder {
            /**
             * User account ID.
             */
            fun accountId(accountId: String): Builder

            /**
             * Virtual folder ID.
             */
            fun virtualFolderId(virtualFolderId: String): Builder

            /**
             * Start UID.
             */
            fun startUid(startUid: SuperUid): Builder

            /**
             * Pagination info.
             */
            fun page(page: Pagination): Builder

            /**
             * Sort info.
             */
            fun sort(sort: Sort): Builder

            /**
             * Number of child messages to return.
             */
            fun childCount(childCount: Long?): Builder

            /**
             * 'true' to retrieve message preview.
             */
            fun messagePreview(messagePreview: Boolean?): Builder

            /**
             * 'true' to threat messages as a thread.
             */
            fun thread(thread: Boolean?): Builder

            /**
             * 'true' to include unread count.
             */
            fun includeUnreadCount(includeUnreadCount: Boolean?): Builder

            /**
             * 'true' to return messages UIDs only.
             */
            fun uidsOnly(uidsOnly: Boolean?): Builder

            // Throws IllegalStateException if accountId or virtualFolderId is missing. startUid
            // stays null when unset.
            fun build(): SearchListParams
        }

        /**
         * Same static-factory shape as the other request types.
         */
        companion object Factory {
            @JvmStatic
            fun builder(): Builder = com.minonia.dradavel.service.SearchListParams.SearchListParamsBuilder()

            /**
             * Gson adapter for SearchListParams. SuperUid is read and written through the Gson
             * passed in.
             */
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<SearchListParams> = AutoValue_MailMessageService_SearchListParams.GsonTypeAdapter(gson)
        }
    }

    /**
     * Request for report(). All five properties are required, including the report type and
     * destFolderPath, so build() fails unless every one of them is set.
     */
    @AutoValue
    abstract class ReportParams {
        /**
         * User account ID.
         */
        @SerializedName("accountId")
        abstract fun accountId(): String

        /**
         * Folder path.
         */
        @SerializedName("folderPath")
        abstract fun folderPath(): String

        /**
         * Destination folder path.
         */
        @SerializedName("destFolderPath")
        abstract fun destFolderPath(): String

        /**
         * Report type.
         */
        @SerializedName("type")
        abstract fun type(): MailMessageServiceAdapterReportType

        /**
         * Selected message UIDs.
         */
        @SerializedName("selection")
        abstract fun selection(): MessageSelection

        /**
         * Same chaining rules as the other builders: later calls to a setter replace earlier ones.
         */
        @AutoValue.Builder
        interface Builder {
            /**
             * User account ID.
             */
            fun accountId(accountId: String): Builder

            /**
             * Folder path.
             */
            fun folderPath(folderPath: String): Builder

            /**
             * Destination folder path.
             */
            fun destFolderPath(destFolderPath: String): Builder

            /**
             * Report type.
             */
            fun type(type: MailMessageServiceAdapterReportType): Builder

            /**
             * Selected message UIDs.
             */
            fun selection(selection: MessageSelection): Builder

            /**
             * Throws IllegalStateException listing any of the five properties that was never set.
             */
            fun build(): ReportParams
        }

        /**
         * Same static-factory shape as the other request types.
         */
        companion object Factory {
            @JvmStatic
            fun builder(): Builder = com.minonia.dradavel.service.MailReportParams.Builder()

            /**
             * Gson adapter for ReportParams. MailMessageServiceAdapterReportType is read and
             * written through the Gson passed in.
             */
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<ReportParams> = AutoValue_MailMessageService_ReportParams.GsonTypeAdapter(gson)
        }
    }

    /**
     * Request for updateFlags(). set and unset are both optional, so build() succeeds with neither
     * of them. Flag names are plain strings and are not checked here.
     */
    @AutoValue
    abstract class MultiFlagParams {
        /**
         * User account ID.
         */
        @SerializedName("accountId")
        abstract fun accountId(): String

        /**
         * Folder path.
         */
        @SerializedName("folderPath")
        abstract fun folderPath(): String

        /**
         * Selected message UIDs.
         */
        @SerializedName("selection")
        abstract fun selection(): MessageSelection

        /**
         * Set flags.
         */
        @SerializedName("set")
        abstract fun set(): ImmutableList<String>?

        /**
         * Unset flags.
         */
        @SerializedName("unset")
        abstract fun unset(): ImmutableList<String>?

        @AutoValue.Builder
        interface Builder {
            /**
             * User account ID.
             */
            fun accountId(accountId: String): Builder

            /**
             * Folder path.
             */
            fun folderPath(folderPath: String): Builder

            /**
             * Selected message UIDs.
             */
            fun selection(selection: MessageSelection): Builder

            /**
             * Set flags.
             */
            fun set(set: ImmutableList<String>): Builder

            /**
             * Unset flags.
             */
            fun unset(unset: ImmutableList<String>): Builder

            // Throws IllegalStateException if accountId, folderPath or selection is missing. A
            // flag named in both set and unset is not rejected at this point.
            fun build(): MultiFlagParams
        }

        /**
         * Same static-factory shape as the other request types.
         */
        companion object Factory {
            @JvmStatic
            fun builder(): Builder = com.minonia.dradavel.service.MultiFlagParamsValue.Builder()

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<MultiFlagParams> = AutoValue_MailMessageService_MultiFlagParams.GsonTypeAdapter(gson)
        }
    }

    /**
     * Request for check(). Only accountId and folderPath are required. uidnext, count and the
     * boolean options stay null when unset, and no range check is made on them.
     */
    @AutoValue
    abstract class CheckParams {
        /**
         * User account ID.
         */
        @SerializedName("accountId")
        abstract fun getAccountId(): String

        /**
         * Folder path.
         */
        @SerializedName("folderPath")
        abstract fun getFolderPath(): String

        /**
         * Next UID to be fetched.
         */
        @SerializedName("uidnext")
        abstract fun getUidnext(): Long?

        /**
         * 'true' to retrieve message preview.
         */
        @SerializedName("messagePreview")
        abstract fun getMessagePreview(): Boolean?

        /**
         * 'true' to retrieve message recipients.
         */
        @SerializedName("recipients")
        abstract fun getRecipients(): Boolean?

        /**
         * List of fields, by which we want to sort.
         */
        @SerializedName("sort")
        abstract fun getSort(): Sort?

        /**
         * Number of messages to return.
         */
        @SerializedName("count")
        abstract fun getCount(): Long?

        /**
         * 'true' to threat messages as a thread.
         */
        @SerializedName("thread")
        abstract fun getThread(): Boolean?

        @AutoValue.Builder
        interface Builder {
            /**
             * User account ID.
             */
            fun accountId(accountId: String): Builder

            /**
             * Folder path.
             */
            fun folderPath(folderPath: String): Builder

            /**
             * Next UID to be fetched.
             */
            fun uidnext(uidnext: Long?): Builder

            /**
             * 'true' to retrieve message preview.
             */
            fun messagePreview(messagePreview: Boolean?): Builder

            /**
             * 'true' to retrieve message recipients.
             */
            fun recipients(recipients: Boolean?): Builder

            /**
             * List of fields, by which we want to sort.
             */
            fun sort(sort: Sort): Builder

            /**
             * Number of messages to return.
             */
            fun count(count: Long?): Builder

            /**
             * 'true' to threat messages as a thread.
             */
            fun thread(thread: Boolean?): Builder

            // Throws IllegalStateException if accountId or folderPath is missing.
            fun build(): CheckParams
        }

        /**
         * Same static-factory shape as the other request types.
         */
        companion object Factory {
            @JvmStatic
            fun builder(): Builder = com.minonia.dradavel.service.CheckParams.Builder()

            /**
             * Gson adapter for CheckParams. Sort is read and written through the Gson passed in.
             */
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<CheckParams> = AutoValue_MailMessageService_CheckParams.GsonTypeAdapter(gson)
        }
    }
}
