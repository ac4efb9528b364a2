package app.di

import android.graphics.drawable.PictureDrawable
import android.os.Looper
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An SVG image (a sender's BIMI logo) loads through the app's Glide registry as a PictureDrawable. */
@RunWith(RobolectricTestRunner::class)
class SvgImageTest {
    @Test
    fun svgDecodesToAPicture() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val svg = File(app.cacheDir, "logo.svg").apply {
            writeText("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"40\" height=\"20\"><rect width=\"40\" height=\"20\" fill=\"red\"/></svg>")
        }
        val request = (app.appComponent as AppComponent).glideCacheManager.get().createSvgPlaceholder()
            .override(40, 20).load(svg).submit()
        while (!request.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val picture = request.get(1, TimeUnit.SECONDS)
        assertEquals(PictureDrawable::class.java, picture.javaClass)
        assertEquals(40, picture.picture.width)
    }
}
