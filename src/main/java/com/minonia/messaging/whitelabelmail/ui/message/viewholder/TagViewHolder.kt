/*
 * Renders one tag as a label whose text is the tag name and whose background is tinted with the
 * tag's colour.
 */
package com.minonia.messaging.whitelabelmail.ui.message.viewholder

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.ViewIds
import com.minonia.messaging.whitelabelmail.ui.settings.tag.TagItem

class TagViewHolder(tagView: View) : RecyclerView.ViewHolder(tagView) {
    private val tagLabel: AppCompatTextView = tagView.findViewById(ViewIds.tag_label)

    fun bind(tagList: List<TagItem>, position: Int) {
        // SRC_IN makes the tint take the background's shape while replacing its colour.
        ViewCompat.setBackgroundTintMode(tagLabel, PorterDuff.Mode.SRC_IN)
        tagLabel.text = tagList[position].name
        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a colour name and throws
        // IllegalArgumentException for anything else.
        val bgColorStateList: ColorStateList = ColorStateList.valueOf(Color.parseColor(tagList[position].color))
        ViewCompat.setBackgroundTintList(tagLabel, bgColorStateList)
    }
}
