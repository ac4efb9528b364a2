package app.mail.di

import android.view.View
import app.messaging.AttachmentPlayer
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageDetailViewModel

/** Builds a [PlayableAttachmentDelegate] for one message view; implemented by [MessageViewModelFactory]. */
interface PlayableAttachmentDelegateFactory {
    fun create(itemView: View, player: AttachmentPlayer, viewModel: MessageDetailViewModel, isMail: Boolean): PlayableAttachmentDelegate
}
