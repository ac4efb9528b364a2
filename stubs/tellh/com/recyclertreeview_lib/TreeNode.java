// Stand-in for the RecyclerTreeView folder tree widget (tellh.com.recyclertreeview_lib, not served by a registry): one node of the tree, with its children and whether it is expanded.
package tellh.com.recyclertreeview_lib;

import java.util.ArrayList;
import java.util.List;

public class TreeNode<T extends LayoutItemType> {
    private final T content;
    private TreeNode<?> parent;
    private final List<TreeNode<?>> childList = new ArrayList<>();
    private boolean expand;

    public TreeNode(T content) {
        this.content = content;
    }

    public T getContent() {
        return content;
    }

    public TreeNode<T> addChild(TreeNode<?> node) {
        childList.add(node);
        node.parent = this;
        return this;
    }

    public List<TreeNode<?>> getChildList() {
        return childList;
    }

    public TreeNode<?> getParent() {
        return parent;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return childList.isEmpty();
    }

    public boolean isExpand() {
        return expand;
    }

    public void expand() {
        expand = true;
    }

    public void collapse() {
        expand = false;
    }

    /** Flips the node between expanded and collapsed; returns the new state. */
    public boolean toggle() {
        expand = !expand;
        return expand;
    }

    /** 0 for a root, one more for each level below it. */
    public int getHeight() {
        return parent == null ? 0 : parent.getHeight() + 1;
    }
}
