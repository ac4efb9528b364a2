/*
 * Opens each screen of the app as a fragment in the activity's main container through the support
 * FragmentManager, so the Activity passed in must be an AppCompatActivity. Four helpers differ
 * only in their transaction: showFragment adds on top and pushes a back-stack entry, addFragment
 * replaces and pushes, replaceFragment replaces without pushing, and replaceFragmentInContainer
 * replaces in a caller-given container and pushes. Entries and tags use the fragment's class name,
 * which opPopSettingsBackStack matches against. When the back stack is empty, openMessageDetails
 * and openCompose first wait for the inbox folder and open its list. They then push their own
 * fragment from a callback, so it lands above that list.
 */
package com.minonia.messaging.whitelabelmail.ui.navigation

import android.app.Activity
import android.content.Intent

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import accounts.AccountsFragment
import app.autoreply.AutoReplyFragment
import app.syvoria.SyvoRiaFragment
import app.contacts.picker.ContactPickerFragment
import app.concurrency.StringRes
import app.concurrency.ViewIds
import app.mailbox.MailboxInfo
import app.messagedetail.MessageDetailFragment
import app.message.list.MessageListFragment
import navigation.NavigationController
import account.preferences.AccountPreferences
import app.repository.FolderRepository
import app.navigation.ThemesFragment

import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.entity.Sender
import com.minonia.messaging.whitelabelmail.repository.CategoryFilter
import com.minonia.messaging.whitelabelmail.repository.MessageFilter
import com.minonia.messaging.whitelabelmail.ui.cloud.CloudListFragment
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeMessageFragment
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeMessageType
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId
import com.minonia.messaging.whitelabelmail.ui.hugemail.HugeMailFragment
import com.minonia.messaging.whitelabelmail.ui.messages.MessageListFragment2
import com.minonia.messaging.whitelabelmail.ui.messages.TagsMessageFilterFragment
import com.minonia.messaging.whitelabelmail.ui.messageswipe.MessageDetailsSwipeFragment
import com.minonia.messaging.whitelabelmail.ui.profile.ProfileFragment
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsFragment
import com.minonia.messaging.whitelabelmail.ui.settings.SwipeActionsFragment
import com.minonia.messaging.whitelabelmail.ui.settings.about.AboutFragment
import com.minonia.messaging.whitelabelmail.ui.settings.account.AccountAdvancedSettingsFragment
import com.minonia.messaging.whitelabelmail.ui.settings.account.AccountDetailsFragment
import com.minonia.messaging.whitelabelmail.ui.settings.account.AccountUiItem
import com.minonia.messaging.whitelabelmail.ui.settings.account.AddAccountFragment
import com.minonia.messaging.whitelabelmail.ui.settings.account.AdvancedSettingsFragment
import com.minonia.messaging.whitelabelmail.ui.settings.aliases.AddAliasFragment
import com.minonia.messaging.whitelabelmail.ui.settings.aliases.ManageAliasesFragment
import com.minonia.messaging.whitelabelmail.ui.settings.feedback.FeedbackFragment
import com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts.ManageAccountsListFragment
import com.minonia.messaging.whitelabelmail.ui.settings.oauth.AccountExpiryFragment
import com.minonia.messaging.whitelabelmail.ui.settings.rules.CreateRuleFragment
import com.minonia.messaging.whitelabelmail.ui.settings.rules.RuleConditionFragment2
import com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesFragment
import com.minonia.messaging.whitelabelmail.ui.settings.signature.SignatureFragment
import com.minonia.messaging.whitelabelmail.ui.settings.tag.AddTagFragment
import com.minonia.messaging.whitelabelmail.ui.settings.tag.SetApplyTagFragment
import com.minonia.messaging.whitelabelmail.ui.settings.tag.TagFragment

open class NavigationControllerImpl(
    private val activityContext: Activity,
    private val folderRepository: FolderRepository,
    private val settings: AccountPreferences,
    private val defaultCategory: String
) : NavigationController {

    /**
     * initialize() has an empty body, so construction only stores the constructor arguments.
     */
    init {
        initialize()
    }

    /**
     * add keeps the current fragment in the container beneath the new one. Back pops the entry and
     * removes only the added fragment.
     */
    protected fun showFragment(fragment: Fragment) {
        fragmentManager.beginTransaction()
            .add(ViewIds.fragmentContainer, fragment, fragment.javaClass.name)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    protected fun getActivity() = activityContext

    /**
     * Re-read on each access. The cast throws ClassCastException when the activity is not an
     * AppCompatActivity.
     */
    val fragmentManager: FragmentManager
        get() {
            val appCompatActivity = activityContext as AppCompatActivity
            return appCompatActivity.supportFragmentManager
        }

    /**
     * No back-stack entry is recorded, so Back returns to whatever entry lies below rather than to
     * the fragment being replaced.
     */
    protected open fun replaceFragment(fragment: Fragment) {
        fragmentManager.beginTransaction()
            .replace(ViewIds.fragmentContainer, fragment, fragment.javaClass.name)
            .commit()
    }

    /**
     * Same as addFragment, except that the caller chooses the target container id.
     */
    protected fun replaceFragmentInContainer(fragment: Fragment, @IdRes resource: Int) {
        fragmentManager.beginTransaction()
            .replace(resource, fragment, fragment.javaClass.name)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    /**
     * Unlike showFragment, the current fragment leaves the container, and popping this entry
     * brings it back.
     */
    protected open fun addFragment(fragment: Fragment) {
        fragmentManager.beginTransaction()
            .replace(ViewIds.fragmentContainer, fragment, fragment.javaClass.name)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    private fun initialize() {
    }

    override fun openAccountDetails(accountId: AccountId) {
        showFragment(AccountDetailsFragment.newInstance(accountId))
    }

    /**
     * No callback is passed, so only the inbox list opens.
     */
    override fun openAccountInbox(accountId: AccountId) {
        navigateToInbox(accountId, null)
    }

    override fun showEmpty() {
    }

    override fun showEmptyDetail() {
    }

    /**
     * Looks up the inbox by the account's serviceId. The value is nullable, and navigateToInbox
     * waits past null values.
     */
    override fun getInboxData(accountId: AccountId): LiveData<Folder?> = folderRepository.observeFolderByType(accountId.serviceId, Folder.Type.INBOX)

    override fun openFolderMessages(folderId: FolderId, messageFilter: MessageFilter?, categoryFilter: CategoryFilter?) {
        val messageListFragment = MessageListFragment2.newInstance(folderId, messageFilter, categoryFilter, null, null)
        // With an empty back stack the list is pushed so it gets an entry; otherwise it replaces
        // the current fragment without one. Example: at count 0 the list is pushed and the count
        // becomes 1, and a later call at count 1 swaps the list in place.
        if (fragmentManager.backStackEntryCount < 1) {
            addFragment(messageListFragment)
        } else {
            replaceFragment(messageListFragment)
        }
    }

    override fun openSearch(folderId: FolderId, searchTerm: String) {
        val messageListFragment = MessageListFragment2.newInstance(folderId, null, null, searchTerm, null)
        // Below two entries, for example with only the folder list, the search is pushed on top.
        // At two or more entries, the top entry is taken to be an earlier search.
        if (fragmentManager.backStackEntryCount < 2) {
            showFragment(messageListFragment)
        } else {
            /* Pop the current search before adding the new one */
            fragmentManager.popBackStack()
            // The pop and this commit are both queued on the FragmentManager, so the pop runs
            // first and the stack does not grow with each new search.
            showFragment(messageListFragment)
        }
    }

    /**
     * The details screen gets the account's userId, while the inbox fallback below uses the whole
     * AccountId.
     */
    override fun openMessageDetails(accountId: AccountId, messageFilter: MessageFilter?, categoryFilter: CategoryFilter?, messageId: Long, folderId: Long, isMultiSelecting: Boolean, searchTerm: String?, dialog: Fragment?, requestKey: String) {
        val messageDetailsFragment = MessageDetailsSwipeFragment.newInstance(
            accountId.userId, messageFilter, categoryFilter, folderId, messageId, isMultiSelecting, searchTerm, requestKey
        )

        // An empty back stack means no list lies under the details yet. The inbox list is opened
        // first, and the details are pushed from the callback after that list's transaction is
        // queued, so Back leads to the inbox.
        if (fragmentManager.backStackEntryCount < 1) {
            navigateToInbox(accountId, object : NavigationCallback {
                override fun onComplete() {
                    showFragment(messageDetailsFragment)
                }
            })
        } else {
           showFragment(messageDetailsFragment)
        }
    }

    override fun openOAuthExpiry(accountId: AccountId, oAuthAddress: String, fragment: Fragment?, requestCode: Int) {
        showFragment(AccountExpiryFragment.newInstance(oAuthAddress, accountId, true, false))
    }

    override fun openAddAccount(accountId: Long, emailAddress: String, type: String?, pop3Port: String?) {
        showFragment(AddAccountFragment.newInstance(accountId, emailAddress, type, pop3Port))
    }

    /**
     * Adds on top with a back-stack entry, the same transaction that showFragment builds.
     */
    override fun openHugeMail(accountId: Long, folderId: Long, messageUid: String?, fragment: Fragment?, requestCode: Int) {
        val hugeMailFragment = HugeMailFragment.newInstance(accountId, folderId, messageUid)
        fragmentManager.beginTransaction()
            .add(ViewIds.fragmentContainer, hugeMailFragment, hugeMailFragment.javaClass.name)
            .addToBackStack(hugeMailFragment.javaClass.name)
            .commit()
    }

    /**
     * Needs at least one back-stack entry, since the top index is backStackEntryCount - 1. Only
     * the top entry is inspected.
     */
    override fun opPopSettingsBackStack() = fragmentManager.run {
        val topStackIndex = backStackEntryCount - 1
        val entry = getBackStackEntryAt(topStackIndex)
        // Matches only MessageListFragment's class name, ignoring case, and not
        // MessageListFragment2 as pushed by openFolderMessages. Any other top entry is left in
        // place.
        if (MessageListFragment::class.java.name.equals(entry.name, true)) {
            popBackStack()
        }
    }

    override fun openFolderEditor(folderName: String?, folderId: Int) {
        showFragment(AccountsFragment.newInstance(folderName, folderId))
    }

    override fun openRulesEditor(createRule: Boolean) {
        showFragment(RuleConditionFragment2.newInstance(createRule))
    }

    override fun openAbout() {
        showFragment(AboutFragment.instance)
    }

    override fun openPreferences(accountId: Long) {
        showFragment(AutoReplyFragment.newInstance(accountId))
    }

    override fun openAdvancedSettings(fragment: Fragment?, requestCode: Int, account: AccountUiItem?) {
        showFragment(AdvancedSettingsFragment.newInstance(account))
    }

    override fun openAddTag(tagName: String?, preFillTag: Boolean, colorName: String?, fragmentDialog: String?, fragmentDialogTag: Long, messageIds: List<Long>?, oneTimeTag: Boolean) {
        showFragment(AddTagFragment.newInstance(
            tagName, preFillTag, colorName, fragmentDialog, fragmentDialogTag, messageIds, oneTimeTag
        ))
    }

    override fun openTag(tagId: Long) {
        showFragment(TagFragment.newInstance(tagId))
    }

    /**
     * Pushed under its class name, the entry TagsMessageFilterFragment pops to leave the filter
     * (Back, its toolbar arrow), which brings back the list it replaced.
     */
    override fun openTagsFilter(folderId: FolderId, messageFilter: MessageFilter?, categoryFilter: CategoryFilter?, filterTagId: String) {
        val tagsMessageFilterFragment = TagsMessageFilterFragment.create(
            folderId, messageFilter, categoryFilter, null, filterTagId
        )
        addFragment(tagsMessageFilterFragment)
    }

    override fun openSetApplyTag(openTagId: Long, deleteTag: Boolean, autoApply: Boolean, messageIds: List<Long>?, requestKey: String, folderId: FolderId) {
        showFragment(SetApplyTagFragment.newInstance(
            openTagId, deleteTag, autoApply, messageIds, folderId
        ))
    }

    override fun openAddAlias(accountId: Long, aliasId: Long?) {
        showFragment(AddAliasFragment.newInstance(accountId, aliasId))
    }

    override fun openProfile(profileId: Long) {
        showFragment(ProfileFragment.newInstance(profileId))
    }

    override fun openPart(folderId: FolderId, messageId: Long, partPath: String) {
        showFragment(MessageDetailFragment.newInstance(
            folderId, messageId, partPath
        ))
    }

    override fun openComposeFromIntent(intent: Intent, fragment: Fragment?, requestCode: Int) {
        val composeMessageFragment = ComposeMessageFragment.newInstance(intent)
        showFragment(composeMessageFragment)
    }

    override fun openCompose(accountId: AccountId, messageFolderId: Long?, composeMessageType: ComposeMessageType, continueDraft: Boolean, fragment: Fragment?, requestCode: Int, draftMessageId: String?) {
        val composeMessageFragment = ComposeMessageFragment.newInstance(
            accountId, messageFolderId, composeMessageType, continueDraft, draftMessageId
        )

        // Same empty-stack fallback as openMessageDetails: with no entries the inbox list opens
        // first and the composer is pushed from the callback.
        if (fragmentManager.backStackEntryCount < 1) {
            navigateToInbox(accountId, object : NavigationCallback {
                override fun onComplete() {
                    showFragment(composeMessageFragment)
                }
            })
        } else {
            showFragment(composeMessageFragment)
        }
    }

    /**
     * Adds the cloud list on top and pushes an entry with a null folder id, whereas
     * openCloudListInFolder passes the caller's folderId.
     */
    override fun openCloudList(accountId: Long, fragment: Fragment?, requestCode: Int, isInReplyBox: Boolean, attachment: Attachment?) {
        val cloudListFragment = CloudListFragment.create(accountId, isInReplyBox, attachment, null)
        fragmentManager.beginTransaction()
            .add(ViewIds.fragmentContainer, cloudListFragment, cloudListFragment.javaClass.name)
            .addToBackStack(cloudListFragment.javaClass.name)
            .commit()
    }

    override fun openCloudListInFolder(accountId: Long, fragment: Fragment?, requestCode: Int, isInReplyBox: Boolean, attachment: Attachment?, folderId: String) {
        val cloudListFragment = CloudListFragment.create(accountId, isInReplyBox, attachment, folderId)
        fragmentManager.beginTransaction()
            .add(ViewIds.fragmentContainer, cloudListFragment, cloudListFragment.javaClass.name)
            .addToBackStack(cloudListFragment.javaClass.name)
            .commit()
    }

    override fun openSettings(accountId: Long, userName: String) {
        showFragment(SettingsFragment.newInstance(accountId, userName))
    }

    override fun openSettingsHome() {
        showFragment(SwipeActionsFragment.newInstance())
    }

    override fun openFolderSettings(accountId: Long) {
        showFragment(ThemesFragment.newInstance(accountId))
    }

    override fun openManageAliases(accountId: Long) {
        showFragment(ManageAliasesFragment.newInstance(accountId))
    }

    override fun openSignature(accountId: Long) {
        showFragment(SignatureFragment.newInstance(accountId))
    }

    override fun openAccountChooser(fragment: Fragment?, requestCode: Int, account: AccountUiItem?, forSettings: AccountUiItem?, showTabs: Boolean) {
        showFragment(AccountAdvancedSettingsFragment.newInstance(
            account, forSettings, showTabs
        ))
    }

    override fun openSenderDetails(accountId: Long, type: Sender.Type) {
        showFragment(SyvoRiaFragment.newInstance(accountId, type))
    }

    override fun openManageAccounts(accountId: Long) {
        showFragment(ManageAccountsListFragment.createInstance(accountId, null))
    }

    override fun openWebView(localUrl: String) {
        // The screen title comes from a fixed string resource, not from the page at localUrl.
        showFragment(MailboxInfo.newInstance(
            localUrl, StringRes.webViewTitle
        ))
    }

    override fun openCreateRule(accountId: Long, ruleId: Boolean) {
        showFragment(CreateRuleFragment.newInstance(accountId, ruleId))
    }

    override fun openRules(accountId: Long) {
        showFragment(RulesFragment.newInstance(accountId))
    }

    override fun openFeedback(accountId: Long) {
        showFragment(FeedbackFragment.newInstance(accountId))
    }

    override fun openFolderPicker(accountId: Long, fragment: Fragment?, requestCode: Int) {
        showFragment(ContactPickerFragment.newInstance(accountId))
    }

    /**
     * Observes the inbox with the activity as lifecycle owner. Null values are skipped, and the
     * observer stays registered until a non-null folder arrives. It then builds a FolderId from
     * the folder's uid and type and the account, opens that folder's message list, runs the
     * callback and stops observing, so later inbox changes do not reopen the list.
     */
    private fun navigateToInbox(fromAccountId: AccountId, listener: NavigationCallback?) {
        val inboxFolder = getInboxData(fromAccountId)
        val appCompatActivity = activityContext as AppCompatActivity
        inboxFolder.observe(appCompatActivity, Observer {
            if (it != null) {
                val folderKey = FolderId.factory.newBuilder()
                    .setFolderKey(it.uid)
                    .setType(it.type)
                    .setAccountId(fromAccountId)
                    .build()
                // Called before the callback so that a fragment pushed by onComplete is queued
                // after the list transaction and sits above it.
                openFolderMessages(folderKey, null, null)
                listener?.onComplete()
                // Removes every observer this activity holds on that LiveData, not only this one.
                inboxFolder.removeObservers(getActivity() as LifecycleOwner)
            }
        })
    }

    /**
     * Lets the inbox fallback run follow-up navigation once the list is opened. It is protected,
     * so subclasses can supply their own.
     */
    protected interface NavigationCallback {
        fun onComplete()
    }
}
