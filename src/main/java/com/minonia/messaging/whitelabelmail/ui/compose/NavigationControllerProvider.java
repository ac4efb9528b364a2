package com.minonia.messaging.whitelabelmail.ui.compose;

import android.app.Activity;
import android.content.res.Resources;

import account.preferences.AccountPreferences;
import navigation.NavigationController;
import app.repository.FolderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory that resolves all five providers on every get(), so each call builds a new
 * controller.
 */
public final class NavigationControllerProvider implements Factory<NavigationController> {

  private final Provider<Resources> resourcesProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<FolderRepository> coordinatorProvider;

  private final Provider<AccountPreferences> navigatorProvider;

  private final Provider<String> titleProvider;

  /**
   * titleProvider supplies the String passed on as the account id. Argument order must match
   * createNavigationController.
   */
  public NavigationControllerProvider(Provider<Resources> resourcesProvider,
      Provider<Activity> activityProvider,
      Provider<FolderRepository> coolordinatorProvider,
      Provider<AccountPreferences> navigatorProvider,
      Provider<String> titleProvider) {
    this.resourcesProvider = resourcesProvider;
    this.activityProvider = activityProvider;
    this.coordinatorProvider = coolordinatorProvider;
    this.navigatorProvider = navigatorProvider;
    this.titleProvider = titleProvider;
  }

  public static NavigationControllerProvider create(
      Provider<Resources> resourcesProvider,
      Provider<Activity> activityProvider,
      Provider<FolderRepository> coolordinatorProvider,
      Provider<AccountPreferences> navigatorProvider,
      Provider<String> titleProvider) {
    return new NavigationControllerProvider(
        resourcesProvider,
        activityProvider,
        coolordinatorProvider,
        navigatorProvider,
        titleProvider);
  }

  public static NavigationController provideNavigationController(
      Resources resource, Activity activity,
      FolderRepository coolordinator, AccountPreferences navigator, String title) {
    // checkNotNullFromProvides throws NullPointerException if the factory returns null.
    return Preconditions
        .checkNotNullFromProvides(NavigationControllerFactory
            .createNavigationController(resource, activity, coolordinator, navigator, title));
  }

  @Override
  public NavigationController get() {
    return provideNavigationController(
        resourcesProvider.get(), activityProvider.get(), coordinatorProvider.get(),
        navigatorProvider.get(), titleProvider.get());
  }
}
