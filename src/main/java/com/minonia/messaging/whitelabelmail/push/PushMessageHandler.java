/*
 * Turns a push data map into a stored message and a notification. handleMessage moves the work
 * onto a background executor, where processData parses the "notification" JSON entry with Gson. It
 * then finds the first stored account whose profile email equals the notification's userId and
 * passes that account's id and main account ref id to handleFields. handleFields finds the folder,
 * updates its unread count, inserts a minimal Email built from the push fields when the message
 * uid is not stored yet, and asks PushNotificationHelper to post a notification. Most failed
 * checks are logged rather than thrown, and processMessageSafely catches whatever exception still
 * escapes.
 */
package com.minonia.messaging.whitelabelmail.push;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.minonia.messaging.whitelabelmail.entity.Address;
import com.minonia.messaging.whitelabelmail.entity.Credentials;
import com.minonia.messaging.whitelabelmail.entity.Email;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.entity.Message;
import com.minonia.messaging.whitelabelmail.entity.MailSettings;
import com.minonia.messaging.whitelabelmail.entity.UserProfile;
import com.minonia.messaging.whitelabelmail.push.model.Fields;
import com.minonia.messaging.whitelabelmail.push.model.Notification;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.repository.RepositoryException;

import app.concurrency.BoolRes;
import app.concurrency.ExecutorProvider;

import app.log.LogDispatcher;

import app.repository.AuthenticationRepository;
import app.repository.ExternalAccountRepository;
import app.repository.FolderRepository;
import app.repository.UserInfoRepository;

import system.MockableSystem;

import java.io.IOException;
import java.util.Map;

public class PushMessageHandler {

    private final PushNotificationHelper notificationHelper;
    private final LogDispatcher logger;
    private final Gson gson;
    private final Resources resources;
    private final ExecutorProvider executorProvider;
    private final AuthenticationRepository authenticationRepository;
    private final MessageRepository messageRepository;
    private final FolderRepository folderRepository;
    private final UserInfoRepository userInfoRepository;
    /**
     * Used only to turn an authentication id into the main account ref id that folder lookups are
     * keyed by.
     */
    private final ExternalAccountRepository baseRepository;
    /**
     * Clock for buildEmail, so that tests can fix the timestamps given to inserted messages.
     */
    private final MockableSystem mockableSystem;

    PushMessageHandler(
        PushNotificationHelper notificationHelper,
        LogDispatcher logger,
        Gson gson,
        Resources resources,
        ExecutorProvider executorProvider,
        MessageRepository messageRepository,
        FolderRepository folderRepository,
        UserInfoRepository userInfoRepository,
        ExternalAccountRepository baseRepository,
        AuthenticationRepository authenticationRepository,
        MockableSystem mockableSystem) {
        this.notificationHelper = notificationHelper;
        this.logger = logger;
        this.gson = gson;
        this.resources = resources;
        this.executorProvider = executorProvider;
        this.messageRepository = messageRepository;
        this.folderRepository = folderRepository;
        this.userInfoRepository = userInfoRepository;
        this.baseRepository = baseRepository;
        this.authenticationRepository = authenticationRepository;
        this.mockableSystem = mockableSystem;
    }

    void handleMessage(Map<String, String> data) {
        // The whole data map is logged at finer level, payload included, before the work is handed
        // off.
        logger.logFiner("MailFirebaseMessagingServiceDelegate", "onMessageReceived(" + data + ')');
        // Returns at once. Processing happens later on executorProvider's background executor
        // (the repositories refuse the main thread), so the
        // caller sees no result and no error.
        executorProvider.backgroundExecutor().execute(() -> processMessageSafely(data));
    }

    private void processMessageSafely(Map<String, String> data) {
        try {
            // Catches the IOException from parsing and any runtime exception, so a bad payload
            // ends as one severe log line instead of escaping into the executor thread.
            processData(data);
        } catch (Exception e) {
            logger.logSevereWithThrowable(
                "MailFirebaseMessagingServiceDelegate", "Failed to process message", e);
        }
    }

    private void processData(Map<String, String> data) throws IOException {
        if (data != null) {
            String notificationString = data.get("notification");
            if (notificationString != null) {
                // Malformed JSON throws IOException, which is caught in processMessageSafely. The
                // JSON literal null parses to a null Notification and takes the "Failed to parse
                // notification" branch.
                Notification notification = gson.getAdapter(Notification.class).fromJson(notificationString);
                if (notification != null) {
                    String userId = notification.getUserId();
                    if (userId != null) {
                        // Example: with two accounts where only the second profile email equals
                        // userId, the first pass logs "Notification is not for user" and the
                        // second handles the fields and breaks. If no account matches, the method
                        // ends having written only log lines.
                        for (Credentials credentials : authenticationRepository.getAll()) {
                            final MailSettings mailSettings = userInfoRepository.getMailSettings(credentials.getId());
                            if (mailSettings != null) {
                                final UserProfile userProfile = mailSettings.getUserProfile();
                                if (userProfile != null) {
                                    // Case-sensitive exact comparison, so an email that differs
                                    // only in letter case does not match.
                                    if (userId.equals(userProfile.getEmail())) {
                                        try {
                                            // This try also covers handleFields. An
                                            // IllegalStateException from either is logged as "No
                                            // main account found", break is skipped and the next
                                            // account is tried; other exceptions propagate to
                                            // processMessageSafely.
                                            final long mainAccountId = baseRepository.getAccountSettings(credentials.getId()).getAccountRefId();
                                            final Fields notificationFields = notification.getFields();
                                            handleFields(credentials.getId(), mainAccountId, notificationFields);
                                            // Only process the notification once
                                            break;
                                        } catch (IllegalStateException ignored) {
                                            logger.logSevere(
                                                "MailFirebaseMessagingServiceDelegate", "No main account found");
                                        }
                                    } else {
                                        logger.logFiner("MailFirebaseMessagingServiceDelegate",
                                            "Notification is not for user");
                                    }
                                } else {
                                    logger.logSevere(
                                        "MailFirebaseMessagingServiceDelegate", "User not available");
                                }
                            } else {
                                logger.logSevere(
                                    "MailFirebaseMessagingServiceDelegate", "User info not available");
                            }
                        }
                    } else {
                        logger.logSevere("MailFirebaseMessagingServiceDelegate",
                            "Notification missing userId");
                    }
                } else {
                    logger.logSevere("MailFirebaseMessagingServiceDelegate",
                        "Failed to parse notification");
                }

            } else {
                logger.logSevere("MailFirebaseMessagingServiceDelegate", "notificationString is null");
            }
        } else {
            logger.logSevere("MailFirebaseMessagingServiceDelegate", "data is null");
        }
    }

    private void handleFields(long authenticationId, long mainAccountId, Fields fields) {
        // Folder name, folder type and message uid are all required; the unread count is optional
        // and applied only when present.
        if (fields != null && fields.getFolderName() != null && fields.getFolderType() != null
            && fields.getUid() != null) {
            // The folder is searched under the main account ref id, not the authentication id.
            final Folder folder = folderRepository.findFolder(mainAccountId, fields.getFolderType(), fields.getFolderName());
            if (folder != null) {
                if (fields.getUnreadInFolder() != null) {
                    // The unread count is applied before the existence check, so it is updated
                    // even when the message is already stored.
                    folderRepository.setUnreadCount(folder.getUid(), fields.getUnreadInFolder());
                }

                // A message is identified by folder uid plus server uid. A repeated push for the
                // same uid skips the insert and reposts the notification for the stored message.
                final Message existingMessage = messageRepository.getMessage(folder.getUid(), fields.getUid());
                if (existingMessage == null) {
                    final Email email = buildEmail(folder.getUid(), fields.getUid(), fields);
                    // insertMessage returns the internal id that every later lookup and the
                    // notification intents use.
                    final long messageInternalId = messageRepository.insertMessage(email);
                    // The resource flag picks the path. Either way, a notification appears only if
                    // findMessage then returns a message for the new id.
                    if (resources.getBoolean(BoolRes.USE_SUMMARY_SYNC)) {
                        syncSummaryAndNotify(fields, authenticationId, messageInternalId, folder.getId());
                    } else {
                        notifyIfMessageExists(fields, authenticationId, messageInternalId, folder.getId());
                    }
                } else {
                    // A message that is already stored is notified straight away, without the
                    // findMessage check used for newly inserted ones.
                    notificationHelper.showNotification(fields, authenticationId, existingMessage.getId(), folder.getId());
                }
            } else {
                logger.logSevere("MailFirebaseMessagingServiceDelegate", "Folder not found");
            }
        } else {
            logger.logSevere("MailFirebaseMessagingServiceDelegate",
                "notification fields is null or is missing folder type, folder name or message uid");
        }
    }

    private void syncSummaryAndNotify(
        Fields notificationFields,
        long authenticationId,
        long messageInternalId,
        long folderId) {
        try {
            // A RepositoryException here is only logged, so the findMessage check below still
            // decides whether a notification appears.
            messageRepository.clearFolder(messageInternalId);
        } catch (RepositoryException e) {
            logger.logSevereWithThrowable("MailFirebaseMessagingServiceDelegate",
                "Failed to sync message summary", e);
        }

        // A message that is gone after clearFolder gets no notification. Otherwise
        // syncBodyAndNotify looks it up again after markFolderRead, so this path calls findMessage
        // twice.
        final Message syncedMessage = messageRepository.findMessage(messageInternalId);
        if (syncedMessage != null) {
            syncBodyAndNotify(notificationFields, authenticationId, messageInternalId, folderId);
        }
    }

    private void notifyIfMessageExists(
        Fields notificationFields,
        long authenticationId,
        long messageInternalId,
        long folderId) {

        final Message syncedMessage = messageRepository.findMessage(messageInternalId);
        if (syncedMessage != null) {
            notificationHelper.showNotification(
                notificationFields, authenticationId, messageInternalId, folderId);
        }
    }

    private void syncBodyAndNotify(Fields notificationFields, long authenticationId, long messageInternalId, long folderId) {
        try {
            // A failure is logged and ignored; the final notifyIfMessageExists check still runs.
            messageRepository.markFolderRead(messageInternalId);
        } catch (RepositoryException e) {
            logger.logSevereWithThrowable("MailFirebaseMessagingServiceDelegate",
                "Failed to sync message content", e);
        }

        notifyIfMessageExists(notificationFields, authenticationId, messageInternalId, folderId);
    }

    private Email buildEmail(long folderInternalId, long messageUid, Fields notificationFields) {
        // The push carries no date, so a single clock read serves as both received and sent date,
        // and the two values are always equal.
        long timestamp = mockableSystem.currentTimeMillis();
        final String fromString = notificationFields.getFrom();
        // For a From value of "Team" <t@x>, the address becomes t@x and the name becomes Team; a
        // null From gives a null address and name.
        final String fromAddress = PushNotificationHelper.extractAddress(fromString);
        final String fromName = PushNotificationHelper.extractDisplayName(fromString);
        return Email.builder()
            .folderId(folderInternalId)
            .serverId(messageUid)
            .preview(notificationFields.getFirstLine())
            .subject(notificationFields.getSubject())
            .receivedDate(timestamp)
            .sentDate(timestamp)
            .from(Address.builder().address(fromAddress).name(fromName).build())
            .build();
    }

}
