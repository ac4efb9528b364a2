/*
 * Shows one tag row and switches it between three modes: single selection with a radio button,
 * multiple selection with a check box, and a manage mode. In manage mode the edit and delete
 * buttons forward the row's item to the TagView listener. The adapter calls bind each time the
 * holder is reused, then sets the checked state through the radio button and check box getters.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.tag

import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R

class TagViewHolder(itemView: View, private val tagsItemListener: TagView) : RecyclerView.ViewHolder(itemView) {
    private val nameView: TextView = itemView.findViewById<View>(R.id.name) as TextView
    private val colorView: ImageView = itemView.findViewById<View>(R.id.color) as ImageView
    private val editButton: ImageView = itemView.findViewById<View>(R.id.edit) as ImageView
    private val deleteButton: ImageView = itemView.findViewById<View>(R.id.delete) as ImageView
    private val checkBox: CheckBox = itemView.findViewById<View>(R.id.checkBox) as CheckBox
    private val radioButton: RadioButton = itemView.findViewById<View>(R.id.tag_select) as RadioButton

    private var singleSelectMode: Boolean = false
    private var multiSelectMode: Boolean = false

    private fun bindEditClick(manageTagUIItem: TagItem) {
        editButton.setOnClickListener {
            tagsItemListener.onTagAdded(
                manageTagUIItem
            )
        }
    }

    private fun bindDeleteClick(manageTagUIItem: TagItem) {
        deleteButton.setOnClickListener {
            tagsItemListener.onTagRemoved(
                manageTagUIItem
            )
        }
    }

    private fun setActionVisibility(visibility: Int) {
        editButton.visibility = visibility
        deleteButton.visibility = visibility
    }

    fun bind(manageTagUIItem: TagItem, singleSelect: Boolean, multiSelect: Boolean) {
        singleSelectMode = singleSelect
        multiSelectMode = multiSelect
        nameView.text = manageTagUIItem.name
        // Color.parseColor throws IllegalArgumentException when the item's color string is not in
        // a recognized format such as #RRGGBB.
        colorView.setColorFilter(Color.parseColor(manageTagUIItem.color));
        if (singleSelect) {
            radioButton.visibility = View.VISIBLE
            // The item id is kept as the view's tag; the adapter's click handler acts only when
            // this tag is non-null.
            radioButton.tag = manageTagUIItem.id
            checkBox.visibility =
                View.GONE
            setActionVisibility(View.GONE)
        } else if (multiSelect) {
            checkBox.visibility =
                View.VISIBLE
            checkBox.tag = manageTagUIItem.id
            radioButton.visibility =
                View.GONE
            setActionVisibility(View.GONE)
            // Every bind in multi-select mode asks the listener to refresh.
            tagsItemListener.refresh()
        } else if(!singleSelect && !multiSelect) {
            radioButton.visibility =
                View.GONE
            checkBox.visibility =
                View.GONE
            checkBox.tag = manageTagUIItem.id
            radioButton.tag = manageTagUIItem.id
            setActionVisibility(View.VISIBLE)
            bindEditClick(manageTagUIItem)
            bindDeleteClick(manageTagUIItem)
        }
    }

    fun getRadioButton(): RadioButton {
        return radioButton
    }
    fun getCheckBox(): CheckBox {
        return checkBox
    }
}
