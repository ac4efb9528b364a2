/*
 * Builds delegates by combining four per-item arguments from the caller with six dependencies
 * taken from Providers. The instance create calls each provider's get once per delegate, so
 * whether a dependency is shared is decided by that provider. The static create wraps six
 * providers into a factory, and newMessageView builds a delegate from arguments already in hand.
 */
package app.mail.di;

import javax.inject.Provider;

import account.preferences.AccountPreferences;

import android.view.View;

import app.messaging.AttachmentPlayer;
import app.log.LogDispatcher;
import app.repository.AttachmentRepository;

import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageDetailViewModel;

import navigation.NavigationController;

import fileio.FileFactory;

/**
 * Builds PlayableAttachmentDelegate instances, pairing per-item arguments with collaborators taken from
 * the injected providers.
 */
public final class MessageViewModelFactory implements PlayableAttachmentDelegateFactory
{
    /**
     * Supplies the downloader factory itself, and the delegate receives that factory, not a built
     * downloader.
     */
    private final Provider<AttachmentDownloaderFactory> downloaderProvider;

    private final Provider<AttachmentRepository> attachmentRepositoryProvider;

    private final Provider<LogDispatcher> logDispatcherProvider;

    private final Provider<FileFactory> fileProvider;

    private final Provider<NavigationController> navigationControllerProvider;

    private final Provider<AccountPreferences> accountPreferencesProvider;

    /**
     * Only stores the providers; nothing is resolved until a delegate is created.
     */
    public MessageViewModelFactory (Provider<AttachmentDownloaderFactory> downloaderProvider,
            Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<LogDispatcher> logDispatcherProvider,
            Provider<FileFactory> fileProvider, Provider<NavigationController> navigationControllerProvider,
            Provider<AccountPreferences> accountPreferencesProvider)
    {
        this.downloaderProvider = downloaderProvider;
        this.attachmentRepositoryProvider = attachmentRepositoryProvider;
        this.logDispatcherProvider = logDispatcherProvider;
        this.fileProvider = fileProvider;
        this.navigationControllerProvider = navigationControllerProvider;
        this.accountPreferencesProvider = accountPreferencesProvider;
    }

    /**
     * Static counterpart of the constructor, taking the same arguments in the same order.
     */
    public static MessageViewModelFactory create(
            Provider<AttachmentDownloaderFactory> downloaderProvider,
            Provider<AttachmentRepository> attachmentRepositoryProvider, Provider<LogDispatcher> logDispatcherProvider,
            Provider<FileFactory> fileProvider, Provider<NavigationController> navigationControllerProvider,
            Provider<AccountPreferences> accountPreferencesProvider)
    {
        return new MessageViewModelFactory(downloaderProvider, attachmentRepositoryProvider, logDispatcherProvider,
                fileProvider, navigationControllerProvider, accountPreferencesProvider);
    }

    /**
     * Static, so a caller that already holds every dependency can build a view model without a
     * factory instance. Arguments go through in the order the PlayableAttachmentDelegate constructor takes
     * them.
     */
    public static PlayableAttachmentDelegate newMessageView(View itemView, AttachmentPlayer messageModel,
            AttachmentDownloaderFactory fileDownloaderFactory,
            MessageDetailViewModel messageDetailViewModel, AttachmentRepository attachmentRepository,
            LogDispatcher logManager, FileFactory fileFactory, NavigationController navigationController,
            AccountPreferences accountPreferences, boolean isMail)
    {
        return new PlayableAttachmentDelegate(itemView, messageModel, fileDownloaderFactory,
                messageDetailViewModel, attachmentRepository, logManager, fileFactory, navigationController,
                accountPreferences, isMail);
    }

    @Override
    public PlayableAttachmentDelegate create(View itemView, AttachmentPlayer messageModel,
        MessageDetailViewModel messageDetailViewModel, boolean isMail)
    {
        return newMessageView(itemView, messageModel, downloaderProvider.get(),
                messageDetailViewModel, attachmentRepositoryProvider.get(), logDispatcherProvider.get(),
                fileProvider.get(), navigationControllerProvider.get(), accountPreferencesProvider.get(), isMail);
    }
}
