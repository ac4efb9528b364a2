package app.mail.di

import android.view.View
import android.view.ViewGroup
import app.attachments.FileOpener
import app.concurrency.ViewIds
import app.messaging.AttachmentPlayer
import app.messaging.MessageAttachments
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.entity.Event
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageDetailViewModel
import com.minonia.messaging.whitelabelmail.ui.widget.FileAttachmentView

/**
 * Shows a message's file attachments as FileAttachmentView rows (name, size, a button) in the
 * fileAttachments container. The button opens a downloaded file with another app, or asks the
 * model to download it first; a finished download is then opened.
 */
class NonPlayableAttachmentsDelegate(
    private val model: MessageDetailViewModel,
    private val player: AttachmentPlayer,
    private val isEml: Boolean,
    private val fileOpener: FileOpener,
    private val applicationId: String,
) {
    private val rows = HashMap<Long, FileAttachmentView>()
    private var listener: ((Event?, Attachment) -> Unit)? = null

    fun setAttachmentListener(listener: (Event?, Attachment) -> Unit) {
        this.listener = listener
    }

    fun bindAttachments(attachmentState: MessageAttachments?, view: View) {
        val container = view.findViewById<ViewGroup>(ViewIds.fileAttachments) ?: return
        container.removeAllViews()
        rows.clear()
        attachmentState?.fileAttachments?.forEach { attachment ->
            val row = FileAttachmentView(view.context)
            row.setFileName(attachment.name)
            row.setFileSize(attachment.size ?: attachment.estimatedSize)
            row.setActionButtonClickListener {
                row.setActionButtonEnabled(false)
                if (model.createAttachmentInfo(attachment).isEnabled) {
                    performAction(attachment)
                    row.setActionButtonEnabled(true)
                } else {
                    model.onDownloadRegularAttachment(attachment)
                }
            }
            rows[attachment.id] = row
            container.addView(row)
        }
    }

    fun findActionButton(attachment: Attachment): View? = rows[attachment.id]

    fun enableActionButton(attachment: Attachment) {
        rows[attachment.id]?.setActionButtonEnabled(true)
    }

    fun onDownloadComplete(attachment: Attachment) {
        listener?.invoke(null, attachment)
        performAction(attachment)
    }

    /** Opens the downloaded file with an app for its MIME type. */
    fun performAction(attachment: Attachment) {
        model.onOpenAttachmentClicked()
        fileOpener.openFile(
            model.createAttachmentInfo(attachment).label,
            attachment.mimeType ?: attachment.contentType,
            applicationId)
    }
}
