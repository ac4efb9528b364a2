// Stand-in for the Aztec rich-text editor (org.wordpress.aztec, not served by a registry): one toolbar button's action.
package org.wordpress.aztec.toolbar

import org.wordpress.aztec.ITextFormat

interface IToolbarAction {
    val buttonId: Int
    val buttonDrawableRes: Int
    val actionType: ToolbarActionType
    val textFormats: Set<ITextFormat>
}
