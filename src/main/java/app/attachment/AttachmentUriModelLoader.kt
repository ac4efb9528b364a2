package app.attachment

import android.net.Uri
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream

/**
 * A [ModelLoader] implementation that uses [AttachmentUriStreamFetcherFactory] that produces data fetches that load [InputStream] data for a given "attachment" scheme [Uri] model.
 */
class AttachmentUriModelLoader
/**
 * @param attachmentUriDataFetcherFactory the [AttachmentUriStreamFetcherFactory] to use for this class
 */(private val attachmentUriDataFetcherFactory: AttachmentUriStreamFetcherFactory) : ModelLoader<Uri, InputStream> {
    // The Uri is the cache key, so equal Uris share one cache entry; width, height and options are
    // ignored.
    override fun buildLoadData(
        attachmentUri: Uri,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream>? =

        ModelLoader.LoadData(ObjectKey(attachmentUri), attachmentUriDataFetcherFactory.create(attachmentUri))

    // The scheme match ignores case, so "ATTACHMENT:5" is accepted; a Uri with no scheme is
    // rejected.
    override fun handles(attachmentUri: Uri): Boolean =
        "attachment"
            .equals(attachmentUri.scheme, true)
}
