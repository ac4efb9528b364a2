/*
 * Shows the advanced account settings as a dialog whose toolbar back arrow and hardware back key
 * both go through saveSettings. When the parent's saveSettings returns false, the dialog is
 * dismissed. When it returns true, the dialog stays open. The toolbar is lateinit and assigned in
 * onCreateView, so refreshOptions and both back handlers rely on that having run first.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.R
import graphics.DrawableUtils

class AdvancedSettingsAccountDialogFragment : AdvancedSettingsFragment() {
    private lateinit var toolbar: Toolbar

    companion object {
        @JvmStatic
        fun newInstance(accountUiItem: AccountUiItem): AdvancedSettingsAccountDialogFragment =
            AdvancedSettingsAccountDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("advanced_settings_account_ui_item_extras", accountUiItem)
                }
            }
    }

    // Routes the hardware back key through saveSettings()
    private fun installBackKeyListener() {
        // Every back key event, down and up, is consumed, so the dialog's default cancel never
        // runs. Only the up event saves, so one press saves once.
        dialog?.setOnKeyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (event.action == KeyEvent.ACTION_UP) {
                        saveSettings()
                    }
                    true
                }
                else -> false
            }
        }
    }

    override fun refreshOptions() {
        toolbar.setTitle(R.string.advanced_settings_account_options_screen_label)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.let { layout ->
            toolbar = layout.findViewById(R.id.advancedSettingsAccountOptionsToolbar)
        }
        context?.let { context ->
            toolbar.setNavigationIcon(DrawableUtils.getDrawable(context, R.drawable.ic_arrow_back))
        }
        toolbar.setNavigationOnClickListener { v ->
            saveSettings()
        }
        // A tap outside would close the dialog without saving, so closing is left to the two paths
        // that call saveSettings.
        dialog?.setCanceledOnTouchOutside(false)
        installBackKeyListener()
        return view
    }

    override fun saveSettings(): Boolean {
        // close dialog fragment
        return if (super.saveSettings()) {
           true
        } else {
            dismiss()
            true
        }
    }
}
