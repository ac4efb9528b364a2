/*
 * Wraps an attachment and an optional position as a MessageBase list entry.
 */
package com.minonia.messaging.whitelabelmail.ui.messages

import com.minonia.messaging.whitelabelmail.entity.Attachment

class AttachmentUIItem(
    val attachment: Attachment,
    val position: Int?
) : MessageBase()
