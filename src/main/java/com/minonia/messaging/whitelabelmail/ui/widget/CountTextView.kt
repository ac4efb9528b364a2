/*
 * Shows a badge count, hiding itself for counts below 1 and showing an overflow string for counts
 * above 99.
 */
package com.minonia.messaging.whitelabelmail.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.concurrency.StringRes

class CountTextView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatTextView(
    context,
    attrs,
    defStyle,
) {
    // For example, 150 shows the overflow string and 42 shows "42". A count of 0 or less keeps the
    // previous text, which setCountVisibility has already hidden.
    private fun setCountString(count: Long) {
        if (count > 99) setText(context.getString(StringRes.countOverflow))
        else if (count > 0) setText(count.toString())
    }

    private fun setCountVisibility(count: Long) {
        visibility = if (count >= 1) VISIBLE else GONE
    }

    fun setCountText(count: Long) {
        setCountVisibility(count)
        setCountString(count)
    }
}
