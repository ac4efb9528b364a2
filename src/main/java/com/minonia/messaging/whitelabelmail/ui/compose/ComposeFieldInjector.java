/*
 * Writes dependencies into the fields of an already created ComposeMessageFragment, one static
 * setter per field, so a fragment built elsewhere can be filled in afterwards. Each setter only
 * assigns, with no checks, so a null argument is stored as null and a second call to the same
 * setter keeps the last value.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import app.concurrency.ExecutorProvider;
import navigation.ProgressController;
import app.toast.ToastPresenter;
import app.log.LogDispatcher;
import account.preferences.InlineAttachmentLoader;
import chips.ChipsConverter;
import media.MediaFile;
import navigation.NavigationController;
import app.navigation.AccountNavigator;

/**
 * These setters assign fields of another class, so those fields must stay visible within this
 * package; making any of them private breaks compilation here.
 */
public final class ComposeFieldInjector {
  public static void setAccountStore(
      ComposeMessageFragment instance, ExecutorProvider accountStore) {
    // The ExecutorProvider goes into the executors field; parameter names in this class differ
    // from the fields they fill, so follow the assignment, not the name.
    instance.executors = accountStore;
  }

  public static void setApplication(ComposeMessageFragment instance, Application application) {
    instance.application = application;
  }

  public static void setSettingsStore(
      ComposeMessageFragment instance, ChipsConverter settingsStore) {
    instance.chipsHelper = settingsStore;
  }

  public static void setSessionStore(
      ComposeMessageFragment instance, ProgressController sessionStore) {
    instance.progress = sessionStore;
  }

  public static void setDraftStore(ComposeMessageFragment instance, AccountNavigator draftStore) {
    instance.dialogFactory = draftStore;
  }

  public static void setIntentHelper(ComposeMessageFragment instance, LogDispatcher intentHelper) {
    instance.logger = intentHelper;
  }

  public static void setAttachmentStore(ComposeMessageFragment instance, MediaFile attachmentStore) {
    instance.mimeTypes = attachmentStore;
  }

  public static void setContactStore(
      ComposeMessageFragment instance, NavigationController contactStore) {
    instance.navigator = contactStore;
  }

  public static void setMailboxStore(ComposeMessageFragment instance, ToastPresenter mailboxStore) {
    instance.toaster = mailboxStore;
  }

  public static void setSavedStateStore(
      ComposeMessageFragment instance, ViewModelProvider.Factory savedStateStore) {
    instance.viewModelFactory = savedStateStore;
  }

  public static void setSendQueue(
      ComposeMessageFragment instance, InlineAttachmentLoader sendQueue) {
    instance.resourceLoader = sendQueue;
  }

  public static void setAccountId(ComposeMessageFragment instance, String accountId) {
    // The String passed as accountId is stored in baseUrl.
    instance.baseUrl = accountId;
  }
}
