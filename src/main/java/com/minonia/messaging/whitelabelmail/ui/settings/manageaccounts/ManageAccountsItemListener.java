/*
 * Callback for a click on, or deletion of, one manage-accounts row.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts;

public interface ManageAccountsItemListener {

  void onItemClick(ManageAccountItem item);

  void onItemDelete(ManageAccountItem item);
}
