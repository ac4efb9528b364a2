package com.minonia.messaging.whitelabelmail.ui.message.viewholder

import calendar.invite.StatusCallback

class ExpandedViewHolder {

    /**
     * Passes every invite status result on to handleMessageResult unchanged.
     */
    class StatusListener internal constructor(private val holder: ExpandedViewHolder) : StatusCallback {
        override fun showStatus(success: Boolean, message: String) {
            holder.handleMessageResult(success, message)
        }
    }
}
