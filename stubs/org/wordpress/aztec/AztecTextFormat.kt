// Stand-in for the Aztec rich-text editor (org.wordpress.aztec, not served by a registry): the formats the toolbar toggles.
package org.wordpress.aztec

enum class AztecTextFormat : ITextFormat {
    FORMAT_NONE,
    FORMAT_BOLD,
    FORMAT_ITALIC,
    FORMAT_UNDERLINE,
    FORMAT_STRIKETHROUGH
}
