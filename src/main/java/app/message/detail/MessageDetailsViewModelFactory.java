package app.message.detail;

import app.attachment.GlideCacheManager;
import app.analytics.AppRating;
import app.common.AddressFormatter;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.AttachmentRepository;
import app.repository.ExternalAccountRepository;
import app.repository.FolderRepository;
import app.repository.TagRepository;
import app.repository.UserInfoRepository;

import account.preferences.AccountPreferences;

import dagger.internal.Factory;

import android.app.Application;
import android.content.res.Resources;

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils;

import contacts.RecipientInfoProvider;

import html.TextUtils2;

import javax.inject.Provider;

/**
 * Creates MessageListViewModel instances from seventeen provider fields. Nothing is cached here:
 * every get() resolves all providers again and constructs a new view model.
 */
public final class MessageDetailsViewModelFactory implements Factory<MessageListViewModel> {


    /**
     * Field names do not follow the types they hold: sessionProvider yields a LogDispatcher,
     * settingsProvider an ExecutorProvider, flagsProvider an AttachmentRepository, and so on.
     * Wiring is by position only, so the constructor, create, newInstance and get must keep the
     * same parameter order. Renaming a field changes nothing, but swapping two arguments of the
     * same type would pass silently.
     */
    private final Provider<Application> applicationProvider;

    private final Provider<LogDispatcher> sessionProvider;

    private final Provider<ExecutorProvider> settingsProvider;

    private final Provider<AccountPreferences> mailboxProvider;

    private final Provider<MessageRepository> messageRepositoryProvider;

    private final Provider<AttachmentRepository> flagsProvider;

    private final Provider<DateUtils> dateUtilsProvider;

    private final Provider<RecipientInfoProvider> threadProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<TextUtils2> imageLoaderProvider;

    private final Provider<FolderRepository> accountProvider;

    private final Provider<AddressFormatter> tagProvider;

    private final Provider<AppRating> contactProvider;

    private final Provider<ExternalAccountRepository> searchProvider;

    private final Provider<UserInfoRepository> attachmentProvider;

    private final Provider<GlideCacheManager> folderProvider;

    private final Provider<TagRepository> notificationProvider;

    /**
     * Only stores the providers and resolves none of them; nothing is fetched until get() is
     * called.
     */
    public MessageDetailsViewModelFactory(Provider<Application> applicationProvider,
                                          Provider<LogDispatcher> sessionProvider,
                                          Provider<ExecutorProvider> settingsProvider,
                                          Provider<AccountPreferences> mailboxProvider,
                                          Provider<MessageRepository> messageRepositoryProvider,
                                          Provider<AttachmentRepository> flagsProvider,
                                          Provider<DateUtils> dateUtilsProvider,
                                          Provider<RecipientInfoProvider> threadProvider,
                                          Provider<Resources> resourcesProvider,
                                          Provider<TextUtils2> imageLoaderProvider,
                                          Provider<FolderRepository> accountProvider,
                                          Provider<AddressFormatter> tagProvider,
                                          Provider<AppRating> contactProvider,
                                          Provider<ExternalAccountRepository> searchProvider,
                                          Provider<UserInfoRepository> attachmentProvider,
                                          Provider<GlideCacheManager> folderProvider,
                                          Provider<TagRepository> notificationProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.mailboxProvider = mailboxProvider;
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.flagsProvider = flagsProvider;
        this.dateUtilsProvider = dateUtilsProvider;
        this.threadProvider = threadProvider;
        this.resourcesProvider = resourcesProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.accountProvider = accountProvider;
        this.tagProvider = tagProvider;
        this.contactProvider = contactProvider;
        this.searchProvider = searchProvider;
        this.attachmentProvider = attachmentProvider;
        this.folderProvider = folderProvider;
        this.notificationProvider = notificationProvider;
    }

    /**
     * Static factory equivalent to the constructor, taking arguments in the same order.
     */
    public static MessageDetailsViewModelFactory create(Provider<Application> applicationProvider,
                                                               Provider<LogDispatcher> sessionProvider,
                                                               Provider<ExecutorProvider> settingsProvider,
                                                               Provider<AccountPreferences> mailboxProvider,
                                                               Provider<MessageRepository> messageRepositoryProvider,
                                                               Provider<AttachmentRepository> flagsProvider,
                                                               Provider<DateUtils> dateUtilsProvider,
                                                               Provider<RecipientInfoProvider> threadProvider,
                                                               Provider<Resources> resourcesProvider,
                                                               Provider<TextUtils2> imageLoaderProvider,
                                                               Provider<FolderRepository> accountProvider,
                                                               Provider<AddressFormatter> tagProvider,
                                                               Provider<AppRating> contactProvider,
                                                               Provider<ExternalAccountRepository> searchProvider,
                                                               Provider<UserInfoRepository> attachmentProvider,
                                                               Provider<GlideCacheManager> folderProvider,
                                                               Provider<TagRepository> notificationProvider
    ) {

        return new MessageDetailsViewModelFactory(applicationProvider,
                sessionProvider,
                settingsProvider,
                mailboxProvider,
                messageRepositoryProvider,
                flagsProvider,
                dateUtilsProvider,
                threadProvider,
                resourcesProvider,
                imageLoaderProvider,
                accountProvider,
                tagProvider,
                contactProvider,
                searchProvider,
                attachmentProvider,
                folderProvider,
                notificationProvider
        );


    }

    /**
     * Builds the view model directly from already resolved dependencies, bypassing the providers.
     * Arguments are forwarded unchanged in the order MessageListViewModel's constructor takes
     * them.
     */
    public static MessageListViewModel newInstance(Application application,
                                                   LogDispatcher logDispatcher,
                                                   ExecutorProvider executorProvider,
                                                   AccountPreferences accountPreferences,
                                                   MessageRepository messageRepository,
                                                   AttachmentRepository attachmentRepository,
                                                   DateUtils dateUtils,
                                                   RecipientInfoProvider recipientInfoProvider,
                                                   Resources resources,
                                                   TextUtils2 textUtils,
                                                   FolderRepository folderRepository,
                                                   AddressFormatter addressFormatter,
                                                   AppRating appRating,
                                                   ExternalAccountRepository externalAccountRepository,
                                                   UserInfoRepository userInfoRepository,
                                                   GlideCacheManager glideCacheManager,
                                                   TagRepository tagRepository
    ) {
        return new MessageListViewModel(application,
                logDispatcher,
                executorProvider,
                accountPreferences,
                messageRepository,
                attachmentRepository,
                dateUtils,
                recipientInfoProvider,
                resources,
                textUtils,
                folderRepository,
                addressFormatter,
                appRating,
                externalAccountRepository,
                userInfoRepository,
                glideCacheManager,
                tagRepository
        );
    }

    /**
     * Calls get() on each provider exactly once, left to right in declaration order, then passes
     * the results to newInstance.
     */
    @Override
    public MessageListViewModel get() {
        // If any provider throws, construction stops there: providers later in the argument list
        // are not resolved and no view model is created.
        return newInstance(applicationProvider.get(),
                sessionProvider.get(),
                settingsProvider.get(),
                mailboxProvider.get(),
                messageRepositoryProvider.get(),
                flagsProvider.get(),
                dateUtilsProvider.get(),
                threadProvider.get(),
                resourcesProvider.get(),
                imageLoaderProvider.get(),
                accountProvider.get(), tagProvider.get(), contactProvider.get(), searchProvider.get(), attachmentProvider.get(), folderProvider.get(), notificationProvider.get()
        );
    }

}
