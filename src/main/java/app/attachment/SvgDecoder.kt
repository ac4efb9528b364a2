/*
 * Parses an SVG input stream into an AndroidSVG SVG object for Glide. Each size Glide asks for
 * becomes the document's width or height. A parse error becomes an IOException, which is the
 * exception type the decode signature declares.
 */
package app.attachment

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

class SvgDecoder : ResourceDecoder<InputStream, SVG> {

    /**
     * Accepts every stream, so input that is not SVG fails in decode.
     */
    override fun handles(source: InputStream, options: Options): Boolean = true

    @Throws(IOException::class)
    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG> {
        try {
            val svg = SVG.getFromInputStream(source)
            // Int.MIN_VALUE is Glide's SIZE_ORIGINAL, so the SVG's own size is kept; a width of 48
            // sets 48f.
            if (width != Int.MIN_VALUE) {
                svg.setDocumentWidth(width.toFloat())
            }
            if (height != Int.MIN_VALUE) {
                svg.setDocumentHeight(height.toFloat())
            }

            return SimpleResource(svg)
        } catch (ex: SVGParseException) {
            // Keeps the parse error as the cause.
            throw IOException("Cannot load SVG from stream", ex)
        }
    }
}
