package app.di

import android.graphics.drawable.PictureDrawable
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.ViewIds
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An SVG image (a sender's BIMI logo) loads through the app's Glide registry as a PictureDrawable; an SVG attachment,
 * which is no inline image, shows in the message list as a file icon labelled with its name.
 */
class SvgImageTest : SignedInJobTest() {
    /**
     * Its 40 by 20 size is what the override on the request and the width assertion check against.
     */
    private val svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"40\" height=\"20\"><rect width=\"40\" height=\"20\" fill=\"red\"/></svg>"

    @Test
    fun svgDecodesToAPicture() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val file = File(app.cacheDir, "logo.svg").apply { writeText(svg) }
        val request = (app.appComponent as AppComponent).glideCacheManager.get().createSvgPlaceholder()
            .override(40, 20).load(file).submit()
        // The main looper is idled between polls so that work the load posts there can run; the
        // loop ends once the future reports done.
        while (!request.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The one-second timeout only bounds get, since the loop has already waited for
        // completion.
        val picture = request.get(1, TimeUnit.SECONDS)
        assertEquals(PictureDrawable::class.java, picture.javaClass)
        assertEquals(40, picture.picture.width)
    }

    @Test
    fun anSvgAttachmentIsListedUnderItsName() {
        // deliver answers the server's uid, which later finds the stored message in the synced
        // inbox.
        val uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Logo", "The new logo.")
        server.attach(USER, "INBOX", uid, "logo.svg", "image/svg+xml", svg.toByteArray())
        // The order matters: folders first so the inbox exists, then a full sync so the message is
        // stored, then its content so the attachment is known.
        off {
            component.folderRepository.get().syncFolders(accountId)
            val inbox = component.folderRepository.get().getFolderByType(accountId, Folder.Type.INBOX).uid
            component.messageRepository().syncFolder(inbox, MessageRepository.SyncType.FULL, true).execute()
            component.messageRepository().downloadContent(component.messageRepository().getMessage(inbox, uid).id)
        }
        // This is set before the screen opens, so the list binds its rows with thumbnails on.
        component.accountPreferences.get().setShowThumbnail(accountId, true) // the hub's thumbnail switch, on
        val activity = openMailScreen()
        await { attachmentLabels(activity).contains("logo.svg") }
    }

    /** The texts of each message row's attachment thumbnails, as the list binds them. */
    private fun attachmentLabels(activity: MailActivity): String {
        val out = StringBuilder()
        // Empty text while the list or its adapter is missing keeps await polling instead of
        // failing.
        val list = activity.findViewById<RecyclerView>(ViewIds.messageList) ?: return ""
        val rows = list.adapter ?: return ""
        for (i in 0 until rows.itemCount) {
            // A fresh holder is created and bound for each position, so every item is read, not
            // only the rows attached to the window.
            val row = rows.createViewHolder(list, rows.getItemViewType(i))
            rows.bindViewHolder(row, i)
            val thumbnails = row.itemView.findViewById<RecyclerView>(ViewIds.attachmentList) ?: continue
            val adapter = thumbnails.adapter ?: continue
            for (j in 0 until adapter.itemCount) {
                val thumbnail = adapter.createViewHolder(thumbnails, adapter.getItemViewType(j))
                adapter.bindViewHolder(thumbnail, j)
                // texts appends each visible text view's text on its own line, so contains can
                // match the file name.
                texts(thumbnail.itemView, out)
            }
        }
        return out.toString()
    }
}
