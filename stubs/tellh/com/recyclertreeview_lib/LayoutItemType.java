/*
 * Stand-in for the RecyclerTreeView library (a tree list for RecyclerView), which no registry
 * serves: only the members the app calls, written from its callers.
 */
package tellh.com.recyclertreeview_lib;

/** An item that names the layout of its row. */
public interface LayoutItemType {
    int getLayoutId();
}
