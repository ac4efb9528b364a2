package app.navigation

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.concurrency.BoolRes
import app.concurrency.DrawableIds
import app.concurrency.IconRes
import app.concurrency.ResourceIds
import app.concurrency.ViewIds

/**
 * Creates a ViewHolder which describes an ui item and metadata about its
 * position in the RecyclerView.
 *
 * @param itemView, the itemView [View] to be used to get the layout and
 * check icon [View]s.
 */
internal class ThemeViewHolder(
    itemView: View,
    private val themesEventListener: ThemesEventListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * If the layout view is absent, bind sets neither the background color nor the click listener.
     */
    private val itemLayout: RelativeLayout? = itemView.findViewById(ViewIds.theme_item_layout)
    private val checkIcon: ImageView = itemView.findViewById(ViewIds.theme_check_icon)

    /**
     * Binds the provided [NavigationItem], color from the context and resources
     * used to pick the check icon.
     *
     * @param item, the ui item to be bound with ui values
     * @param context, the context used to resolve the item color.
     * @param resource, the resources to get access to integer and boolean values.
     */
    fun bind(
        item: NavigationItem,
        context: Context,
        resource: Resources
    ) {
        itemLayout?.setBackgroundColor(ContextCompat.getColor(context, item.colorRes))
        updateCheckIcon(item, resource)
        // Each bind replaces the listener, so a recycled holder reports the item it currently
        // shows.
        itemLayout?.setOnClickListener {
            themesEventListener.onThemeSelected(item)
        }
    }

    /**
     * Updates the check icon [View] visibility.
     *
     * @param themesUIItem, the item to be used to match the Id with current theme id
     * @param resources, the bundle resources to bind to with ui related values
     */
    private fun updateCheckIcon(
        themesUIItem: NavigationItem,
        resources: Resources
    ) {
        // The selection is read at bind time, not stored on the item, so a change shows only after
        // a rebind.
        val selectedTheme = themesEventListener.getSelectedTheme()
        if (selectedTheme == themesUIItem.themeId) {
            checkIcon.visibility = View.VISIBLE
            // The test matches ThemesFragment.applyTextColors, so the dark check icon appears
            // exactly when the text is dark.
            if (selectedTheme == IconRes.theme_default &&
                resources.getInteger(ResourceIds.theme_brightness) == 5 &&
                resources.getBoolean(BoolRes.dark_text_enabled)
            ) {
                checkIcon.setImageResource(DrawableIds.ic_check_dark)
            } else {
                checkIcon.setImageResource(DrawableIds.ic_check_light)
            }
        } else {
            // Recycled holders must reset visibility here, or a stale check icon would remain.
            checkIcon.visibility = View.GONE
        }
    }
}
