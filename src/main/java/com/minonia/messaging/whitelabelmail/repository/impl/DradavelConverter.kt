/*
 * Translates between the dradavel service models and the app's own entities in both directions. It
 * covers mail messages and summaries, folders, aliases, tags, filter rules, calendar events,
 * contacts, storage items, devices, vacation replies and startup configuration. Each converter
 * fills the target's builder field by field and hands nested parts to smaller helpers. A message
 * fans out into address, flag, thread-id and attachment helpers, and an attachment's payload can
 * recurse back into the event and contact converters. Attachments keep their descriptor kind as a
 * resolver string that toResourceDescriptor reads on the way out. The class holds only its three
 * constructor values: the priority type converters, the known category names and a logger.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import app.accounts.MailTypeConverters
import app.log.LogDispatcher
import util.AppVersions
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.minonia.messaging.whitelabelmail.entity.Address
import com.minonia.messaging.whitelabelmail.entity.AlarmAction
import com.minonia.messaging.whitelabelmail.entity.AlarmRelativeTo
import com.minonia.messaging.whitelabelmail.entity.AttendeeStatus
import com.minonia.messaging.whitelabelmail.entity.AttendeeType
import com.minonia.messaging.whitelabelmail.entity.BaseContact
import com.minonia.messaging.whitelabelmail.entity.Calendar2
import com.minonia.messaging.whitelabelmail.entity.CommonData
import com.minonia.messaging.whitelabelmail.entity.ComponentClazz
import com.minonia.messaging.whitelabelmail.entity.SyncAccount
import com.minonia.messaging.whitelabelmail.entity.ContactField2
import com.minonia.messaging.whitelabelmail.entity.Event
import com.minonia.messaging.whitelabelmail.entity.EventBusyStatus
import com.minonia.messaging.whitelabelmail.entity.Folder2
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.entity.AccountSettings
import com.minonia.messaging.whitelabelmail.entity.ExternalMail
import com.minonia.messaging.whitelabelmail.entity.ExternalMailService
import com.minonia.messaging.whitelabelmail.entity.ExternalMailServiceProtocol
import com.minonia.messaging.whitelabelmail.entity.FilterSettings
import com.minonia.messaging.whitelabelmail.entity.MessageFlags
import com.minonia.messaging.whitelabelmail.entity.GmailOauth2
import com.minonia.messaging.whitelabelmail.entity.HugeMailSettings
import com.minonia.messaging.whitelabelmail.entity.NotificationType
import com.minonia.messaging.whitelabelmail.entity.ImapFolderMapping
import com.minonia.messaging.whitelabelmail.entity.Priority
import com.minonia.messaging.whitelabelmail.entity.RecurrenceDay
import com.minonia.messaging.whitelabelmail.entity.RecurrenceFrequency
import com.minonia.messaging.whitelabelmail.entity.RecurrenceScope
import com.minonia.messaging.whitelabelmail.entity.Email
import com.minonia.messaging.whitelabelmail.entity.SmartObject
import com.minonia.messaging.whitelabelmail.entity.StorageItemThumbnail
import com.minonia.messaging.whitelabelmail.entity.StorageTypeFilter
import com.minonia.messaging.whitelabelmail.entity.CalendarProperty
import com.minonia.messaging.whitelabelmail.entity.ServiceSetting
import com.minonia.messaging.whitelabelmail.entity.NotificationSettings
import com.minonia.messaging.whitelabelmail.entity.VacationMessageMode
import com.minonia.messaging.whitelabelmail.entity.ParameterList2
import com.minonia.messaging.whitelabelmail.entity.Recurrence
import com.minonia.messaging.whitelabelmail.entity.SsoLogin
import com.minonia.messaging.whitelabelmail.entity.StorageAccount2
import com.minonia.messaging.whitelabelmail.entity.StorageItem2
import com.minonia.messaging.whitelabelmail.entity.StorageQuota2
import com.minonia.messaging.whitelabelmail.entity.Label
import com.minonia.messaging.whitelabelmail.entity.TagsSettings
import com.minonia.messaging.whitelabelmail.entity.UserProfile
import com.minonia.messaging.whitelabelmail.entity.MailSettings
import com.minonia.messaging.whitelabelmail.entity.VacationSettings
import com.minonia.messaging.whitelabelmail.entity.Verification2
import com.minonia.messaging.whitelabelmail.entity.AliasSettings
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.entity.Attendee
import com.minonia.messaging.whitelabelmail.entity.AiFeatures2
import com.minonia.messaging.whitelabelmail.entity.AiRequestOptions2
import com.minonia.messaging.whitelabelmail.entity.Alarm
import com.minonia.messaging.whitelabelmail.entity.Identity
import com.minonia.messaging.whitelabelmail.entity.FeatureToggle
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.PhishingResult as PhishingResult2
import com.minonia.dradavel.BootstrapConfigElement
import com.minonia.dradavel.model.Advertising
import com.minonia.dradavel.model.AiFeatures
import com.minonia.dradavel.model.AiRequestOptions
import com.minonia.dradavel.model.BootStrapConfigData
import com.minonia.dradavel.model.BootstrapConfig
import com.minonia.dradavel.model.BootstrapConfigGmailOauth2
import com.minonia.dradavel.model.CalendarJsonServiceAdapterCalendarSummary
import com.minonia.dradavel.model.CalendarServiceRecurrenceActionScope
import com.minonia.dradavel.model.ClientConfig
import com.minonia.dradavel.model.Contact
import com.minonia.dradavel.model.ContactField
import com.minonia.dradavel.model.ContactGroup
import com.minonia.dradavel.model.Device
import com.minonia.dradavel.model.DeviceNotificationSettings
import com.minonia.dradavel.model.DeviceNotificationSettingsPreference
import com.minonia.dradavel.model.DeviceNotificationSettingsType
import com.minonia.dradavel.model.EmailAddress
import com.minonia.dradavel.model.EmailBody
import com.minonia.dradavel.model.EmailFlags
import com.minonia.dradavel.model.EmailSummary
import com.minonia.dradavel.model.ExternalMailAccount
import com.minonia.dradavel.model.File
import com.minonia.dradavel.model.MailActions
import com.minonia.dradavel.model.MailAlias
import com.minonia.dradavel.model.MailAliasSettings
import com.minonia.dradavel.model.MailCondition
import com.minonia.dradavel.model.MailFilter
import com.minonia.dradavel.model.MailFilterActions
import com.minonia.dradavel.model.MailFilterCondition
import com.minonia.dradavel.model.MailFilterConfig
import com.minonia.dradavel.model.MailFilterRule
import com.minonia.dradavel.model.MailFilterRuleAnyOrAll
import com.minonia.dradavel.model.MailFolder
import com.minonia.dradavel.model.MailHugeMailSettings
import com.minonia.dradavel.model.MailMessage
import com.minonia.dradavel.model.MailResourceDescriptor
import com.minonia.dradavel.model.MailRule
import com.minonia.dradavel.model.MailRuleAnyOrAll
import com.minonia.dradavel.model.MailRules
import com.minonia.dradavel.model.MailTag
import com.minonia.dradavel.model.MailTagsSettings
import com.minonia.dradavel.model.MessagePreview
import com.minonia.dradavel.model.Method
import com.minonia.dradavel.model.OctaneVacationMessage
import com.minonia.dradavel.model.OctaneVacationMessageMode
import com.minonia.dradavel.model.ParameterList
import com.minonia.dradavel.model.PhishingResult
import com.minonia.dradavel.model.SsoMobileResponse
import com.minonia.dradavel.model.StorageAccount
import com.minonia.dradavel.model.StorageFile
import com.minonia.dradavel.model.StorageFolder
import com.minonia.dradavel.model.StorageItem
import com.minonia.dradavel.model.StorageQuota
import com.minonia.dradavel.model.StorageResourceDescriptor
import com.minonia.dradavel.model.StorageResourceType
import com.minonia.dradavel.model.StorageServiceStorageTypeFilter
import com.minonia.dradavel.model.UploadResourceDescriptor
import com.minonia.dradavel.model.User
import com.minonia.dradavel.model.UserInfo
import com.minonia.dradavel.model.Verification
import com.minonia.dradavel.model.DradavelResourceDescriptor
import com.minonia.dradavel.model.WtAlarm
import com.minonia.dradavel.model.WtAlarmAction
import com.minonia.dradavel.model.WtAlarmRelativeTo
import com.minonia.dradavel.model.WtAttendee
import com.minonia.dradavel.model.WtAttendeeStatus
import com.minonia.dradavel.model.WtAttendeeType
import com.minonia.dradavel.model.WtCalAddress
import com.minonia.dradavel.model.WtComponentClazz
import com.minonia.dradavel.model.WtEvent
import com.minonia.dradavel.model.WtEventBusyStatus
import com.minonia.dradavel.model.WtRecurrence
import com.minonia.dradavel.model.WtRecurrenceDay
import com.minonia.dradavel.model.WtRecurrenceFrequency
import java.nio.charset.StandardCharsets
import java.text.ParseException
import java.util.Date
import java.util.Locale

/**
 * Maps between dradavel models and the app's entities in both directions. Most converters return
 * null for a null input. categories holds the user flag names that findKnownUserFlag recognises.
 */
class DradavelConverter(private val roomTypeConverters: MailTypeConverters, private val categories: List<String>, private val log: LogDispatcher) :
  EntityMapper {
  /**
   * Mirror of toWtEvent: enum fields go through the paired enum helpers, the organizer becomes the
   * owner address, and attachments pass through toAttachmentEntities. That call never returns
   * null, so an event without attachments gets an empty list. An attachment can carry an event or
   * contact payload, so this method can be re-entered through toSmartObjectEntity while an outer
   * event is still being built. Nesting depth is set only by the incoming data.
   */
  override fun convertEvent(event: WtEvent?): Event? {
    return when {
      event != null -> Event.builder()
        .setAlarm(toCalendarAlarm(event.getAlarm()))
        .allDay(event.getAllDay())
        .attachments(toAttachmentEntities(event.getAttachments()) as ImmutableList<Attachment?>)
        .attendees(toAttendeeEntities(event.getAttendees()))
        .setBusyStatus(toEventBusyStatus(event.getBusyStatus()))
        .calendarId(event.getCalendarId())
        .categories(event.getCategories())
        .setComponent(toComponentClazz(event.getClazz()))
        .description(event.getDescription())
        .endMillis(event.getEndMillis())
        .etag(event.getEtag())
        .floating(event.getFloating())
        .location(event.getLocation())
        .notificationEmailTimeDiff(event.getNotificationEmailTimeDiff())
        .notificationMobileTimeDiff(event.getNotificationMobileTimeDiff())
        .setOwner(toAddress(event.getOrganizer()))
        .setRecurrence(toRecurrenceEntity(event.getRecurrence()))
        .recurrenceOf(event.getRecurrenceOf())
        .startMillis(event.getStartMillis())
        .summary(event.getSummary())
        .uid(event.getUid())
        .url(event.getUrl())
        .xproperties(event.getXproperties())
        .build()

      else -> null
    }
  }

  /**
   * Both the user id and the auth token must be present to get a login. A null user id hits the
   * else branch, and a null token makes the let block skip, so either gap returns null. A missing
   * error message becomes an empty string through orEmpty rather than null.
   */
  override fun convertSsoResponse(ssoResponse: SsoMobileResponse): SsoLogin? {
    val userId = ssoResponse.getUserId()

    return when {
      userId != null -> ssoResponse.getAuthToken()?.let { authToken ->
        SsoLogin.builder()
          .userId(userId)
          .authToken(authToken)
          .error(ssoResponse.getError())
          .id(ssoResponse.getErrorMsg().orEmpty())
          .build()
      }
      else -> null
    }
  }

  /**
   * The alias id is kept as the identity's sort key, and toMailAlias reads it back from there.
   * userId only sets the parent link; it does not come from the alias.
   */
  override fun convertMailAlias(userId: Long, alias: MailAlias?): Identity? {
    return when {
      alias != null -> Identity.builder()
        .setParentId(userId)
        .setSortKey(alias.getId())
        .name(alias.getName())
        .preferredName(alias.getPreferredName())
        .defaultAlias(alias.getDefaultAlias())
        .notes(alias.getNotes())
        .build()

      else -> null
    }
  }

  /**
   * mapNotNull never drops anything here because convertMailAlias only returns null for a null
   * alias, and the list's element type is non-null. The output keeps the input order and length.
   */
  override fun convertMailAliases(userId: Long, aliases: List<MailAlias>?): List<Identity>? {
    return when {
      aliases != null -> aliases.mapNotNull { convertMailAlias(userId, it) }
      else -> null
    }
  }

  /**
   * Inverse of convertMailAlias for the fields it carries: the sort key goes back into the alias
   * id. The parent id has no counterpart in MailAlias and is not sent.
   */
  override fun toMailAlias(alias: Identity): MailAlias {
    return MailAlias.builder()
      .id(alias.sortKey)
      .name(alias.name)
      .defaultAlias(alias.defaultAlias)
      .preferredName(alias.preferredName)
      .notes(alias.notes)
      .build()
  }

  /**
   * Every element is converted, so the output has the same size and order as the input. A failure
   * in toStorageAccountEntity aborts the whole list rather than skipping that account.
   */
  override fun convertStorageAccounts(list: ImmutableList<StorageAccount>?): ImmutableList<StorageAccount2>? {
    return when {
      list != null -> ImmutableList.Builder<StorageAccount2>().apply {
        list.forEach { account -> add(toStorageAccountEntity(account)) }
      }.build()

      else -> null
    }
  }

  /**
   * id, name and type are required: a null in any of them throws NullPointerException through the
   * not-null assertions. The properties cast checks at run time that the map is an ImmutableMap,
   * and a null map also fails this non-null cast.
   */
  fun toStorageAccountEntity(dradavelStorageAccount: StorageAccount): StorageAccount2 {
    return StorageAccount2.builder()
      .id(dradavelStorageAccount.getId()!!)
      .name(dradavelStorageAccount.getName()!!)
      .type(dradavelStorageAccount.getType()!!)
      .properties(dradavelStorageAccount.getProperties() as ImmutableMap<String, String>)
      .build()
  }

  /**
   * A missing enabled flag is read as false. The start and end dates go through parseDate, so a
   * malformed date is logged and stored as null instead of failing the conversion. An unknown mode
   * throws from toVacationMessageMode.
   */
  override fun convertVacationMessage(id: Long, message: OctaneVacationMessage?): VacationSettings? {
    return when {
      message != null ->
        VacationSettings.builder()
          .accountId(id)
          .subject(message.getId())
          .enabled(message.getEnabled() ?: false)
          .message(message.getMessage())
          .mode(toVacationMessageMode(message.getMode()))
          .startDate(parseDate(message.getStartDate()))
          .endDate(parseDate(message.getEndDate()))
          .build()

      else -> null
    }
  }

  /**
   * Converts each summary in order through toCalendarSummary. A null list gives null, while an
   * empty list gives an empty ImmutableList.
   */
  override fun convertCalendars(calendarSummaries: ImmutableList<CalendarJsonServiceAdapterCalendarSummary>?): ImmutableList<Calendar2>? {
    return when {
      calendarSummaries != null -> ImmutableList.Builder<Calendar2>().apply {
        calendarSummaries.forEach { summary -> add(toCalendarSummary(summary)) }
      }.build()

      else -> null
    }
  }

  /**
   * Never returns null. A null input still produces a result whose result and url are both null,
   * so callers can always read the object.
   */
  override fun convertPhishingResult(phishingResult: PhishingResult?): PhishingResult2 {
    return PhishingResult2.builder()
      .result(phishingResult?.getResult())
      .url(phishingResult?.getUrl())
      .build()
  }

  override fun convertMailTag(userId: Long, mailTag: MailTag?): Label? {
    return when {
      mailTag != null -> Label.builder()
        .ownerId(userId)
        .description(mailTag.id)
        .color(mailTag.color)
        .name(mailTag.name)
        .build()

      else -> null
    }
  }

  /**
   * Order is kept. mapNotNull only drops entries for which toMailItemFromSummary returns null,
   * which happens only for null elements.
   */
  override fun convertEmailSummaries(mailItemSummaries: List<EmailSummary>?): List<DraftMessage>? {
    return when {
      mailItemSummaries != null -> mailItemSummaries.mapNotNull { summary -> toMailItemFromSummary(summary) }
      else -> null
    }
  }

  /**
   * The builder is presized to the input count. An account is skipped only if
   * convertExternalAccount returns null, which it does only for a null element, so normally every
   * account is kept in order.
   */
  override fun convertExternalAccounts(userId: Long, externalMailAccounts: ImmutableList<ExternalMailAccount>?): ImmutableList<AccountSettings>? {
    return when {
      externalMailAccounts != null -> ImmutableList.builderWithExpectedSize<AccountSettings>(externalMailAccounts.size)
        .apply {
          externalMailAccounts.forEach { account ->
            convertExternalAccount(userId, account)?.let { add(it) }
          }
        }
        .build()

      else -> null
    }
  }

  /**
   * The account's own id is written as the signature field and restored from there by
   * toExternalMailAccount. setId takes the caller's userId, and the account reference id is fixed
   * at 0 here.
   */
  override fun convertExternalAccount(userId: Long, account: ExternalMailAccount?): AccountSettings? {
    return when {
      account != null -> AccountSettings.newBuilder()
        .setId(userId).setAccountRefId(0)
        .sendFromMainAccount(account.getSendFromMainAccount())
        .imapDraftsFolder(account.getImapDraftsFolder())
        .accountName(account.getAccountName())
        .smtpPort(account.getSmtpPort())
        .signatureId(account.getSignatureId())
        .checkOnStartup(account.getCheckOnStartup())
        .accountOrder(account.getAccountOrder())
        .password(account.getPassword())
        .protocol(account.getProtocol())
        .autoCheckInterval(account.getAutoCheckInterval())
        .imapJunkFolder(account.getImapJunkFolder())
        .host(account.getHost())
        .smtpPassword(account.getSmtpPassword())
        .imapTrashFolder(account.getImapTrashFolder())
        .setAccountSignature(account.getId())
        .imapSentFolder(account.getImapSentFolder())
        .accountReplyTo(account.getAccountReplyTo())
        .accountFromEmail(account.getAccountFromEmail())
        .keepExternalMessages(account.getKeepExternalMessages())
        .smtpSecurityType(account.getSmtpSecurityType())
        .smtpUseMainCredentials(account.getSmtpUseMainCredentials())
        .smtpUser(account.getSmtpUser())
        .accountEmail(account.getAccountEmail())
        .smtpHost(account.getSmtpHost())
        .port(account.getPort())
        .securityType(account.getSecurityType())
        .useAuthentication(account.getUseAuthentication())
        .accountFromName(account.getAccountFromName())
        .smtpUseAuthentication(account.getSmtpUseAuthentication())
        .username(account.getUsername())
        .build()

      else -> null
    }
  }

  override fun convertMailTags(userId: Long, mailTags: List<MailTag>?): List<Label>? {
    return when {
      mailTags != null -> mailTags.mapNotNull { convertMailTag(userId, it) }
      else -> null
    }
  }

  /**
   * Notification settings are required to be complete when present: toDeviceNotificationSettings
   * asserts that type, token and preferences are all non-null. A device with no notification
   * settings at all converts with a null account.
   */
  override fun convertDevice(device: Device?): Folder2? {
    return when {
      device != null -> Folder2.builder()
        .id(device.getId())
        .name(device.getName())
        .setAccount(toDeviceNotificationSettings(device.getNotificationSettings()))
        .build()

      else -> null
    }
  }

  /**
   * Order and count are kept. The mapNotNull filter only matters for null elements, since
   * convertDevice returns null only for a null device.
   */
  override fun convertDevices(devices: List<Device>?): List<Folder2>? {
    return when {
      devices != null -> devices.mapNotNull { convertDevice(it) }
      else -> null
    }
  }

  /**
   * The folder type string is normalised by parseFolderType, so a missing or unknown type becomes
   * USER rather than failing. When the status block is absent, both message counts are left null
   * instead of zero.
   */
  override fun convertMailFolder(userId: Long, folder: MailFolder?): Folder? {
    return when {
      folder != null -> {
        // Read once so both counts come from the same status object and the null check is done a
        // single time.
        val status = folder.status
        Folder.newBuilder()
          .setUid(userId)
          .setType(parseFolderType(folder.type))
          .path(folder.path)
          .messageCount(status?.messageCount)
          .unreadMessageCount(status?.unreadMessageCount)
          .folderDropTarget(folder.folderDropTarget)
          .build()
      }

      else -> null
    }
  }


  /**
   * Starts the recursive walk with an empty accumulator owned by this call. The list returned is
   * that same accumulator, filled in pre-order.
   */
  override fun convertMailFolders(userId: Long, mailFolder: MailFolder): List<Folder> {
    val converted = ArrayList<Folder>()
    return collectFolders(userId, converted, mailFolder)
  }

  // Flattens the folder tree; folders without a path are not added, but their subfolders are.
  fun collectFolders(userId: Long, converted: MutableList<Folder>, mailFolder: MailFolder): List<Folder> {
    // Example: a root with an empty path and children INBOX and Archive, where Archive has child
    // 2023, gives [INBOX, Archive, 2023]. The root is skipped but still walked.
    if (!mailFolder.path.isNullOrEmpty()) {
      convertMailFolder(userId, mailFolder)?.let { folder ->
        converted.add(folder)
      }
    }
    // Recursion is depth first, so a parent is always added before its subfolders. All calls
    // append to the shared converted list.
    mailFolder.subfolders?.forEach {
      collectFolders(userId, converted, it)
    }
    return converted
  }

  /**
   * Builds the Email header entity first, then wraps it with the body and attachments. Recipients
   * may be absent as a block, in which case to, cc and bcc are all null rather than empty lists.
   */
  override fun convertMailMessage(message: MailMessage?): DraftMessage? {
    return when {
      message != null -> {
        val recipients = message.recipients
        val to = if (recipients != null) recipients.getTo() else null
        val cc = if (recipients != null) recipients.getCc() else null
        val bcc = if (recipients != null) recipients.getBcc() else null
        // The id is trimmed before buildMessageId uses it as the fallback thread id. Example:
        // message id " <m1@x>\n" with references "<r1@x> <r2@x>" gives messageId "<m1@x>" and
        // threadId "<r1@x>".
        val messageId = trimWhitespace(message.messageId)
        val email = Email.builder()
          .serverId(message.uid)
          .messageId(messageId)
          .threadId(buildMessageId(messageId, message.inReplyTo, message.references))
          .inReplyTo(message.inReplyTo)
          .references(message.references)
          .subject(message.subject)
          .from(toAddressEntity(message.from))
          .replyTo(toAddressEntity(message.replyTo))
          .to(toAddressEntities(to) as ImmutableList<Address?>?)
          .cc(toAddressEntities(cc) as ImmutableList<Address?>?)
          .bcc(toAddressEntities(bcc) as ImmutableList<Address?>?)
          .sentDate(message.sentDate)
          .receivedDate(message.receivedDate)
          .flags(toMailFlags(message.flags))
          .category(findKnownUserFlag(message.flags))
          .pinned(isPinned(message.flags))
          .bimiLocations(message.bimiLocations)
          .tags(message.tagIds)
          .attachmentCount(message.attachments?.size ?: 0)
          .build()
        // The body is required. A message with no body, or a body without content, throws
        // NullPointerException here, after the Email has already been built.
        DraftMessage.builder()
          .sender(email)
          .body(extractBodyText(message.body)!!)
          .attachments(toAttachmentEntities(message.attachments))
          .build()
      }

      else -> null
    }
  }

  /**
   * Same header mapping as convertMailMessage, with three changes. The summary adds a priority and
   * a preview. The attachment count comes from the server's count instead of the attachment list
   * size. No reply-to address is read.
   */
  fun toMailItemFromSummary(summary: EmailSummary?): DraftMessage? {
    return when {
      summary != null -> {
        val recipients = summary.getRecipients()
        val to = if (recipients != null) recipients.getTo() else null
        val cc = if (recipients != null) recipients.getCc() else null
        val bcc = if (recipients != null) recipients.getBcc() else null
        val messageId = trimWhitespace(summary.getMessageId())
        val email = Email.builder()
          .serverId(summary.getUid())
          .messageId(messageId)
          .threadId(buildMessageId(messageId, summary.getInReplyTo(), summary.getReferences()))
          .inReplyTo(summary.getInReplyTo())
          .references(summary.getReferences())
          .subject(summary.getSubject())
          .from(toAddressEntity(summary.getFrom()))
          .to(toAddressEntities(to) as ImmutableList<Address?>?)
          .cc(toAddressEntities(cc) as ImmutableList<Address?>?)
          .bcc(toAddressEntities(bcc) as ImmutableList<Address?>?)
          .sentDate(summary.getSentDate())
          .receivedDate(summary.getReceivedDate())
          .priority(convertPriority(summary.getPriority()))
          .preview(toPreviewBody(summary.getMessagePreview()))
          .flags(toMailFlags(summary.getFlags()))
          .category(findKnownUserFlag(summary.getFlags()))
          .pinned(isPinned(summary.getFlags()))
          .attachmentCount(summary.getAttachmentCount()?.toInt() ?: 0)
          .bimiLocations(summary.getBimiLocations() as ImmutableList<String?>?)
          .tags(summary.getTagIds() as ImmutableList<String?>?)
          .build()
        // A summary carries no body: its text stays empty until the message is downloaded.
        DraftMessage.builder()
          .sender(email)
          .attachments(toAttachmentEntities(summary.getAttachments()))
          .body("")
          .build()
      }

      else -> null
    }
  }

  /**
   * Inverse of convertDevice. A null account produces device notification settings of null, and an
   * account with an unknown notification type throws from toWtNotificationType.
   */
  override fun toDevice(device: Folder2?): Device? {
    return when {
      device != null -> Device.builder()
        .id(device.id)
        .name(device.name)
        .notificationSettings(toWtNotificationSettings(device.account))
        .build()

      else -> null
    }
  }

  /**
   * Dates are formatted back with formatDate, so a millisecond value written by
   * convertVacationMessage becomes the same string pattern that parseDate reads. A null mode stays
   * null, while an unmapped mode throws.
   */
  override fun toVacationMessage(message: VacationSettings?): OctaneVacationMessage? {
    return when {
      message != null ->
        OctaneVacationMessage.builder()
          .id(message.subject)
          .enabled(message.enabled)
          .message(message.message)
          .mode(toOctaneVacationMode(message.mode))
          .startDate(formatDate(message.startDate))
          .endDate(formatDate(message.endDate))
          .build()

      else -> null
    }
  }

  /**
   * Items that are neither a StorageFolder nor a StorageFile are dropped silently by
   * convertStorageItem returning null, so the result can be shorter than the input.
   */
  override fun convertStorageItems(storageItems: ImmutableList<StorageItem>?): ImmutableList<StorageItem2>? {
    return when {
      storageItems != null -> ImmutableList.Builder<StorageItem2>().apply {
        storageItems.forEach { storageItem ->
          convertStorageItem(storageItem)?.let { add(it) }
        }
      }.build()

      else -> null
    }
  }

  /**
   * Copies the allowed and total values as they are; a null quota gives null.
   */
  override fun convertStorageQuota(storageQuota: StorageQuota?): StorageQuota2? {
    return when {
      storageQuota != null -> StorageQuota2.builder()
        .allowed(storageQuota.getAllowed())
        .total(storageQuota.getTotal())
        .build()

      else -> null
    }
  }

  /**
   * Folder id and name are required and throw NullPointerException when absent. The fully
   * qualified entity type is needed because the dradavel StorageFolder is imported under the short
   * name.
   */
  override fun convertStorageFolder(storageFolder: StorageFolder?): com.minonia.messaging.whitelabelmail.entity.StorageFolder? {
    return storageFolder?.let {
      com.minonia.messaging.whitelabelmail.entity.StorageFolder.builder()
        .id(it.getId()!!)
        .name(it.getName()!!)
        .build()
    }
  }

  /**
   * Content type, id, name, parent id and expiration date are all required, and any null throws.
   * Size and thumbnail may be absent. A missing thumbnail converts to null rather than failing.
   */
  override fun convertStorageFile(storageFile: StorageFile?): com.minonia.messaging.whitelabelmail.entity.StorageFile? {
    return when {
      storageFile != null -> {
        com.minonia.messaging.whitelabelmail.entity.StorageFile.builder()
          .contentType(storageFile.getContentType()!!)
          .id(storageFile.getId()!!)
          .name(storageFile.getName()!!)
          .size(storageFile.getSize())
          .thumbnail(toThumbnailEntity(storageFile.getThumbnail())).parentId(storageFile.getParentId()!!)
          .expirationDate(storageFile.getExpirationDate()!!)
          .build()
      }
      else -> null
    }
  }

  /**
   * All three thumbnail fields are required once a thumbnail exists; a null account id, file id or
   * type throws NullPointerException.
   */
  fun toThumbnailEntity(thumbnail: com.minonia.dradavel.model.StorageItemThumbnail?): StorageItemThumbnail? {
    return when {
      thumbnail != null -> StorageItemThumbnail.builder()
        .accountId(thumbnail.getAccountId()!!)
        .fileId(thumbnail.getFileId()!!)
        .type(thumbnail.getType()!!)
        .build()

      else -> null
    }
  }

  /**
   * Delegates to the shared type converters so that priorities are encoded with the same numbers
   * used for storage. convertPriority is its inverse.
   */
  override fun toPriorityValue(priority: Priority?): Long? {
    return roomTypeConverters.priorityToLong(priority)
  }

  /**
   * The is-checks choose the converter by runtime subtype. The smart cast lets each branch call
   * the typed converter, and any other StorageItem subtype gives null.
   */
  private fun convertStorageItem(storageItem: StorageItem?): StorageItem2? {
    return when {
      storageItem is StorageFolder -> convertStorageFolder(storageItem)
      storageItem is StorageFile -> convertStorageFile(storageItem)
      else -> null
    }
  }

  /**
   * The version is always written as 0 and enabled as false; neither comes from the server data.
   * Each sub-block converts independently, and a missing block becomes null in the settings.
   */
  override fun convertUserInfo(settingsId: Long, info: UserInfo?): MailSettings? {
    return when {
      info != null ->
        MailSettings.builder()
          .id(settingsId)
          .version(0L)
          .userProfile(toUserEntity(info.getUser()))
          .preferences(toAdvertisingEntity(info.getAdvertising()))
          .signature(toAliasSettings(info.getMailAlias()))
          .filter(toHugeMailSettings(info.getHugemail()))
          .calendar(toMailFilterSettings(info.getMailFilter()))
          .tags(toTagsSettings(info.getTag()))
          .verification(toVerificationEntity(info.getVerification()))
          .notifications(toAiSettings(info.getAi()))
          .enabled(false)
          .build()

      else -> null
    }
  }

  /**
   * Returns null only when both inputs are null. With just one present, the builder gets only that
   * source's fields and the rest keep the builder's defaults.
   */
  override fun createAppConfig(config: ClientConfig?, bootstrapConfig: BootstrapConfig?): SyncAccount? {
    if (config == null && bootstrapConfig == null) {
      return null
    }
    val configBuilder = SyncAccount.builder()
    // Client config is applied before bootstrap config. Both write distinct builder setters, so
    // this order does not change the result as written, but a later overlap would let the
    // bootstrap value win.
    config?.let {
      applyClientConfig(it, configBuilder)
    }
    bootstrapConfig?.let {
      applyBootstrapConfig(it, configBuilder)
    }
    return configBuilder.build()
  }

  /**
   * Inverse of toPriorityValue, going from the stored number back to a Priority through the shared
   * type converters.
   */
  fun convertPriority(value: Long?): Priority? {
    return roomTypeConverters.longToPriority(value)
  }

  /**
   * The id and token are always set, even when null. The minimum app version is set only when both
   * the inner config and its version exist, so an older config leaves the limit unset.
   */
  fun applyClientConfig(clientConfig: ClientConfig, configBuilder: SyncAccount.Builder) {
    configBuilder.clientId(clientConfig.getId())
    configBuilder.token(clientConfig.getToken())
    clientConfig.getConfig()?.also { config ->
      config.getMinAppVersion()?.let { version ->
        log.logFiner(TAG, "AppVersion-convertClientConfig:" + AppVersions.formatter.format(version))
        // The version is formatted once for the log line and again for the value. Both use
        // AppVersions.formatter, so the stored limit matches the logged text.
        configBuilder.setLimit(AppVersions.formatter.format(version))
      }
    }
  }

  /**
   * A missing mail section leaves the upload size and provider unset. The upload byte count is
   * widened to Double when present. Parsing the external mailbox can throw on a malformed numeric
   * attribute.
   */
  fun applyBootstrapConfig(bootstrapConfig: BootstrapConfig, configBuilder: SyncAccount.Builder) {
    bootstrapConfig.mail?.also { mailConfig ->
      configBuilder.setScore(mailConfig.maxUploadBytes?.toDouble())
      configBuilder.setProvider(toExternalMailSettings(mailConfig.externalMailbox))
    }
    // The Gmail OAuth and common blocks are applied whether or not a mail section is present.
    configBuilder.setEnvironment(toGmailOauthConfig(bootstrapConfig.gmailOauth2))
    configBuilder.setCommonData(toBannedNamesConfig(bootstrapConfig.common))
  }

  /**
   * Every contact is converted in order. toContactEntity always sets favorite to true, so that
   * holds for every contact reached through a contact group too.
   */
  fun toContactEntities(contacts: ImmutableList<Contact>?): ImmutableList<com.minonia.messaging.whitelabelmail.entity.Contact>? {
    return when {
      contacts != null -> ImmutableList.Builder<com.minonia.messaging.whitelabelmail.entity.Contact>().apply {
        contacts.forEach { add(toContactEntity(it)) }
      }.build()

      else -> null
    }
  }

  fun toContactEntity(contact: Contact): com.minonia.messaging.whitelabelmail.entity.Contact {
    // Favorite is always set to true here, whatever the source holds. The dradavel id is parked in
    // nickname so that toDradavelContact can restore it.
    return com.minonia.messaging.whitelabelmail.entity.Contact.builder()
      .displayName(contact.getDisplayName()?.stripTimeStamps())
      .email(contact.getEmail()?.stripTimeStamps())
      .fields(toContactDetails(contact.getFields()))
      .modifiedTime(contact.getModifiedTime())
      .firstName(contact.getFirstName())
      .lastName(contact.getLastName())
      .addressBookId(contact.getAddressBookId())
      .setFavorite(true)
      .setNickname(contact.getId()) // dradavel id
      .build()
  }

  /**
   * An exhaustive when over the enum: a new RecurrenceScope constant will not compile until a
   * branch is added here.
   */
  override fun toRecurrenceActionScope(scope: RecurrenceScope?): CalendarServiceRecurrenceActionScope? {
    return when {
      scope != null -> when (scope) {
        RecurrenceScope.INSTANCE -> CalendarServiceRecurrenceActionScope.INSTANCE
        RecurrenceScope.FUTURE -> CalendarServiceRecurrenceActionScope.FUTURE
        RecurrenceScope.ALL -> CalendarServiceRecurrenceActionScope.ALL
      }

      else -> null
    }
  }

  /**
   * Picks the converter by descriptor subtype and tags the result with a resolver string. An
   * unknown subtype returns null and is dropped by toAttachmentEntities.
   */
  fun toAttachmentEntity(attachment: DradavelResourceDescriptor?): Attachment? {
    return when (attachment) {
      is UploadResourceDescriptor -> toUploadAttachment(attachment)
      is StorageResourceDescriptor -> toStorageAttachment(attachment)
      is MailResourceDescriptor -> toMailAttachment(attachment)
      else -> null
    }
  }

  /**
   * Only mail attachments carry folder, uid and part, which toMailResource needs to find the part
   * again on the server. The resolver "Mail" routes it back there.
   */
  fun toMailAttachment(mailResourceDescriptor: MailResourceDescriptor): Attachment {
    return Attachment.newBuilder()
      .resolver("Mail")
      .folder(mailResourceDescriptor.folder)
      .uid(mailResourceDescriptor.uid)
      .part(mailResourceDescriptor.part)
      .contentType(mailResourceDescriptor.getContentType())
      .setName(mailResourceDescriptor.getFilename())
      .estimatedSize(mailResourceDescriptor.getEstimatedSize())
      .accountId(mailResourceDescriptor.accountId)
      .size(mailResourceDescriptor.getSize())
      .setPayload(toSmartObjectEntity(mailResourceDescriptor.getSmartObject()))
      .build()
  }

  /**
   * Upload attachments are identified only by fileId. The resolver "Upload" is also used by
   * convertFile, so both end up as UploadResourceDescriptor on the way out.
   */
  fun toUploadAttachment(descriptor: UploadResourceDescriptor): Attachment {
    return Attachment.newBuilder()
      .resolver("Upload")
      .contentType(descriptor.getContentType())
      .setName(descriptor.getFilename())
      .estimatedSize(descriptor.getEstimatedSize())
      .size(descriptor.getSize())
      .fileId(descriptor.getId())
      .setPayload(toSmartObjectEntity(descriptor.getSmartObject()))
      .build()
  }

  /**
   * Reverse of toUploadAttachment. The payload is turned back into a dradavel smart object, and a
   * payload kind that toWtSmartObject cannot map is sent as null.
   */
  fun toUploadResourceDescriptor(attachment: Attachment): UploadResourceDescriptor {
    return UploadResourceDescriptor.builder()
      .contentType(attachment.contentType)
      .estimatedSize(attachment.estimatedSize)
      .filename(attachment.name)
      .id(attachment.fileId)
      .size(attachment.size)
      .smartObject(toWtSmartObject(attachment.payload))
      .build()
  }

  /**
   * The storage type enum is kept as a lowercase string through toStorageTypeString.
   * toStorageResourceDescriptor restores it with toStorageResourceType.
   */
  fun toStorageAttachment(descriptor: StorageResourceDescriptor): Attachment {
    return Attachment.newBuilder()
      .resolver("Storage")
      .contentType(descriptor.getContentType())
      .setName(descriptor.getFilename())
      .estimatedSize(descriptor.getEstimatedSize())
      .accountId(descriptor.getAccountId())
      .type(toStorageTypeString(descriptor.getType()))
      .fileId(descriptor.getFileId())
      .size(descriptor.getSize())
      .setPayload(toSmartObjectEntity(descriptor.getSmartObject()))
      .build()
  }

  /**
   * Reverse of toStorageAttachment. An attachment type string other than "file", "thumbnail" or
   * "link" becomes a null type rather than an error.
   */
  fun toStorageResourceDescriptor(attachment: Attachment): StorageResourceDescriptor {
    return StorageResourceDescriptor.builder()
      .contentType(attachment.contentType)
      .estimatedSize(attachment.estimatedSize)
      .filename(attachment.name)
      .accountId(attachment.accountId)
      .type(toStorageResourceType(attachment.type))
      .fileId(attachment.fileId)
      .size(attachment.size)
      .smartObject(toWtSmartObject(attachment.payload))
      .build()
  }

  /**
   * Reverse of toMailAttachment; folder, part, uid and account id are copied straight back so the
   * server can locate the original message part.
   */
  fun toMailResource(attachment: Attachment): MailResourceDescriptor {
    return MailResourceDescriptor.builder()
      .contentType(attachment.contentType)
      .estimatedSize(attachment.estimatedSize)
      .filename(attachment.name)
      .folder(attachment.folder)
      .part(attachment.part)
      .uid(attachment.uid)
      .accountId(attachment.accountId)
      .size(attachment.size)
      .smartObject(toWtSmartObject(attachment.payload))
      .build()
  }


  override fun toResourceDescriptor(attachment: Attachment?): DradavelResourceDescriptor? {
    return when {
      attachment != null -> {
        // These resolver strings must match the ones written by toMailAttachment,
        // toUploadAttachment, toStorageAttachment and convertFile. Any other value gives null, and
        // toDradavelResources then drops the attachment.
        when (attachment.resolver) {
          "Mail" -> toMailResource(attachment)
          "Upload" -> toUploadResourceDescriptor(attachment)
          "Storage" -> toStorageResourceDescriptor(attachment)
          else -> null
        }
      }

      else -> null
    }
  }

  /**
   * Example: "file" gives FILE. Matching is exact and case-sensitive, so "File" or null gives
   * null.
   */
  fun toStorageResourceType(type: String?): StorageResourceType? {
    return when (type) {
      "file" -> StorageResourceType.FILE
      "thumbnail" -> StorageResourceType.THUMBNAIL
      "link" -> StorageResourceType.LINK
      else -> null
    }
  }

  /**
   * Inverse of toStorageResourceType; every enum constant round-trips to the same lowercase
   * string.
   */
  fun toStorageTypeString(type: StorageResourceType?): String? {
    return when (type) {
      StorageResourceType.FILE -> "file"
      StorageResourceType.THUMBNAIL -> "thumbnail"
      StorageResourceType.LINK -> "link"
      else -> null
    }
  }

  /**
   * A plain upload response becomes an "Upload" attachment. The one size value fills both
   * estimatedSize and size, since the file has no separate estimate.
   */
  override fun convertFile(file: File?): Attachment? {
    return when {
      file != null -> Attachment.newBuilder()
        .resolver("Upload")
        .fileId(file.getId())
        .contentType(file.getContentType())
        .setName(file.getFilename())
        .estimatedSize(file.getSize())
        .size(file.getSize())
        .build()
      else -> null
    }
  }

  /**
   * When a MailRules object is given, its rule list must be non-null: toFilterRules returns null
   * only for null input, and the assertion then throws.
   */
  override fun toMailFilter(filter: MailRules?): MailFilter? {
    return when (filter) {
      null -> null
      else -> MailFilter.builder().rules(toFilterRules(filter.rules)!!).build()
    }
  }

  /**
   * Unlike toMailFilter, a null rule list passes through as null rules instead of throwing.
   */
  override fun toMailRules(filter: MailFilter?): MailRules? {
    return when (filter) {
      null -> null
      else -> {
        MailRules.builder()
          .rules(toMailRuleList(filter.getRules()))
          .build()
      }
    }
  }

  /**
   * Name, value and parameters are required once a method is present; any null throws
   * NullPointerException.
   */
  fun toCalendarMethod(method: Method?): CalendarProperty? {
    return when (method) {
      null -> null
      else -> {
        CalendarProperty.builder()
          .calendarProperty(method.calendarProperty)
          .name(method.name!!)
          .value(method.value!!)
          .parameters(toCalendarParameters(method.parameters)!!)
          .build()
      }
    }
  }

  /**
   * Reverse of toCalendarMethod without assertions, so null fields pass through to the dradavel
   * model.
   */
  fun toMethod(calendarProperty: CalendarProperty?): Method? {
    return when (calendarProperty) {
      null -> null
      else -> {
        Method.builder()
          .calendarProperty(calendarProperty.calendarProperty)
          .name(calendarProperty.name)
          .value(calendarProperty.value)
          .parameters(toParameterList(calendarProperty.parameters))
          .build()
      }
    }
  }

  /**
   * Copies only the client id and scope; a missing OAuth block gives null in the configuration.
   */
  fun toGmailOauthConfig(gmailOauth: BootstrapConfigGmailOauth2?): GmailOauth2? {
    return when {
      gmailOauth != null -> {
        GmailOauth2.builder()
          .clientId(gmailOauth.clientId)
          .scope(gmailOauth.scope)
          .build()
      }
      else -> null
    }
  }

  /**
   * Every field is converted in order; there is no null filtering because the list's elements are
   * non-null.
   */
  fun toContactDetails(contactDetails: ImmutableList<ContactField>?): ImmutableList<ContactField2>? {
    return when {
      contactDetails != null -> ImmutableList.Builder<ContactField2>().apply {
        contactDetails.forEach { contact -> add(toContactDetail(contact)) }
      }.build()

      else -> null
    }
  }

  /**
   * The nested values list is cast to the entity's nullable element type; the structure is copied
   * as-is.
   */
  fun toContactDetail(contactField: ContactField): ContactField2 {
    return ContactField2.builder()
      .label(contactField.getLabel())
      .value(contactField.getValue())
      .values(contactField.getValues() as ImmutableList<ImmutableMap<String?, String?>?>?)
      .type(contactField.getType())
      .primary(contactField.getPrimary())
      .build()
  }

  /**
   * An exhaustive when; adding a StorageTypeFilter constant requires a branch here before it
   * compiles.
   */
  override fun toStorageTypeFilter(storageTypeFilter: StorageTypeFilter?): StorageServiceStorageTypeFilter? {
    return when {
      storageTypeFilter != null -> when (storageTypeFilter) {
        StorageTypeFilter.ALL -> StorageServiceStorageTypeFilter.ALL
        StorageTypeFilter.FOLDER -> StorageServiceStorageTypeFilter.FOLDER
        StorageTypeFilter.FILE -> StorageServiceStorageTypeFilter.FILE
      }
      else -> null
    }
  }

  /**
   * Presized to the input count. Null conditions are skipped, so the output can be shorter than
   * the input.
   */
  private fun toMailConditions(conditions: ImmutableList<MailFilterCondition>?): ImmutableList<MailCondition>? {
    return when {
      conditions != null -> ImmutableList.builderWithExpectedSize<MailCondition>(conditions.size).apply {
        conditions.forEach { condition ->
          toMailCondition(condition)?.let { add(it) }
        }
      }.build()

      else -> null
    }
  }

  private fun toMailCondition(condition: MailFilterCondition?): MailCondition? {
    return when {
      condition != null -> {
        MailCondition.builder()
          .value(condition.getValue())
          .operation(condition.getOperation())
          .header(condition.getHeader())
          .values(condition.getValues())
          .build()
      }
      else -> null
    }
  }

  /**
   * Filter-to-rule direction of the mirrored pair below: toFilterRule and its helpers convert the
   * same fields the other way.
   */
  private fun toMailRule(r: MailFilterRule?): MailRule? {
    return when {
      r != null -> {
        MailRule.builder()
          .actions(toMailActions(r.actions))
          .enabled(r.enabled)
          .name(r.name)
          .anyOrAll(toMailAnyOrAll(r.anyOrAll))
          .conditions(toMailConditions(r.conditions))
          .build()
      }
      else -> null
    }
  }

  private fun toMailRuleList(rules: ImmutableList<MailFilterRule>?): ImmutableList<MailRule>? {
    return when {
      rules != null -> ImmutableList.builderWithExpectedSize<MailRule>(rules.size).apply {
        rules.forEach { rule ->
          toMailRule(rule)?.let { add(it) }
        }
      }.build()

      else -> null
    }
  }

  /**
   * Exhaustive two-constant mapping; a new constant in either enum breaks compilation here and in
   * toFilterAnyOrAll.
   */
  private fun toMailAnyOrAll(anyOrAll: MailFilterRuleAnyOrAll?): MailRuleAnyOrAll? {
    return when {
      anyOrAll != null -> when (anyOrAll) {
        MailFilterRuleAnyOrAll.ALL -> MailRuleAnyOrAll.ALL
        MailFilterRuleAnyOrAll.ANY -> MailRuleAnyOrAll.ANY
      }
      else -> null
    }
  }

  private fun toMailActions(actions: MailFilterActions?): MailActions? {
    return when {
      actions != null -> {
        MailActions.builder()
          .copyToFolder(actions.getCopyToFolder())
          .discard(actions.getDiscard())
          .markAsRead(actions.getMarkAsRead())
          .moveToFolder(actions.getMoveToFolder())
          .forwardToEmail(actions.getForwardToEmail())
          .stop(actions.getStop())
          .build()
      }
      else -> null
    }
  }

  /**
   * Null rules are skipped through toFilterRule returning null. Order of the remaining rules is
   * kept, which matters where a rule's stop action ends processing.
   */
  private fun toFilterRules(rules: ImmutableList<MailRule>?): ImmutableList<MailFilterRule>? {
    return when {
      rules != null -> ImmutableList.builderWithExpectedSize<MailFilterRule>(rules.size).apply {
        rules.forEach { rule -> toFilterRule(rule)?.let { add(it) } }
      }.build()

      else -> null
    }
  }

  private fun toFilterRule(r: MailRule?): MailFilterRule? {
    return when {
      r != null -> {
        MailFilterRule.builder()
          .actions(toFilterActions(r.actions))
          .enabled(r.enabled)
          .name(r.name)
          .anyOrAll(toFilterAnyOrAll(r.anyOrAll))
          .conditions(toFilterConditions(r.conditions))
          .build()
      }
      else -> null
    }
  }

  private fun toFilterActions(actions: MailActions?): MailFilterActions? {
    return when {
      actions != null -> {
        MailFilterActions.builder()
          .copyToFolder(actions.getCopyToFolder())
          .discard(actions.getDiscard())
          .markAsRead(actions.getMarkAsRead())
          .moveToFolder(actions.getMoveToFolder())
          .forwardToEmail(actions.getForwardToEmail())
          .stop(actions.getStop())
          .build()
      }
      else -> null
    }
  }

  private fun toFilterAnyOrAll(anyOrAll: MailRuleAnyOrAll?): MailFilterRuleAnyOrAll? {
    return when {
      anyOrAll != null -> when (anyOrAll) {
        MailRuleAnyOrAll.ALL -> MailFilterRuleAnyOrAll.ALL
        MailRuleAnyOrAll.ANY -> MailFilterRuleAnyOrAll.ANY
      }
      else -> null
    }
  }

  private fun toFilterCondition(condition: MailCondition?): MailFilterCondition? {
    return when {
      condition != null -> {
        MailFilterCondition.builder()
          .value(condition.getValue())
          .operation(condition.getOperation())
          .header(condition.getHeader())
          .values(condition.getValues())
          .build()
      }
      else -> null
    }
  }

  private fun toFilterConditions(conditions: ImmutableList<MailCondition>?): ImmutableList<MailFilterCondition>? {
    return when {
      conditions != null -> ImmutableList.builderWithExpectedSize<MailFilterCondition>(conditions.size).apply {
        conditions.forEach { condition ->
          toFilterCondition(condition)?.let { add(it) }
        }
      }.build()

      else -> null
    }
  }

  /**
   * This and the following enum pairs map constant by constant in both directions. Each when is
   * exhaustive, so adding a constant on either side must be matched in both helpers.
   */
  fun toComponentClazz(clazz: WtComponentClazz?): ComponentClazz? {
    return when {
      clazz != null -> when (clazz) {
        WtComponentClazz.PUBLIC -> ComponentClazz.PUBLIC
        WtComponentClazz.PRIVATE -> ComponentClazz.PRIVATE
        WtComponentClazz.CONFIDENTIAL -> ComponentClazz.CONFIDENTIAL
      }
      else -> null
    }
  }

  fun toWtComponentClazz(clazz: ComponentClazz?): WtComponentClazz? {
    return when {
      clazz != null -> when (clazz) {
        ComponentClazz.PUBLIC -> WtComponentClazz.PUBLIC
        ComponentClazz.PRIVATE -> WtComponentClazz.PRIVATE
        ComponentClazz.CONFIDENTIAL -> WtComponentClazz.CONFIDENTIAL
      }
      else -> null
    }
  }

  fun toEventBusyStatus(status: WtEventBusyStatus?): EventBusyStatus? {
    return when {
      status != null -> when (status) {
        WtEventBusyStatus.TENTATIVE -> EventBusyStatus.TENTATIVE
        WtEventBusyStatus.BUSY -> EventBusyStatus.BUSY
        WtEventBusyStatus.FREE -> EventBusyStatus.FREE
        WtEventBusyStatus.OUT_OF_OFFICE -> EventBusyStatus.OUT_OF_OFFICE
      }
      else -> null
    }
  }

  fun toWtEventBusyStatus(status: EventBusyStatus?): WtEventBusyStatus? {
    return when {
      status != null -> when (status) {
        EventBusyStatus.TENTATIVE -> WtEventBusyStatus.TENTATIVE
        EventBusyStatus.BUSY -> WtEventBusyStatus.BUSY
        EventBusyStatus.FREE -> WtEventBusyStatus.FREE
        EventBusyStatus.OUT_OF_OFFICE -> WtEventBusyStatus.OUT_OF_OFFICE
      }
      else -> null
    }
  }

  fun toAttendeeEntities(attendees: ImmutableList<WtAttendee>?): ImmutableList<Attendee>? {
    return when {
      attendees != null -> ImmutableList.Builder<Attendee>().apply {
        attendees.forEach { add(toAttendeeEntity(it)) }
      }.build()

      else -> null
    }
  }

  /**
   * Common name, status and type are required, and a null in any of them throws
   * NullPointerException. The address may be null.
   */
  fun toAttendeeEntity(wtAttendee: WtAttendee): Attendee {
    return Attendee.newBuilder()
      .address(wtAttendee.getAddress())
      .commonName(wtAttendee.getCommonName()!!)
      .setStatus(toAttendeeStatus(wtAttendee.getStatus())!!)
      .setType(toAttendeeType(wtAttendee.getType())!!)
      .build()
  }

  fun toWtAttendee(attendee: Attendee): WtAttendee {
    return WtAttendee.builder()
      .address(attendee.address)
      .commonName(attendee.commonName)
      .status(toWtAttendeeStatus(attendee.status))
      .type(toWtAttendeeType(attendee.type))
      .build()
  }

  fun toAttendeeStatus(status: WtAttendeeStatus?): AttendeeStatus? {
    return when {
      status != null -> when (status) {
        WtAttendeeStatus.ACCEPTED -> AttendeeStatus.ACCEPTED
        WtAttendeeStatus.NEEDS_ACTION -> AttendeeStatus.NEEDS_ACTION
        WtAttendeeStatus.DECLINED -> AttendeeStatus.DECLINED
        WtAttendeeStatus.TENTATIVE -> AttendeeStatus.TENTATIVE
      }
      else -> null
    }
  }

  override fun toWtAttendeeStatus(status: AttendeeStatus?): WtAttendeeStatus? {
    return when {
      status != null -> when (status) {
        AttendeeStatus.ACCEPTED -> WtAttendeeStatus.ACCEPTED
        AttendeeStatus.NEEDS_ACTION -> WtAttendeeStatus.NEEDS_ACTION
        AttendeeStatus.DECLINED -> WtAttendeeStatus.DECLINED
        AttendeeStatus.TENTATIVE -> WtAttendeeStatus.TENTATIVE
      }
      else -> null
    }
  }

  fun toAttendeeType(type: WtAttendeeType?): AttendeeType? {
    return when {
      type != null -> when (type) {
        WtAttendeeType.EXTERNAL -> AttendeeType.EXTERNAL
        WtAttendeeType.INTERNAL -> AttendeeType.INTERNAL
      }
      else -> null
    }
  }

  fun toWtAttendeeType(type: AttendeeType?): WtAttendeeType? {
    return when {
      type != null -> when (type) {
        AttendeeType.EXTERNAL -> WtAttendeeType.EXTERNAL
        AttendeeType.INTERNAL -> WtAttendeeType.INTERNAL
      }
      else -> null
    }
  }

  /**
   * Day list, frequency and month-day list are required; a null one throws. Count, interval, set
   * position and until may be absent and pass through.
   */
  fun toRecurrenceEntity(recurrence: WtRecurrence?): Recurrence? {
    return when {
      recurrence != null -> Recurrence.builder()
        .count(recurrence.getCount())
        .dayList(toRecurrenceDays(recurrence.getDayList())!!)
        .frequency(toRecurrenceFrequency(recurrence.getFrequency())!!)
        .interval(recurrence.getInterval())
        .monthDayList(recurrence.getMonthDayList()!!)
        .setPos(recurrence.getSetPos())
        .until(recurrence.getUntil()).build()
      else -> null
    }
  }

  fun toRecurrenceFrequency(frequency: WtRecurrenceFrequency?): RecurrenceFrequency? {
    return when {
      frequency != null -> when (frequency) {
        WtRecurrenceFrequency.DAILY -> RecurrenceFrequency.DAILY
        WtRecurrenceFrequency.WEEKLY -> RecurrenceFrequency.WEEKLY
        WtRecurrenceFrequency.MONTHLY -> RecurrenceFrequency.MONTHLY
        WtRecurrenceFrequency.YEARLY -> RecurrenceFrequency.YEARLY
      }
      else -> null
    }
  }

  fun toRecurrenceDays(dayList: ImmutableList<WtRecurrenceDay>?): ImmutableList<RecurrenceDay>? {
    return when {
      dayList != null -> ImmutableList.Builder<RecurrenceDay>().apply {
        dayList.forEach { add(toRecurrenceDay(it)) }
      }.build()

      else -> null
    }
  }

  /**
   * Two-letter day codes expand to full names; toWtRecurrenceDay is the exact inverse.
   */
  fun toRecurrenceDay(wtRecurrenceDay: WtRecurrenceDay): RecurrenceDay {
    return when (wtRecurrenceDay) {
      WtRecurrenceDay.MO -> RecurrenceDay.MONDAY
      WtRecurrenceDay.TU -> RecurrenceDay.TUESDAY
      WtRecurrenceDay.WE -> RecurrenceDay.WEDNESDAY
      WtRecurrenceDay.TH -> RecurrenceDay.THURSDAY
      WtRecurrenceDay.FR -> RecurrenceDay.FRIDAY
      WtRecurrenceDay.SA -> RecurrenceDay.SATURDAY
      WtRecurrenceDay.SU -> RecurrenceDay.SUNDAY
    }
  }

  /**
   * The day list must be non-null; a null one throws. The frequency and month-day list pass
   * through even when null, unlike toRecurrenceEntity.
   */
  fun toWtRecurrence(recurrence: Recurrence?): WtRecurrence? {
    return when {
      recurrence != null -> WtRecurrence.builder()
        .count(recurrence.count)
        .dayList(toWtRecurrenceDays(recurrence.dayList)!!)
        .frequency(toWtRecurrenceFrequency(recurrence.frequency))
        .interval(recurrence.interval)
        .monthDayList(recurrence.monthDayList)
        .setPos(recurrence.setPos)
        .until(recurrence.until)
        .build()

      else -> null
    }
  }

  fun toWtRecurrenceFrequency(frequency: RecurrenceFrequency?): WtRecurrenceFrequency? {
    return when {
      frequency != null -> when (frequency) {
        RecurrenceFrequency.DAILY -> WtRecurrenceFrequency.DAILY
        RecurrenceFrequency.WEEKLY -> WtRecurrenceFrequency.WEEKLY
        RecurrenceFrequency.MONTHLY -> WtRecurrenceFrequency.MONTHLY
        RecurrenceFrequency.YEARLY -> WtRecurrenceFrequency.YEARLY
      }
      else -> null
    }
  }

  fun toWtRecurrenceDays(days: ImmutableList<RecurrenceDay>?): ImmutableList<WtRecurrenceDay>? {
    return when {
      days != null -> ImmutableList.Builder<WtRecurrenceDay>().apply {
        days.forEach { add(toWtRecurrenceDay(it)) }
      }.build()

      else -> null
    }
  }

  fun toWtRecurrenceDay(recurrenceDay: RecurrenceDay): WtRecurrenceDay {
    return when (recurrenceDay) {
      RecurrenceDay.MONDAY -> WtRecurrenceDay.MO
      RecurrenceDay.TUESDAY -> WtRecurrenceDay.TU
      RecurrenceDay.WEDNESDAY -> WtRecurrenceDay.WE
      RecurrenceDay.THURSDAY -> WtRecurrenceDay.TH
      RecurrenceDay.FRIDAY -> WtRecurrenceDay.FR
      RecurrenceDay.SATURDAY -> WtRecurrenceDay.SA
      RecurrenceDay.SUNDAY -> WtRecurrenceDay.SU
    }
  }

  fun toDradavelContact(contact: com.minonia.messaging.whitelabelmail.entity.Contact): Contact {
    // The id is read back from nickname, where toContactEntity stored it, so a contact keeps its
    // dradavel id across a round trip. The type is always "Contact".
    return Contact.builder().type("Contact")
      .displayName(contact.displayName)
      .email(contact.email)
      .fields(toWtContactFields(contact.fields))
      .modifiedTime(contact.modifiedTime)
      .firstName(contact.firstName)
      .lastName(contact.lastName)
      .addressBookId(contact.addressBookId)
      .id(contact.nickname)
      .build()
  }

  /**
   * Only a Contact entity is converted. Any other BaseContact subtype, including a ContactGroup,
   * yields null, so such a payload is sent without a smart object.
   */
  fun toWtBaseContact(contact: BaseContact?): com.minonia.dradavel.model.BaseContact? {
    return when (contact) {
      is com.minonia.messaging.whitelabelmail.entity.Contact -> toDradavelContact(contact)
      else -> null
    }
  }

  fun toWtContactFields(contactFields: ImmutableList<ContactField2>?): ImmutableList<ContactField>? {
    return contactFields?.let {
      ImmutableList.Builder<ContactField>().apply {
        it.forEach { add(toWtContactField(it)) }
      }.build()
    }
  }

  fun toWtContactField(entity: ContactField2): ContactField {
    return ContactField.builder().label(entity.label)
      .value(entity.value)
      .values(entity.values as ImmutableList<ImmutableMap<String, String>>?)
      .type(entity.type)
      .primary(entity.primary)
      .build()
  }

  /**
   * A null entity gives null. Preferences are converted item by item, with null items dropped.
   */
  fun toWtNotificationSettings(entity: NotificationSettings?): DeviceNotificationSettings? {
    return entity?.let {
      DeviceNotificationSettings.builder().type(toWtNotificationType(it.type))
        .token(it.token)
        .preferences(toNotificationPreferenceModels(entity.preferences))
        .build()
    }
  }

  /**
   * Looks the type up in notificationDeviceTypes. A null type gives null, while a non-null type
   * missing from the map throws IllegalArgumentException instead of returning null.
   */
  fun toWtNotificationType(type: NotificationType?): DeviceNotificationSettingsType? {
    return when {
      type != null -> notificationDeviceTypes[type]
        ?: throw IllegalArgumentException("Unrecognized notification type: $type")

      else -> null
    }
  }

  /**
   * Presized to the list size. Null preferences are skipped, so the result can be shorter.
   */
  fun toNotificationPreferenceModels(preference: List<ServiceSetting>?): ImmutableList<DeviceNotificationSettingsPreference>? {
    return preference?.let {
      ImmutableList.builderWithExpectedSize<DeviceNotificationSettingsPreference>(it.size).apply {
        it.forEach { pref ->
          toWtNotificationPreference(pref)?.let { add(it) }
        }
      }.build()
    }
  }

  fun toWtNotificationPreference(entity: ServiceSetting?): DeviceNotificationSettingsPreference? {
    return entity?.let {
      DeviceNotificationSettingsPreference.builder().service(it.service)
        .enabled(it.enabled)
        .build()
    }
  }

  /**
   * Type, token and preferences must all be present once settings exist; any null throws
   * NullPointerException.
   */
  fun toDeviceNotificationSettings(settings: DeviceNotificationSettings?): NotificationSettings? {
    return when {
      settings != null -> NotificationSettings.builder()
        .type(toNotificationType(settings.getType())!!)
        .token(settings.getToken()!!)
        .preferences(toNotificationPreferences(settings.getPreferences())!!)
        .build()

      else -> null
    }
  }

  /**
   * Reverse lookup through deviceNotificationTypes, with the same rule as toWtNotificationType: an
   * unmapped type throws rather than giving null.
   */
  fun toNotificationType(type: DeviceNotificationSettingsType?): NotificationType? {
    return when {
      type != null -> deviceNotificationTypes[type]
        ?: throw IllegalArgumentException("Unrecognized notification type: $type")

      else -> null
    }
  }

  /**
   * Null preferences are skipped. A preference with a null service throws in
   * toNotificationPreference.
   */
  fun toNotificationPreferences(preferences: List<DeviceNotificationSettingsPreference>?): ImmutableList<ServiceSetting>? {
    return preferences?.let {
      ImmutableList.builderWithExpectedSize<ServiceSetting>(it.size).apply {
        it.forEach { pref ->
          toNotificationPreference(pref)?.let { add(it) }
        }
      }.build()
    }
  }

  fun toNotificationPreference(it: DeviceNotificationSettingsPreference?): ServiceSetting? {
    return when (it) {
      null -> null
      else -> ServiceSetting.builder()
        .service(it.getService()!!)
        .enabled(it.getEnabled())
        .build()
    }
  }

  /**
   * Returns only the preview text; a null preview gives null, not an empty string.
   */
  fun toPreviewBody(entity: MessagePreview?): String? {
    return entity?.body
  }

  /**
   * A null body or null content both give null, which convertMailMessage then rejects with its
   * not-null assertion.
   */
  override fun extractBodyText(body: EmailBody?): String? {
    return body?.getContent()
  }

  /**
   * Copies every field as-is; no field is required here.
   */
  fun toCalendarSummary(calendarSummary: CalendarJsonServiceAdapterCalendarSummary): Calendar2 {
    return Calendar2.builder()
      .color(calendarSummary.color)
      .id(calendarSummary.id)
      .name(calendarSummary.name)
      .personal(calendarSummary.personal)
      .readOnly(calendarSummary.readOnly)
      .primary(calendarSummary.primary)
      .sharingUrl(calendarSummary.sharingUrl)
      .visible(calendarSummary.visible)
      .build()
  }


  /**
   * Copies the four identity fields; a missing user block gives a null profile.
   */
  fun toUserEntity(user: User?): UserProfile? {
    return when {
      user != null -> UserProfile.builder()
        .id(user.getId())
        .userName(user.getUserName())
        .email(user.getEmail())
        .displayName(user.getDisplayName())
        .build()
      else -> null
    }
  }

  fun toAdvertisingEntity(advertising: Advertising?): FeatureToggle? {
    return when {
      advertising != null -> FeatureToggle.builder()
        .enabled(advertising.enabled)
        .build()
      else -> null
    }
  }

  fun toAliasSettings(settings: MailAliasSettings?): AliasSettings? {
    return when {
      settings != null -> AliasSettings.newBuilder()
        .enabled(settings.getEnabled())
        .limit(settings.getLimit())
        .build()
      else -> null
    }
  }

  fun toHugeMailSettings(settings: MailHugeMailSettings?): HugeMailSettings? {
    return when {
      settings != null -> HugeMailSettings.builder()
        .enabled(settings.enabled)
        .maxFileSize(settings.maxFileSize)
        .build()
      else -> null
    }
  }

  /**
   * The two override values are copied only when the overrides block exists. Otherwise those
   * setters are never called and the builder's defaults remain.
   */
  fun toMailFilterSettings(filter: MailFilterConfig?): FilterSettings? {
    return when {
      filter != null -> FilterSettings.newBuilder()
        .enabled(filter.enabled)
        .limit(filter.limit)
        .maxFilters(filter.maxFilters)
        .maxFilterConditions(filter.maxFilterConditions)
        .filterConditionsMatches(filter.filterConditionsMatches)
        .filterConditionInputs(filter.filterConditionInputs)
        .filterConditionMatches(filter.filterConditionMatches)
        .filterActions(filter.filterActions)
        .also { builder ->
          filter.filterConditionOverrides?.let { overrides ->
            builder.setFilterHeader(overrides.domain)
            builder.setFilterFooter(overrides.mailreport)
          }
        }
        .build()
      else -> null
    }
  }

  fun toTagsSettings(settings: MailTagsSettings?): TagsSettings? {
    return when {
      settings != null -> TagsSettings.builder()
        .enabled(settings.enabled)
        .maxTagNameLength(settings.maxTagNameLength)
        .maxTags(settings.maxTags)
        .maxTagsPerMessage(settings.maxTagsPerMessage)
        .build()
      else -> null
    }
  }

  /**
   * The feature list is cast to a nullable-element ImmutableList. The request options convert
   * separately and may be null.
   */
  fun toAiSettings(features: AiFeatures?): AiFeatures2? {
    return when {
      features != null -> AiFeatures2.builder()
        .enabled(features.enabled)
        .tcsAccepted(features.tcsAccepted)
        .features(features.features as ImmutableList<String?>)
        .setSettings(toAiOptions(features.requestOptions))
        .build()
      else -> null
    }
  }

  /**
   * All four option lists are cast directly; a null list fails this non-null cast.
   */
  fun toAiOptions(options: AiRequestOptions?): AiRequestOptions2? {
    return when {
      options != null -> AiRequestOptions2.builder()
        .actions(options.actions as ImmutableList<String?>)
        .styles(options.styles as ImmutableList<String?>)
        .tones(options.tones as ImmutableList<String?>)
        .lengths(options.lengths as ImmutableList<String?>)
        .build()
      else -> null
    }
  }

  fun toVerificationEntity(verification: Verification?): Verification2? {
    return when {
      verification != null -> Verification2.builder()
        .enabled(verification.getEnabled())
        .build()
      else -> null
    }
  }

  override fun toMailTag(mailTag: Label?): MailTag? {
    return when {
      mailTag != null -> {
        MailTag.builder()
          .id(mailTag.name)
          .color(mailTag.color)
          .name(mailTag.description)
          .build()
      }
      else -> null
    }
  }

  companion object {
    /**
     * Log tag for the finer and severe messages written by applyClientConfig and parseDate.
     */
    private const val TAG = "DradavelConverter"
  }

  /**
   * Scans the children in order and returns the first element named "imapFolderMapping". A list
   * without one, or a null list, gives null.
   */
  fun toImapFolderMapping(externalMailServiceChild: ImmutableList<BootstrapConfigElement>?): ImapFolderMapping? {
    if (externalMailServiceChild != null) {
      // The return inside this inline forEach leaves the whole function, so the scan stops at the
      // first match.
      externalMailServiceChild.forEach { element ->
        if ("imapFolderMapping" == element.name) {
          return toImapMappingSettings(element)
        }
      }
    }
    return null
  }

  /**
   * Same first-match scan as toImapFolderMapping, but for the element named
   * "defaultImapFolderMapping".
   */
  fun toImapFolderMappingDefault(externalMailServiceChild: ImmutableList<BootstrapConfigElement>?): ImapFolderMapping? {
    if (externalMailServiceChild != null) {
      externalMailServiceChild.forEach { element ->
        if ("defaultImapFolderMapping" == element.name) {
          return toImapMappingSettings(element)
        }
      }
    }
    return null
  }

  /**
   * Returns the "value" attribute of the first "popUidHeaderName" element. A matching element with
   * no such attribute still stops the scan and gives null.
   */
  fun findPopUidHeaderName(externalMailServiceChild: ImmutableList<BootstrapConfigElement>?): String? {
    if (externalMailServiceChild != null) {
      externalMailServiceChild.forEach { element ->
        if ("popUidHeaderName" == element.name) {
          return getMapValue(element.getAttrs(), "value")
        }
      }
    }
    return null
  }

  /**
   * Each of the four folders is optional; a missing attribute or attribute map leaves that folder
   * null.
   */
  fun toImapMappingSettings(externalMailServiceChild: BootstrapConfigElement): ImapFolderMapping {
    val map: ImmutableMap<String, String>? = externalMailServiceChild.getAttrs()
    return ImapFolderMapping.builder()
      .sent(getMapValue(map, "imapSent"))
      .drafts(getMapValue(map, "imapDrafts"))
      .trash(getMapValue(map, "imapTrash"))
      .junk(getMapValue(map, "imapJunk"))
      .build()
  }

  /**
   * Only children named "service" are converted; any other child is skipped, so order is kept
   * among services only.
   */
  fun toExternalServices(services: ImmutableList<BootstrapConfigElement>?): ImmutableList<ExternalMailService>? {
    return when {
      services != null -> ImmutableList.Builder<ExternalMailService>().apply {
        services.forEach {
          if ("service" == it.name) {
            add(toExternalService(it))
          }
        }
      }.build()

      else -> null
    }
  }

  /**
   * The display, name and type attributes are required and throw NullPointerException when
   * missing. The service's own children supply both its protocols and its folder mapping.
   */
  fun toExternalService(externalMailServiceElement: BootstrapConfigElement): ExternalMailService {
    val map: ImmutableMap<String, String>? = externalMailServiceElement.getAttrs()
    return ExternalMailService.newBuilder()
      .setHost(getMapValue(map, "display")!!)
      .name(getMapValue(map, "name")!!)
      .type(getMapValue(map, "type")!!)
      .setProtocols(toExternalProtocols(externalMailServiceElement.children))
      .setProtocol(toImapFolderMapping(externalMailServiceElement.children))
      .build()
  }

  /**
   * Keeps only children named "protocol", in order. A null child list gives null rather than an
   * empty list.
   */
  fun toExternalProtocols(externalMailServiceProtocolElement: ImmutableList<BootstrapConfigElement>?): ImmutableList<ExternalMailServiceProtocol>? {
    return when {
      externalMailServiceProtocolElement != null -> ImmutableList.Builder<ExternalMailServiceProtocol>().apply {
        externalMailServiceProtocolElement.forEach {
          if ("protocol" == it.name) {
            add(toExternalProtocol(it))
          }
        }
      }.build()

      else -> null
    }
  }

  /**
   * Type and server are required. The port goes through getIntegerValue and throws
   * NumberFormatException on non-numeric text, which would abort the whole createAppConfig call.
   */
  fun toExternalProtocol(externalMailServiceProtocolElement: BootstrapConfigElement): ExternalMailServiceProtocol {
    val map: ImmutableMap<String, String>? = externalMailServiceProtocolElement.getAttrs()
    return ExternalMailServiceProtocol.newBuilder()
      .type(getMapValue(map, "type")!!)
      .setHost(getMapValue(map, "server")!!)
      .setPort(getIntegerValue(map, "port"))
      .setSecure(getBooleanValue(map, "usessl"))
      .build()
  }

  /**
   * Reads flat attributes from the mailbox element and three separate scans of the same child
   * list. Those scans look for services, the POP header name and the default folder mapping.
   * Boolean attributes follow getBooleanValue, so only "true" in any case counts as true.
   */
  fun toExternalMailSettings(externalMailbox: BootstrapConfigElement?): ExternalMail? {
    if (externalMailbox != null) {
      val map = externalMailbox.getAttrs()
      return ExternalMail.newBuilder()
        .setTlsEnabled(getBooleanValue(map, "pop"))
        .setDefault(getBooleanValue(map, "imap"))
        .setDomain(getMapValue(map, "smtp"))
        .setSslEnabled(getBooleanValue(map, "useExternalServerTypes"))
        .setPort(getIntegerValue(map, "accountLimit"))
        .setServices(toExternalServices(externalMailbox.children))
        .setDisplayName(findPopUidHeaderName(externalMailbox.children))
        .setServer(toImapFolderMappingDefault(externalMailbox.children))
        .build()
    } else {
      return null
    }
  }

  /**
   * Copies the banned display names; a missing common block gives null.
   */
  fun toBannedNamesConfig(common: BootStrapConfigData?): CommonData? {
    if (common != null) {
      return CommonData.builder()
        .bannedDisplayNames(common.bannedDisplayNames)
        .build()
    } else {
      return null
    }
  }

  /**
   * Treats a missing flag as not set.
   */
  fun toBooleanOrFalse(value: Boolean?): Boolean {
    return value ?: false
  }

  /**
   * Example: "inbox" is uppercased with Locale.ROOT to "INBOX" before valueOf, which keeps the
   * lookup from depending on the device locale. An unknown name or null falls back to USER.
   */
  fun parseFolderType(type: String?): Folder.Type {
    return type?.let {
      try {
        Folder.Type.valueOf(it.uppercase(Locale.ROOT))
      } catch (e: IllegalArgumentException) {
        null
      }
    } ?: Folder.Type.USER
  }

  /**
   * Formats epoch milliseconds with the shared timeStampFormat, the same pattern parseDate reads,
   * so the two round-trip.
   */
  fun formatDate(it: Long?): String? {
    return it?.let { timeStampFormat.format(Date(it)) }
  }

  /**
   * Looks the mode up in vacationModeToOctane. Null stays null, but a mode missing from the map
   * throws IllegalArgumentException.
   */
  fun toOctaneVacationMode(mode: VacationMessageMode?): OctaneVacationMessageMode? {
    return mode?.let {
      vacationModeToOctane[it]
        ?: throw IllegalArgumentException("Unrecognized vacation message mode: $it")
    }
  }

  /**
   * Reverse lookup through octaneToVacationModes, with the same throw for an unmapped mode.
   */
  fun toVacationMessageMode(mode: OctaneVacationMessageMode?): VacationMessageMode? {
    return mode?.let {
      octaneToVacationModes[it]
        ?: throw IllegalArgumentException("Unrecognized vacation message mode: $it")
    }
  }

  /**
   * Presized to the input count; order is kept. The null filter never removes anything because
   * toAddressEntity only returns null for null input.
   */
  fun toAddressEntities(addresses: List<EmailAddress>?): ImmutableList<Address>? {
    return when {
      addresses != null -> ImmutableList.builderWithExpectedSize<Address>(addresses.size).apply {
        addresses.forEach { toAddressEntity(it)?.let { address -> add(address) } }
      }.build()

      else -> null
    }
  }


  /**
   * Copies address and display name; neither is required.
   */
  fun toAddressEntity(address: EmailAddress?): Address? {
    return when (address) {
      null -> null
      else -> Address.builder()
        .address(address.getAddress())
        .name(address.getName())
        .build()
    }
  }

  /**
   * Calendar addresses name the display name commonName; it is stored as the entity's name, and
   * toWtCalAddress maps it back.
   */
  fun toAddress(address: WtCalAddress?): Address? {
    return when (address) {
      null -> null
      else -> Address.builder()
        .address(address.getAddress())
        .name(address.getCommonName())
        .build()
    }
  }


  fun toWtCalAddress(address: Address?): WtCalAddress? {
    return when (address) {
      null -> null
      else -> WtCalAddress.builder()
        .address(address.address)
        .commonName(address.name)
        .build()
    }
  }

  /**
   * A null flags object still returns a MessageFlags, with only an empty user-flag list set and
   * every other field at the builder default. Each boolean flag treats a missing value as false.
   */
  fun toMailFlags(flags: EmailFlags?): MessageFlags {
    return when {
      flags != null -> MessageFlags.builder()
        .setRead(toBooleanOrFalse(flags.getSeen()))
        .setFlagged(toBooleanOrFalse(flags.getFlagged()))
        .setRecent(toBooleanOrFalse(flags.getForwarded()))
        .setAnswered(toBooleanOrFalse(flags.getAnswered()))
        .setDraft(toBooleanOrFalse(flags.getAllowImage()))
        .userFlags(emptyIfNull(flags.getUserFlags()) as ImmutableList<String?>)
        .build()

      else -> MessageFlags.builder()
        .userFlags(ImmutableList.of())
        .build()
    }
  }

  /**
   * Lets toMailFlags always pass a non-null user-flag list.
   */
  fun emptyIfNull(list: ImmutableList<String>?): ImmutableList<String> {
    return list ?: ImmutableList.of()
  }

  /**
   * Returns the first user flag, in the message's flag order, that appears in categories. Example:
   * flags [pinned, work] with categories [home, work] gives "work". No match or no flags gives
   * null.
   */
  fun findKnownUserFlag(flags: EmailFlags?): String? {
    return flags?.getUserFlags()?.find { categories.contains(it) }
  }

  /**
   * Matches the flag "pinned" exactly and case-sensitively; "Pinned" does not count.
   */
  fun isPinned(flags: EmailFlags?): Boolean {
    return flags?.getUserFlags()?.find { "pinned" == it } != null
  }

  /**
   * Returns epoch milliseconds from Date.time. A null timestamp gives null without logging, while
   * an unparseable one logs a severe message and also gives null, so callers cannot tell the two
   * apart.
   */
  fun parseDate(timestamp: String?): Long? {
    var date: Date? = null
    if (timestamp != null) {
      try {
        date = timeStampFormat.parse(timestamp)
      } catch (e: ParseException) {
        log.logSevere(TAG, "Failed to parse date: " + timestamp)
      }
    }
    return if (date == null) null
    else date.time
  }

  // Returns the ids enclosed in angle brackets, or null when there are none or the brackets are unbalanced.
  fun splitAngleBrackets(string: String?): List<String>? {
    if (string == null) return null
    // Works on UTF-8 bytes. The brackets are ASCII, and UTF-8 multibyte sequences never contain
    // ASCII bytes, so slicing between them never cuts a character.
    val bytes = string.toByteArray(StandardCharsets.UTF_8)

    val length = bytes.size
    var left = 0
    var angles = 0
    // Counts every '>' first. The result is accepted only if exactly that many ids are found,
    // which rejects input with stray or doubled closing brackets.
    for (k in 0 until length) {
      if (bytes[k].toInt() == '>'.code) {
        angles++
      }
    }
    // Example: "abc" or null-free text with no '>' returns null here without scanning further.
    if (angles == 0) {
      return null
    }
    val tokens = ArrayList<String>(angles)
    var numTokens = 0
    // Each pass skips to the next '<', skips any run of '<', and scans to the next '>'. Example:
    // "<a@x> <b@y>" yields [a@x, b@y].
    while (left < length) {
      while (left < length && bytes[left].toInt() != '<'.code) {
        left++ // skip leading
      }
      while (left < length && bytes[left].toInt() == '<'.code) {
        left++ // skip <
      }
      var right = left
      while (right < length && bytes[right].toInt() != '>'.code) {
        right++ //  scan to >
      }
      // No id is taken for an empty pair, as in "<>" where right equals left. Nor is one taken
      // when no closing '>' remains, where right reaches the end. Example: "<a><b" has one '>' and
      // one id, so it still returns [a].
      if (right <= left || right >= length || bytes[right].toInt() != '>'.code) {
        left = right + 1
      } else {
        tokens.add(String(bytes, left, right - left, StandardCharsets.UTF_8))
        numTokens++
        left = right + 1
        // A run such as "<a>>" counts two '>' but yields one id, so the count check below then
        // returns null.
        while (left < length && bytes[left].toInt() == '>'.code) {
          left++ // skip subsequent >
        }
      }
    }
    // Example: "a>b<c>" counts two '>' but finds only the id "c", so the whole result is null.
    if (numTokens != angles) {
      return null
    }
    return tokens
  }

  // Prefers the first References id, then the first In-Reply-To id, else the message's own id.
  fun buildMessageId(
    messageId: String?,
    inReplyTo: String?,
    references: String?
  ): String? {
    // splitAngleBrackets strips the brackets, so they are added back around the chosen id.
    // Example: references "<r1> <r2>" with In-Reply-To "<p>" gives "<r1>". With no usable
    // references the result is "<p>". With neither, it is the message id unchanged.
    val refIds = splitAngleBrackets(inReplyTo)
    val ids = splitAngleBrackets(references)
    return when {
      ids?.isEmpty() == false -> "<${ids[0]}>"
      refIds?.isEmpty() == false -> "<${refIds[0]}>"
      else -> messageId
    }
  }

  /**
   * Trims every character with code at or below a space, which includes control characters such as
   * tab and newline. Example: "\t<id> " gives "<id>". An all-space or empty string gives "" and
   * null gives null.
   */
  fun trimWhitespace(str: String?): String? {
    if (str == null) {
      return str
    }
    var first = 0
    val lastp = str.length

    // guaranteed not-null because the null reference case is covered above
    var last = lastp - 1 // actually last char
    var currFromFirst: Boolean = true
    // trims chars <= ' ': first from the start, then from the end
    while (first <= last) {
      // The loop advances from the start until a non-whitespace char, then switches once and moves
      // in from the end; first passing last ends it for all-whitespace input.
      val charpos = if (currFromFirst) first else last
      val cc = str.get(charpos).code
      val isWhiteSpace = cc <= ' '.code
      if (currFromFirst) {
        if (isWhiteSpace) {
          first++
        } else {
          currFromFirst = false
        }
      } else {
        if (isWhiteSpace) {
          last--
        } else {
          break
        }
      }
    }
    // syntax is [first, limit)
    return str.subSequence(first, last + 1).toString()
  }

  /**
   * Chooses by runtime type: contacts and contact groups go to toBaseContactEntity, events to
   * convertEvent. Any other payload is dropped as null.
   */
  fun toSmartObjectEntity(obj: com.minonia.dradavel.model.SmartObject?): SmartObject? {
    return when (obj) {
      is com.minonia.dradavel.model.BaseContact -> toBaseContactEntity(obj)
      is WtEvent -> convertEvent(obj)
      else -> null
    }
  }

  /**
   * Exhaustive mapping; each alarm helper below has an exact inverse, so adding a constant needs
   * changes in both directions.
   */
  fun toAlarmAction(action: WtAlarmAction?): AlarmAction? {
    return when {
      action != null -> when (action) {
        WtAlarmAction.DISPLAY -> AlarmAction.DISPLAY
        WtAlarmAction.EMAIL -> AlarmAction.EMAIL
      }
      else -> null
    }
  }

  fun toWtAlarmAction(action: AlarmAction?): WtAlarmAction? {
    return when {
      action != null -> when (action) {
        AlarmAction.DISPLAY -> WtAlarmAction.DISPLAY
        AlarmAction.EMAIL -> WtAlarmAction.EMAIL
      }
      else -> null
    }
  }

  fun toAlarmRelativeTo(to: WtAlarmRelativeTo?): AlarmRelativeTo? {
    return when {
      to != null -> when (to) {
        WtAlarmRelativeTo.END -> AlarmRelativeTo.END
        WtAlarmRelativeTo.START -> AlarmRelativeTo.START
      }
      else -> null
    }
  }

  fun toWtAlarmRelativeTo(to: AlarmRelativeTo?): WtAlarmRelativeTo? {
    return when {
      to != null -> when (to) {
        AlarmRelativeTo.END -> WtAlarmRelativeTo.END
        AlarmRelativeTo.START -> WtAlarmRelativeTo.START
      }
      else -> null
    }
  }

  /**
   * Alarm enums go through toAlarmAction and toAlarmRelativeTo; the remaining fields are copied
   * as-is and may be null.
   */
  fun toCalendarAlarm(alarm: WtAlarm?): Alarm? {
    return when {
      alarm != null -> {
        Alarm.builder()
          .setAction(toAlarmAction(alarm.getAction()))
          .address(alarm.getAddress())
          .description(alarm.getDescription())
          .lastTriggered(alarm.getLastTriggered())
          .offsetMinutes(alarm.getOffsetMinutes())
          .setRelativeTo(toAlarmRelativeTo(alarm.getRelativeTo()))
          .summary(alarm.getSummary())
          .xproperties(alarm.getXproperties())
          .build()
      }
      else -> null
    }
  }

  /**
   * Unlike toCalendarAlarm, the extra properties are required here and a null value throws
   * NullPointerException.
   */
  fun toWtAlarm(alarm: Alarm?): WtAlarm? {
    return when {
      alarm != null -> {
        WtAlarm.builder()
          .action(toWtAlarmAction(alarm.action))
          .address(alarm.address)
          .description(alarm.description)
          .lastTriggered(alarm.lastTriggered)
          .offsetMinutes(alarm.offsetMinutes)
          .relativeTo(toWtAlarmRelativeTo(alarm.relativeTo))
          .summary(alarm.summary)
          .xproperties(alarm.xproperties!!)
          .build()
      }
      else -> null
    }
  }

  /**
   * Reverse of convertExternalAccount. The account id is read back from the signature field, where
   * that converter stored it.
   */
  override fun toExternalMailAccount(externalMailAccount: AccountSettings?): ExternalMailAccount? {
    return externalMailAccount?.let {
      ExternalMailAccount.builder()
        .sendFromMainAccount(it.sendFromMainAccount)
        .imapDraftsFolder(it.imapDraftsFolder)
        .accountName(it.accountName)
        .smtpPort(it.smtpPort)
        .signatureId(it.signatureId)
        .checkOnStartup(it.checkOnStartup)
        .accountOrder(it.accountOrder)
        .password(it.password)
        .protocol(it.protocol)
        .autoCheckInterval(it.autoCheckInterval)
        .imapJunkFolder(it.imapJunkFolder)
        .host(it.host)
        .smtpPassword(it.smtpPassword)
        .imapTrashFolder(it.imapTrashFolder)
        .id(it.accountSignature)
        .imapSentFolder(it.imapSentFolder)
        .accountReplyTo(it.accountReplyTo)
        .accountFromEmail(it.accountFromEmail)
        .keepExternalMessages(it.keepExternalMessages)
        .smtpSecurityType(it.smtpSecurityType)
        .smtpUseMainCredentials(it.smtpUseMainCredentials)
        .smtpUser(it.smtpUser)
        .accountEmail(it.accountEmail)
        .smtpHost(it.smtpHost)
        .port(it.port)
        .securityType(it.securityType)
        .useAuthentication(it.useAuthentication)
        .accountFromName(it.accountFromName)
        .smtpUseAuthentication(it.smtpUseAuthentication)
        .username(it.username)
        .build()
    }
  }

  /**
   * Reverse of toSmartObjectEntity. A BaseContact that is not a Contact, and any payload that is
   * neither contact nor event, becomes null.
   */
  fun toWtSmartObject(smartObject: SmartObject?): com.minonia.dradavel.model.SmartObject? {
    return when (smartObject) {
      is BaseContact -> toWtBaseContact(smartObject)
      is Event -> toWtEvent(smartObject)
      else -> null
    }
  }

  /**
   * Dispatches on the dradavel subtype; an unknown BaseContact subtype gives null and is dropped
   * by convertContacts.
   */
  fun toBaseContactEntity(contact: com.minonia.dradavel.model.BaseContact?): BaseContact? {
    return when (contact) {
      is Contact -> toContactEntity(contact)
      is ContactGroup -> toContactGroupEntity(contact)
      else -> null
    }
  }

  /**
   * Member contacts are converted with toContactEntity, so each becomes a favorite with its
   * dradavel id in nickname.
   */
  fun toContactGroupEntity(contactGroup: ContactGroup): com.minonia.messaging.whitelabelmail.entity.ContactGroup {
    return com.minonia.messaging.whitelabelmail.entity.ContactGroup.builder()
      .displayName(contactGroup.getDisplayName())
      .addressBookId(contactGroup.getAddressBookId())
      .emails(contactGroup.getEmails() as ImmutableList<String?>?)
      .fields(toContactDetails(contactGroup.getFields()) as ImmutableList<ContactField2?>?)
      .size(contactGroup.getSize())
      .modifiedTime(contactGroup.getModifiedTime())
      .id(contactGroup.getId())
      .addressBookId(contactGroup.getAddressBookId())
      .name(contactGroup.getName())
      .contacts(toContactEntities(contactGroup.getContacts()))
      .build()
  }

  /**
   * The type is always written as "Event". Attachments whose resolver toResourceDescriptor does
   * not recognise are left out of the outgoing event.
   */
  fun toWtEvent(event: Event?): WtEvent? {
    return when (event) {
      null -> null
      else -> {
        WtEvent.builder()
          .type("Event")
          .alarm(toWtAlarm(event.alarm))
          .allDay(event.allDay)
          .attachments(toDradavelResources(event.attachments as ImmutableList<Attachment>?))
          .attendees(toWtAttendees(event.attendees))
          .busyStatus(toWtEventBusyStatus(event.busyStatus))
          .calendarId(event.calendarId)
          .categories(event.categories)
          .clazz(toWtComponentClazz(event.component))
          .description(event.description)
          .endMillis(event.endMillis)
          .etag(event.etag)
          .floating(event.floating)
          .location(event.location)
          .notificationEmailTimeDiff(event.notificationEmailTimeDiff)
          .notificationMobileTimeDiff(event.notificationMobileTimeDiff)
          .organizer(toWtCalAddress(event.owner))
          .recurrence(toWtRecurrence(event.recurrence))
          .recurrenceOf(event.recurrenceOf)
          .startMillis(event.startMillis)
          .summary(event.summary)
          .uid(event.uid)
          .url(event.url)
          .xproperties(event.xproperties)
          .build()
      }
    }
  }

  /**
   * Every attendee is converted in order. Unlike toAttendeeEntity, none of its fields is required
   * on the way out.
   */
  fun toWtAttendees(attendees: ImmutableList<Attendee>?): ImmutableList<WtAttendee>? {
    return attendees?.let {
      ImmutableList.Builder<WtAttendee>().apply {
        it.forEach { add(toWtAttendee(it)) }
      }.build()
    }
  }

  /**
   * Unrecognised resolvers give null descriptors, which are skipped, so the outgoing list can be
   * shorter than the attachment list.
   */
  fun toDradavelResources(attachments: ImmutableList<Attachment>?): ImmutableList<DradavelResourceDescriptor>? {
    return attachments?.let {
      ImmutableList.Builder<DradavelResourceDescriptor>().apply {
        it.forEach { attachment -> toResourceDescriptor(attachment)?.let { add(it) } }
      }.build()
    }
  }

  /**
   * Only the empty flag is carried across in either direction; toCalendarParameters is its
   * inverse.
   */
  fun toParameterList(parameterList: ParameterList2?): ParameterList? {
    return when {
      parameterList != null -> {
        ParameterList.builder().empty(parameterList.empty).build()
      }
      else -> null
    }
  }

  fun toCalendarParameters(parameterList: ParameterList?): ParameterList2? {
    return when {
      parameterList != null -> {
        ParameterList2.builder().empty(parameterList.getEmpty()).build()
      }
      else -> null
    }
  }

  /**
   * Never returns null: a null list gives an empty list, and descriptors of unknown subtype are
   * skipped.
   */
  fun toAttachmentEntities(a: List<DradavelResourceDescriptor>?): ImmutableList<Attachment> {
    var builder: ImmutableList.Builder<Attachment> = ImmutableList.builder()
    a?.forEach { r -> toAttachmentEntity(r)?.let { builder.add(it) } }
    return builder.build()
  }

  /**
   * Elements that toBaseContactEntity cannot map are skipped, so the result can be shorter than
   * the input but keeps its order.
   */
  override fun convertContacts(contacts: ImmutableList<com.minonia.dradavel.model.BaseContact>?): ImmutableList<BaseContact>? {
    return when {
      contacts != null -> ImmutableList.Builder<BaseContact>().apply {
        contacts.forEach {
          toBaseContactEntity(it)
            ?.let { add(it) }
        }
      }.build()

      else -> null
    }
  }

  /**
   * Example: "993" gives 993. Absent gives null. Non-numeric text such as "ssl" throws
   * NumberFormatException to the caller.
   */
  fun getIntegerValue(map: ImmutableMap<String, String>?, key: String): Int? {
    return getMapValue(map, key)?.let { it.toInt() }
  }

  /**
   * A null map and a missing key both give null.
   */
  fun getMapValue(map: ImmutableMap<String, String>?, key: String): String? {
    return map?.get(key)
  }

  /**
   * Kotlin's toBoolean is true only for "true" in any letter case. Example: "TRUE" gives true,
   * "yes" gives false, and an absent key gives null.
   */
  fun getBooleanValue(map: ImmutableMap<String, String>?, key: String): Boolean? {
    return getMapValue(map, key)?.let { it.toBoolean() }
  }


}
