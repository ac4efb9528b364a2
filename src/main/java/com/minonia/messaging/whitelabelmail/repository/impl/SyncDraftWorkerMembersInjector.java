/*
 * Offers one static setter per injected field of SyncDraftWorker, writing the log, active account
 * store, sync manager and message repository straight into the instance. The worker's fields must
 * be accessible from this package for these assignments to compile.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import app.log.LogDispatcher;
import app.repository.SyncManager;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore;

public final class SyncDraftWorkerMembersInjector {
  public static void injectLog(SyncDraftWorker instance, LogDispatcher log) {
    instance.log = log;
  }

  public static void injectActiveAccountManager(SyncDraftWorker instance,
      ActiveAccountStore activeAccountManager) {
    instance.activeAccountManager = activeAccountManager;
  }

  public static void injectSyncManager(SyncDraftWorker instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectMessageRepository(SyncDraftWorker instance,
      MessageRepository messageRepository) {
    instance.messageRepository = messageRepository;
  }
}
