/*
 * Receives Firebase Cloud Messaging callbacks and passes them on. Each incoming message is logged
 * field by field at finer level, and its data map is handed to a PushMessageHandler. A token
 * change is applied to every stored account through a DeviceManager. The dependency fields are
 * filled by AndroidInjection during onCreate and stay null until then. The handler, repository and
 * device manager are Lazy, so each is built only on its first get().
 */
package com.minonia.messaging.whitelabelmail.push;

import dagger.Lazy;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.minonia.messaging.whitelabelmail.entity.Credentials;

import app.log.LogDispatcher;

import app.repository.AuthenticationRepository;

import device.DeviceManager;

import java.util.List;

public class MailFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Package-private, like the three Lazy fields below, so that
     * MailFirebaseMessagingServiceInjector in the same package can assign it directly.
     */
    LogDispatcher logger;

    Lazy<PushMessageHandler> messageHandlerProvider;

    Lazy<AuthenticationRepository> accountListProvider;

    Lazy<DeviceManager> pushTokenManagerProvider;

    public MailFirebaseMessagingService() {}

    @Override
    public void onCreate() {
        // Fills logger and the Lazy fields. Every callback below dereferences them, so this has to
        // run before any message or token is handled.
        dagger.android.AndroidInjection.inject(this);

        super.onCreate();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Logging comes first and checks for null itself, so a null message is ignored without an
        // exception.
        logMessage(message);

        if (message != null) {
            PushMessageHandler handler = messageHandlerProvider.get();
            // handleMessage queues the work on a background executor and returns at once, so this
            // callback ends before any parsing or repository work has happened.
            handler.handleMessage(message.getData());
        }
    }

    private void logMessage(RemoteMessage message) {
        if (message != null) {
            logger.logFiner("MailFirebaseMessagingService", "Priority: " + message.getPriority());
            logger.logFiner("MailFirebaseMessagingService", "Original priority: " + message.getOriginalPriority());
            logger.logFiner("MailFirebaseMessagingService", "From: " + message.getFrom());
            logger.logFiner("MailFirebaseMessagingService", "To: " + message.getTo());
            logger.logFiner("MailFirebaseMessagingService", "TTL: " + message.getTtl());
            logger.logFiner("MailFirebaseMessagingService", "Collapse key: " + message.getCollapseKey());
            logger.logFiner("MailFirebaseMessagingService", "Message ID: " + message.getMessageId());
            logger.logFiner("MailFirebaseMessagingService", "Message type: " + message.getMessageType());
            logger.logFiner("MailFirebaseMessagingService", "Sent time: " + message.getSentTime());
            logger.logFiner("MailFirebaseMessagingService", "Data: " + message.getData());
            logger.logFiner("MailFirebaseMessagingService", "Notification: " + message.getNotification());
        }
    }

    @Override
    public void onNewToken(String token) {
        // The token value is never written to the log, only "***" or null, so the log shows
        // whether a token exists but not its contents.
        logger.logFiner("MailFirebaseMessagingService", "Token: " + (token != null ? "***" : null));

        AuthenticationRepository accountList = accountListProvider.get();
        List<Credentials> credentialsList = accountList.getAll();
        // With no stored accounts nothing is updated, and the token change is only logged.
        if (!credentialsList.isEmpty()) {
            for (Credentials credentials : credentialsList) {
                try {
                    if (token != null) {
                        // A non-null token calls updateFcmToken and a null one calls
                        // clearFcmToken. In both cases only the account id is passed.
                        pushTokenManagerProvider.get().updateFcmToken(credentials.getId());
                    } else {
                        pushTokenManagerProvider.get().clearFcmToken(credentials.getId());
                    }
                } catch (Exception e) {
                    // Each account has its own try block, so one failing account is logged and the
                    // loop carries on with the rest.
                    logger.logSevereWithThrowable(
                            "MailFirebaseMessagingService", "Updated fcm token failed", e);
                }
            }
        }
    }
}
