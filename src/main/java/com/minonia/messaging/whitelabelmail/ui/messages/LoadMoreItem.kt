/*
 * A MessageBase list entry that carries its MessageListOptions load-more state.
 */
package com.minonia.messaging.whitelabelmail.ui.messages

class LoadMoreItem(val loadMoreState: MessageListOptions): MessageBase()
