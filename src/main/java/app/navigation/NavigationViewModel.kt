/*
 * Supplies the entries for the navigation screen and a fixed list of five theme choices. Each
 * entry pairs a color, a string and an icon resource. The navigation list is built on the first
 * getItems call and reused after that. Whether it has a fifth, about entry depends on an integer
 * resource.
 */
package app.navigation

import android.annotation.SuppressLint
import android.app.Application
import android.content.res.Resources
import app.concurrency.ExecutorProvider
import app.R
import app.concurrency.ColorResources
import app.concurrency.IconRes
import app.concurrency.StringRes
import app.log.LogDispatcher
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel

class NavigationViewModel(
    private val resources: Resources,
    application: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
) : BaseViewModel(application, log, appExecutors) {

    /**
     * An empty list means the items have not been built yet. createItems always adds at least four
     * entries, so once built the list is not rebuilt.
     */
    private var items: List<NavigationItem> = emptyList()

    /** The themes the themes screen offers, one per theme style. */
    val themes: List<NavigationItem> = listOf(
        NavigationItem(ColorResources.theme_default_color, StringRes.theme_default_name, IconRes.theme_default),
        NavigationItem(ColorResources.theme_second_color, StringRes.theme_second_name, IconRes.theme_second),
        NavigationItem(ColorResources.theme_third_color, StringRes.theme_third_name, IconRes.theme_third),
        NavigationItem(ColorResources.theme_fourth_color, StringRes.theme_fourth_name, IconRes.theme_fourth),
        NavigationItem(ColorResources.theme_fifth_color, StringRes.theme_fifth_name, IconRes.theme_fifth),
    )

    @SuppressLint("ResourceType")
    private fun createItems(): List<NavigationItem> {
        val list = ArrayList<NavigationItem>()
        list.apply {
            // Entries appear in insertion order: account, keyboard shortcuts, studio, help, and
            // then about when it is present.
            add(
                NavigationItem(
                    R.color.gold_dark_yellow_jav,
                    R.string.account_name,
                    R.drawable.ic_navigation_settings
                )
            )
            add(
                NavigationItem(
                    R.color.red_crimson,
                    R.string.keyboard_shortcuts,
                    R.drawable.ic_navigation_keyboard
                )
            )
            add(
                NavigationItem(
                    R.color.sky_blue,
                    R.string.user_studio,
                    R.drawable.ic_navigation_studio
                )
            )
            add(
                NavigationItem(
                    R.color.purple, R.string.LFH_HELP, R.drawable.ic_navigation_help
                )
            )
            // The about entry is added only when number_of_profiles is exactly 5. Any other value
            // gives four entries.
            if (resources.getInteger(R.integer.number_of_profiles) == 5)
                add(
                    NavigationItem(
                        R.color.orange, R.string.about, R.drawable.ic_navigation_about
                    )
                )
        }

        return list
    }

    /**
     * The first call builds the list and stores it. Every call returns that same list instance.
     */
    fun getItems(): List<NavigationItem> {
        if (items.isEmpty()) {
            items = createItems()

            return items
        }

        return items
    }
}
