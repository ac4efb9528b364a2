/*
 * Static setters that fill AccountsFragment's package-visible dependency fields, one field per
 * method, with no checks, so a null argument is stored as it is. The fragment can read these
 * fields only after the matching setter has run, and calling a setter again replaces the earlier
 * value.
 */
package accounts;

import androidx.lifecycle.ViewModelProvider;

import account.preferences.AccountPreferences;

import app.concurrency.ExecutorProvider;
import app.toast.ToastPresenter;
import app.widget.MailWidgetModel;
import navigation.NavigationController;
import app.navigation.AccountNavigator;

public final class AccountsActivityInjector {
  public static void injectViewModelFactory(AccountsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectMessaging(AccountsFragment instance, ToastPresenter toast) {
    instance.toast = toast;
  }

  /**
   * Stores the NavigationController into the dialogFactory field.
   */
  public static void injectStorage(AccountsFragment instance, NavigationController dialogFactory) {
    instance.dialogFactory = dialogFactory;
  }

  /**
   * Stores the MailWidgetModel into mailListWidgetManager.
   */
  public static void injectNavigation(AccountsFragment instance,
      MailWidgetModel mailListWidgetManager) {
    instance.mailListWidgetManager = mailListWidgetManager;
  }

  /**
   * Stores the AccountNavigator into the helper field.
   */
  public static void injectDialogs(AccountsFragment instance, AccountNavigator helper) {
    instance.helper = helper;
  }

  /**
   * Stores the ExecutorProvider into appExecutors.
   */
  public static void injectSettings(AccountsFragment instance, ExecutorProvider appExecutors) {
    instance.appExecutors = appExecutors;
  }

  public static void injectPresenterFactory(AccountsFragment instance, ListPresenterFactory accountsAdapterFactory) {
    instance.accountsAdapterFactory = accountsAdapterFactory;
  }

  public static void injectAccountService(AccountsFragment instance, AccountPreferences accountService) {
    instance.accountService = accountService;
  }
}
