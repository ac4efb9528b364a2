package app.attachment

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import com.minonia.messaging.whitelabelmail.entity.Attachment
import java.io.InputStream

/**
 * A [ModelLoader] implementation that uses [AttachmentStreamFetcherFactory] that produces data fetches that load [InputStream] data for a given [Attachment] model.
 */
class AttachmentModelLoader
/**
 * @param attachmentDataFetcherFactory the [AttachmentStreamFetcherFactory] to use for this class
 */(private val attachmentDataFetcherFactory: AttachmentStreamFetcherFactory) : ModelLoader<Attachment, InputStream> {

    // The attachment itself is the cache key, so two loads share an entry only when ObjectKey
    // finds the attachments equal. Width, height and options are ignored.
    override fun buildLoadData(
        attachment: Attachment,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> =
        ModelLoader.LoadData(ObjectKey(attachment), attachmentDataFetcherFactory.create(attachment))

    // Every Attachment model is accepted.
    override fun handles(attachment: Attachment): Boolean = true
}
