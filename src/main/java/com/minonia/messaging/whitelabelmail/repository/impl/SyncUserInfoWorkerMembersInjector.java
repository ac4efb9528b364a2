/*
 * Sets a SyncUserInfoWorker's user info repository and log fields directly, one static method per
 * field, so they can be filled after the worker exists.
 */
package com.minonia.messaging.whitelabelmail.repository.impl;

import app.log.LogDispatcher;
import app.repository.UserInfoRepository;

public final class SyncUserInfoWorkerMembersInjector {
  public static void injectUserInfoRepository(SyncUserInfoWorker instance,
      UserInfoRepository userInfoRepository) {
    instance.userInfoRepository = userInfoRepository;
  }

  public static void injectLog(SyncUserInfoWorker instance, LogDispatcher log) {
    instance.log = log;
  }
}
