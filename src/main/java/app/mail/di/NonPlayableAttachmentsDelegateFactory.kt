/*
 * Passes the navigation controller and account preferences it was built with to every delegate it
 * creates, and adds the view model, player and mail flag given to each call.
 */
package app.mail.di

import account.preferences.AccountPreferences
import app.messaging.AttachmentPlayer
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageDetailViewModel
import navigation.NavigationController

/** Builds a [NonPlayableAttachmentsDelegate] for one message view, with a downloader that reports to its player. */
open class NonPlayableAttachmentsDelegateFactory(
    private val downloaderFactory: AttachmentDownloaderFactory,
    private val navigationController: NavigationController,
    private val preferences: AccountPreferences,
) {
    /**
     * Each call makes a new downloader from the given player, so no two delegates share a
     * downloader.
     */
    open fun create(viewModel: MessageDetailViewModel, player: AttachmentPlayer, isMail: Boolean): NonPlayableAttachmentsDelegate =
        NonPlayableAttachmentsDelegate(navigationController, preferences, viewModel, player, isMail, downloaderFactory.create(player))
}
