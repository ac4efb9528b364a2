/*
 * Feeds TagItem rows to TagViewHolder and keeps the selection state while rows are rebound.
 * checkedMap stores the checked state, keyed by tag id, for rows the user toggled. selectedTagIds
 * is the public list of chosen ids and is seeded from selectedIds in multi-select mode.
 * onBindViewHolder restores each row's state from these, and the row click handler updates them,
 * applies maxSelection in multi-select mode and notifies the TagView listener.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.tag

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import androidx.collection.ArrayMap

class TagsAdapter(
    manageTagUIItem: MutableList<TagItem>,
    private val singleSelect: Boolean,
    private val multiSelect: Boolean,
    tagsItemListener: TagView,
    private val selectedIds: MutableList<String>?,
    private val maxSelection: Int?
) :
    RecyclerView.Adapter<TagViewHolder>() {

    private var items: MutableList<TagItem> = manageTagUIItem
    private val listener: TagView = tagsItemListener
    private var selectedItem: TagItem? = null
    /**
     * Public so callers can read the chosen ids; in single-select mode it starts empty even when
     * selectedIds is given.
     */
    val selectedTagIds = ArrayList<String>(if (multiSelect) selectedIds.orEmpty() else emptyList())
    /**
     * Values can be false: unchecking in multi-select mode stores false rather than removing the
     * key.
     */
    private val checkedMap = ArrayMap<String, Boolean>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.tag_selection_item, parent, false)
        return TagViewHolder(view, listener)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(items[position], singleSelect, multiSelect)
        // Clears any listener left from a previous bind before isChecked is set below, so
        // restoring the state fires no callback.
        holder.getRadioButton().setOnCheckedChangeListener(null)
        val tagId = items[position].id

        if (singleSelect) {
            holder.getRadioButton().isChecked = items[position].id in checkedMap
            // The controls are made non-clickable so taps fall through to the row's click handler,
            // which alone changes the selection.
            holder.getRadioButton().isClickable = false
        } else if (multiSelect) {
            holder.getCheckBox().isChecked = items[position].id in checkedMap
            holder.getCheckBox().isClickable = false
            // With preselected ids, a row starts checked when its id is among them, but a user
            // toggle recorded in checkedMap wins. For example, a preselected tag the user
            // unchecked has false stored and shows unchecked.
            if (!selectedIds.isNullOrEmpty()) {
                holder.getCheckBox().isChecked = items[position].id in selectedIds.orEmpty()
                if (!holder.getCheckBox().isChecked || items[position].id in checkedMap) {
                    holder.getCheckBox().isChecked =
                        checkedMap[items[position].id] ?: false
                }
                // Preselected ids are recorded from the start, rows out of view too. Any other
                // checked row is recorded while binding, once per id.
                if (holder.getCheckBox().isChecked && tagId !in selectedTagIds) {
                    selectedTagIds.add(tagId)
                }
            } else {
                // Without preselection only user toggles decide, and ids missing from the map read
                // as unchecked.
                holder.getCheckBox().isChecked = checkedMap[items[position].id] ?: false
            }
        }

        holder.itemView.setOnClickListener {
            // Uses the position captured at bind time; only negative values are rejected.
            if (position.isValidPosition()) {
                if (singleSelect && holder.getRadioButton().tag != null) {
                    // Picking a new radio row first redraws the previous pick's row to clear it.
                    // The map is then reset to hold only the new id, the id is put at the front of
                    // selectedTagIds, and the listener is told to show loading.
                    if (!holder.getRadioButton().isChecked) {
                        notifyItemChanged(
                            items.indexOf(selectedItem)
                        )
                        selectedItem = items[position]
                        checkedMap.clear()
                        checkedMap[tagId] = true
                        selectedTagIds.add(0, tagId)
                        holder.getRadioButton().isChecked = true
                        listener.setLoading(true)
                    } else {
                        // Tapping the checked row clears the pick and turns loading off.
                        selectedItem = null
                        checkedMap.remove(tagId)
                        selectedTagIds.remove(tagId)
                        holder.getRadioButton().isChecked = false
                        listener.setLoading(false)
                    }
                } else if (multiSelect && holder.getCheckBox().tag != null) {
                    // The box is toggled first, then kept or reverted by the limit check below.
                    holder.getCheckBox().isChecked = !holder.getCheckBox().isChecked
                    if (holder.getCheckBox().isChecked) {
                        // For example, with maxSelection 3 and three ids already selected, 3 < 3
                        // fails, so the box is reverted and showEmpty is called. A null
                        // maxSelection counts as 0, so no new pick succeeds.
                        if (selectedTagIds.size < getMaxSelection()) {
                            checkedMap[tagId] =
                                true
                            holder.getCheckBox().isChecked = true
                            selectedTagIds.add(tagId)
                        } else {
                            checkedMap.remove(tagId)
                            selectedTagIds.remove(tagId)
                            holder.getCheckBox().isChecked = false
                            listener.showEmpty()
                        }
                    } else {
                        // Storing false, rather than removing the key, keeps a preselected id
                        // unchecked when its row is rebound.
                        checkedMap[tagId] = false
                        selectedTagIds.remove(tagId)
                        holder.getCheckBox().isChecked = false
                    }
                    listener.refresh()
                }
                // close is called after any click at a valid position, in every mode.
                listener.close()
            }
        }
    }

    private fun getMaxSelection(): Int = maxSelection ?: 0

    private fun Int.isValidPosition(): Boolean = this >= 0

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(data: MutableList<TagItem>) {
        // Replaces the list without touching checkedMap or selectedTagIds, so the selection, which
        // is keyed by id, carries over to the new data.
        items = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
