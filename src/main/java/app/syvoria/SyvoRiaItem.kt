package app.syvoria

import app.model.ListItem

/**
 * Simple list item model used by the blocked/allowed senders UI.
 */
class SyvoRiaItem(
    iconResId: Int,
    text: String?,
) : ListItem(iconResId, text) {
    /** The sender's address or domain, which the item shows as its text. */
    val address: String? get() = text

    /**
     * Equality is defined purely by [text].
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is SyvoRiaItem) {
            return false
        }
        if (this === other) {
            return true
        }

        // Items with the same text are equal regardless of icon or isSelected.
        return text == other.text
    }


    override fun hashCode(): Int {
        // Matches equals by using text only. A null text hashes to 0.
        return text?.hashCode() ?: 0
    }
}
