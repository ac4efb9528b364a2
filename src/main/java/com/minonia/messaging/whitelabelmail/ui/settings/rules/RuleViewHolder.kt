/*
 * Binds one mail rule row, showing its name, an overflow menu and an enabled switch, and reports
 * menu choices and toggles to the RulesListener. bind must run each time a row shows an item. It
 * replaces the click and switch listeners, so a recycled row reports only its current item.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.rules

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.ColorResources
import app.concurrency.DrawableResources
import app.concurrency.StringRes
import app.concurrency.ViewIds
import com.google.android.material.switchmaterial.SwitchMaterial

class RuleViewHolder(itemView: View, private val listener: RulesListener, private val context: Context) :
    RecyclerView.ViewHolder(itemView) {

    private val nameView: TextView = itemView.findViewById(ViewIds.ruleName)
    private val statusIcon: ImageView = itemView.findViewById(ViewIds.ruleIcon)
    private val moreButton: ImageView = itemView.findViewById(ViewIds.ruleMore)
    private val enabledSwitch: SwitchMaterial = itemView.findViewById(ViewIds.ruleSwitch)

    private var currentItem: RuleUIItem? = null

    /**
     * Menu ids other than open and delete are ignored. Open passes only the item's ruleId (the
     * list opens the editor), while delete passes the whole item (the list asks to delete it).
     */
    private fun handleMenuItem(item: MenuItem, ruleUIItem: RuleUIItem) {
        when (item.itemId) {
            ViewIds.ruleMenuOpen -> {
                listener.onRuleDeleted(ruleUIItem.ruleId)
            }
            ViewIds.ruleMenuDelete -> {
                listener.onRuleClicked(ruleUIItem)
            }
        }
    }

    /**
     * Builds a fresh popup on every call from the given menu resource; the listener returns false,
     * so the click is not marked as consumed here.
     */
    private fun showMenu(v: View, menuRes: Int, ruleUIItem: RuleUIItem) {
        val popup = PopupMenu(context, v)
        popup.menuInflater.inflate(menuRes, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            handleMenuItem(item, ruleUIItem)
            false
        }
        popup.show()
    }

    fun bind(item: RuleUIItem) {

        // The status icon is hidden for every bound rule.
        statusIcon.visibility = View.GONE
        nameView.text = item.mailRule.name

        currentItem = item

        moreButton.setOnClickListener {
            showMenu(moreButton, DrawableResources.ruleMenu, item)
        }

        // Clears the old listener before setting isChecked. Otherwise, restoring a recycled row's
        // state would fire onRuleToggled for the previous item.
        enabledSwitch.setOnCheckedChangeListener(null)
        // Anything other than enabled == true shows the off text, colour and checked state.
        if (item.mailRule.enabled == true) {
            enabledSwitch.text = context.getString(StringRes.ruleSwitchOn)
            enabledSwitch.isChecked = true
            enabledSwitch.setTextColor(context.getColor(ColorResources.ruleSwitchOn))
        } else {
            enabledSwitch.text = context.getString(StringRes.ruleSwitchOff)
            enabledSwitch.isChecked = false
            enabledSwitch.setTextColor(context.getColor(ColorResources.ruleSwitchOff))
        }

        // A user toggle updates the text and colour in place and passes the new state with the
        // rule id; the row is not rebound.
        enabledSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                enabledSwitch.text = context.getString(StringRes.ruleSwitchOn)
                enabledSwitch.setTextColor(context.getColor(ColorResources.ruleSwitchOn))
                listener.onRuleToggled(item.ruleId, true)
            } else {
                enabledSwitch.text = context.getString(StringRes.ruleSwitchOff)
                enabledSwitch.setTextColor(context.getColor(ColorResources.ruleSwitchOff))
                listener.onRuleToggled(item.ruleId, false)
            }


        }
    }

}
