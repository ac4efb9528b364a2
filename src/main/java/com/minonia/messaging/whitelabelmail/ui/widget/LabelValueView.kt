/*
 * A label with a value text. setValues always ends up showing the value in the secondary text view
 * by swapping visibility away from the primary one.
 */
package com.minonia.messaging.whitelabelmail.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import java.util.Objects
import app.concurrency.LayoutIds
import app.concurrency.ViewIds

class LabelValueView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RelativeLayout(
    context,
    attrs,
    defStyle,
) {
    private var label: TextView
    private var value: TextView
    private var secondaryValue: TextView

    init {
        val linf =
            Objects.requireNonNull(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        linf.inflate(LayoutIds.labelValueView, this)

        label = findViewById(ViewIds.label)
        value = findViewById(ViewIds.value)
        secondaryValue = findViewById(ViewIds.secondaryValue)
    }

    // Acts only while value is visible. After the first swap, value stays GONE and later calls
    // change nothing, so the secondary view remains shown.
    fun showSecondaryValue() {
        if (value.visibility == VISIBLE) {
            value.visibility = GONE
            secondaryValue.visibility = VISIBLE
        }
    }

    fun setValues(
        labelText: String,
        items: String,
    ) {
        label.text = labelText
        value.text = items
        // Both views get the same text, so whichever one is visible shows it.
        secondaryValue.text = items
        showSecondaryValue()
    }
}
