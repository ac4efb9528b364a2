/*
 * Shows a settings screen where the user picks which actions appear on right and left swipes,
 * using six checkboxes per side stored in the GeneralPref shared preferences. onCreatePreferences
 * installs the data store, inflates the preference XML, looks up every checkbox by key, wires the
 * click handlers and then runs syncSwipeStates so the enabled states match the stored choices.
 * Each click goes through toggleLeftSwipe or toggleRightSwipe, which keep one to three actions
 * checked per side and disable the same action on the opposite side while it is chosen. The
 * options menu holds a reset item that restores a fixed default set and is enabled only while the
 * selection differs from that default.
 */
package com.minonia.messaging.whitelabelmail.ui.settings

import account.preferences.AccountPreferences
import account.preferences.SharedPreferencesSettings
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import app.concurrency.ColorResources
import app.concurrency.DrawableResources
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import app.concurrency.StyleIds
import app.concurrency.ViewIds
import com.minonia.messaging.whitelabelmail.ui.interfaces.MultiPaneWindow
import injection.Injector
import app.log.LogDispatcher
import app.messaging.AttachmentPlayer
import prefs.Preferences
import app.toast.ToastPresenter
import navigation.ActionBarHost
import navigation.NavigationController
import java.util.Objects

/**
 * Open so subclasses can override updateToolbarTitle and updateMultiPaneLayout. Every lateinit
 * checkbox below is assigned only in onCreatePreferences, so none of them may be read before it
 * runs.
 */
open class SwipeActionsFragment : PreferenceFragmentCompat() {
    private lateinit var swipeActionRight: PreferenceCategory
    private lateinit var swipeActionLeft: PreferenceCategory
    private lateinit var preferenceScreens: PreferenceScreen
    private lateinit var swipeRightDelete: CheckBoxPreference
    private lateinit var swipeRightMarkAsRead: CheckBoxPreference
    private lateinit var swipeRightPinUnpin: CheckBoxPreference
    private lateinit var swipeRightReply: CheckBoxPreference
    private lateinit var swipeRightReplyAll: CheckBoxPreference
    private lateinit var swipeRightForward: CheckBoxPreference
    private lateinit var swipeLeftDelete: CheckBoxPreference
    private lateinit var swipeLeftMarkAsRead: CheckBoxPreference
    private lateinit var swipeLeftPinUnpin: CheckBoxPreference
    private lateinit var swipeLeftReply: CheckBoxPreference
    private lateinit var swipeLeftReplyAll: CheckBoxPreference
    private lateinit var swipeLeftForward: CheckBoxPreference
    /**
     * Stays null until onCreateOptionsMenu runs. updateResetMenuItem does nothing while it is
     * null, so the toggle calls made by syncSwipeStates during onCreatePreferences leave the menu
     * alone.
     */
    private var resetMenuItem: MenuItem? = null
    lateinit var toolBarHost: NavigationController
    lateinit var toolBarController: ActionBarHost
    lateinit var settings: AccountPreferences
    lateinit var appResources: Resources
    lateinit var themeManager: LogDispatcher
    lateinit var toast: ToastPresenter
    lateinit var analyticsTracker: ExecutorProvider
    lateinit var preferenceHelper: Preferences
    lateinit var completionCallback: AttachmentPlayer
    /**
     * Each array holds the six checkboxes of one side and is used only to count checked items, so
     * its order does not affect the counts.
     */
    lateinit var leftSwipeActionArray: Array<CheckBoxPreference>
    lateinit var rightSwipeActionArray: Array<CheckBoxPreference>
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var settingsAnalyticsDelegate: SettingsAnalytics


    /**
     * Does nothing if the view is not yet created. A missing context skips only the color, and the
     * root is still made focusable and clickable, so it consumes touches on its empty areas.
     */
    private fun setupViewBackground() {
        view?.let { rootView ->
            context?.let {
                rootView.setBackgroundColor(ContextCompat.getColor(it, ColorResources.settingsBackground))
            }
            rootView.isFocusable = true
            rootView.isClickable = true
        }
    }
    /**
     * Each checkbox's handler also gets its same-action partner from the other side, so a change
     * on one side can enable or disable that partner.
     */
    private fun setupClickListeners(){
        swipeRightDelete.setOnPreferenceClickListener { preference -> onSwipeRightDeleteClick(this, preference) }
        swipeRightMarkAsRead.setOnPreferenceClickListener { preference -> onSwipeRightMarkAsReadClick(this, preference) }
        swipeRightPinUnpin.setOnPreferenceClickListener { preference -> onSwipeRightPinUnpinClick(this, preference) }
        swipeRightReply.setOnPreferenceClickListener { preference -> onSwipeRightReplyClick(this, preference) }
        swipeRightReplyAll.setOnPreferenceClickListener { preference -> onSwipeRightReplyAllClick(this, preference) }
        swipeRightForward.setOnPreferenceClickListener { preference -> onSwipeRightForwardClick(this, preference) }
        swipeLeftDelete.setOnPreferenceClickListener { preference -> onSwipeLeftDeleteClick(this, preference) }
        swipeLeftMarkAsRead.setOnPreferenceClickListener { preference -> onSwipeLeftMarkAsReadClick(this, preference) }
        swipeLeftPinUnpin.setOnPreferenceClickListener { preference -> onSwipeLeftPinUnpinClick(this, preference) }
        swipeLeftReply.setOnPreferenceClickListener { preference -> onSwipeLeftReplyClick(this, preference) }
        swipeLeftReplyAll.setOnPreferenceClickListener { preference -> onSwipeLeftReplyAllClick(this, preference) }
        swipeLeftForward.setOnPreferenceClickListener { preference -> onSwipeLeftForwardClick(this, preference) }
    }
    /**
     * Each left handler records an analytics operation and then defers to toggleLeftSwipe,
     * returning whatever that method decides.
     */
    private fun onSwipeLeftMarkAsReadClick(fragment: SwipeActionsFragment, preference: Preference): Boolean {

        fragment.settingsAnalyticsDelegate.trackOperation(SettingsOperations.OPEN_SWIPE_ACTIONS_RIGHT)
        return fragment.toggleLeftSwipe(fragment.swipeLeftMarkAsRead,fragment.swipeRightMarkAsRead)
    }
    private fun onSwipeLeftPinUnpinClick(fragment: SwipeActionsFragment, preference: Preference): Boolean {
        fragment.settingsAnalyticsDelegate.trackOperation(SettingsOperations.OPEN_SWIPE_ACTIONS_RIGHT)
        return fragment.toggleLeftSwipe(fragment.swipeLeftPinUnpin,fragment.swipeRightPinUnpin)
    }

    private fun onSwipeLeftReplyClick(fragment: SwipeActionsFragment, preference: Preference): Boolean {
        fragment.settingsAnalyticsDelegate.trackOperation(SettingsOperations.OPEN_SWIPE_ACTIONS_RIGHT)
        return fragment.toggleLeftSwipe(fragment.swipeLeftReply,fragment.swipeRightReply)
    }

    private fun onSwipeLeftReplyAllClick(fragment: SwipeActionsFragment, preference: Preference): Boolean {
        fragment.settingsAnalyticsDelegate.trackOperation(SettingsOperations.OPEN_SWIPE_ACTIONS_RIGHT)
        return fragment.toggleLeftSwipe(fragment.swipeLeftReplyAll,fragment.swipeRightReplyAll)
    }

    private fun onSwipeLeftForwardClick(fragment: SwipeActionsFragment, preference: Preference): Boolean {
        fragment.settingsAnalyticsDelegate.trackOperation(SettingsOperations.OPEN_SWIPE_ACTIONS_RIGHT)
        return fragment.toggleLeftSwipe(fragment.swipeLeftForward,fragment.swipeRightForward)
    }

    private fun onSwipeLeftDeleteClick(fragment: SwipeActionsFragment, preference: Preference): Boolean {
        fragment.settingsAnalyticsDelegate.trackOperation(SettingsOperations.OPEN_SWIPE_ACTIONS_RIGHT)
        return fragment.toggleLeftSwipe(fragment.swipeLeftDelete,fragment.swipeRightDelete)
    }
    /**
     * Each right handler mirrors the left ones, deferring to toggleRightSwipe with the matching
     * left item as partner.
     */
    private fun onSwipeRightDeleteClick(fragment: SwipeActionsFragment, preference: Preference): Boolean {
        fragment.settingsAnalyticsDelegate.trackOperation(SettingsOperations.OPEN_SWIPE_ACTIONS_LEFT)
        return fragment.toggleRightSwipe(fragment.swipeRightDelete,fragment.swipeLeftDelete)
    }
    private fun onSwipeRightMarkAsReadClick(fragment: SwipeActionsFragment, preference: Preference): Boolean {
        fragment.settingsAnalyticsDelegate.trackOperation(SettingsOperations.OPEN_SWIPE_ACTIONS_LEFT)
        return fragment.toggleRightSwipe(fragment.swipeRightMarkAsRead,fragment.swipeLeftMarkAsRead)
    }

    private fun onSwipeRightPinUnpinClick(fragment: SwipeActionsFragment, preference: Preference): Boolean {
        fragment.settingsAnalyticsDelegate.trackOperation(SettingsOperations.OPEN_SWIPE_ACTIONS_LEFT)
        return fragment.toggleRightSwipe(fragment.swipeRightPinUnpin,fragment.swipeLeftPinUnpin)
    }

    private fun onSwipeRightReplyClick(fragment: SwipeActionsFragment, preference: Preference): Boolean {
        fragment.settingsAnalyticsDelegate.trackOperation(SettingsOperations.OPEN_SWIPE_ACTIONS_LEFT)
        return fragment.toggleRightSwipe(fragment.swipeRightReply,fragment.swipeLeftReply)
    }

    private fun onSwipeRightReplyAllClick(fragment: SwipeActionsFragment, preference: Preference): Boolean {
        fragment.settingsAnalyticsDelegate.trackOperation(SettingsOperations.OPEN_SWIPE_ACTIONS_LEFT)
        return fragment.toggleRightSwipe(fragment.swipeRightReplyAll,fragment.swipeLeftReplyAll)
    }

    private fun onSwipeRightForwardClick(fragment: SwipeActionsFragment, preference: Preference): Boolean {
        fragment.settingsAnalyticsDelegate.trackOperation(SettingsOperations.OPEN_SWIPE_ACTIONS_LEFT)
        return fragment.toggleRightSwipe(fragment.swipeRightForward,fragment.swipeLeftForward)
    }

    private fun updateResetMenuItem(){
        if (resetMenuItem == null) return
        resetMenuItem?.isEnabled = !isDefaultSelection()
    }

    /**
     * Since toggles cap a side at three, all three left items checked means the other left items
     * are off. With the pin item hidden, only two right items are tested here, so a third checked
     * right action still counts as default.
     */
    private fun isDefaultSelection() = swipeRightDelete.isChecked &&
            swipeRightMarkAsRead.isChecked &&
            isRightPinUnpimAllowed() &&
            swipeLeftReply.isChecked &&
            swipeLeftReplyAll.isChecked &&
            swipeLeftForward.isChecked

    // Keeps between one and three left actions checked and enables the matching right action only while unchecked here.
    private fun toggleLeftSwipe(toggledItem: CheckBoxPreference, otherItem: CheckBoxPreference): Boolean {
        // Holds the checkbox's present state. When reached from a click this is already the new
        // state, because a checkbox flips itself before its click listener runs.
        val everythingAllowed = toggledItem.isChecked
        // Runs before any revert below, so the reset item is judged on the state that still
        // includes a click about to be undone.
        updateResetMenuItem()
        // The cases are tried in order: over the cap, then under the minimum, otherwise the
        // partner's enabled flag becomes the inverse of this item's checked state.
        when {
            // Fires when exactly four left items are checked including this one. For example,
            // three were on and a fourth was ticked, so 4 - 1 == 3 and the new tick is undone with
            // a false return.
            countCheckedLeftSwipes() - 1 == 3 && everythingAllowed -> {
                toggledItem.isChecked = false
                return false
            }
            // Fires when this item was just cleared and no left item remains checked (0 + 1 == 1).
            // The item is re-checked and a warning toast is shown, so a side never ends with zero
            // actions.
            !everythingAllowed && countCheckedLeftSwipes() + 1 == 1 -> {
                toggledItem.isChecked = true
                toast.showShortToast(getString(StringRes.swipeActionMinimumWarning))
                return false
            }
            else -> otherItem.setEnabled(!everythingAllowed)
        }
        return true
    }

    // Keeps between one and three right actions checked and enables the matching left action only while unchecked here.
    private fun toggleRightSwipe(toggledItem: CheckBoxPreference, otherItem: CheckBoxPreference): Boolean {
        val everythingAllowed = toggledItem.isChecked
        updateResetMenuItem()
        when {
            // Same cap as on the left, counted over rightSwipeActionArray. With three right
            // actions on, ticking a fourth gives 4 - 1 == 3 and the tick is undone.
            countCheckedRightSwipes() - 1 == 3 && everythingAllowed -> {
                toggledItem.isChecked = false
                return false
            }
            !everythingAllowed && countCheckedRightSwipes() + 1 == 1 -> {
                toggledItem.isChecked = true
                toast.showShortToast(getString(StringRes.swipeActionMinimumWarning))
                return false
            }
            else -> otherItem.setEnabled(!everythingAllowed)
        }
        return true
    }
    /**
     * Replays the toggle logic for every pair without a click, so partner enabled flags follow the
     * stored checked states. Right pairs run first, then left. A stored side with four checked
     * loses the first checked item processed, and a side with none checked gets its first item
     * re-checked, which also shows the toast.
     */
    private fun syncSwipeStates(){
        toggleRightSwipe(swipeRightDelete,swipeLeftDelete)
        toggleRightSwipe(swipeRightMarkAsRead,swipeLeftMarkAsRead)
        toggleRightSwipe(swipeRightPinUnpin,swipeLeftPinUnpin)
        toggleRightSwipe(swipeRightReply,swipeLeftReply)
        toggleRightSwipe(swipeRightReplyAll,swipeLeftReplyAll)
        toggleRightSwipe(swipeRightForward,swipeLeftForward)
        toggleLeftSwipe(swipeLeftDelete,swipeRightDelete)
        toggleLeftSwipe(swipeLeftMarkAsRead,swipeRightMarkAsRead)
        toggleLeftSwipe(swipeLeftPinUnpin,swipeRightPinUnpin)
        toggleLeftSwipe(swipeLeftReply,swipeRightReply)
        toggleLeftSwipe(swipeLeftReplyAll,swipeRightReplyAll)
        toggleLeftSwipe(swipeLeftForward,swipeRightForward)
    }

    /**
     * Adds one for each checked item in the left array; the result ranges from 0 to 6.
     */
    private fun countCheckedLeftSwipes() = leftSwipeActionArray.fold(0) { total, next ->
        when (next.isChecked) {
            true -> total + 1
            else -> total + 0
        }
    }

    /**
     * Throws NullPointerException when the key is absent. The cast to T is unchecked, so a wrong
     * preference type fails where the result is assigned.
     */
    private fun <T : Preference> requirePreference(cs: CharSequence): T {
        return Objects.requireNonNull(findPreference<Preference>(cs)) as T
    }

    private fun countCheckedRightSwipes() = rightSwipeActionArray.fold(0) { total, next ->
        when (next.isChecked) {
            true -> total + 1
            else -> total + 0
        }
    }

    /**
     * When the pin item is hidden, it is left out of the default test.
     */
    private fun isRightPinUnpimAllowed() = if (swipeRightPinUnpin.isVisible) swipeRightPinUnpin.isChecked else true

    /**
     * With ordering-as-added turned off, children of the screen are placed by their order values
     * rather than by insertion order.
     */
    private fun disablePreferenceScreen() {
        preferenceScreens.setOrderingAsAdded(false)
    }

    /**
     * Writes a fixed default set. Setting isChecked stores each value through the data store
     * installed in onCreatePreferences.
     */
    private fun resetSwipeActions() {
        settingsAnalyticsDelegate.trackOperation(SettingsOperations.OPEN_SWIPE_ACTIONS_RESET)
        // The pin item is reset only when it is visible. Otherwise it keeps its current state.
        if (swipeRightPinUnpin.isVisible) {
            swipeRightPinUnpin.isChecked = true
            swipeRightPinUnpin.setEnabled(true)
        }
        // These six defaults are checked and enabled: three on the right and three on the left,
        // each side at the cap.
        for (preference in arrayOf(swipeRightMarkAsRead, swipeRightDelete, swipeLeftReply, swipeLeftReplyAll, swipeLeftForward)) {
            preference.isChecked = true
            preference.setEnabled(true)
        }
        // Every partner of a default is unchecked and disabled, which is the same state the toggle
        // rules would leave. For example, right delete is checked, so left delete is disabled.
        for (preference in arrayOf(swipeRightReply, swipeRightReplyAll, swipeRightForward, swipeLeftDelete, swipeLeftMarkAsRead, swipeLeftPinUnpin)) {
            preference.isChecked = false
            preference.setEnabled(false)
        }
        // Leaves the reset item disabled, since the selection now equals the default.
        updateResetMenuItem()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The collaborators such as settings and toast are not assigned anywhere in this class, so
        // this call must come before anything reads them.
        Injector.inject(this)
        // Without a context this is null, and a null data store is then passed below.
        val preferences =  context?.getSharedPreferences("GeneralPref", Context.MODE_PRIVATE)
        // Installed before the XML is inflated, so the checkboxes read their initial state from
        // it.
        preferenceManager.setPreferenceDataStore((preferences?.let { SharedPreferencesSettings(it) }))
        addPreferencesFromResource(StyleIds.swipeActionsPreferences)
        // Each lookup throws if its key is not in the inflated XML, so the keys here must match
        // the resource.
        swipeActionLeft = requirePreference("swipe_action_right")
        swipeActionRight = requirePreference("swipe_action_left")
        swipeRightDelete = requirePreference("swipe_right_delete")
        swipeRightMarkAsRead = requirePreference("swipe_right_mark_as_read")
        swipeRightPinUnpin = requirePreference("swipe_right_pin_unpin")
        swipeRightReply = requirePreference("swipe_right_reply")
        swipeRightReplyAll = requirePreference("swipe_right_reply_all")
        swipeRightForward = requirePreference("swipe_right_forward")
        swipeLeftDelete = requirePreference("swipe_left_delete")
        swipeLeftMarkAsRead = requirePreference("swipe_left_mark_as_read")
        swipeLeftPinUnpin = requirePreference("swipe_left_pin_unpin")
        swipeLeftReply = requirePreference("swipe_left_reply")
        swipeLeftReplyAll = requirePreference("swipe_left_reply_all")
        swipeLeftForward = requirePreference("swipe_left_forward")
        preferenceScreens = requirePreference("preference_screen")
        // The arrays must exist before syncSwipeStates, because the count helpers fold over them.
        leftSwipeActionArray = arrayOf(
            swipeLeftDelete,
            swipeLeftMarkAsRead,
            swipeLeftPinUnpin,
            swipeLeftReply,
            swipeLeftReplyAll,
            swipeLeftForward
        )
        rightSwipeActionArray = arrayOf(
            swipeRightDelete,
            swipeRightMarkAsRead,
            swipeRightPinUnpin,
            swipeRightReply,
            swipeRightReplyAll,
            swipeRightForward
        )
        disablePreferenceScreen()
        setupClickListeners()
        // Runs last, because it needs every checkbox, both arrays and the listeners' pairing rules
        // already in place.
        syncSwipeStates()
    }

    /**
     * Called from onCreateOptionsMenu, so the title is refreshed each time the menu is rebuilt.
     */
    open fun updateToolbarTitle() {
        toolBarController.setTitle(StringRes.swipeActionsTitle)
        toolBarController.setSubtitle(StringRes.swipeActionsSubtitle)
    }

    /**
     * Acts only when the global feature is on and the host activity is a MultiPaneWindow.
     * settings.isFeatureEnabled then picks between resetPanes and showRightPane.
     */
    protected open fun updateMultiPaneLayout() {
        val activity = getActivity()

        if (settings.isGlobalFeatureEnabled() && activity is MultiPaneWindow) {

            if (settings.isFeatureEnabled()) {
                activity.resetPanes()
            } else {
                activity.showRightPane()
            }
        }
    }

    /**
     * Invalidating the options menu makes onCreateOptionsMenu run again, which refreshes
     * resetMenuItem and the toolbar title after the change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (settings.isGlobalFeatureEnabled()) {
            updateMultiPaneLayout()
            getActivity()?.invalidateOptionsMenu()
        }
    }

    companion object{
        /**
         * Takes no arguments, so nothing is passed in through a bundle.
         */
        @JvmStatic
        fun newInstance() = SwipeActionsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the reset item never appears.
        setHasOptionsMenu(true)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops items that were already in the menu, so only this fragment's menu
        // remains.
        menu.clear()
        inflater.inflate(DrawableResources.swipeActionsMenu, menu)
        // This is the first point where resetMenuItem is non-null, so the update right after is
        // the first one that changes the item's enabled state.
        resetMenuItem = menu.findItem(ViewIds.resetSwipeActionsItem)
        updateResetMenuItem()
        updateToolbarTitle()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs completionCallback.play() when the view is torn down, then clears the toolbar
        // subtitle through setToolbarSubtitle.
        completionCallback.play()
        toolBarController.setToolbarSubtitle(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The reset item still falls through to super, so the superclass result is returned for it
        // rather than true.
        if (item.itemId == ViewIds.resetSwipeActionsItem) {
            resetSwipeActions()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewBackground()
        // Both swipe categories are forced visible each time the view is created.
        swipeActionLeft.setVisible(true)
        swipeActionRight.setVisible(true)
        // Matches onConfigurationChanged: the pane layout is adjusted only while the global
        // feature is on.
        if (settings.isGlobalFeatureEnabled()) {
            updateMultiPaneLayout()
        }
    }
}
