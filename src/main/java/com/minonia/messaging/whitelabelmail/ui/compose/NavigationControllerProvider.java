/*
 * Supplies a NavigationController for dependency injection. It keeps one provider per input, and
 * each get call pulls fresh values from all five and passes them to provideNavigationController.
 * That method delegates to NavigationControllerFactory and rejects a null result, so every call
 * yields a newly built controller.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import android.app.Activity;
import android.content.res.Resources;

import account.preferences.AccountPreferences;
import navigation.NavigationController;
import app.repository.FolderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NavigationControllerProvider implements Factory<NavigationController> {

  private final Provider<Resources> resourcesProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<FolderRepository> folderRepositoryProvider;

  private final Provider<AccountPreferences> accountPreferencesProvider;

  private final Provider<String> accountIdProvider;

  /**
   * Argument order must match createNavigationController.
   */
  public NavigationControllerProvider(Provider<Resources> resourcesProvider,
      Provider<Activity> activityProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<String> accountIdProvider) {
    this.resourcesProvider = resourcesProvider;
    this.activityProvider = activityProvider;
    this.folderRepositoryProvider = folderRepositoryProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.accountIdProvider = accountIdProvider;
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static NavigationControllerProvider create(
      Provider<Resources> resourcesProvider,
      Provider<Activity> activityProvider,
      Provider<FolderRepository> folderRepositoryProvider,
      Provider<AccountPreferences> accountPreferencesProvider,
      Provider<String> accountIdProvider) {
    return new NavigationControllerProvider(
        resourcesProvider,
        activityProvider,
        folderRepositoryProvider,
        accountPreferencesProvider,
        accountIdProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the factory returns null and
   * otherwise returns the controller as is.
   */
  public static NavigationController provideNavigationController(
      Resources resource, Activity activity,
      FolderRepository folderRepository, AccountPreferences accountPreferences, String accountId) {
    return Preconditions
        .checkNotNullFromProvides(NavigationControllerFactory
            .createNavigationController(resource, activity, folderRepository, accountPreferences, accountId));
  }

  @Override
  public NavigationController get() {
    // Providers are read in the order resources, activity, folders, preferences, account id, which
    // matches the parameter list of provideNavigationController.
    return provideNavigationController(
        resourcesProvider.get(), activityProvider.get(), folderRepositoryProvider.get(),
        accountPreferencesProvider.get(), accountIdProvider.get());
  }
}
