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
import J0.g_2
import T0.a_2
import java.io.InputStream

class OkHttpGlideModule : a_2() {
    override fun a(context: Context, glide: Glide, registry: Registry) {
        registry.register(SVG::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
            .c(InputStream::class.java, SVG::class.java, SvgDecoder())

        // Register OkHttp to handle Glide's data loading needs with HTTP URLs.
        registry.r<g_2, InputStream>(
            g_2::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(UnsafeOkHttpClientFactory().createClient())
        )
    }
}
