/*
 * Static setters that write each dependency straight into the matching package-private field of a
 * MailFirebaseMessagingService. No argument is checked, so passing null leaves that field null and
 * the service fails when it first uses it.
 */
package com.minonia.messaging.whitelabelmail.push;

import dagger.Lazy;

import app.log.LogDispatcher;

import app.repository.AuthenticationRepository;

import device.DeviceManager;

public final class MailFirebaseMessagingServiceInjector {
  public static void injectAccountListProvider(MailFirebaseMessagingService mailFirebaseMessagingService,
      Lazy<AuthenticationRepository> accountListProvider) {
    // Stores the Lazy wrapper itself; the AuthenticationRepository behind it is not created until
    // onNewToken calls get().
    mailFirebaseMessagingService.accountListProvider = accountListProvider;
  }

  public static void injectPushTokenManagerProvider(MailFirebaseMessagingService mailFirebaseMessagingService,
      Lazy<DeviceManager> pushTokenManagerProvider) {
    mailFirebaseMessagingService.pushTokenManagerProvider = pushTokenManagerProvider;
  }

  public static void injectLogger(MailFirebaseMessagingService mailFirebaseMessagingService,
      LogDispatcher logger) {
    mailFirebaseMessagingService.logger = logger;
  }

  public static void injectMessageHandlerProvider(MailFirebaseMessagingService mailFirebaseMessagingService,
      Lazy<PushMessageHandler> messageHandlerProvider) {
    mailFirebaseMessagingService.messageHandlerProvider = messageHandlerProvider;
  }
}
