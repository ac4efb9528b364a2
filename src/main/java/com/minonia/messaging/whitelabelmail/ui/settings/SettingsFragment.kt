package com.minonia.messaging.whitelabelmail.ui.settings

import account.preferences.AccountPreferences
import account.preferences.AccountPreferencesStore
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import app.log.LogDispatcher
import app.messaging.AttachmentPlayer
import app.model.ListItem
import app.toast.ToastPresenter
import app.ui.BaseFragment
import com.minonia.messaging.whitelabelmail.entity.Sender
import injection.Injector
import navigation.ActionBarHost
import navigation.MultiPaneHost
import navigation.NavigationController

/**
 * The settings hub of one account (arguments "authenticationId" and "userName", see newInstance).
 * It lists a row for each destination that the account's SettingsUiItem shows. A row reports its
 * operation through SettingsViewModel, which only does analytics, and opens its screen through the
 * NavigationController. The account's own settings (remote images, contacts source and the
 * switches) are set in place: a choice dialog or a checked row, each change stored and reported
 * through SettingsViewModel. SettingsPaneFragment shows the same hub as a pane of a multi-pane window.
 */
open class SettingsFragment : BaseFragment(), MultiPaneHost {

    lateinit var appExecutors: ExecutorProvider
    lateinit var completionCallback: AttachmentPlayer
    lateinit var log: LogDispatcher
    lateinit var navigationController: NavigationController
    lateinit var appResources: Resources
    lateinit var settings: AccountPreferences
    lateinit var sharedPreferencesManager: AccountPreferencesStore
    lateinit var toast: ToastPresenter
    lateinit var toolBarController: ActionBarHost
    lateinit var viewModelFactory: ViewModelProvider.Factory

    protected lateinit var viewModel: SettingsViewModel
    private lateinit var rows: LinearLayout

    private val authenticationId: Long
        get() = requireArguments().getLong("authenticationId")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first: viewModelFactory is read right after super.onCreate.
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory)[SettingsViewModel::class.java]
        viewModel.loadAccount(authenticationId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // The hub is added on top of the previous screen, so it paints the theme's background and
        // keeps touches from reaching the screen below.
        val background = TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorBackground, background, true)
        return ScrollView(context).apply {
            setBackgroundColor(background.data)
            isClickable = true
            addView(rows)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        viewModel.getSettingsState().observe(viewLifecycleOwner) { item -> item?.let { loadItems(it) } }
    }

    // The signature row's title and the contacts source read the active account, which must not
    // run on the main thread.
    private fun loadItems(item: SettingsUiItem) {
        appExecutors.backgroundExecutor().execute {
            val signatureTitle = viewModel.getSignatureTitle()
            val contactItems = viewModel.contactItems
            val contactsSummary = appResources.getString(viewModel.contactsSummaryResId)
            appExecutors.mainThread().execute { if (isAdded) showItems(item, signatureTitle, contactItems, contactsSummary) } }
    }

    override fun refreshOptions() {
        setupToolbar()
    }

    open fun setupToolbar() {
        toolBarController.setTitle(StringRes.settings_title)
        updateAccessibility()
    }

    /**
     * Screen readers skip the hub while another screen is stacked above it.
     */
    protected fun updateAccessibility() {
        view?.importantForAccessibility = if (isTopFragment) {
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
    }

    private fun showItems(item: SettingsUiItem, signatureTitle: String, contactItems: List<ListItem>, contactsSummary: String) {
        rows.removeAllViews()
        val accountId = authenticationId
        addRow(getString(StringRes.settings_about)) {
            viewModel.openAbout()
            navigationController.openAbout()
        }
        if (item.showAppViewModeCategory) {
            addRow(getString(StringRes.swipeActionsTitle)) {
                viewModel.openSwipeActions()
                navigationController.openSettingsHome()
            }
        }
        if (item.showChooseTheme) {
            addRow(getString(StringRes.themes_title)) { navigationController.openFolderSettings(accountId) }
        }
        if (item.showMailPreferencesCategory) {
            addRow(signatureTitle) { navigationController.openSignature(accountId) }
        }
        addChoiceRow(getString(StringRes.images_title), getString(viewModel.imagesSummaryResId), viewModel.imageItems) {
            viewModel.onImageItemSelected(it)
        }
        if (item.enableContactsSource) {
            addChoiceRow(getString(StringRes.contacts_title), contactsSummary, contactItems) { viewModel.onContactItemSelected(it) }
        }
        addSwitchRow(StringRes.conversation_view_title, "show_threads_pref", viewModel.isThreadsEnabled()) {
            viewModel.setConversationViewEnabled(it)
        }
        addSwitchRow(StringRes.show_categories_title, "show_categories_pref", viewModel.isCategoriesEnabled()) {
            settings.setShowCategories(accountId, it)
        }
        addSwitchRow(StringRes.show_avatar_title, "show_avatar_pref", settings.isShowAvatar(accountId)) {
            settings.setShowAvatar(accountId, it)
        }
        if (item.showThumbnailPreview) {
            addSwitchRow(StringRes.show_thumbnail_title, "show_thumbnail_pref", settings.isShowThumbnail(accountId)) {
                settings.setShowThumbnail(accountId, it)
            }
        }
        addSwitchRow(StringRes.remember_recipient_title, "remember_recipient_pref", settings.isRememberRecipient(accountId)) {
            settings.setRememberRecipient(accountId, it)
        }
        addSwitchRow(StringRes.show_quoted_text_title, "show_quoted_text_pref", settings.isShowQuotedText(accountId)) {
            settings.setShowQuotedText(accountId, it)
        }
        if (item.showManageAliases) {
            addRow(getString(StringRes.manage_aliases_title)) {
                viewModel.openManageAliases()
                navigationController.openManageAliases(accountId)
            }
        }
        if (item.showOutOfOffice) {
            addRow(getString(StringRes.auto_reply_title)) {
                viewModel.openOutOfOffice()
                navigationController.openPreferences(accountId)
            }
        }
        // loadState puts the server's vacation flag (never sent: DradavelConverter.convertUserInfo
        // builds it false) in showRules, so rules are offered with the account's other server pages.
        if (item.showOutOfOffice) {
            addRow(getString(StringRes.rules_title)) {
                viewModel.openRules()
                navigationController.openRules(accountId)
            }
        }
        if (item.tags) {
            addRow(getString(StringRes.tags_title)) { navigationController.openTag(accountId) }
        }
        if (item.showSendersCategory) {
            addRow(getString(StringRes.blocked_senders_title)) { openSenders(accountId, Sender.Type.BLOCKED) }
            addRow(getString(StringRes.allowed_senders_title)) { openSenders(accountId, Sender.Type.ALLOWED) }
        }
        if (item.showGeneralAppPrefsCategory) {
            addRow(getString(StringRes.manage_accounts_title)) { navigationController.openManageAccounts(accountId) }
        }
        if (item.showFeedback) {
            addRow(getString(StringRes.feedback_title)) { navigationController.openFeedback(accountId) }
        }
        for (link in item.settingsLinks) {
            // Links whose label did not resolve have no operation and are not listed.
            if (link.label().isNotEmpty()) {
                addRow(link.label()) { openLink(link.label(), link.link()) }
            }
        }
    }

    private fun openSenders(accountId: Long, type: Sender.Type) {
        viewModel.openManageSenders(type)
        navigationController.openSenderDetails(accountId, type)
    }

    private fun openLink(label: String, url: String) {
        viewModel.onLinkPreferenceClicked(label)
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            log.error("SettingsFragment", "No app opens $url", e)
        }
    }

    /** A row with the setting's title over its current choice; a tap offers the choices, a pick stores it. */
    private fun addChoiceRow(title: String, summary: String, items: List<ListItem>, onSelected: (ListItem) -> Unit) {
        addRow("$title\n$summary") {
            AlertDialog.Builder(requireContext()).setTitle(title)
                .setSingleChoiceItems(items.map { it.title }.toTypedArray(), items.indexOfFirst { it.isSelected }) { dialog, which ->
                    onSelected(items[which])
                    dialog.dismiss()
                    // The rows are shown anew, with the new choice as the summary.
                    viewModel.getSettingsState().value?.let { loadItems(it) }
                }
                .show()
        }
    }

    /** A checked row for the switch stored under key; a tap stores the new state and reports the change. */
    private fun addSwitchRow(titleId: Int, key: String, checked: Boolean, onChecked: (Boolean) -> Unit) {
        val row = CheckBox(requireContext()).apply { isChecked = checked }
        addRow(getString(titleId), row) {
            onChecked(row.isChecked)
            viewModel.onPreferenceChanged(key)
        }
    }

    private fun addRow(title: String, row: TextView = TextView(requireContext()), onClick: () -> Unit) {
        val padding = (16 * requireContext().resources.displayMetrics.density).toInt()
        rows.addView(row.apply {
            text = title
            setPadding(padding, padding, padding, padding)
            setOnClickListener { onClick() }
        })
    }

    companion object {
        @JvmStatic
        fun newInstance(authenticationId: Long, userName: String): SettingsFragment {
            // SettingsPaneFragment reads the same two keys back.
            val args = Bundle()
            args.putLong("authenticationId", authenticationId)
            args.putString("userName", userName)
            val fragment = SettingsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
