package app.mail.di

import account.preferences.AccountPreferences
import android.view.View
import android.view.ViewGroup
import app.concurrency.ViewIds
import app.messaging.AttachmentPlayer
import app.messaging.MessageAttachments
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.entity.Event
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageDetailViewModel
import com.minonia.messaging.whitelabelmail.ui.widget.ActionButtonView
import com.minonia.messaging.whitelabelmail.ui.widget.FileAttachmentView
import navigation.NavigationController
import java.io.File

/**
 * Lists a message's file attachments in its fileAttachments area, one [FileAttachmentView] each.
 * Its action button downloads the file (DOWNLOAD_REGULAR), which then opens with another app; a
 * long press saves it to the downloads (EXPORT_ATTACHMENT).
 */
class NonPlayableAttachmentsDelegate(
    navigationController: NavigationController,
    preferences: AccountPreferences,
    viewModel: MessageDetailViewModel,
    private val player: AttachmentPlayer,
    isMail: Boolean,
    private val downloader: AttachmentDownloader,
) : MessageActionHandler(navigationController, preferences, viewModel, isMail) {
    private val rows = HashMap<Long, FileAttachmentView>()
    private var attachmentListener: ((Event?, Attachment) -> Unit)? = null

    fun showActions(state: MessageAttachments?, view: View) {
        val container = view.findViewById<ViewGroup>(ViewIds.fileAttachments) ?: return
        container.removeAllViews()
        rows.clear()
        state?.fileAttachments?.forEach { attachment ->
            val row = FileAttachmentView(view.context)
            row.setFileName(attachment.name)
            row.setFileSize(attachment.size ?: attachment.estimatedSize)
            row.setActionButtonClickListener { onActionClicked(attachment, it.context) }
            row.setOnLongClickListener {
                disableActionButton(attachment)
                viewModel.onExportAttachment(attachment)
                true
            }
            rows[attachment.id] = row
            container.addView(row)
        }
        container.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Downloads the file; [onDownloaded] then opens it. */
    override fun performAction(attachment: Attachment) {
        disableActionButton(attachment)
        player.stop()
        viewModel.onDownloadRegularAttachment(attachment)
    }

    override fun findActionButton(attachment: Attachment): ActionButtonView? = rows[attachment.id]

    /** The file is on the device now: open it with another app. */
    fun onDownloaded(attachment: Attachment) {
        downloader.open(attachment, viewModel.createAttachmentInfo(attachment))
    }

    /** Copies the downloaded file to the public downloads. */
    fun exportAttachment(attachment: Attachment) {
        viewModel.createAttachmentInfo(attachment).label?.let { downloader.saveFile(attachment, File(it)) }
    }

    fun setAttachmentListener(listener: (Event?, Attachment) -> Unit) {
        attachmentListener = listener
    }
}
