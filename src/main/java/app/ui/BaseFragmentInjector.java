/*
 * Static setters that fill BaseFragment's accountService and activityHost, which are read by its
 * view, menu and pane callbacks.
 */
package app.ui;

import account.preferences.AccountPreferences;

import navigation.ActionBarHost;

public final class BaseFragmentInjector {
    
    public static void injectAccountService(final BaseFragment baseFragment, final AccountPreferences accountService) {
        baseFragment.accountService = accountService;
    }
    
    public static void injectActivityHost(final BaseFragment baseFragment, final ActionBarHost activityHost) {
        baseFragment.activityHost = activityHost;
    }
}
