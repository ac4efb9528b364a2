// Stand-in for the Aztec rich-text editor (org.wordpress.aztec, not served by a registry): kinds of toolbar actions.
package org.wordpress.aztec.toolbar

enum class ToolbarActionType {
    INLINE_STYLE,
    BLOCK_STYLE,
    LINE_BLOCK,
    OTHER
}
