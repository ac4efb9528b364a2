package app.navigation

/**
 * A screen shown as a pane of a multi-pane window that decides itself what Back does to the panes.
 */
interface PaneNavigation {
    fun onPaneBackPressed()
}
