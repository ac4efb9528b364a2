package app.navigation

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.LayoutIds

/**
 * Creates and binds the views used to represent the theme items.
 *
 * @param context, the current [Context] used to resolve the item colors
 * @param themesUIItem, the list of theme items to be shown
 * @param resources, the [Resources] used to decide which check icon is shown
 * @param themesEventListener, the event listener used to represent the action done by the user
 * when clicking on ui items.
 */
internal class ThemesAdapter(
    private val context: Context,
    private val themesUIItem: List<NavigationItem>,
    private val resources: Resources,
    private val themesEventListener: ThemesEventListener
) : RecyclerView.Adapter<ThemeViewHolder>() {

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        holder.bind(themesUIItem[position], context, resources)
    }

    /**
     * Passing the parent with attachToRoot false gives the item correct layout params without
     * adding it, since RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder =
        ThemeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.theme_item, parent, false), themesEventListener
        )

    /**
     * The count is the size of the list given at construction; an empty list shows no items.
     */
    override fun getItemCount(): Int = themesUIItem.size
}
