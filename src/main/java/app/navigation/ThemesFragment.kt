/*
 * Lets the user pick a theme for one account and saves it. onCreate reads the account id from the
 * arguments and loads the stored theme into selectedThemeId. onViewCreated uses that id to set the
 * title, the text colors and the background tint, then fills a horizontal list with the view
 * model's themes. Each list holder calls back through ThemesEventListener: getSelectedTheme
 * decides which item shows the check icon, and onThemeSelected moves the selection, redraws the
 * list and header and enables the apply item. Applying writes the id to accountService and
 * restarts the main activity.
 */
package app.navigation

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.concurrency.BoolRes
import app.concurrency.ColorResources
import app.concurrency.DrawableResources
import app.concurrency.ExecutorProvider
import app.concurrency.IconRes
import app.concurrency.ResourceIds
import app.concurrency.StringRes
import app.concurrency.ViewIds
import injection.Injector
import app.ui.BaseDialogFragment
import app.ui.binding.ToolbarListBinding
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity
import javax.inject.Inject

/**
 * Show the Themes fragment.
 */
internal open class ThemesFragment : BaseDialogFragment(), ThemesEventListener {

    /**
     * onThemeSelected enables this item, so it must be assigned before the first tap, either in
     * onCreateOptionsMenu or by a subclass.
     */
    protected lateinit var applyThemeItem: MenuItem

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Identifies the account whose theme is read and saved; set by readArguments.
     */
    private var authenticationId: Long = 0

    protected lateinit var viewModel: NavigationViewModel

    @Inject
    lateinit var themeSettings: ExecutorProvider

    /**
     * Starts as the stored theme and changes on each tap; the private setter lets subclasses read
     * it but not change it.
     */
    protected var selectedThemeId: Int = 0
        private set

    /**
     * Set in onCreateView; every view access uses safe calls, so calls made before inflation do
     * nothing.
     */
    protected var binding: ToolbarListBinding? = null
        private set

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a switch into night mode acts here: it pops the activity's top back-stack entry
        // right away, and other changes leave the screen as it is.
        if ((newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            activity?.supportFragmentManager?.popBackStackImmediate()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)
        // Without the tablet side bar, orientation is locked to portrait; onDestroy sets it back
        // to unspecified.
        if (!resources.getBoolean(BoolRes.mj_enable_tablet_side_bar_layout)) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // selectedThemeId is loaded before super.onCreate and before any view setup reads it.
        readArguments()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(DrawableResources.themes_menu, menu)
        // Kept so that onThemeSelected can enable it; onOptionsItemSelected matches clicks by the
        // same id.
        applyThemeItem = menu.findItem(ViewIds.apply_theme_item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ToolbarListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.apply_theme_item) {
            saveThemeAndExit(selectedThemeId)
        }
        // Saving does not consume the click; the superclass result decides whether it counts as
        // handled.
        return super.onOptionsItemSelected(item)
    }

    @SuppressLint("ResourceType")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyTextColors()

        with(
            hashMapOf(
                IconRes.theme_default to getString(StringRes.theme_default_name),
                IconRes.theme_second to getString(StringRes.theme_second_name),
                IconRes.theme_fourth to getString(StringRes.theme_fourth_name),
                IconRes.theme_fifth to getString(StringRes.theme_fifth_name),
                IconRes.theme_third to getString(StringRes.theme_third_name),
            )
        ) {
            // An id that is not one of the five keys yields null for the title.
            binding?.titleText?.text = this[selectedThemeId]
        }

        with(
            hashMapOf(
                IconRes.theme_default to ColorResources.theme_default_color,
                IconRes.theme_second to ColorResources.theme_second_color,
                IconRes.theme_fourth to ColorResources.theme_fourth_color,
                IconRes.theme_fifth to ColorResources.theme_fifth_color,
                IconRes.theme_third to ColorResources.theme_third_color,
            )
        ) {
            // Unlike the title, an unknown id skips tinting, so the background keeps its current
            // color.
            this[selectedThemeId]?.let { tintBackground(it) }
        }

        // The view model comes from the injected factory and is scoped to this fragment; its
        // themes feed the list.
        viewModel = ViewModelProvider(this, viewModelFactory).get(NavigationViewModel::class.java)

        populateThemes(viewModel.themes)
    }

    @SuppressLint("ResourceAsColor", "UseRequireInsteadOfGet")
    override fun onThemeSelected(
        item: NavigationItem
    ) {
        // Example: tapping the theme_second item stores its id, then notifyDataSetChanged rebinds
        // every holder, so the check moves from the old item to this one.
        selectedThemeId = item.themeId
        binding?.itemList?.adapter?.notifyDataSetChanged()
        // Requires applyThemeItem to be assigned already; apply stays usable afterwards even if
        // the same theme is tapped again.
        applyThemeItem.setEnabled(true)
        binding?.titleText?.let {
            it.setText(item.title)
        }
        // The text colors read selectedThemeId, so they are applied after it is updated.
        applyTextColors()
        tintBackground(item.colorRes)
    }

    override fun getSelectedTheme(): Int = selectedThemeId

    /**
     * Navigates to the main window.
     */
    private fun navigateToMain() {
        activity?.let {
            val intent = Intent(
                it.applicationContext,
                MailActivity::class.java
            )

            startActivity(intent)
            it.finish()
        }
    }

    /**
     * Sets the text color based on theme and brightness.
     */
    private fun applyTextColors() {
        // Black is used only when all three hold: the default theme is selected, theme_brightness
        // equals 5 and dark_text_enabled is true; any other case gets white. ThemeViewHolder uses
        // the same test to pick the dark check icon.
        if (selectedThemeId == IconRes.theme_default && resources.getInteger(ResourceIds.theme_brightness) == 5 && resources.getBoolean(BoolRes.dark_text_enabled)) {
            binding?.subtitleText?.setTextColor(Color.BLACK)
            binding?.leadingIcon?.setColorFilter(Color.BLACK)
        } else {
            binding?.subtitleText?.setTextColor(Color.WHITE)
            binding?.leadingIcon?.setColorFilter(Color.WHITE)
        }
    }

    /**
     * Sets the screen title.
     */
    override fun refreshOptions() {
        // The dialog subclass overrides this to set its toolbar title instead.
        activityHost.setTitle(StringRes.themes_title)
    }


    /**
     * Tints the background with the selected color.
     *
     * @param color, the color resource used to tint the background's drawable.
     */
    private fun tintBackground(color: Int) {
        // Nothing is tinted when the layout has no background or the fragment has no context.
        binding?.contentLayout?.background?.let {
            DrawableCompat.wrap(it).let { newDrawable ->
                context?.let { ctx ->
                    DrawableCompat.setTint(newDrawable, ContextCompat.getColor(ctx, color))
                }
            }
        }
    }

    /**
     * Populates themes collection of [NavigationItem].
     *
     * @param optionItems, the provided list of [NavigationItem].
     */
    private fun populateThemes(optionItems: List<NavigationItem>) {
        binding?.itemList?.let {
            // A horizontal list; the adapter gets this fragment as listener, so holders read the
            // selection and report taps here.
            it.layoutManager = LinearLayoutManager(
                activity,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            // The adapter keeps the given list, so the items shown are the view model's themes at
            // the time the view is created.
            it.adapter = ThemesAdapter(it.context, optionItems, it.resources, this)
        }
    }

    /**
     * Saves the selected theme into the account and exit.
     *
     * @param themeId, unique id which identifies the theme which is chosen by the user.
     * @see #selectedThemeId
     */
    protected fun saveThemeAndExit(themeId: Int) {
        // Both callers pass selectedThemeId; the theme is saved before the host activity is
        // finished.
        accountService.setCurrentTheme(authenticationId, themeId)
        navigateToMain()
    }

    /**
     * Reads the authentication id from the arguments and loads its theme,
     * storing the default theme when none is set.
     */
    private fun readArguments() {
        authenticationId = requireArguments().getLong(AUTHENTICATION_ID)
        selectedThemeId = accountService.getCurrentTheme(authenticationId)
        // A stored value of -1 means no theme yet: the default is written, then read back, so
        // selectedThemeId always holds what the service returns.
        selectedThemeId =
            if (accountService.getCurrentTheme(authenticationId) == -1) {
                accountService.setCurrentTheme(authenticationId, IconRes.theme_default)
                accountService.getCurrentTheme(authenticationId)
            } else {
                accountService.getCurrentTheme(authenticationId)
            }
    }

    companion object {
        /**
         * Bundle key written by both newInstance methods and read by readArguments.
         */
        internal const val AUTHENTICATION_ID = "authenticationId"

        /**
         * Builds the full-screen variant; the dialog subclass has its own factory with the same
         * argument.
         */
        fun newInstance(authenticationId: Long): ThemesFragment {
            return ThemesFragment().apply {
                arguments = Bundle().apply {
                    putLong(AUTHENTICATION_ID, authenticationId)
                }
            }
        }
    }
}
