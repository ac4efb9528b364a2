package app.navigation

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * One entry of the themes list: its colour, its name and the theme (style) it applies.
 */
data class NavigationItem(
    @ColorRes val colorRes: Int,
    @StringRes val title: Int,
    val themeId: Int
)
