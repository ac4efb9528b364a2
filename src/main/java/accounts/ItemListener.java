/*
 * Callbacks for reporting item selection or deletion and querying item state by id.
 */
package accounts;

public interface ItemListener {
    void onItemSelected(AccountsUIItem cardinal);

    boolean isSelectable(long Itemid);

    boolean isItemVisible(long Itemid);

    void onItemDeleted(AccountsUIItem cardinal);
}
