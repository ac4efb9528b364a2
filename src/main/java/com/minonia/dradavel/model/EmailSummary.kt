package com.minonia.dradavel.model

import com.google.gson.annotations.SerializedName

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.Serializable

/** Represents an Email Summary.  */
@AutoValue
abstract class EmailSummary : Serializable {
  /**
   * ID of the email's index.
   *
   * @return this EmailSummary's index
   */
  @SerializedName("index")
  abstract fun getIndex(): Long?

  /**
   * Unique id of email.
   *
   * @return this EmailSummary's uid
   */
  @SerializedName("uid")
  abstract fun getUid(): Long?

  /**
   * Indicates if rich text is used.
   *
   * @return this EmailSummary's richText
   */
  @SerializedName("richText")
  abstract fun getRichText(): Boolean?

  /**
   * Email attachment count.
   *
   * @return this EmailSummary's attachmentCount
   */
  @SerializedName("attachmentCount")
  abstract fun getAttachmentCount(): Long?

  /**
   * Embedded attachment objects.
   *
   * @return this EmailSummary's attachments
   */
  @SerializedName("attachments")
  abstract fun getAttachments(): ImmutableList<DradavelResourceDescriptor>

  /**
   * Binary size of the email in bytes.
   *
   * @return this EmailSummary's binarySize
   */
  @SerializedName("binarySize")
  abstract fun getBinarySize(): Long?

  /**
   * Subject of the email.
   *
   * @return this EmailSummary's subject
   */
  @SerializedName("subject")
  abstract fun getSubject(): String?

  /**
   * Message id.
   *
   * @return this EmailSummary's messageId
   */
  @SerializedName("messageId")
  abstract fun getMessageId(): String?

  /**
   * Message id which the message is a reply to.
   *
   * @return this EmailSummary's inReplyTo
   */
  @SerializedName("inReplyTo")
  abstract fun getInReplyTo(): String?

  /**
   * List of message id's from the thread.
   *
   * @return this EmailSummary's references
   */
  @SerializedName("references")
  abstract fun getReferences(): String?

  /**
   * The email sender.
   *
   * @return this EmailSummary's from
   */
  @SerializedName("from")
  abstract fun getFrom(): EmailAddress?

  /**
   * The email's recipients.
   *
   * @return this EmailSummary's recipients
   */
  @SerializedName("recipients")
  abstract fun getRecipients(): EmailRecipients?

  /**
   * Size of the Email Message in bytes.
   *
   * @return this EmailSummary's size
   */
  @SerializedName("size")
  abstract fun getSize(): Long?

  /**
   * Embedded message preview object.
   *
   * @return this EmailSummary's messagePreview
   */
  @SerializedName("messagePreview")
  abstract fun getMessagePreview(): MessagePreview?

  /**
   * Date when the email's message was sent.
   *
   * @return this EmailSummary's sentDate
   */
  @SerializedName("sentDate")
  abstract fun getSentDate(): Long?

  /**
   * Date when the email was received.
   *
   * @return this EmailSummary's receivedDate
   */
  @SerializedName("receivedDate")
  abstract fun getReceivedDate(): Long?

  /**
   * Priority of the email.
   *
   * @return this EmailSummary's priority
   */
  @SerializedName("priority")
  abstract fun getPriority(): Long?

  /**
   * Flags available in the email.
   *
   * @return this EmailSummary's flags
   */
  @SerializedName("flags")
  abstract fun getFlags(): EmailFlags?

  @SerializedName("childrenUids")
  abstract fun getChildrenUids(): ImmutableList<Long>

  /**
   * The code does not tie these per-flag lists to childrenUids, so a uid here need not also appear
   * there.
   */
  @SerializedName("seenChildrenUids")
  abstract fun getSeenChildrenUids(): ImmutableList<Long>

  @SerializedName("draftChildrenUids")
  abstract fun getDraftChildrenUids(): ImmutableList<Long>

  @SerializedName("answeredChildrenUids")
  abstract fun getAnsweredChildrenUids(): ImmutableList<Long>

  @SerializedName("forwardedChildrenUids")
  abstract fun getForwardedChildrenUids(): ImmutableList<Long>

  @SerializedName("junkChildrenUids")
  abstract fun getJunkChildrenUids(): ImmutableList<Long>

  @SerializedName("notJunkChildrenUids")
  abstract fun getNotJunkChildrenUids(): ImmutableList<Long>

  @SerializedName("flaggedChildrenUids")
  abstract fun getFlaggedChildrenUids(): ImmutableList<Long>

  @SerializedName("tagIds")
  abstract fun getTagIds(): ImmutableList<String>

  /**
   * Each entry is a full EmailSummary and can hold its own thread, so the structure can nest to
   * any depth.
   */
  @SerializedName("thread")
  abstract fun getThread(): ImmutableList<EmailSummary>

  @SerializedName("folderPath")
  abstract fun getFolderPath(): String?

  @SerializedName("bimiLocations")
  abstract fun getBimiLocations(): ImmutableList<String>

  /**
   * Copies every property into a new builder and leaves this instance unchanged, so this is how
   * one field is changed on an immutable summary.
   */
  abstract fun toBuilder(): Builder

  /** Builder class for EmailSummary.  */
  @AutoValue.Builder
  interface Builder {
    fun index(index: Long?): Builder

    fun uid(uid: Long?): Builder

    fun richText(richText: Boolean?): Builder

    fun attachmentCount(attachmentCount: Long?): Builder

    /**
     * Lists have no nullable marker, so build() throws IllegalStateException unless every list
     * setter is called. Pass ImmutableList.of() when there is nothing to send.
     */
    fun attachments(attachments: ImmutableList<DradavelResourceDescriptor>): Builder

    fun binarySize(binarySize: Long?): Builder

    fun subject(subject: String?): Builder

    fun messageId(messageId: String?): Builder

    fun inReplyTo(inReplyTo: String?): Builder

    fun references(references: String?): Builder

    /**
     * The argument is non-null here while getFrom() is nullable, as with recipients,
     * messagePreview and flags. Leaving the call out is the way to keep the getter null.
     */
    fun from(from: EmailAddress): Builder

    fun recipients(recipients: EmailRecipients): Builder

    fun size(size: Long?): Builder

    fun messagePreview(messagePreview: MessagePreview): Builder

    fun sentDate(sentDate: Long?): Builder

    fun receivedDate(receivedDate: Long?): Builder

    fun priority(priority: Long?): Builder

    fun flags(flags: EmailFlags): Builder

    fun childrenUids(childrenUids: ImmutableList<Long>): Builder

    fun seenChildrenUids(seenChildrenUids: ImmutableList<Long>): Builder

    fun draftChildrenUids(draftChildrenUids: ImmutableList<Long>): Builder

    fun answeredChildrenUids(answeredChildrenUids: ImmutableList<Long>): Builder

    fun forwardedChildrenUids(forwardedChildrenUids: ImmutableList<Long>): Builder

    fun junkChildrenUids(junkChildrenUids: ImmutableList<Long>): Builder

    fun notJunkChildrenUids(notJunkChildrenUids: ImmutableList<Long>): Builder

    fun flaggedChildrenUids(flaggedChildrenUids: ImmutableList<Long>): Builder

    fun tagIds(tagIds: ImmutableList<String>): Builder

    fun thread(thread: ImmutableList<EmailSummary>): Builder

    fun folderPath(folderPath: String?): Builder

    fun bimiLocations(bimiLocations: ImmutableList<String>): Builder

    /**
     * Nullable properties left unset become null. Any list property left unset makes this throw
     * IllegalStateException.
     */
    fun build(): EmailSummary
  }

  companion object {
    @JvmStatic
    fun builder(): Builder {
      // The builder and the adapter are both generated from the abstract getters. A new property
      // needs a getter and a matching builder setter, or the build fails.
      return `$AutoValue_EmailSummary`.Builder()
    }

    @JvmStatic
    fun getTypeAdapter(gson: Gson): TypeAdapter<EmailSummary> {
      // Nested types such as EmailAddress, EmailFlags and DradavelResourceDescriptor are read and
      // written through the given Gson, so it must be able to handle them.
      return AutoValue_EmailSummary.GsonTypeAdapter(gson)
    }
  }
}
