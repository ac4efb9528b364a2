/*
 * Gives every RecyclerView item the same pixel padding on all four sides, read once from a
 * dimension resource.
 */
package com.minonia.messaging.whitelabelmail.ui.cloud

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration private constructor(private val spacing: Int) : RecyclerView.ItemDecoration() {
    constructor(context: Context,@DimenRes spacingId: Int): this(context.resources.getDimensionPixelSize(spacingId))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Offsets add up between neighbours: with 8px spacing, adjacent items sit 16px apart while
        // the list edges get 8px.
        outRect.set(spacing, spacing, spacing, spacing)
    }

}
