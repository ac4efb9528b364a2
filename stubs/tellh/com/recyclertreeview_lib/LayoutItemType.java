// Stand-in for the RecyclerTreeView folder tree widget (tellh.com.recyclertreeview_lib, not served by a registry): an item that names its row layout.
package tellh.com.recyclertreeview_lib;

public interface LayoutItemType {
    int getLayoutId();
}
