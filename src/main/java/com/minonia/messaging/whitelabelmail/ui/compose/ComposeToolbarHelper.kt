package com.minonia.messaging.whitelabelmail.ui.compose

import X6.b_2
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.concurrency.LayoutIds
import org.wordpress.aztec.toolbar.AztecToolbar
import org.wordpress.aztec.toolbar.c_2

/**
 * Adds the gallery button to the Aztec toolbar; its only action is CustomToolBarAction.GALLERY.
 */
class ComposeToolbarHelper(private val toolbar: AztecToolbar) : b_2 {
    private val context: Context
    private val action: c_2

    private var clickListener: ViewClickHandler? = null
    init {
        context = toolbar.context
        action = CustomToolBarAction.GALLERY
    }

    override fun b(parent: ViewGroup) {
        val inflater = LayoutInflater.from(t())
        inflater.inflate(LayoutIds.composeToolbar, parent)
    }

    override fun f(keyCode: Int, event: KeyEvent): Boolean {
        // Never consumes key events.
        return false
    }

    override fun j(
        toolbar: AztecToolbar,
        enabled: Boolean
    ) {
        // The inflated layout must contain a view with the action's buttonId, or findViewById
        // returns null and setting isEnabled throws.
        val button = toolbar.findViewById<View>(p().buttonId)
        button.isEnabled = enabled
    }

    override fun p(): c_2 {
        return action
    }

    // Forwards the toggle to the registered click listener, if any
    override fun toggle() {
        clickListener?.let {
            val button = toolbar.findViewById<View>(p().buttonId)
            it.onClick(button)
        }
    }

    override fun t():Context
    {
        return context
    }

    fun setClickListener(clickListener: ViewClickHandler) {
        this.clickListener = clickListener
    }
}
