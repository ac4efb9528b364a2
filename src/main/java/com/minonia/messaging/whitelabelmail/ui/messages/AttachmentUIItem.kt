package com.minonia.messaging.whitelabelmail.ui.messages

import com.minonia.messaging.whitelabelmail.entity.Attachment

/**
 * List item wrapping one attachment; position may be null.
 */
class AttachmentUIItem(
    private val attachment: Attachment,
    private val position: Int?
) : MessageBase() {

    fun getAttachment(): Attachment {
        return attachment
    }

    fun getPosition(): Int? {
        return position
    }
}
