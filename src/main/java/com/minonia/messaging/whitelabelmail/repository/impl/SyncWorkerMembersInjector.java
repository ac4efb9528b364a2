/*
 * Assigns a SyncWorker's log and message repository fields directly, one static method each, to
 * fill a worker that has already been created.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import app.log.LogDispatcher;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;

public final class SyncWorkerMembersInjector {
  public static void injectLog(SyncWorker instance, LogDispatcher log) {
    instance.log = log;
  }

  public static void injectMessageRepository(SyncWorker instance,
      MessageRepository messageRepository) {
    instance.messageRepository = messageRepository;
  }
}
