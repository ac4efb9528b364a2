/*
 * Declares an empty final holder class for the manage-accounts package.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts;

public final class ManageAccountsConstants {}
