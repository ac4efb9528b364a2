package app.navigation

/**
 * Receives the theme the user taps in the themes list and answers which one is selected.
 */
internal interface ThemesEventListener {
    fun onThemeSelected(item: NavigationItem)

    fun getSelectedTheme(): Int
}
