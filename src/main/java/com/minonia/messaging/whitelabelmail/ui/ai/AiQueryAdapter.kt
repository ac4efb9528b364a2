/*
 * Shows a list of strings as rows in one of two modes chosen by adapterType. In GOOGLE_TRANSLATE
 * mode each row has a radio button. selectedPosition holds the one checked row, and each change is
 * reported through onStatusChanged. The saved choice for initialSelectionId is read from
 * AccountPreferences on the first bind. In SMART_REPLY mode the radio button is hidden and a row
 * click passes its text to onError.
 */
package com.minonia.messaging.whitelabelmail.ui.ai

import account.preferences.AccountPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.LayoutIds
import app.concurrency.ViewIds

class AiQueryAdapter(
    private val items: List<String?>,
    private val bottomSheetEventListener: AiResponseCallback,
    private val initialSelectionId: Long?,
    private val settings: AccountPreferences,
    private val adapterType: AiQueryType
) : RecyclerView.Adapter<AiQueryAdapter.OptionViewHolder>() {
    /**
     * Index of the checked row, or NO_POSITION (-1) until something is chosen. The adoption check
     * in onBindViewHolder compares against that -1.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.g, parent, false)
        return OptionViewHolder(view)
    }

    /**
     * Any adapterType other than these two leaves the row as inflated, with no text and no click
     * listener.
     */
    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        if (adapterType == AiQueryType.GOOGLE_TRANSLATE) {
            holder.getRadioButton()?.visibility = View.VISIBLE
            val item = items[position]
            holder.getTextView()?.text = item
            // Each rebind recomputes the check from selectedPosition, so notifying the old row and
            // the new row is enough to move it.
            holder.getRadioButton()?.isChecked = selectedPosition == position

            holder.getItemView().setOnClickListener { v ->
                val previousPosition = selectedPosition
                selectedPosition = holder.adapterPosition
                if (previousPosition != selectedPosition) {
                    // Example: row 2 is checked and row 5 is tapped. Rows 2 and 5 rebind, 2
                    // unchecks, 5 checks, and the listener gets 5. Tapping the already checked row
                    // sends nothing.
                    notifyItemChanged(previousPosition)
                    notifyItemChanged(selectedPosition)
                    bottomSheetEventListener.onStatusChanged(selectedPosition)
                }
            }
            // Clicking the radio button behaves like clicking the whole row
            holder.getRadioButton()?.setOnClickListener { v -> holder.getItemView().performClick() }
            // The saved language index is applied only while nothing is chosen, and only if it
            // lies within items. It is adopted on the first bind of any row. The listener is told
            // once, when the saved index is adopted.
            if (selectedPosition == -1) {
                if (initialSelectionId != null) {
                    val savedLanguageIndex =
                        settings.getSelectedLanguageIndex(initialSelectionId)
                    if (savedLanguageIndex >= 0 && savedLanguageIndex < items.size) {
                        selectedPosition = savedLanguageIndex
                        bottomSheetEventListener.onStatusChanged(savedLanguageIndex)
                        // Example: saved index 3, first bind is row 0. selectedPosition becomes 3
                        // and the listener gets 3, but row 0 stays unchecked. Row 3 gets its check
                        // from the selectedPosition comparison when it binds.
                        if (position == savedLanguageIndex) {
                            holder.getRadioButton()?.isChecked = true
                        }
                    }
                }
            }
        } else if (adapterType == AiQueryType.SMART_REPLY) {
            holder.getRadioButton()?.visibility = View.GONE
            val item = items[position]
            holder.getTextView()?.text = item
            holder.getItemView().setOnClickListener { v ->
                bottomSheetEventListener.onError(items[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Looks up both views once per holder. Both are nullable and every use is a safe call, so a
     * layout lacking one of them just skips it.
     */
    inner class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val radioButton: RadioButton? = view.findViewById(ViewIds.U7)
        private val textView: TextView? = view.findViewById(ViewIds.da)

        fun getRadioButton(): RadioButton? {
            return radioButton
        }

        fun getTextView(): TextView? {
            return textView
        }

        fun getItemView(): View {
            return itemView;
        }
    }

}
