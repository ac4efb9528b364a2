/*
 * Checks, under Robolectric, how the app component's attachment downloader opens and saves a file.
 * Each test writes a small PDF under the files dir and builds a downloader around a player whose
 * sources are recorded in a list, so the test can read what the downloader reported.
 * FileProvider's cached roots are cleared before and after each test so that URIs resolve against
 * the current files dir.
 */
package app.di

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.concurrency.StringRes
import app.messaging.AttachmentPlayer
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.UrlStatus
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A downloaded attachment opens in another app through the app's FileProvider, typed by its MIME type. */
@RunWith(RobolectricTestRunner::class)
class AttachmentDownloaderTest {
    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    private val reported = mutableListOf<String>()
    private val player = object : AttachmentPlayer {
        override fun setSource(source: String) { reported.add(source) }
        override fun play() {}
        override fun stop() {}
        override fun pause() {}
    }
    private val file = File(app.filesDir, "attachments/1/original/report.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF") }
    /**
     * The content type carries a name parameter; the open test expects the started intent's type
     * to be "application/pdf" alone.
     */
    private val attachment = Attachment.newBuilder().setId(1).setName("report.pdf").contentType("application/pdf; name=report.pdf").build()

    /**
     * A getter, so each access asks the factory for a new downloader around the same player.
     */
    private val downloader get() = (app.appComponent as AppComponent).attachmentDownloaderFactory.create(player)

    private fun open() = downloader.open(attachment, UrlStatus(0L, true, file.path))

    /** FileProvider keeps its roots in a static cache, which outlives each test's files dir. */
    @Before
    @After
    fun forgetFileProviderRoots() {
        // Reflection reaches the private static field; null is passed to get because the field is
        // static.
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun opensWithAViewIntentForItsMimeTypeOnceAViewerExists() {
        open()
        // With no activity that can view the URI, the first open reports the OPEN_FAILED text
        // exactly once.
        assertEquals(listOf(app.getString(StringRes.OPEN_FAILED)), reported)

        val uri = FileProvider.getUriForFile(app, app.packageName + ".provider", file)
        val viewer = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "Viewer" } }
        // The resolver matches only a view intent with this same URI and type.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf"), viewer)
        open()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(uri, started.data)
        assertEquals("application/pdf", started.type)
        // The size stays 1, so the successful open added nothing to the list.
        assertEquals(1, reported.size)
    }

    /** Save puts the file in the public downloads under the attachment's own name and MIME type. */
    @Test
    fun savesUnderItsOwnName() {
        downloader.saveFile(attachment, file)
        // single() fails unless exactly one insert was made.
        val row = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI, row.uri)
        assertEquals("report.pdf", row.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("application/pdf", row.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
    }
}
