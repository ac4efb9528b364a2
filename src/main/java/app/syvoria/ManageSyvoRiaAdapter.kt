/*
 * Shows the view model's sorted items as RecyclerView rows, each inflated from one layout and
 * bound with the shared listener. An editing flag is pushed into every holder as it binds.
 * Changing the flag rebinds every row so visible rows switch mode together.
 */
package app.syvoria

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.LayoutIds

/**
 * Rows are read live from viewModel.getSortedItems(), so refresh must follow any change to that list.
 */
class ManageSyvoRiaAdapter(private val  viewModel: ManageSyvoRiaViewModel, private val listener : SyvoRiaListener) : RecyclerView.Adapter<SyvoRiaViewHolder>() {

    private var editing = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SyvoRiaViewHolder {
        val view =  LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.C0, parent, false);
        return SyvoRiaViewHolder(view, listener);
    }

    /**
     * Selection mode is set before bind on each pass, so recycled holders never keep a stale mode.
     */
    override fun onBindViewHolder(holder: SyvoRiaViewHolder, position: Int) {
        holder.setSelectionMode(editing);
        holder.bind(viewModel.getSortedItems()[position]);
    }

    override fun getItemCount() =  viewModel.getSortedItems().size

    fun refresh() {
        notifyDataSetChanged()
    }

    fun setEditing(editing : Boolean) {
        this.editing = editing
        refresh()
    }
}
