/*
 * Assigns an already constructed FolderViewModel's workManager field; FolderViewModel_Factory.get
 * calls this immediately after construction.
 */
package com.minonia.messaging.whitelabelmail.ui.folder;

import androidx.work.WorkManager;

public final class FolderViewModel_MembersInjector {

  public static void injectWorkManager(FolderViewModel instance, WorkManager workManager) {
    instance.workManager = workManager;
  }
}
