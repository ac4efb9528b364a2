/*
 * Pairs one attachment with its upload state, making one row of the huge-mail list.
 */
package com.minonia.messaging.whitelabelmail.ui.hugemail

import com.minonia.messaging.whitelabelmail.entity.Attachment

data class HugeMailUiItem(val attachment: Attachment, val fileState: FileState) {
    override fun toString(): String {
        return "HugeMailUIItem(attachment=$attachment, fileState=$fileState)"
    }
}
