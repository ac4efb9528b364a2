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
    private final Provider<AttachmentDownloaderFactory> downloaderProvider;

    private final Provider<AttachmentRepository> configProvider;

    private final Provider<LogDispatcher> loggerProvider;

    private final Provider<FileFactory> fileProvider;

    private final Provider<NavigationController> storeProvider;

    private final Provider<AccountPreferences> resolverProvider;

    public MessageViewModelFactory (Provider<AttachmentDownloaderFactory> downloaderProvider,
            Provider<AttachmentRepository> configProvider, Provider<LogDispatcher> loggerProvider,
            Provider<FileFactory> fileProvider, Provider<NavigationController> storeProvider,
            Provider<AccountPreferences> resolverProvider)
    {
        this.downloaderProvider = downloaderProvider;
        this.configProvider = configProvider;
        this.loggerProvider = loggerProvider;
        this.fileProvider = fileProvider;
        this.storeProvider = storeProvider;
        this.resolverProvider = resolverProvider;
    }

    /**
     * Same as the constructor. The argument order decides which provider lands in which field, so
     * it must match.
     */
    public static MessageViewModelFactory create(
            Provider<AttachmentDownloaderFactory> downloaderProvider,
            Provider<AttachmentRepository> configProvider, Provider<LogDispatcher> loggerProvider,
            Provider<FileFactory> fileProvider, Provider<NavigationController> storeProvider,
            Provider<AccountPreferences> resolverProvider)
    {
        return new MessageViewModelFactory(downloaderProvider, configProvider, loggerProvider,
                fileProvider, storeProvider, resolverProvider);
    }

    /**
     * Static, so a caller that already holds every dependency can build a view model without a
     * factory instance. Arguments go through in the order the PlayableAttachmentDelegate constructor takes
     * them.
     */
    public static PlayableAttachmentDelegate newMessageView(View itemView, AttachmentPlayer messageModel,
            AttachmentDownloaderFactory fileDownloaderFactory,
            MessageDetailViewModel messageDetailViewModel, AttachmentRepository configManager,
            LogDispatcher logManager, FileFactory fileFactory, NavigationController store,
            AccountPreferences statusIconResolver, boolean isMail)
    {
        return new PlayableAttachmentDelegate(itemView, messageModel, fileDownloaderFactory,
                messageDetailViewModel, configManager, logManager, fileFactory, store,
                statusIconResolver, isMail);
    }

    @Override
    public PlayableAttachmentDelegate create(View itemView, AttachmentPlayer messageModel,
        MessageDetailViewModel messageDetailViewModel, boolean isMail)
    {
        // Calls get() on each provider once per view model it creates; the factory caches nothing.
        return newMessageView(itemView, messageModel, downloaderProvider.get(),
                messageDetailViewModel, configProvider.get(), loggerProvider.get(),
                fileProvider.get(), storeProvider.get(), resolverProvider.get(), isMail);
    }
}
