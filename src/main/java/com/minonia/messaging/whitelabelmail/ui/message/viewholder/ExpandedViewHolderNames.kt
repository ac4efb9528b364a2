/*
 * Gives ExpandedViewHolder's fully qualified class name as a shared tag string.
 */
package com.minonia.messaging.whitelabelmail.ui.message.viewholder

val expandedViewHolderName: String = ExpandedViewHolder::class.java.name
