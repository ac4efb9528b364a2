/*
 * Updates the activity's title, a count badge next to it, and the toolbar's background, subtitle
 * and menu, finding each view by id on every call. The title setters resolve strings and funnel
 * into setTitleAndCount, which assigns the title only when it differs and then updates the badge.
 */
package com.minonia.messaging.whitelabelmail.ui.navigation

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View

import androidx.appcompat.widget.Toolbar

import app.concurrency.ViewIds
import navigation.ActionBarHost

import com.minonia.messaging.whitelabelmail.ui.widget.CountTextView

class ToolbarPresenter(
    private val activity: Activity
) : ActionBarHost {

    /**
     * A missing badge view makes this a no-op, and a null or non-positive count hides the badge.
     * Example: count 5 with the badge showing "3" rewrites the text to 5 and makes the badge
     * visible, while count 0 sets it GONE.
     */
    private fun updateCount(count: Long?) {
        activity.findViewById<CountTextView?>(ViewIds.toolbarCount).let { countTextView ->
            if (countTextView == null) return

            if (count == null || count < 1) {
                countTextView.visibility = View.GONE
                return
            }

            if (countTextView.text != null && countTextView.text.toString() != count.toString()) {
                countTextView.setCountText(count)
            }

            if (countTextView.visibility == View.GONE) {
                countTextView.visibility = View.VISIBLE
            }
        }
    }

    override fun setTitle(resId: Int) {
        setTitleRes(resId, null)
    }

    fun setTitleRes(resId: Int, messageCount: Long?) {
        val title = activity.resources.getString(resId)
        setTitleAndCount(title, messageCount)
    }

    override fun setTitleAndCount(title: String, messageCount: Long?) {
        if (activity.title == null || title != activity.title.toString()) {
            activity.title = title
        }
        updateCount(messageCount)
    }

    override fun clearMenu() {
        activity.findViewById<Toolbar>(ViewIds.toolbar).menu?.clear()
    }

    override fun setToolbarBackground(drawable: Drawable?) {
        // A missing toolbar makes this a no-op, and a null drawable removes the background.
        val toolbar = activity.findViewById<Toolbar?>(ViewIds.toolbar) ?: return

        toolbar.background = drawable
    }

    override fun setToolbarSubtitle(subtitle: String?) {
        val toolbar = activity.findViewById<Toolbar>(ViewIds.toolbar) ?: return

        toolbar.subtitle = subtitle
    }

    override fun setSubtitleRes(resId: Int) {
        val toolbar = activity.findViewById<Toolbar>(ViewIds.toolbar) ?: return

        toolbar.setSubtitle(resId)
    }
}
