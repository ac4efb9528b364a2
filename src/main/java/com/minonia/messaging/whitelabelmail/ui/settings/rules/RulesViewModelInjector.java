/*
 * Sets the active account store on an existing RulesViewModel after construction, through its
 * activeAccountManager field.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.rules;

import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore;

public final class RulesViewModelInjector {
  public static void setMainRouter(RulesViewModel instance,
      ActiveAccountStore activeAccountManager) {
    instance.activeAccountManager = activeAccountManager;
  }
}
