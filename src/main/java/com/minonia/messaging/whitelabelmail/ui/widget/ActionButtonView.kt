/*
 * Gives layout-based widgets a shared optional action button: each subclass finds its own
 * ImageView during initialization and stores it in actionButton. After that, the setters here
 * forward the click listener, enabled state and icon to that button.
 */
package com.minonia.messaging.whitelabelmail.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes

abstract class ActionButtonView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int,
) : LinearLayout(
    context,
    attrs,
    defStyle,
) {
    /**
     * Stays null until a subclass assigns it, and every setter below is a no-op while it is null.
     */
    protected var actionButton: ImageView? = null

    fun setActionButtonClickListener(clickListener: View.OnClickListener) {
        if (actionButton != null) {
            actionButton!!.setOnClickListener(clickListener)
        }
    }

    fun setActionButtonEnabled(enabled: Boolean) {
        if (actionButton != null) {
            actionButton!!.setEnabled(enabled)
        }
    }

    fun setActionButtonIcon(
        @DrawableRes resourceId: Int,
    ) {
        if (actionButton != null) {
            actionButton!!.setImageResource(resourceId)
            // Setting an icon also makes the button visible, and nothing in this class hides it
            // again.
            actionButton!!.visibility = VISIBLE
        }
    }
}
