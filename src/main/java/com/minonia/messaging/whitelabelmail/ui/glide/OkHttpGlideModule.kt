/*
 * Configures Glide for the app: SVG streams are decoded into SVG objects and transcoded to
 * PictureDrawable. Every GlideUrl load is sent through an OkHttp client built by the imported
 * factory instead of Glide's default URL loader.
 */
package com.minonia.messaging.whitelabelmail.ui.glide

import android.content.Context
import android.graphics.drawable.PictureDrawable
import app.attachment.SvgDecoder
import app.attachment.SvgDrawableTranscoder
import app.attachment.UnsafeOkHttpClientFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.caverock.androidsvg.SVG
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

class OkHttpGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // register adds the SVG-to-PictureDrawable transcoder, and append adds the
        // InputStream-to-SVG decoder after existing decoders, so decoders already registered for
        // streams are tried first.
        registry.register(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
            .append(InputStream::class.java, SVG::class.java, SvgDecoder())

        // Register OkHttp to handle Glide's data loading needs with HTTP URLs.
        registry.replace<GlideUrl, InputStream>(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(UnsafeOkHttpClientFactory().createClient())
        )
    }
}
