/*
 * Stand-in for the RecyclerTreeView library (a tree list for RecyclerView), which no registry
 * serves: only the members the app calls, written from its callers.
 */
package tellh.com.recyclertreeview_lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the roots and, below each expanded node, its children, each row indented by its depth.
 * A tap on a row with children expands or collapses it unless the listener handles the tap.
 */
public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Told of a tap before the adapter acts, and of the new state after a toggle. */
    public interface OnTreeNodeListener {
        /** Returns true when the tap is handled and the node must not toggle. */
        boolean onClick(TreeNode<?> node, RecyclerView.ViewHolder holder);

        void onToggle(boolean isExpand, RecyclerView.ViewHolder holder);
    }

    private final List<? extends TreeViewBinder<?>> viewBinders;
    private final List<TreeNode<?>> displayNodes = new ArrayList<>();
    private OnTreeNodeListener onTreeNodeListener;
    private int indentation = 30;

    public TreeViewAdapter(List<TreeNode<?>> nodes, List<? extends TreeViewBinder<?>> viewBinders) {
        this.viewBinders = viewBinders;
        addVisible(nodes);
    }

    public void setOnTreeNodeListener(OnTreeNodeListener listener) {
        this.onTreeNodeListener = listener;
    }

    /** Padding in pixels per level of depth. */
    public void setIndentation(int indentation) {
        this.indentation = indentation;
        notifyDataSetChanged();
    }

    /** Shows a new tree. */
    public void refresh(List<TreeNode<?>> treeNodes) {
        displayNodes.clear();
        addVisible(treeNodes);
        notifyDataSetChanged();
    }

    private void addVisible(List<TreeNode<?>> nodes) {
        for (TreeNode<?> node : nodes) {
            displayNodes.add(node);
            if (node.isExpand()) {
                addVisible(node.getChildList());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return displayNodes.get(position).getContent().getLayoutId();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binderFor(viewType).provideViewHolder(view);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TreeNode<?> node = displayNodes.get(position);
        holder.itemView.setPaddingRelative(node.getHeight() * indentation, 0, 0, 0);
        holder.itemView.setOnClickListener(v -> onRowClicked(holder));
        ((TreeViewBinder) binderFor(getItemViewType(position))).bindView(holder, position, node);
    }

    private void onRowClicked(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        TreeNode<?> node = displayNodes.get(position);
        if (onTreeNodeListener != null && onTreeNodeListener.onClick(node, holder)) {
            return;
        }
        if (node.isLeaf()) {
            return;
        }
        boolean wasExpanded = node.isExpand();
        if (wasExpanded) {
            int count = countVisibleBelow(node);
            node.toggle();
            displayNodes.subList(position + 1, position + 1 + count).clear();
            notifyItemRangeRemoved(position + 1, count);
        } else {
            node.toggle();
            List<TreeNode<?>> shown = new ArrayList<>();
            for (TreeNode<?> child : node.getChildList()) {
                shown.add(child);
                collectVisible(child, shown);
            }
            displayNodes.addAll(position + 1, shown);
            notifyItemRangeInserted(position + 1, shown.size());
        }
        notifyItemChanged(position);
        if (onTreeNodeListener != null) {
            onTreeNodeListener.onToggle(!wasExpanded, holder);
        }
    }

    private void collectVisible(TreeNode<?> node, List<TreeNode<?>> out) {
        if (node.isExpand()) {
            for (TreeNode<?> child : node.getChildList()) {
                out.add(child);
                collectVisible(child, out);
            }
        }
    }

    private int countVisibleBelow(TreeNode<?> node) {
        List<TreeNode<?>> shown = new ArrayList<>();
        collectVisible(node, shown);
        return shown.size();
    }

    private TreeViewBinder<?> binderFor(int layoutId) {
        for (TreeViewBinder<?> binder : viewBinders) {
            if (binder.getLayoutId() == layoutId) {
                return binder;
            }
        }
        throw new IllegalStateException("No view binder for layout " + layoutId);
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }
}
