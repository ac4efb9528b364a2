/*
 * Draws a decoded SVG into a PictureDrawable so that Glide requests made `as` PictureDrawable,
 * like createSvgPlaceholder, can show it.
 */
package app.attachment

import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

class SvgDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable> {
    override fun transcode(toTranscode: Resource<SVG>, options: Options): Resource<PictureDrawable> {
        // The SVG renders at the document size, which SvgDecoder set from the requested width and
        // height.
        val picture = PictureDrawable(toTranscode.get().renderToPicture())
        return SimpleResource<PictureDrawable>(picture)
    }
}
