/*
 * Holds one message's attachments, split into inline images and other files, through an
 * AutoValue-generated builder. create looks each raw attachment up in MediaFile by content type,
 * stores an icon resource in its accessType through the NameIndexResolver, and sends images to the
 * inline list only when showInline is set. isReady then asks the AttachmentRepository whether
 * every file attachment has downloaded content.
 */
package app.messaging

import app.concurrency.DrawableRes
import media.MediaFile
import app.message.detail.MessageDetailsItem
import app.repository.AttachmentRepository
import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Attachment

@AutoValue
abstract class MessageAttachments {
    /**
     * As a non-abstract field, this is not an AutoValue property: it is left out of equals,
     * hashCode and toString and starts false on each built instance.
     */
    private var allPresent = false

    abstract val inlineAttachments: ImmutableList<Attachment>

    abstract val fileAttachments: ImmutableList<Attachment>

    val attachmentCount: Long
        get() = inlineAttachments.size.toLong() + fileAttachments.size

    fun hasInlineAttachments(): Boolean {
        return !inlineAttachments.isEmpty()
    }

    fun hasFileAttachments(): Boolean {
        return !fileAttachments.isEmpty()
    }

    // Only a positive result is cached; otherwise availability is checked again on the next call.
    fun isReady(attachmentRepository: AttachmentRepository): Boolean {
        // Inline attachments are never checked. Once true, the flag stays true even if content
        // later disappears.
        if (!allPresent) {
            allPresent = allAvailable(attachmentRepository, fileAttachments)
        }

        return allPresent
    }

    private fun allAvailable(attachmentRepository: AttachmentRepository, attachmentList: ImmutableList<Attachment>): Boolean {
        val size = attachmentList.size
        var allPresent = 0

        for (attachment in attachmentList) {
            if (attachmentRepository.hasDownloadedContent(attachment)) {
                allPresent++
            }
        }

        // An empty list gives 0 == 0, so a message without file attachments is ready at once.
        return allPresent == size
    }

    @AutoValue.Builder
    interface Builder {
        fun setInlineAttachments(inlineAttachments: ImmutableList<Attachment>): MessageAttachments.Builder

        fun setFileAttachments(fileAttachments: ImmutableList<Attachment>): MessageAttachments.Builder

        fun build(): MessageAttachments
    }

    companion object Factory {
        fun builder(): MessageAttachments.Builder {
            return AutoValue_MessageAttachments.Builder()
        }

        fun lookupMedia(mediaFile: MediaFile, attachment: Attachment): MediaFile.MediaFileEntry? {
            return mediaFile.lookup(attachment.contentType)
        }

        private fun partitionAttachments(fileTypeIconResolver: NameIndexResolver, mediaFile: MediaFile, rawAttachments: ImmutableList<Attachment>?, inlineList: ImmutableList.Builder<Attachment>, fileList: ImmutableList.Builder<Attachment>, showInline: Boolean) {
            // A null or empty list leaves both builders empty, so create returns two empty lists.
            if (rawAttachments != null && !rawAttachments.isEmpty()) {
                val iterator = rawAttachments.iterator()

                while (iterator.hasNext()) {
                    val attachment = iterator.next()
                    val mediaEntry = this.lookupMedia(mediaFile, attachment)
                    if (mediaEntry != null) {
                        // accessType here carries the icon resource id that resolveIndex picks for
                        // the entry's MIME type.
                        val ai = attachment.toBuilder().setAccessType(fileTypeIconResolver.resolveIndex(mediaEntry.mimeType)).build()
                        // Example: an image with showInline false goes to the file list, with its
                        // icon already set.
                        if (showInline && mediaFile.isImage(mediaEntry.type)) {
                            inlineList.add(ai)
                        } else {
                            fileList.add(ai)
                        }
                    } else {
                        // An attachment whose content type MediaFile does not know always goes to
                        // the file list with the generic icon, whatever showInline is.
                        fileList.add(attachment.toBuilder().setAccessType(DrawableRes.GENERIC).build())
                    }
                }

            }
        }

        @JvmStatic
        fun create(message: MessageDetailsItem, fileTypeIconResolver: NameIndexResolver, mediaFile: MediaFile, showInline: Boolean): MessageAttachments {
            val inlineList = ImmutableList.builder<Attachment>()
            val fileList = ImmutableList.builder<Attachment>()
            val rawAttachments = message.attachments2()
            this.partitionAttachments(fileTypeIconResolver, mediaFile, rawAttachments, inlineList, fileList, showInline)
            return this.builder().setInlineAttachments(inlineList.build()).setFileAttachments(fileList.build()).build()
        }
    }
}
