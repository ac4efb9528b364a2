package com.minonia.messaging.whitelabelmail.ui.settings.tag

/**
 * A tag as a row of the tag lists and as a label on a message: its id, its colour (a string that
 * Color.parseColor reads, such as "#RRGGBB") and its name.
 */
data class TagItem(val id: String, val color: String, val name: String) {
    val labelId: String
        get() = id
}
