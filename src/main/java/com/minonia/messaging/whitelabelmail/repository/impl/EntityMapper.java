/*
 * Declares the conversions between the Dradavel service models and the app's entity and UI types.
 * They cover contacts, storage, calendar events, devices, mail messages, vacation replies,
 * filters, tags, aliases, external accounts, folders, SSO login, user info and phishing results.
 * The repository factories in this package take it as a dependency, and the behavior lives in
 * whichever class implements it. Several methods take an accountId from the caller in addition to
 * the model being converted.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import com.google.common.collect.ImmutableList;
import com.minonia.messaging.whitelabelmail.entity.AccountSettings;
import com.minonia.messaging.whitelabelmail.entity.Attachment;
import com.minonia.messaging.whitelabelmail.entity.AttendeeStatus;
import com.minonia.messaging.whitelabelmail.entity.Calendar2;
import com.minonia.messaging.whitelabelmail.entity.Folder2;
import com.minonia.messaging.whitelabelmail.entity.Event;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.entity.Identity;
import com.minonia.messaging.whitelabelmail.entity.Label;
import com.minonia.messaging.whitelabelmail.entity.MailSettings;
import com.minonia.messaging.whitelabelmail.entity.Priority;
import com.minonia.messaging.whitelabelmail.entity.RecurrenceScope;
import com.minonia.messaging.whitelabelmail.entity.SsoLogin;
import com.minonia.messaging.whitelabelmail.entity.StorageAccount2;
import com.minonia.messaging.whitelabelmail.entity.StorageFile;
import com.minonia.messaging.whitelabelmail.entity.StorageFolder;
import com.minonia.messaging.whitelabelmail.entity.StorageItem2;
import com.minonia.messaging.whitelabelmail.entity.StorageQuota2;
import com.minonia.messaging.whitelabelmail.entity.StorageTypeFilter;
import com.minonia.messaging.whitelabelmail.entity.SyncAccount;
import com.minonia.messaging.whitelabelmail.entity.VacationSettings;
import com.minonia.dradavel.model.BaseContact;
import com.minonia.dradavel.model.BootstrapConfig;
import com.minonia.dradavel.model.CalendarJsonServiceAdapterCalendarSummary;
import com.minonia.dradavel.model.CalendarServiceRecurrenceActionScope;
import com.minonia.dradavel.model.ClientConfig;
import com.minonia.dradavel.model.Device;
import com.minonia.dradavel.model.EmailBody;
import com.minonia.dradavel.model.EmailSummary;
import com.minonia.dradavel.model.ExternalMailAccount;
import com.minonia.dradavel.model.File;
import com.minonia.dradavel.model.MailAlias;
import com.minonia.dradavel.model.MailFilter;
import com.minonia.dradavel.model.MailFolder;
import com.minonia.dradavel.model.MailMessage;
import com.minonia.dradavel.model.MailRules;
import com.minonia.dradavel.model.MailTag;
import com.minonia.dradavel.model.OctaneVacationMessage;
import com.minonia.dradavel.model.PhishingResult;
import com.minonia.dradavel.model.SsoMobileResponse;
import com.minonia.dradavel.model.StorageAccount;
import com.minonia.dradavel.model.StorageItem;
import com.minonia.dradavel.model.StorageQuota;
import com.minonia.dradavel.model.StorageServiceStorageTypeFilter;
import com.minonia.dradavel.model.UserInfo;
import com.minonia.dradavel.model.DradavelResourceDescriptor;
import com.minonia.dradavel.model.WtAttendeeStatus;
import com.minonia.dradavel.model.WtEvent;

import java.util.List;

/** Converts between Dradavel service models and the app's entities. */
public interface EntityMapper {

  /**
   * Methods named convert map Dradavel models to app entities, and methods named to map the other
   * way. The argument and return types fix the direction of each one.
   */
  ImmutableList<com.minonia.messaging.whitelabelmail.entity.BaseContact> convertContacts(
      ImmutableList<BaseContact> baseContacts);

  /**
   * The argument is the Dradavel StorageFolder written out in full, because the simple name
   * StorageFolder is imported for the returned entity; StorageFile below splits the same way.
   */
  StorageFolder convertStorageFolder(com.minonia.dradavel.model.StorageFolder storageFolder);

  StorageFile convertStorageFile(com.minonia.dradavel.model.StorageFile storageFile);

  /**
   * The storage list conversions take and return Guava ImmutableList, while the device, summary,
   * tag and alias conversions use java.util.List with a wildcard element type.
   */
  ImmutableList<StorageAccount2> convertStorageAccounts(
      ImmutableList<StorageAccount> storageAccounts);

  StorageQuota2 convertStorageQuota(StorageQuota storageQuota);

  ImmutableList<StorageItem2> convertStorageItems(
      ImmutableList<StorageItem> storageItems);

  /**
   * Attachment flows both ways: convertFile produces one from a Dradavel File, and this method
   * turns one back into a resource descriptor for the service.
   */
  DradavelResourceDescriptor toResourceDescriptor(Attachment attachment);

  CalendarServiceRecurrenceActionScope toRecurrenceActionScope(RecurrenceScope value);

  Attachment convertFile(File file);

  Event convertEvent(WtEvent wtEvent);

  /**
   * Devices map to Folder2 entities, and toDevice reverses the mapping with a Folder2 argument
   * named deviceInfo.
   */
  Folder2 convertDevice(Device device);

  /**
   * The wildcard lets callers pass a list of any Device subtype without first copying it into a
   * List<Device>.
   */
  List<Folder2> convertDevices(List<? extends Device> devices);

  Device toDevice(Folder2 deviceInfo);

  StorageServiceStorageTypeFilter toStorageTypeFilter(StorageTypeFilter filter);

  /**
   * DraftMessage is neither imported nor qualified, so it resolves to a type in this package. A
   * full MailMessage maps to it here, and each EmailSummary maps to it in convertEmailSummaries.
   */
  DraftMessage convertMailMessage(MailMessage mailMessage);

  List<DraftMessage> convertEmailSummaries(List<? extends EmailSummary> emailSummaries);

  /**
   * Returns only the body as a String instead of an entity.
   */
  String extractBodyText(EmailBody body);

  OctaneVacationMessage toVacationMessage(VacationSettings vacationSettings);

  VacationSettings convertVacationMessage(long accountId, OctaneVacationMessage vacationMessage);

  /**
   * MailRules and MailFilter are both imported from the Dradavel model package, so this pair
   * converts between two service types rather than to or from an app entity.
   */
  MailFilter toMailFilter(MailRules mailRules);

  MailRules toMailRules(MailFilter filter);

  Label convertMailTag(long accountId, MailTag mailTag);

  List<Label> convertMailTags(long accountId, List<? extends MailTag> mailTags);

  MailTag toMailTag(Label val);

  WtAttendeeStatus toWtAttendeeStatus(AttendeeStatus attendeeStatus);

  /**
   * Unlike the other mappings, takes two Dradavel inputs, a ClientConfig and a BootstrapConfig,
   * and combines them into one SyncAccount.
   */
  SyncAccount createAppConfig(
      ClientConfig clientConfig, BootstrapConfig bootstrapConfig);

  /**
   * The final modifiers on parameters of these abstract methods are not part of the signature, so
   * implementations may omit them.
   */
  ExternalMailAccount toExternalMailAccount(final AccountSettings settings);

  AccountSettings convertExternalAccount(final long accountId, final ExternalMailAccount externalMailAccount);

  ImmutableList<AccountSettings> convertExternalAccounts(final long accountId, final ImmutableList<ExternalMailAccount> externalMailAccounts);

  MailAlias toMailAlias(final Identity identity);

  Identity convertMailAlias(final long accountId, final MailAlias mailAlias);

  List<Identity> convertMailAliases(final long accountId, final List<? extends MailAlias> mailAliases);

  /**
   * Takes a single root MailFolder yet returns a list, unlike the other plural methods, which take
   * a list; convertMailFolder maps one folder on its own.
   */
  List<Folder> convertMailFolders(final long accountId, final MailFolder rootFolder);

  Folder convertMailFolder(final long accountId, final MailFolder mailFolder);

  SsoLogin convertSsoResponse(SsoMobileResponse response);

  MailSettings convertUserInfo(final long accountId, UserInfo userInfo);

  /**
   * Two PhishingResult types meet here: the argument is the imported Dradavel model, and the
   * result is the UI view-holder model, written out in full.
   */
  com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.PhishingResult convertPhishingResult(
      PhishingResult phishingResult);

  ImmutableList<Calendar2> convertCalendars(
      ImmutableList<CalendarJsonServiceAdapterCalendarSummary> calendars);

  /**
   * Returns a boxed Long, so the type admits null, and callers that unbox the result into a long
   * should allow for that.
   */
  Long toPriorityValue(Priority priority);

}
