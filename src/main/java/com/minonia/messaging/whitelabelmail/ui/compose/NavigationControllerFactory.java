/*
 * Chooses the navigation controller for an activity: the tablet controller, which also receives
 * the resources, when the boolean resource use_tablet_navigation is true, and the standard
 * controller otherwise. Both receive the activity, the folder repository, the account preferences
 * and the account id.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import android.app.Activity;
import android.content.res.Resources;

import com.minonia.messaging.whitelabelmail.ui.navigation.NavigationControllerImpl;
import com.minonia.messaging.whitelabelmail.ui.navigation.TabletNavigationController;

import account.preferences.AccountPreferences;
import app.concurrency.BoolRes;
import navigation.NavigationController;
import app.repository.FolderRepository;

public abstract class NavigationControllerFactory {

  static NavigationController createNavigationController(Resources resources,
      Activity activity, FolderRepository folderRepository,
      AccountPreferences accountPreferences, String accountId) {
    // The resource is read on every call, so the choice follows the resources passed in.
    if (resources.getBoolean(BoolRes.use_tablet_navigation)) {
      return new TabletNavigationController(
          activity, folderRepository, accountPreferences, accountId, resources);
    } else {
      return new NavigationControllerImpl(
          activity, folderRepository, accountPreferences, accountId);
    }
  }
}
