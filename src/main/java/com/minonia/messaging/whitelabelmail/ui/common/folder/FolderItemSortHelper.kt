/*
 * Sorts folder items in place, deepest first, then by path ignoring case.
 */
package com.minonia.messaging.whitelabelmail.ui.common.folder

import com.minonia.messaging.whitelabelmail.ui.folder.FolderUIItem

import java.util.Collections

class FolderItemSortHelper {

    /**
     * The caller's list is reordered in place, so it must be mutable at runtime, or
     * Collections.sort throws UnsupportedOperationException.
     */
    fun sortByFolderOrder(items: List<FolderUIItem>) {
        Collections.sort(
            items
        ) { lhs, rhs ->
            when {
                lhs.depth > rhs.depth -> -1
                lhs.depth < rhs.depth -> 1
                else -> {
                    val leftPath = lhs.path
                    val rightPath = rhs.path
                    if (leftPath != null && rightPath != null) {
                        leftPath.compareTo(rightPath, ignoreCase = true)
                    } else 0
                }
            }
        }
    }

}
