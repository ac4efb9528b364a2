/*
 * Turns the two view-holder builders it is given into a new MessageListAdapter on each call. It
 * holds nothing besides those builders.
 */
package app.message.list

import com.minonia.messaging.whitelabelmail.ui.message.viewholder.ExpandedViewHolderCreator
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.ExpandedViewHolderFactory
import listener.MessageListAdapter

/** Builds the details page's adapter: expanded and collapsed message cards. */
class MessageLoader(
    private val expandedCreator: ExpandedViewHolderCreator,
    private val collapsedFactory: ExpandedViewHolderFactory,
) {
    /**
     * markReadEnabled is passed to the adapter as it is, so each adapter can have a different
     * setting.
     */
    fun create(markReadEnabled: Boolean): MessageListAdapter =
        MessageListAdapter(expandedCreator, collapsedFactory, markReadEnabled)
}
