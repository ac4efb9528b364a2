/*
 * Creates an AccountsAdapter from a list of items and an ItemListener.
 */
package accounts;

import java.util.List;

public interface ListPresenterFactory {
    AccountsAdapter createPresenter(List<AccountsUIItem> items, ItemListener listener);

}
