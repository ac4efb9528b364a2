/*
 * Stand-in for the RecyclerTreeView library (a tree list for RecyclerView), which no registry
 * serves: only the members the app calls, written from its callers.
 */
package tellh.com.recyclertreeview_lib;

import java.util.ArrayList;
import java.util.List;

/** A node of the tree: its content, its children and whether they are shown. */
public class TreeNode<T extends LayoutItemType> {
    private final T content;
    private final List<TreeNode<?>> childList = new ArrayList<>();
    private TreeNode<?> parent;
    private boolean expand;

    public TreeNode(T content) {
        this.content = content;
    }

    public T getContent() {
        return content;
    }

    public List<TreeNode<?>> getChildList() {
        return childList;
    }

    public TreeNode<T> addChild(TreeNode<?> child) {
        child.parent = this;
        childList.add(child);
        return this;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isLeaf() {
        return childList.isEmpty();
    }

    /** Depth below the root, 0 for a root. */
    public int getHeight() {
        return parent == null ? 0 : parent.getHeight() + 1;
    }

    /** Flips expand and returns the new state. */
    public boolean toggle() {
        expand = !expand;
        return expand;
    }
}
