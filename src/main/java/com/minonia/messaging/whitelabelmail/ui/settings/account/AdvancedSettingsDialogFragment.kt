/*
 * Shows the inherited advanced settings form as a dialog in which both the toolbar back icon and
 * the Back key save instead of closing directly. The dialog is dismissed only when the parent's
 * saveSettings returns false; otherwise it stays open. Touches outside the dialog do not cancel
 * it, so the form can only be left through saveSettings.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import res.Drawables
import app.concurrency.StringRes
import app.concurrency.ViewIds
import graphics.DrawableUtils

class AdvancedSettingsDialogFragment : AccountAdvancedSettingsFragment() {

    private lateinit var toolbar: Toolbar

    override fun refreshOptions() {
        toolbar.setTitle(StringRes.advanced_settings_title)
    }

    private fun onBackClicked(view: View) {
        saveSettings()
    }

    /**
     * Always reports true to the caller. Closing is decided here through popBackStack, which this
     * class maps to dismiss.
     */
    override fun saveSettings(): Boolean {

            if (!super.saveSettings()) {
                popBackStack()
        }
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        view?.let { toolbar = it.findViewById(ViewIds.advanced_settings_toolbar) }

        toolbar.apply {
            this@AdvancedSettingsDialogFragment.context?.let { navigationIcon = DrawableUtils.getDrawable(it, Drawables.navigation_icon) }
            setNavigationOnClickListener { view -> onBackClicked(view) }
        }
        // If dialog is null, both this call and the key listener below are skipped.
        dialog?.setCanceledOnTouchOutside(false)
        setupKeyListener()
        return view
    }

    private fun setupKeyListener() {
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            onKeyPressed(dialog, keyCode, event)
        }
    }

    private fun onKeyPressed(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // Back saves instead of closing, and returning true consumes the key. Only the key's
        // release saves, so one press saves once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                saveSettings()
            }
            return true
        }
        return false
    }

    override fun popBackStack() {
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(advancedSettingsItem : AccountUiItem?, accountUiItem: AccountUiItem?, isEditMode: Boolean): AdvancedSettingsDialogFragment {
            // Packs both account items and the edit flag under fixed keys; the first key is the
            // same one AdvancedSettingsFragment.readExtras reads.
            return AdvancedSettingsDialogFragment().apply {
                arguments = Bundle().apply {

                    putParcelable("advanced_settings_account_ui_item_extras",
                        advancedSettingsItem)
                    putParcelable("account_ui_item_extras", accountUiItem)
                    putBoolean("is_edit_mode", isEditMode)
                  }
            }
        }
    }
}
