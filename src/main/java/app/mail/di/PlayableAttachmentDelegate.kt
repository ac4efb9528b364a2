package app.mail.di

import android.view.View
import android.view.ViewGroup
import app.concurrency.ViewIds
import app.log.LogDispatcher
import app.messaging.AttachmentPlayer
import app.messaging.MessageAttachments
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageDetailViewModel
import com.minonia.messaging.whitelabelmail.ui.widget.FilePreviewView

/**
 * Shows a message's inline (image and video) attachments as FilePreviewView rows in the
 * inlineAttachments container of the message view. A row shows its preview once the file is on
 * the device; its button asks the model to download the images.
 */
class PlayableAttachmentDelegate(
    private val view: View,
    private val player: AttachmentPlayer,
    private val model: MessageDetailViewModel,
    private val isEml: Boolean,
    private val log: LogDispatcher,
) {
    private val rows = HashMap<Long, FilePreviewView>()

    fun bindAttachments(attachments: MessageAttachments?) {
        val container = view.findViewById<ViewGroup>(ViewIds.inlineAttachments) ?: return
        container.removeAllViews()
        rows.clear()
        container.visibility = View.VISIBLE
        attachments?.inlineAttachments?.forEach { attachment ->
            val row = FilePreviewView(view.context)
            row.setActionButtonClickListener {
                row.setActionButtonEnabled(false)
                model.onDownloadImagesClicked()
            }
            rows[attachment.id] = row
            container.addView(row)
            if (model.createAttachmentInfo(attachment).isEnabled) displayAttachment(attachment, view)
        }
    }

    /** Shows the downloaded file of the attachment in its row. */
    fun displayAttachment(attachment: Attachment, itemView: View?) {
        val row = rows[attachment.id] ?: return
        row.bindFile(log, model.createAttachmentInfo(attachment).label, attachment.name.orEmpty())
    }

    fun enableActionButton(attachment: Attachment) {
        rows[attachment.id]?.setActionButtonEnabled(true)
    }

    /** Removes the rows and stops what the player plays. */
    fun release() {
        view.findViewById<ViewGroup>(ViewIds.inlineAttachments)?.let {
            it.removeAllViews()
            it.visibility = View.GONE
        }
        rows.clear()
        player.stop()
    }
}
