/*
 * Static setters that fill BaseDialogFragment's accountService and activityHost. accountService
 * must be set before onViewCreated or onCreateOptionsMenu, both of which read it.
 */
package app.ui;

import account.preferences.AccountPreferences;

import navigation.ActionBarHost;

public final class BaseDialogInjector {
    
    public static void injectAccountService(final BaseDialogFragment baseDialogFragment, final AccountPreferences accountService) {
        baseDialogFragment.accountService = accountService;
    }
    
    public static void injectActivityHost(final BaseDialogFragment baseDialogFragment, final ActionBarHost activityHost) {
        baseDialogFragment.activityHost = activityHost;
    }
}
