package app.mail.di

import android.view.View
import app.log.LogDispatcher
import app.messaging.AttachmentPlayer
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageDetailViewModel

class PlayableAttachmentDelegateFactory(private val log: LogDispatcher) {
    fun create(view: View, player: AttachmentPlayer, model: MessageDetailViewModel, isEml: Boolean) =
        PlayableAttachmentDelegate(view, player, model, isEml, log)
}
