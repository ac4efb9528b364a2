// Stand-in for the RecyclerTreeView folder tree widget (tellh.com.recyclertreeview_lib, not served by a registry): shows the expanded part of a tree in a RecyclerView; a tap expands or collapses a node.
package tellh.com.recyclertreeview_lib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public class TreeViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Told about taps; onClick returns true when it handled the tap itself. */
    public interface OnTreeNodeListener {
        boolean onClick(TreeNode<?> node, RecyclerView.ViewHolder holder);

        void onToggle(boolean isExpand, RecyclerView.ViewHolder holder);
    }

    private final List<? extends TreeViewBinder<?>> viewBinders;
    private final List<TreeNode<?>> roots = new ArrayList<>();
    private final List<TreeNode<?>> displayNodes = new ArrayList<>();
    private OnTreeNodeListener listener;
    private int padding = 30;

    public TreeViewAdapter(List<? extends TreeNode<?>> nodes, List<? extends TreeViewBinder<?>> viewBinders) {
        this.viewBinders = viewBinders;
        if (nodes != null) roots.addAll(nodes);
        flatten();
    }

    public void setOnTreeNodeListener(OnTreeNodeListener listener) {
        this.listener = listener;
    }

    /** The indentation of each tree level, in pixels. */
    public void setPadding(int padding) {
        this.padding = padding;
        notifyDataSetChanged();
    }

    /** Shows a new tree. */
    public void refresh(List<? extends TreeNode<?>> nodes) {
        roots.clear();
        if (nodes != null) roots.addAll(nodes);
        flatten();
        notifyDataSetChanged();
    }

    public List<TreeNode<?>> getDisplayNodes() {
        return displayNodes;
    }

    @Override
    public int getItemViewType(int position) {
        return displayNodes.get(position).getContent().getLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binderFor(viewType).provideViewHolder(view);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TreeNode<?> node = displayNodes.get(position);
        View row = holder.itemView;
        row.setPaddingRelative(node.getHeight() * padding, row.getPaddingTop(), row.getPaddingEnd(), row.getPaddingBottom());
        row.setOnClickListener(v -> onRowClicked(holder));
        ((TreeViewBinder) binderFor(node.getContent().getLayoutId())).bindView(holder, position, node);
    }

    @Override
    public int getItemCount() {
        return displayNodes.size();
    }

    private void onRowClicked(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        TreeNode<?> node = displayNodes.get(position);
        if (listener != null && listener.onClick(node, holder)) return;
        if (node.isLeaf()) return;
        boolean expanded = node.toggle();
        flatten();
        notifyDataSetChanged();
        if (listener != null) listener.onToggle(expanded, holder);
    }

    private TreeViewBinder<?> binderFor(int layoutId) {
        for (TreeViewBinder<?> binder : viewBinders) {
            if (binder.getLayoutId() == layoutId) return binder;
        }
        throw new IllegalStateException("No view binder for layout " + layoutId);
    }

    private void flatten() {
        displayNodes.clear();
        for (TreeNode<?> root : roots) add(root);
    }

    private void add(TreeNode<?> node) {
        displayNodes.add(node);
        if (node.isExpand()) {
            for (TreeNode<?> child : node.getChildList()) add(child);
        }
    }
}
