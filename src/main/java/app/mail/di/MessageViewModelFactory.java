package app.mail.di;

import T5.a_2;

import account.preferences.AccountPreferences;

import android.view.View;

import app.messaging.AttachmentPlayer;
import app.log.LogDispatcher;
import app.repository.AttachmentRepository;

import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageDetailViewModel;

import navigation.NavigationController;

import fileio.FileFactory;

/**
 * Builds ManageTagViewModel instances, pairing per-item arguments with collaborators taken from
 * the injected providers.
 */
public final class MessageViewModelFactory
{
    private final a_2<AttachmentDownloaderFactory> downloaderProvider;

    private final a_2<AttachmentRepository> configProvider;

    private final a_2<LogDispatcher> loggerProvider;

    private final a_2<FileFactory> fileProvider;

    private final a_2<NavigationController> storeProvider;

    private final a_2<AccountPreferences> resolverProvider;

    public MessageViewModelFactory (a_2<AttachmentDownloaderFactory> downloaderProvider,
            a_2<AttachmentRepository> configProvider, a_2<LogDispatcher> loggerProvider,
            a_2<FileFactory> fileProvider, a_2<NavigationController> storeProvider,
            a_2<AccountPreferences> resolverProvider)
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
            a_2<AttachmentDownloaderFactory> downloaderProvider,
            a_2<AttachmentRepository> configProvider, a_2<LogDispatcher> loggerProvider,
            a_2<FileFactory> fileProvider, a_2<NavigationController> storeProvider,
            a_2<AccountPreferences> resolverProvider)
    {
        return new MessageViewModelFactory(downloaderProvider, configProvider, loggerProvider,
                fileProvider, storeProvider, resolverProvider);
    }

    /**
     * Static, so a caller that already holds every dependency can build a view model without a
     * factory instance. Arguments go through in the order the ManageTagViewModel constructor takes
     * them.
     */
    public static ManageTagViewModel newMessageView(View itemView, AttachmentPlayer messageModel,
            AttachmentDownloaderFactory fileDownloaderFactory,
            MessageDetailViewModel messageDetailViewModel, AttachmentRepository configManager,
            LogDispatcher logManager, FileFactory fileFactory, NavigationController store,
            AccountPreferences statusIconResolver, boolean isMail)
    {
        return new ManageTagViewModel(itemView, messageModel, fileDownloaderFactory,
                messageDetailViewModel, configManager, logManager, fileFactory, store,
                statusIconResolver, isMail);
    }

    public ManageTagViewModel createMessageView(View itemView, AttachmentPlayer messageModel,
        MessageDetailViewModel messageDetailViewModel, boolean isMail)
    {
        // Calls get() on each provider once per view model it creates; the factory caches nothing.
        return newMessageView(itemView, messageModel, downloaderProvider.get(),
                messageDetailViewModel, configProvider.get(), loggerProvider.get(),
                fileProvider.get(), storeProvider.get(), resolverProvider.get(), isMail);
    }
}
