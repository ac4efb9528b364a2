package app.attachments

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Attachment sizes count in 1024s but show in the system's 1000-based units; no size shows as 0. */
@RunWith(RobolectricTestRunner::class)
class FileSizeFormatterTest {
    @Test
    fun binarySizesShowInTheSystemsUnits() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("500 kB", FileSizeFormatter.formatFileSize(app, 500L * 1024))
        assertEquals("3.0 MB", FileSizeFormatter.formatFileSize(app, 3L * 1024 * 1024))
        assertEquals("0 B", FileSizeFormatter.formatFileSize(app, null))
    }
}
