/*
 * Supplies one extra button for an Aztec rich-text toolbar, bound to the GALLERY action. It
 * inflates its layout into the toolbar, follows the toolbar's enabled state and hands toggles to a
 * listener set from outside. The button view is found by the action's buttonId on each call, so
 * the inflated layout must contain that id. Until setClickListener is called, toggle does nothing.
 */
package com.minonia.messaging.whitelabelmail.ui.compose

import org.wordpress.aztec.plugins.IToolbarButton
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.concurrency.LayoutIds
import org.wordpress.aztec.toolbar.AztecToolbar
import org.wordpress.aztec.toolbar.IToolbarAction

class ComposeToolbarHelper(private val toolbar: AztecToolbar) : IToolbarButton {
    private val context: Context
    private val action: IToolbarAction

    private var clickListener: ViewClickHandler? = null
    init {
        context = toolbar.context
        // The action fixes the button id that toolbarStateAboutToChange and toggle look up.
        action = CustomToolBarAction.GALLERY
    }

    override fun inflateButton(parent: ViewGroup) {
        val inflater = LayoutInflater.from(getContext())
        inflater.inflate(LayoutIds.composeToolbar, parent)
    }

    /**
     * No key shortcut triggers this button.
     */
    override fun matchesKeyShortcut(keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun toolbarStateAboutToChange(
        toolbar: AztecToolbar,
        enabled: Boolean
    ) {
        val button = toolbar.findViewById<View>(getAction().buttonId)
        // The button is enabled and disabled together with the rest of the toolbar.
        button.isEnabled = enabled
    }

    override fun getAction(): IToolbarAction {
        return action
    }

    // Forwards the toggle to the registered click listener, if any
    override fun toggle() {
        clickListener?.let {
            val button = toolbar.findViewById<View>(getAction().buttonId)
            it.onClick(button)
        }
    }

    override fun getContext():Context
    {
        return context
    }

    fun setClickListener(clickListener: ViewClickHandler) {
        this.clickListener = clickListener
    }
}
