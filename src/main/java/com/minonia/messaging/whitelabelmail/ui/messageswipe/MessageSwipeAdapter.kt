/*
 * Feeds ViewPager2 one MessageListFragment per message id, creating each one with the shared
 * account, thread mode and flag. Item ids are the message ids themselves, so FragmentStateAdapter
 * can match pages to fragments after the list is replaced.
 */
package com.minonia.messaging.whitelabelmail.ui.messageswipe

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.message.list.MessageListFragment

/**
 * This adapter allows to navigate through messages. [messageIds] contains the ids of the
 * messages to page through.
 */
class MessageSwipeAdapter(
    private val accountId: Long,
    private val threadMode: Boolean,
    private val flag: Boolean,
    private var messageIds: List<Long>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = messageIds.size

    /**
     * This override and containsItem must agree, because FragmentStateAdapter uses them to decide
     * which fragments to keep.
     */
    override fun getItemId(position: Int): Long = messageIds[position]

    override fun createFragment(position: Int): Fragment =
        MessageListFragment.newInstance(accountId, messageIds[position], threadMode, flag)

    override fun containsItem(itemId: Long): Boolean {
        return messageIds.any { it == itemId }
    }

    var ids: List<Long>
        get() = messageIds
        set(ids) {
            // Replacing the list does not notify the pager; the caller must call
            // notifyDataSetChanged afterwards.
            messageIds = ids
        }
}
