package app.attachment

import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.minonia.messaging.whitelabelmail.entity.Attachment
import java.io.InputStream

/**
 * A [ModelLoader] factory class for [AttachmentModelLoader]
 */
class AttachmentModelLoaderFactory
/**
 * @param attachmentDataFetcherFactory the [AttachmentStreamFetcherFactory] to use for this class
 */(private val attachmentDataFetcherFactory: AttachmentStreamFetcherFactory) : ModelLoaderFactory<Attachment, InputStream> {

    // Each build returns a new loader that shares the one fetcher factory given to this class.
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Attachment, InputStream> =
        AttachmentModelLoader(attachmentDataFetcherFactory)

    // No resources are held here, so teardown has nothing to release.
    override fun teardown() {
    }
}
