package app.media

import core.Drawables
import app.messaging.MimeTypeIcons
import app.messaging.NameIndexResolver
import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Attachment
import media.MediaFile

@AutoValue
internal abstract class MediaAttachments {
    abstract val embeddedAttachments: ImmutableList<Attachment>

    abstract val otherAttachments: ImmutableList<Attachment>

    /**
     * True when at least one attachment was placed in the embedded list.
     */
    fun hasEmbeddedAttachments(): Boolean = !embeddedAttachments.isEmpty()

    fun hasOtherAttachments(): Boolean = !otherAttachments.isEmpty()

    @AutoValue.Builder
    interface MediaAttachmentsBuilder {
        fun setEmbeddedAttachments(embeddedAttachments: ImmutableList<Attachment>): MediaAttachmentsBuilder
        fun setOtherAttachments(otherAttachments: ImmutableList<Attachment>): MediaAttachmentsBuilder
        fun build(): MediaAttachments
    }

    companion object MediaAttachmentsFactory {

        fun newBuilder(): MediaAttachmentsBuilder = AutoValue_MediaAttachments.Builder()

        @JvmStatic
        fun of(mediaFile: MediaFile, attachments: ImmutableList<Attachment>, splitEmbedded: Boolean): MediaAttachments {
            // Every input attachment ends up in exactly one of the two lists, with its icon set.
            val embeddedBuilder = ImmutableList.builder<Attachment>()
            val otherBuilder = ImmutableList.builder<Attachment>()

            // Both lists keep the input order of the attachments.
            partitionAttachments(mediaFile, attachments, embeddedBuilder, otherBuilder, splitEmbedded)

            return newBuilder()
                    .setEmbeddedAttachments(embeddedBuilder.build())
                    .setOtherAttachments(otherBuilder.build())
                    .build()
        }

        private fun partitionAttachments(
                mediaFile: MediaFile, attachments: ImmutableList<Attachment>,
                embeddedBuilder: ImmutableList.Builder<Attachment>, otherBuilder: ImmutableList.Builder<Attachment>,
                splitEmbedded: Boolean
        ) {
            val resolver: NameIndexResolver = MimeTypeIcons(mediaFile)

            // Empty input leaves both builders empty, which gives two empty lists.
            if (!attachments.isEmpty()) {
                for (attachment in attachments) {
                    val item = mediaFile.findEntry(attachment.type)
                    if (item != null) {
                        // The icon comes from the resolver, looked up by the matched entry's
                        // index.
                        val attachmentWithName = attachment
                                .toBuilder()
                                .setAccessType(resolver.resolveIndex(item.index()))
                                .build()
                        // When splitEmbedded is false, every attachment goes to otherAttachments,
                        // even embeddable ones.
                        if (splitEmbedded && mediaFile.isEmbeddable(item.category())) {
                            embeddedBuilder.add(attachmentWithName)
                        } else {
                            otherBuilder.add(attachmentWithName)
                        }
                    } else {
                        // No entry for this type: fall back to the default icon
                        val attachmentWithName = attachment
                                .toBuilder()
                                .setAccessType(CancellableTask.defaultAttachmentIcon)
                                .build()
                        // Attachments whose type has no entry are never treated as embedded.
                        otherBuilder.add(attachmentWithName)
                    }
                }
            }
        }
    }
}
