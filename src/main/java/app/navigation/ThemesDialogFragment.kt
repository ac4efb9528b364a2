/*
 * Shows the theme picker as a dialog, reusing ThemesFragment's list, selection and save logic,
 * with a toolbar in place of the activity options menu that carries a close icon, a title and an
 * apply item. onCreate turns the options menu off, so the apply item comes only from the toolbar
 * menu. onCreateView wires the toolbar after the superclass has inflated the binding, because
 * every setup step reads binding. Apply saves selectedThemeId and opens the main activity, while
 * the close icon dismisses without saving.
 */
package app.navigation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import app.concurrency.Drawable2
import app.concurrency.DrawableResources
import app.concurrency.StringRes
import app.concurrency.ViewIds
import injection.Injector
import graphics.DrawableUtils

/**
 * Shows the themes screen as a dialog with its own toolbar.
 */
internal class ThemesDialogFragment : ThemesFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // Window.requestFeature must be called before the dialog's content is added, so the title
        // is removed here; the toolbar shows the title instead.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * Sets the toolbar title.
     */
    override fun refreshOptions() = binding?.toolbar?.setTitle(StringRes.themes_title).let {}

    /**
     * Sets the navigation close icon and the menu on the toolbar.
     */
    private fun setupNavigation() {
        // The close icon and toolbar menu are set only while a context is attached; the close
        // listener below is set either way.
        context?.let {
            binding?.toolbar?.setNavigationIcon(
                DrawableUtils.getDrawable(
                    it,
                    Drawable2.ic_close
                )
            )
            binding?.toolbar?.inflateMenu(DrawableResources.themes_toolbar_menu)
        }
        binding?.toolbar?.setNavigationOnClickListener {
            dismiss()
        }
    }

    /**
     * Sets the apply theme menu item.
     */
    private fun setupApplyMenu() {
        binding?.toolbar?.menu?.let {
            applyThemeItem = it.findItem(ViewIds.toolbar_apply_theme_item)
            applyThemeItem.title = getString(StringRes.apply_theme)
            applyThemeItem.setOnMenuItemClickListener {
                // Saving also starts the main activity and finishes the host activity; the
                // listener then returns false.
                saveThemeAndExit(selectedThemeId).let { false }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Injector.inject(this)

        super.onCreate(savedInstanceState)
        // With the options menu off, the inherited onCreateOptionsMenu is not used, so
        // applyThemeItem is assigned only in setupApplyMenu.
        setHasOptionsMenu(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        super.onCreateView(inflater, container, savedInstanceState).also {
            // Order matters: setupNavigation inflates the toolbar menu, and setupApplyMenu looks
            // up the apply item in that menu.
            setupNavigation()
            refreshOptions()
            setupApplyMenu()
        }

    companion object {

        @JvmStatic
        fun newInstance(authenticationId: Long): ThemesDialogFragment {
            // The account id goes under AUTHENTICATION_ID, which readArguments reads via
            // requireArguments in onCreate.
            return ThemesDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong(ThemesFragment.AUTHENTICATION_ID, authenticationId)
                }
            }
        }
    }
}
