/*
 * Builds a registry that hands out RPC service objects, each wired to the same authentication
 * store, availability checker, and the api and gson objects inherited from BaseDradavelClient. The
 * constructor passes its arguments straight to the base class, where the URL, user agent, client
 * id, debug flag, logger and optional TLS socket factory and trust manager are handled. Each
 * service sits in a private lazy property, and the matching ServiceRegistry getter only reads that
 * property. The first getter call therefore builds the service and later calls return the same
 * object. The constructor itself builds no service object, so callers pay only for the services
 * they ask for.
 */
package com.minonia.dradavel.impl

import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.AvailabilityChecker
import com.minonia.dradavel.MessageListener
import com.minonia.dradavel.ServiceRegistry
import com.minonia.dradavel.service.AiChatService
import com.minonia.dradavel.service.AiChatTcsService
import com.minonia.dradavel.service.AuthNcCookielessService
import com.minonia.dradavel.service.BootstrapService
import com.minonia.dradavel.service.CalendarEventService
import com.minonia.dradavel.service.CalendarService
import com.minonia.dradavel.service.ClientConfigService
import com.minonia.dradavel.service.CollectedAddressService
import com.minonia.dradavel.service.ContactsService
import com.minonia.dradavel.service.DeviceService
import com.minonia.dradavel.service.LogService
import com.minonia.dradavel.service.MailAliasService
import com.minonia.dradavel.service.MailAllowedSenderService
import com.minonia.dradavel.service.MailBlockedSenderService
import com.minonia.dradavel.service.MailExternalAccountService
import com.minonia.dradavel.service.MailFilterService
import com.minonia.dradavel.service.MailFolderService
import com.minonia.dradavel.service.MailMessageService
import com.minonia.dradavel.service.MailMessageTagService
import com.minonia.dradavel.service.MailVacationMessageService
import com.minonia.dradavel.service.PrefsService
import com.minonia.dradavel.service.ResourceService
import com.minonia.dradavel.service.StorageAccountService
import com.minonia.dradavel.service.StorageFileService
import com.minonia.dradavel.service.StorageFolderService
import com.minonia.dradavel.service.TagService
import com.minonia.dradavel.service.UserProfileService
import com.minonia.dradavel.service.UserService
import com.minonia.dradavel.service.VerificationPhishingService

import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

/**
 * factory and manager are nullable and are forwarded unchanged, so what a null means is decided in
 * BaseDradavelClient. authenticator and network are plain constructor parameters, not properties.
 * The lazy lambdas below can still use them because Kotlin lets property initializers read
 * constructor parameters and the lambdas capture them.
 */
class DradavelServiceFactoryImpl(
    url: String,
    userAgent: String,
    xOwmApplication: String,
    clientId: String,
    debug: Boolean,
    logger: MessageListener,
    authenticator: AuthenticationStore,
    network: AvailabilityChecker,
    factory: SSLSocketFactory?,
    manager: X509TrustManager?
) : BaseDradavelClient(
    url,
    userAgent,
    xOwmApplication,
    clientId,
    debug,
    logger,
    authenticator,
    network,
    factory,
    manager
), ServiceRegistry {

    // lazy creation of the service instances
    private val authNcCookielessServiceInstance: AuthNcCookielessService by lazy {
        // Each service is created only on first access, never at construction. The lambdas run
        // after the BaseDradavelClient constructor has finished, so api and gson are read only once
        // the base class has set them up. Kotlin's default lazy mode is synchronized, so
        // concurrent first calls build a single instance. If a constructor throws, nothing is
        // cached and the next access tries again.
        app.dradavel.rpc.CookielessAuthService(authenticator, network, api, gson)
    }
    /**
     * Every service in this class takes the same four arguments in the same order: authenticator,
     * network, api, gson. To add a service, declare another lazy property of this shape and return
     * it from the matching getter.
     */
    private val bootstrapServiceInstance: BootstrapService by lazy {
        app.dradavel.rpc.BootstrapConfigService(authenticator, network, api, gson)
    }
    /**
     * The declared type is the interface imported from com.minonia.dradavel.service, while the
     * object built is a class with the same simple name from app.dradavel.rpc. Only the fully
     * qualified name tells them apart here, so shortening it to CalendarService would refer to the
     * interface.
     */
    private val calendarServiceInstance: CalendarService by lazy {
        app.dradavel.rpc.CalendarService(authenticator, network, api, gson)
    }
    private val calendarEventServiceInstance: CalendarEventService by lazy {
        app.dradavel.rpc.CalendarEventService(authenticator, network, api, gson)
    }
    /**
     * This property does not follow the Instance suffix pattern, and getClientConfigService reads
     * it by this exact name, so renaming it means changing that getter too.
     */
    private val clientconfigService: ClientConfigService by lazy {
        app.dradavel.rpc.ClientConfigService(authenticator, network, api, gson)
    }
    private val contactsServiceInstance: ContactsService by lazy {
        app.dradavel.rpc.ContactsService(authenticator, network, api, gson)
    }
    private val deviceServiceInstance: DeviceService by lazy {
        app.dradavel.rpc.DeviceService(authenticator, network, api, gson)
    }
    private val logServiceInstance: LogService by lazy {
        app.dradavel.rpc.LogService(authenticator, network, api, gson)
    }
    private val mailAliasServiceInstance: MailAliasService by lazy {
        app.dradavel.rpc.MailAliasService(authenticator, network, api, gson)
    }
    private val mailAllowedSenderServiceInstance: MailAllowedSenderService by lazy {
        // The interface and implementation names differ here: MailAllowedSenderService is backed
        // by AllowedSenderService, and the blocked-sender property below is backed by
        // BlockedSenderService.
        app.dradavel.rpc.AllowedSenderService(authenticator, network, api, gson)
    }
    private val mailBlockedSenderServiceInstance: MailBlockedSenderService by lazy {
        app.dradavel.rpc.BlockedSenderService(authenticator, network, api, gson)
    }
    /**
     * Two tag services exist. getMailMessageTagService returns this MailTagServiceImpl, while
     * getTagService returns a separate MailTagRpc built further down. They are distinct objects,
     * each created on its own first access.
     */
    private val mailMessageTagServiceInstance: MailMessageTagService by lazy {
        app.dradavel.rpc.MailTagServiceImpl(authenticator, network, api, gson)
    }
    private val verificationPhishingServiceInstance: VerificationPhishingService by lazy {
        app.dradavel.rpc.PhishingRpc(authenticator, network, api, gson)
    }
    /**
     * Like clientconfigService, this property drops the Instance suffix, and
     * getCollectedAddressService returns it under this name.
     */
    private val mailCollectedAddressService: CollectedAddressService by lazy {
        app.dradavel.rpc.CollectedAddressService(authenticator, network, api, gson)
    }
    private val mailExternalAccountServiceInstance: MailExternalAccountService by lazy {
        app.dradavel.rpc.ExternalAccountService(authenticator, network, api, gson)
    }
    private val mailFilterServiceInstance: MailFilterService by lazy {
        app.dradavel.rpc.MailFilterService(authenticator, network, api, gson)
    }
    private val tagServiceInstance: TagService by lazy {
        app.dradavel.rpc.MailTagRpc(authenticator, network, api, gson)
    }
    private val mailFolderServiceInstance: MailFolderService by lazy {
        app.dradavel.rpc.MailFolderServiceImpl(authenticator, network, api, gson)
    }
    /**
     * getMailMessageService returns this object. It is separate from mailFolderServiceInstance, so
     * message and folder calls share only the authenticator, network, api and gson handed to both.
     */
    private val mailMessageServiceInstance: MailMessageService by lazy {
        app.dradavel.rpc.MailMessageServiceImpl(authenticator, network, api, gson)
    }
    private val mailPreferenceService: app.dradavel.rpc.MailServiceImpl by lazy {
        app.dradavel.rpc.MailServiceImpl(authenticator, network, api, gson)
    }
    private val mailVacationMessageServiceInstance: MailVacationMessageService by lazy {
        app.dradavel.rpc.VacationMessageServiceImpl(authenticator, network, api, gson)
    }
    private val prefsServiceInstance: PrefsService by lazy {
        app.dradavel.rpc.PreferencesServiceImpl(authenticator, network, api, gson)
    }
    private val resourceServiceInstance: ResourceService by lazy {
        app.dradavel.rpc.ResourceServiceImpl(authenticator, network, api, gson)
    }
    private val storageAccountServiceInstance: StorageAccountService by lazy {
        app.dradavel.rpc.StorageAccountRpc(authenticator, network, api, gson)
    }
    private val storageAuthenticationService: app.dradavel.rpc.DefaultRpcService by lazy {
        app.dradavel.rpc.DefaultRpcService(authenticator, network, api, gson)
    }
    /**
     * The storage file and storage folder services are separate StorageFileRpc and
     * StorageFolderRpc objects, each reached only through its own getter.
     */
    private val storageFileServiceInstance: StorageFileService by lazy {
        app.dradavel.rpc.StorageFileRpc(authenticator, network, api, gson)
    }
    private val storageFolderServiceInstance: StorageFolderService by lazy {
        app.dradavel.rpc.StorageFolderRpc(authenticator, network, api, gson)
    }
    private val userProfileServiceInstance: UserProfileService by lazy {
        app.dradavel.rpc.UserProfileRpc(authenticator, network, api, gson)
    }
    private val userServiceInstance: UserService by lazy {
        app.dradavel.rpc.UserInfoRpc(authenticator, network, api, gson)
    }
    /**
     * The terms-acceptance service and the chat service are separate lazy properties, so getting
     * one through its getter does not construct the other.
     */
    private val aiChatTcsServiceInstance: AiChatTcsService by lazy {
        app.dradavel.rpc.TcsAcceptService(authenticator, network, api, gson)
    }
    private val aiChatServiceInstance: AiChatService by lazy {
        app.dradavel.rpc.AiChatService(authenticator, network, api, gson)
    }

    /**
     * Each getter is a plain read of its lazy property. The first call, from any thread, runs the
     * constructor declared above, and every later call returns that cached instance. Callers can
     * keep the reference or fetch it again and get the same object. If that first construction
     * throws, the exception reaches the getter's caller.
     */
    override fun getMailAllowedSenderService(): MailAllowedSenderService = mailAllowedSenderServiceInstance
    override fun getMailMessageService(): MailMessageService = mailMessageServiceInstance
    override fun getMailAliasService(): MailAliasService = mailAliasServiceInstance
    override fun getAiChatTcsService(): AiChatTcsService = aiChatTcsServiceInstance
    override fun getAuthNcCookielessService(): AuthNcCookielessService = authNcCookielessServiceInstance
    override fun getBootstrapService(): BootstrapService = bootstrapServiceInstance
    override fun getResourceService(): ResourceService = resourceServiceInstance
    override fun getMailVacationMessageService(): MailVacationMessageService = mailVacationMessageServiceInstance
    override fun getMailExternalAccountService(): MailExternalAccountService = mailExternalAccountServiceInstance
    override fun getMailFolderService(): MailFolderService = mailFolderServiceInstance
    override fun getMailBlockedSenderService(): MailBlockedSenderService = mailBlockedSenderServiceInstance
    override fun getStorageFileService(): StorageFileService = storageFileServiceInstance
    override fun getCalendarService(): CalendarService = calendarServiceInstance
    override fun getContactsService(): ContactsService = contactsServiceInstance
    override fun getTagService(): TagService = tagServiceInstance
    override fun getMailMessageTagService(): MailMessageTagService = mailMessageTagServiceInstance
    override fun getUserProfileService(): UserProfileService = userProfileServiceInstance
    override fun getStorageAccountService(): StorageAccountService = storageAccountServiceInstance
    override fun getUserService(): UserService = userServiceInstance
    override fun getStorageFolderService(): StorageFolderService = storageFolderServiceInstance
    override fun getCollectedAddressService(): CollectedAddressService = mailCollectedAddressService
    override fun getMailFilterService(): MailFilterService = mailFilterServiceInstance
    override fun getDeviceService(): DeviceService = deviceServiceInstance
    override fun getClientConfigService(): ClientConfigService = clientconfigService
    override fun getCalendarEventService(): CalendarEventService = calendarEventServiceInstance
    override fun getPrefsService(): PrefsService = prefsServiceInstance
    override fun getAiChatService(): AiChatService = aiChatServiceInstance
    override fun getVerificationPhishingService(): VerificationPhishingService = verificationPhishingServiceInstance
    /**
     * Like the other getters, getLogService builds its LogService on the first call, so a caller
     * that never asks for it never creates one.
     */
    override fun getLogService(): LogService = logServiceInstance
}
