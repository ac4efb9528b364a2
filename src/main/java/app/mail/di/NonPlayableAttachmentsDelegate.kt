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
 * A tap downloads the file (DOWNLOAD_REGULAR), which then opens with another app; the action button
 * saves it to the downloads, or offers the cloud choices where the account shows them.
 */
class NonPlayableAttachmentsDelegate(
    private val navigationController: NavigationController,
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
            row.setOnClickListener { open(attachment) }
            row.setActionButtonClickListener { onActionClicked(attachment, it.context) }
            rows[attachment.id] = row
            container.addView(row)
        }
        container.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Downloads the file (DOWNLOAD_REGULAR); [onDownloaded] then opens it. An attached message
     * (message/rfc822) opens in the app's own preview instead.
     */
    private fun open(attachment: Attachment) {
        val part = attachment.part
        if (part != null && attachment.contentType?.contains("message/rfc822") == true) {
            navigationController.openPart(viewModel.messageState.folderId(), viewModel.messageState.messageId(), part)
            return
        }
        disableActionButton(attachment)
        player.stop()
        viewModel.onOpenAttachmentClicked()
        viewModel.onDownloadRegularAttachment(attachment)
    }

    /**
     * Saves the file to the public downloads; one not on the device yet is downloaded first
     * (EXPORT_ATTACHMENT), whose result then calls [exportAttachment].
     */
    override fun performAction(attachment: Attachment) {
        val info = viewModel.createAttachmentInfo(attachment)
        val path = info.label
        if (info.isEnabled && path != null) {
            exportAttachment(attachment)
        } else {
            disableActionButton(attachment)
            viewModel.onExportAttachment(attachment)
        }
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
