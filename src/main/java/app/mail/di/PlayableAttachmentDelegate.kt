package app.mail.di

import account.preferences.AccountPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.concurrency.ViewIds
import app.log.LogDispatcher
import app.messaging.AttachmentPlayer
import app.messaging.MessageAttachments
import app.repository.AttachmentRepository
import com.bumptech.glide.Glide
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageDetailViewModel
import com.minonia.messaging.whitelabelmail.ui.widget.ActionButtonView
import fileio.FileFactory
import navigation.NavigationController

/**
 * Shows a message's image attachments in its inlineAttachments area, one image each, drawn through
 * Glide's attachment loaders. Built per message view by [PlayableAttachmentDelegateFactory].
 */
class PlayableAttachmentDelegate(
    private val itemView: View,
    private val player: AttachmentPlayer,
    private val downloaderFactory: AttachmentDownloaderFactory,
    viewModel: MessageDetailViewModel,
    private val attachmentRepository: AttachmentRepository,
    private val log: LogDispatcher,
    private val fileFactory: FileFactory,
    navigationController: NavigationController,
    preferences: AccountPreferences,
    isMail: Boolean,
) : MessageActionHandler(navigationController, preferences, viewModel, isMail) {
    private val images = HashMap<Long, ImageView>()

    /** One image per inline attachment; tapping one opens it with another app. */
    fun bindAttachments(state: MessageAttachments?) {
        val container = itemView.findViewById<ViewGroup>(ViewIds.inlineAttachments) ?: return
        container.removeAllViews()
        images.clear()
        state?.inlineAttachments?.forEach { attachment ->
            val image = ImageView(itemView.context)
            image.adjustViewBounds = true
            image.setOnClickListener { onActionClicked(attachment, it.context) }
            images[attachment.id] = image
            container.addView(image)
            displayAttachment(attachment, itemView)
        }
        container.visibility = if (images.isEmpty()) View.GONE else View.VISIBLE
    }

    fun displayAttachment(attachment: Attachment, view: View?) {
        val image = images[attachment.id] ?: return
        if (view != null) Glide.with(image).load(attachment).into(image)
    }

    /** Opens the image with another app once it is downloaded. */
    override fun performAction(attachment: Attachment) {
        viewModel.onDownloadRegularAttachment(attachment)
    }

    /** Images have no action button. */
    override fun findActionButton(attachment: Attachment): ActionButtonView? = null

    fun release() {
        images.clear()
        itemView.findViewById<ViewGroup>(ViewIds.inlineAttachments)?.let {
            it.removeAllViews()
            it.visibility = View.GONE
        }
    }
}
