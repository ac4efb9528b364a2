/*
 * Dagger factory that produces a new MessageListViewModel on each get() call, using seventeen
 * injected Providers. The constructor and create() only store the Providers and resolve nothing.
 * get() asks each Provider for one value and passes the results to newInstance(), which calls the
 * MessageListViewModel constructor. The same seventeen dependencies therefore pass through four
 * parameter lists that must line up position by position. newInstance() can also be called
 * directly by code that already holds the dependencies.
 */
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
 * Implements dagger.internal.Factory, so Dagger's generated code uses it as a Provider of
 * MessageListViewModel. It keeps no cache, so two get() calls yield two distinct view models.
 */
public final class MessageDetailsViewModelFactory implements Factory<MessageListViewModel> {


    /**
     * Wiring is by position only, so the constructor, create, newInstance and get must keep the
     * same parameter order. Renaming a field changes nothing, but swapping two arguments of the
     * same type would pass silently.
     */
    private final Provider<Application> applicationProvider;

    private final Provider<LogDispatcher> logDispatcherProvider;

    private final Provider<ExecutorProvider> executorProviderProvider;

    private final Provider<AccountPreferences> accountPreferencesProvider;

    private final Provider<MessageRepository> messageRepositoryProvider;

    private final Provider<AttachmentRepository> attachmentRepositoryProvider;

    private final Provider<DateUtils> dateUtilsProvider;

    private final Provider<RecipientInfoProvider> recipientInfoProviderProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<TextUtils2> textUtils2Provider;

    private final Provider<FolderRepository> folderRepositoryProvider;

    private final Provider<AddressFormatter> addressFormatterProvider;

    private final Provider<AppRating> appRatingProvider;

    private final Provider<ExternalAccountRepository> externalAccountRepositoryProvider;

    private final Provider<UserInfoRepository> userInfoRepositoryProvider;

    private final Provider<GlideCacheManager> glideCacheManagerProvider;

    /**
     * Last in every parameter list. A dependency added to the view model constructor has to be
     * added to the fields, the constructor, create, newInstance and get, at the same position in
     * each.
     */
    private final Provider<TagRepository> tagRepositoryProvider;

    /**
     * Stores the Providers as given, without null checks and without calling any of them, so
     * constructing the factory creates none of the dependencies. A null Provider only shows up
     * later, as a NullPointerException from get().
     */
    public MessageDetailsViewModelFactory(Provider<Application> applicationProvider,
                                          Provider<LogDispatcher> logDispatcherProvider,
                                          Provider<ExecutorProvider> executorProviderProvider,
                                          Provider<AccountPreferences> accountPreferencesProvider,
                                          Provider<MessageRepository> messageRepositoryProvider,
                                          Provider<AttachmentRepository> attachmentRepositoryProvider,
                                          Provider<DateUtils> dateUtilsProvider,
                                          Provider<RecipientInfoProvider> recipientInfoProviderProvider,
                                          Provider<Resources> resourcesProvider,
                                          Provider<TextUtils2> textUtils2Provider,
                                          Provider<FolderRepository> folderRepositoryProvider,
                                          Provider<AddressFormatter> addressFormatterProvider,
                                          Provider<AppRating> appRatingProvider,
                                          Provider<ExternalAccountRepository> externalAccountRepositoryProvider,
                                          Provider<UserInfoRepository> userInfoRepositoryProvider,
                                          Provider<GlideCacheManager> glideCacheManagerProvider,
                                          Provider<TagRepository> tagRepositoryProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.logDispatcherProvider = logDispatcherProvider;
        this.executorProviderProvider = executorProviderProvider;
        this.accountPreferencesProvider = accountPreferencesProvider;
        this.messageRepositoryProvider = messageRepositoryProvider;
        this.attachmentRepositoryProvider = attachmentRepositoryProvider;
        this.dateUtilsProvider = dateUtilsProvider;
        this.recipientInfoProviderProvider = recipientInfoProviderProvider;
        this.resourcesProvider = resourcesProvider;
        this.textUtils2Provider = textUtils2Provider;
        this.folderRepositoryProvider = folderRepositoryProvider;
        this.addressFormatterProvider = addressFormatterProvider;
        this.appRatingProvider = appRatingProvider;
        this.externalAccountRepositoryProvider = externalAccountRepositoryProvider;
        this.userInfoRepositoryProvider = userInfoRepositoryProvider;
        this.glideCacheManagerProvider = glideCacheManagerProvider;
        this.tagRepositoryProvider = tagRepositoryProvider;
    }

    /**
     * Static equivalent of the constructor. Each call returns a new factory holding the same
     * Provider references, and nothing is cached between factories.
     */
    public static MessageDetailsViewModelFactory create(Provider<Application> applicationProvider,
                                                               Provider<LogDispatcher> logDispatcherProvider,
                                                               Provider<ExecutorProvider> executorProviderProvider,
                                                               Provider<AccountPreferences> accountPreferencesProvider,
                                                               Provider<MessageRepository> messageRepositoryProvider,
                                                               Provider<AttachmentRepository> attachmentRepositoryProvider,
                                                               Provider<DateUtils> dateUtilsProvider,
                                                               Provider<RecipientInfoProvider> recipientInfoProviderProvider,
                                                               Provider<Resources> resourcesProvider,
                                                               Provider<TextUtils2> textUtils2Provider,
                                                               Provider<FolderRepository> folderRepositoryProvider,
                                                               Provider<AddressFormatter> addressFormatterProvider,
                                                               Provider<AppRating> appRatingProvider,
                                                               Provider<ExternalAccountRepository> externalAccountRepositoryProvider,
                                                               Provider<UserInfoRepository> userInfoRepositoryProvider,
                                                               Provider<GlideCacheManager> glideCacheManagerProvider,
                                                               Provider<TagRepository> tagRepositoryProvider
    ) {

        // The seventeen parameter types are currently all distinct, so a swapped pair of arguments
        // in this call fails to compile. That protection lasts only while no two dependencies
        // share a type.
        return new MessageDetailsViewModelFactory(applicationProvider,
                logDispatcherProvider,
                executorProviderProvider,
                accountPreferencesProvider,
                messageRepositoryProvider,
                attachmentRepositoryProvider,
                dateUtilsProvider,
                recipientInfoProviderProvider,
                resourcesProvider,
                textUtils2Provider,
                folderRepositoryProvider,
                addressFormatterProvider,
                appRatingProvider,
                externalAccountRepositoryProvider,
                userInfoRepositoryProvider,
                glideCacheManagerProvider,
                tagRepositoryProvider
        );


    }

    /**
     * Builds the view model from already resolved dependencies, with no Provider involved. It only
     * forwards the seventeen arguments to the MessageListViewModel constructor, so any handling of
     * null values is left to that constructor.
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
     * Resolves every Provider afresh on each call, in argument order from applicationProvider to
     * tagRepositoryProvider, because Java evaluates method arguments left to right. Whether two
     * view models share a repository or other dependency is decided by how each Provider is
     * scoped, not by this factory. An exception from any Provider propagates out of get(), and no
     * view model is created.
     */
    @Override
    public MessageListViewModel get() {
        // These get() calls must follow newInstance's parameter list exactly; the last seven are
        // written on one line but are still matched by position.
        return newInstance(applicationProvider.get(),
                logDispatcherProvider.get(),
                executorProviderProvider.get(),
                accountPreferencesProvider.get(),
                messageRepositoryProvider.get(),
                attachmentRepositoryProvider.get(),
                dateUtilsProvider.get(),
                recipientInfoProviderProvider.get(),
                resourcesProvider.get(),
                textUtils2Provider.get(),
                folderRepositoryProvider.get(), addressFormatterProvider.get(), appRatingProvider.get(), externalAccountRepositoryProvider.get(), userInfoRepositoryProvider.get(), glideCacheManagerProvider.get(), tagRepositoryProvider.get()
        );
    }

}
