package app.attachment

import android.net.Uri
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

/**
 * A [ModelLoader] factory class for [AttachmentUriModelLoader]
 */
class AttachmentUriModelLoaderFactory
/**
 * @param attachmentUriDataFetcherFactory the [AttachmentUriStreamFetcherFactory] to use for this class
 */(private val attachmentUriDataFetcherFactory: AttachmentUriStreamFetcherFactory) : ModelLoaderFactory<Uri, InputStream> {

    // Each build makes a fresh loader around the same fetcher factory.
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Uri, InputStream> =
        AttachmentUriModelLoader(attachmentUriDataFetcherFactory)

    // No resources are held, so teardown has nothing to release.
    override fun teardown() {
    }
}
