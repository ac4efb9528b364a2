package app.mail.di

import android.app.Application
import app.attachments.FileOpener
import app.messaging.AttachmentPlayer
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageDetailViewModel

class NonPlayableAttachmentsDelegateFactory(private val application: Application) {
    fun create(model: MessageDetailViewModel, player: AttachmentPlayer, isEml: Boolean) =
        NonPlayableAttachmentsDelegate(model, player, isEml, FileOpener(application), application.packageName)
}
