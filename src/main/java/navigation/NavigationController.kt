/*
 * Declares each screen the app can open as one abstract call, so a caller holding this type opens
 * screens without naming an implementation. No member has a body, so an implementation must supply
 * every one. Ids arrive in mixed forms: some calls take the AccountId and FolderId wrappers, and
 * others take raw Long, Int or String values. Check each signature before passing an id.
 */
package navigation

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.entity.Sender
import com.minonia.messaging.whitelabelmail.repository.CategoryFilter
import com.minonia.messaging.whitelabelmail.repository.MessageFilter
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeMessageType
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId
import com.minonia.messaging.whitelabelmail.ui.settings.account.AccountUiItem

/** Opens the app's screens; the phone and tablet layouts each implement it. */
interface NavigationController {
    fun openAccountDetails(accountId: AccountId)

    fun openAccountInbox(accountId: AccountId)

    fun showEmpty()

    fun showEmptyDetail()

    /**
     * This is the one member that returns a value. It is a LiveData whose Folder may be null, so
     * observers must handle a null emission.
     */
    fun getInboxData(accountId: AccountId): LiveData<Folder?>

    fun openFolderMessages(folderId: FolderId, messageFilter: MessageFilter?, categoryFilter: CategoryFilter?)

    fun openSearch(folderId: FolderId, searchTerm: String)

    /**
     * Besides the filters, it takes a messageId and a raw Long folderId, a nullable dialog
     * Fragment, and a String requestKey where other calls use an Int requestCode.
     */
    fun openMessageDetails(accountId: AccountId, messageFilter: MessageFilter?, categoryFilter: CategoryFilter?, messageId: Long, folderId: Long, isMultiSelecting: Boolean, searchTerm: String?, dialog: Fragment?, requestKey: String)

    fun openOAuthExpiry(accountId: AccountId, oAuthAddress: String, fragment: Fragment?, requestCode: Int)

    fun openAddAccount(accountId: Long, emailAddress: String, type: String?, pop3Port: String?)

    fun openHugeMail(accountId: Long, folderId: Long, messageUid: String?, fragment: Fragment?, requestCode: Int)

    fun opPopSettingsBackStack()

    fun openFolderEditor(folderName: String?, folderId: Int)

    fun openRulesEditor(createRule: Boolean)

    fun openAbout()

    fun openPreferences(accountId: Long)

    fun openAdvancedSettings(fragment: Fragment?, requestCode: Int, account: AccountUiItem?)

    fun openAddTag(tagName: String?, preFillTag: Boolean, colorName: String?, fragmentDialog: String?, fragmentDialogTag: Long, messageIds: List<Long>?, oneTimeTag: Boolean)

    fun openTag(tagId: Long)

    fun openTagsFilter(folderId: FolderId, messageFilter: MessageFilter?, categoryFilter: CategoryFilter?, filterTagId: String)

    fun openSetApplyTag(openTagId: Long, deleteTag: Boolean, autoApply: Boolean, messageIds: List<Long>?, requestKey: String, folderId: FolderId)

    fun openAddAlias(accountId: Long, aliasId: Long?)

    fun openProfile(profileId: Long)

    fun openPart(folderId: FolderId, messageId: Long, partPath: String)

    /**
     * Pairs a nullable Fragment with an Int requestCode, as openOAuthExpiry, openHugeMail and the
     * picker and chooser calls do.
     */
    fun openComposeFromIntent(intent: Intent, fragment: Fragment?, requestCode: Int)

    /**
     * draftMessageId is a nullable String, unlike the Long message ids taken by openMessageDetails
     * and openPart.
     */
    fun openCompose(accountId: AccountId, messageFolderId: Long?, composeMessageType: ComposeMessageType, continueDraft: Boolean, fragment: Fragment?, requestCode: Int, draftMessageId: String?)

    fun openCloudList(accountId: Long, fragment: Fragment?, requestCode: Int, isInReplyBox: Boolean, attachment: Attachment?)

    /**
     * Its signature differs from openCloudList only by the extra String folderId.
     */
    fun openCloudListInFolder(accountId: Long, fragment: Fragment?, requestCode: Int, isInReplyBox: Boolean, attachment: Attachment?, folderId: String)

    fun openSettings(accountId: Long, userName: String)

    fun openSettingsHome()

    fun openFolderSettings(accountId: Long)

    fun openManageAliases(accountId: Long)

    fun openSignature(accountId: Long)

    fun openAccountChooser(fragment: Fragment?, requestCode: Int, account: AccountUiItem?, forSettings: AccountUiItem?, showTabs: Boolean)

    fun openSenderDetails(accountId: Long, type: Sender.Type)

    fun openManageAccounts(accountId: Long)

    fun openWebView(localUrl: String)

    fun openCreateRule(accountId: Long, ruleId: Boolean)

    fun openRules(accountId: Long)

    fun openFeedback(accountId: Long)

    fun openFolderPicker(accountId: Long, fragment: Fragment?, requestCode: Int)
}
