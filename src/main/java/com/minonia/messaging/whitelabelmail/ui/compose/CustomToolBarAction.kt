/*
 * Defines the toolbar actions the compose editor adds to Aztec's own. Its single GALLERY entry
 * pairs the gallery button id and icon with an inline-style type that carries only FORMAT_NONE.
 */
package com.minonia.messaging.whitelabelmail.ui.compose

import app.concurrency.DrawableIds
import app.concurrency.ViewIds
import org.wordpress.aztec.AztecTextFormat
import org.wordpress.aztec.ITextFormat
import org.wordpress.aztec.toolbar.ToolbarActionType
import org.wordpress.aztec.toolbar.IToolbarAction

enum class CustomToolBarAction(
    override val buttonId: Int,
    override val buttonDrawableRes: Int,
    override val actionType: ToolbarActionType,
    override val textFormats: Set<ITextFormat> = emptySet()
) : IToolbarAction {
    GALLERY(
        ViewIds.galleryButton, DrawableIds.galleryIcon,
        ToolbarActionType.INLINE_STYLE, setOf(AztecTextFormat.FORMAT_NONE)
    )
}
