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

import Q5.e_2;

import android.app.Application;
import android.content.res.Resources;

import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils;

import contacts.RecipientInfoProvider;

import html.TextUtils2;

import T5.a_2;

/**
 * Creates MessageListViewModel instances from seventeen provider fields. Nothing is cached here:
 * every get() resolves all providers again and constructs a new view model.
 */
public final class MessageDetailsViewModelFactory implements e_2<MessageListViewModel> {


    /**
     * Field names do not follow the types they hold: sessionProvider yields a LogDispatcher,
     * settingsProvider an ExecutorProvider, flagsProvider an AttachmentRepository, and so on.
     * Wiring is by position only, so the constructor, create, newInstance and get must keep the
     * same parameter order. Renaming a field changes nothing, but swapping two arguments of the
     * same type would pass silently.
     */
    private final a_2<Application> applicationProvider;

    private final a_2<LogDispatcher> sessionProvider;

    private final a_2<ExecutorProvider> settingsProvider;

    private final a_2<AccountPreferences> mailboxProvider;

    private final a_2<MessageRepository> messageRepositoryProvider;

    private final a_2<AttachmentRepository> flagsProvider;

    private final a_2<DateUtils> dateUtilsProvider;

    private final a_2<RecipientInfoProvider> threadProvider;

    private final a_2<Resources> resourcesProvider;

    private final a_2<TextUtils2> imageLoaderProvider;

    private final a_2<FolderRepository> accountProvider;

    private final a_2<AddressFormatter> tagProvider;

    private final a_2<AppRating> contactProvider;

    private final a_2<ExternalAccountRepository> searchProvider;

    private final a_2<UserInfoRepository> attachmentProvider;

    private final a_2<GlideCacheManager> folderProvider;

    private final a_2<TagRepository> notificationProvider;

    /**
     * Only stores the providers and resolves none of them; nothing is fetched until get() is
     * called.
     */
    public MessageDetailsViewModelFactory(a_2<Application> applicationProvider,
                                          a_2<LogDispatcher> sessionProvider,
                                          a_2<ExecutorProvider> settingsProvider,
                                          a_2<AccountPreferences> mailboxProvider,
                                          a_2<MessageRepository> messageRepositoryProvider,
                                          a_2<AttachmentRepository> flagsProvider,
                                          a_2<DateUtils> dateUtilsProvider,
                                          a_2<RecipientInfoProvider> threadProvider,
                                          a_2<Resources> resourcesProvider,
                                          a_2<TextUtils2> imageLoaderProvider,
                                          a_2<FolderRepository> accountProvider,
                                          a_2<AddressFormatter> tagProvider,
                                          a_2<AppRating> contactProvider,
                                          a_2<ExternalAccountRepository> searchProvider,
                                          a_2<UserInfoRepository> attachmentProvider,
                                          a_2<GlideCacheManager> folderProvider,
                                          a_2<TagRepository> notificationProvider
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
    public static MessageDetailsViewModelFactory create(a_2<Application> applicationProvider,
                                                               a_2<LogDispatcher> sessionProvider,
                                                               a_2<ExecutorProvider> settingsProvider,
                                                               a_2<AccountPreferences> mailboxProvider,
                                                               a_2<MessageRepository> messageRepositoryProvider,
                                                               a_2<AttachmentRepository> flagsProvider,
                                                               a_2<DateUtils> dateUtilsProvider,
                                                               a_2<RecipientInfoProvider> threadProvider,
                                                               a_2<Resources> resourcesProvider,
                                                               a_2<TextUtils2> imageLoaderProvider,
                                                               a_2<FolderRepository> accountProvider,
                                                               a_2<AddressFormatter> tagProvider,
                                                               a_2<AppRating> contactProvider,
                                                               a_2<ExternalAccountRepository> searchProvider,
                                                               a_2<UserInfoRepository> attachmentProvider,
                                                               a_2<GlideCacheManager> folderProvider,
                                                               a_2<TagRepository> notificationProvider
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
