/*
 * Declares one no-argument getter for each service type imported here, 29 in all, so a caller
 * holding a ServiceRegistry can reach any of them from one object. Only the return types are
 * fixed. Whether a getter hands out a shared instance, a new one on each call, or null is up to
 * the implementing class. None of the getters declares a checked exception, so callers need no try
 * block around them.
 */
package com.minonia.dradavel;

import com.minonia.dradavel.service.AiChatService;
import com.minonia.dradavel.service.AiChatTcsService;
import com.minonia.dradavel.service.AuthNcCookielessService;
import com.minonia.dradavel.service.BootstrapService;
import com.minonia.dradavel.service.CalendarEventService;
import com.minonia.dradavel.service.CalendarService;
import com.minonia.dradavel.service.ClientConfigService;
import com.minonia.dradavel.service.ContactsService;
import com.minonia.dradavel.service.DeviceService;
import com.minonia.dradavel.service.LogService;
import com.minonia.dradavel.service.MailAliasService;
import com.minonia.dradavel.service.MailAllowedSenderService;
import com.minonia.dradavel.service.MailBlockedSenderService;
import com.minonia.dradavel.service.CollectedAddressService;
import com.minonia.dradavel.service.MailExternalAccountService;
import com.minonia.dradavel.service.MailFilterService;
import com.minonia.dradavel.service.MailFolderService;
import com.minonia.dradavel.service.MailMessageService;
import com.minonia.dradavel.service.MailMessageTagService;
import com.minonia.dradavel.service.MailVacationMessageService;
import com.minonia.dradavel.service.PrefsService;
import com.minonia.dradavel.service.ResourceService;
import com.minonia.dradavel.service.StorageAccountService;
import com.minonia.dradavel.service.StorageFileService;
import com.minonia.dradavel.service.StorageFolderService;
import com.minonia.dradavel.service.TagService;
import com.minonia.dradavel.service.UserProfileService;
import com.minonia.dradavel.service.UserService;
import com.minonia.dradavel.service.VerificationPhishingService;

/**
 * Getters are not grouped by prefix; for instance, the nine Mail-prefixed getters are interleaved
 * with others, so search by type name before adding a service.
 */
public interface ServiceRegistry {

    MailAllowedSenderService getMailAllowedSenderService();

    MailMessageService getMailMessageService();

    MailAliasService getMailAliasService();

    AiChatTcsService getAiChatTcsService();

    AuthNcCookielessService getAuthNcCookielessService();

    BootstrapService getBootstrapService();

    ResourceService getResourceService();

    MailVacationMessageService getMailVacationMessageService();

    MailExternalAccountService getMailExternalAccountService();

    MailFolderService getMailFolderService();

    MailBlockedSenderService getMailBlockedSenderService();

    StorageFileService getStorageFileService();

    CalendarService getCalendarService();

    ContactsService getContactsService();

    TagService getTagService();

    /**
     * Returns MailMessageTagService, a distinct type from the TagService returned by
     * getTagService, so the two are not interchangeable.
     */
    MailMessageTagService getMailMessageTagService();

    UserProfileService getUserProfileService();

    StorageAccountService getStorageAccountService();

    UserService getUserService();

    StorageFolderService getStorageFolderService();

    CollectedAddressService getCollectedAddressService();

    MailFilterService getMailFilterService();

    DeviceService getDeviceService();

    ClientConfigService getClientConfigService();

    /**
     * CalendarEventService and the CalendarService from getCalendarService are separate return
     * types reached through separate getters.
     */
    CalendarEventService getCalendarEventService();

    PrefsService getPrefsService();

    /**
     * getAiChatService and getAiChatTcsService return two distinct types, so a caller has to pick
     * the getter by the type it needs.
     */
    AiChatService getAiChatService();

    VerificationPhishingService getVerificationPhishingService();

    LogService getLogService();
}
