/*
 * Backs the mail folder drawer. It turns an account's stored folders into display items and a
 * folder tree, handles account switching, folder creation and logout, and reports drawer actions
 * to analytics. setAccount must run first: it sets the main account number, builds folderUIModel
 * from accountIdLiveData, and queues initAccount to fill in the main account fields, folder limit,
 * tags and thread settings on the background executor. Every emission of the repository's folder
 * list passes through buildFolderItems, which also triggers config, address, storage and account
 * syncs. Outcomes reach the screen through postResultWith, which stamps either an operation
 * ordinal or a switch-account code onto an OperationResult.
 */
package com.minonia.messaging.whitelabelmail.ui.folder

import account.preferences.AccountPreferences
import account.preferences.ServerLogoutCleanup
import android.Manifest
import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Network
import android.os.AsyncTask
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.analytics.MailActivityAnalytics
import app.attachment.GlideCacheManager
import app.common.AddressFormatter
import app.common.FolderActionsDelegate
import app.common.FolderNameResolver
import app.concurrency.ExecutorProvider
import app.concurrency.BoolRes
import app.concurrency.StringRes
import javax.inject.Provider
import app.log.LogDispatcher
import app.message.list.Result2 as OperationResult
import app.permissions.PermissionAnalytics
import app.repository.AddressRepository
import app.repository.AuthenticationRepository
import app.repository.ConfigRepository
import app.repository.ExternalAccountRepository
import app.repository.FolderRepository
import app.repository.UserInfoRepository
import app.repository.SyncManager
import tellh.com.recyclertreeview_lib.TreeNode as Node
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.entity.AccountSettings
import com.minonia.messaging.whitelabelmail.entity.TagsSettings
import com.minonia.messaging.whitelabelmail.entity.MailSettings
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.cloud.CloudListCallback
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils
import com.minonia.messaging.whitelabelmail.ui.common.folder.FolderItemSortHelper
import com.minonia.messaging.whitelabelmail.ui.common.validation.FolderNameValidationTask
import com.minonia.messaging.whitelabelmail.ui.common.validation.ValidationCallback
import com.minonia.messaging.whitelabelmail.ui.main.MailActivityOperations
import com.minonia.messaging.whitelabelmail.ui.settings.account.MailboxOperations
import com.minonia.messaging.whitelabelmail.ui.settings.account.Protocol
import com.minonia.messaging.whitelabelmail.ui.settings.account.MailboxOperationTracker
import com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts.AccountSummary
import com.minonia.dradavel.NetworkUnavailableException
import com.minonia.dradavel.DradavelError
import com.minonia.dradavel.DradavelErrorData
import com.minonia.dradavel.DradavelErrorException
import com.minonia.dradavel.DradavelErrorMessage
import com.minonia.dradavel.DradavelException
import java.util.ArrayList
import java.util.Date

class FolderViewModel(
  application: Application,
  log: LogDispatcher,
  appExecutors: ExecutorProvider,
  private val folderRepository: FolderRepository,
  private val specialFolders: FolderNameResolver,
  private val folderItemSortHelper: FolderItemSortHelper,
  private val logOutHelper: ServerLogoutCleanup,
  private val folderActionsDelegate: FolderActionsDelegate,
  private val dateUtils: DateUtils,
  private val settings: AccountPreferences,
  private val resources: Resources,
  private val storageAccountsSyncDelegate: CloudListCallback,
  private val configRepository: ConfigRepository,
  private val externalAccountRepository: ExternalAccountRepository,
  private val fromAddressRepository: AddressRepository,
  private val mailActivityAnalyticsDelegate: MailActivityAnalytics,
  private val handlerProvider: Provider<Handler>,
  private val permissionAnalyticsDelegate: PermissionAnalytics,
  private val mailboxAnalyticsDelegate: MailboxOperationTracker,
  private val syncManager: SyncManager,
  private val authenticationRepository: AuthenticationRepository,
  private val displayNameUtils: AddressFormatter,
  private val glideUtils: GlideCacheManager,
  private val userInfoRepository: UserInfoRepository
) : BaseViewModel(application, log, appExecutors) {
  /**
   * Assigned in setAccount, and reading it before then throws
   * UninitializedPropertyAccessException. It follows the folder list of whichever account
   * accountIdLiveData currently holds.
   */
  lateinit var folderUIModel: LiveData<List<FolderUIItem>>
    private set
  /**
   * Both logout flags are read and written only inside blocks synchronized on this instance,
   * because the timer callback and the background logout can finish in either order.
   */
  private var isInitialSyncDone = false
  /**
   * Set by logoutNow once the logout cleanup has run.
   */
  private var isLogoutRequested = false
  /**
   * Filled by convertAccounts each time getAccountSummaries emits; getAccountSwitchItems returns
   * an empty list while this is still null.
   */
  private var accountSwitchItems: ImmutableList<AccountSummary>? = null
  /**
   * Starts as the accountName given to setAccount, then is overwritten on the background thread by
   * the authentication user name.
   */
  private var mainAccountEmail: String? = null
  private var mainAccountName: String? = null
  /**
   * setAccount first builds it with service id 0, and updateMainAccountFields then rebuilds it
   * with the account's ref id; it is always marked default.
   */
  private lateinit var mainAccountId: AccountId
  /**
   * User id of the main account, zero until setAccount runs; it keys every repository and settings
   * lookup in this class.
   */
  private var mainAccountNumber: Long = 0
  /**
   * Stays null until loadTagsSettings finds mail settings; getTagsEnabled reads null as false.
   */
  private var tagsSettings: TagsSettings? = null
  /**
   * Must be assigned before workInfoLiveData is first read, because the lazy initialiser
   * dereferences it.
   */
  lateinit var workManager: WorkManager
  /**
   * Source for folderUIModel. Each new value makes switchMap drop the previous account's folder
   * stream and observe the new one.
   */
  private val accountIdLiveData: MutableLiveData<AccountId> = MutableLiveData()

  /**
   * Created on first access and then cached; it observes the unique work named "user_sync".
   */
  val workInfoLiveData: LiveData<List<WorkInfo>> by lazy {
    workManager.getWorkInfosForUniqueWorkLiveData("user_sync")
  }

  val devicePermissions = PERMISSIONS_CONTACTS_STORAGE

  /**
   * READ_MEDIA_* and POST_NOTIFICATIONS exist only from API level 33, hence the annotation.
   */
  @TargetApi(33)
  val mediaPermissions = PERMISSIONS_MEDIA
  /**
   * Stays 12 unless loadFolderLimit finds a value in the stored config.
   */
  private var folderLimit: Int = FOLDER_LIMIT_DEFAULT

  /**
   * Also caches the converted list in accountSwitchItems. A null input gives an empty list. Each
   * summary's AccountId takes serviceId from accountRefId, userId from id, and the default flag
   * from the account.
   */
  private fun convertAccounts(accounts: List<AccountSettings>?): ImmutableList<AccountSummary> {
    val builder: ImmutableList.Builder<AccountSummary> = ImmutableList.Builder<AccountSummary>()
    if (accounts != null) {
      for (account in accounts) {
        builder.add(
          AccountSummary(
            AccountId.builder().serviceId(account.accountRefId).userId(account.id)
              .isDefault(account.isDefaultAccount).build(),
            account.accountName, account.accountEmail, account.protocol
          )
        )
      }
    }
    val result: ImmutableList<AccountSummary> = builder.build()
    accountSwitchItems = result
    return result
  }

  /**
   * A DradavelException cause is reported as the folder-limit operation, not as a generic create
   * failure.
   */
  private fun onCreateFolderResult(result: OperationResult<*>) {
    // Only the exception's cause is tested, so a DradavelException thrown directly, with no such
    // cause, is still posted as CREATE_FOLDER.
    if (result.exception != null && result.exception!!.cause is DradavelException) {
      postOperationResult(result, MailActivityOperations.FOLDER_LIMIT)
    } else {
      postOperationResult(result, MailActivityOperations.CREATE_FOLDER)
    }
  }

  /**
   * Walks config, then provider, then port; any null along the way leaves the limit unchanged. For
   * example, with no config stored the limit stays 12.
   */
  private fun loadFolderLimit() {
    val config = configRepository.getConfig()
    if (config != null) {
      val externalMail = config.provider
      if (externalMail != null) {
        val limit = externalMail.port
        if (limit != null) {
          this.folderLimit = limit
        }
      }
    }
  }

  private fun folderUIModelLive(): LiveData<List<FolderUIItem>> {
    return accountIdLiveData.switchMap { id -> loadFolders(id) }
  }

  /**
   * Starts the 2000 ms half of the logout handshake on a Handler taken from the provider; when it
   * fires, markInitialSyncDone sets its flag.
   */
  private fun scheduleSyncFlag() {
    handlerProvider.get().postDelayed({ markInitialSyncDone() }, LOGOUT_TIMEOUT)
  }

  private fun loadFolders(accountId: AccountId): LiveData<List<FolderUIItem>> {
    // Null entries in the repository list are dropped before items are built, and the mapping runs
    // again on every emission.
    return folderRepository.observeFolders(accountId.serviceId()).map { folders ->
      buildFolderItems(accountId, folders.filterNotNull())
    }
  }

  /**
   * Sets this side's flag and reads the other side's under the same lock logoutNow uses, so only
   * whichever side finishes second sees both flags set and posts success. If logout finishes at
   * 500 ms the timer posts at 2000 ms; if logout finishes at 3000 ms, logoutNow posts.
   */
  private fun markInitialSyncDone() {
    val logoutDone = synchronized(this) {
      isInitialSyncDone = true
      isLogoutRequested
    }
    if (logoutDone) {
      postLogoutSuccess()
    }
  }

  /**
   * Runs from initAccount on the background executor. It replaces the service id 0 set in
   * setAccount with the ref id from the account settings, and loads the email and display name
   * from their repositories.
   */
  private fun updateMainAccountFields() {
    mainAccountId = AccountId.builder()
      .serviceId(externalAccountRepository.getAccountSettings(mainAccountNumber).accountRefId)
      .userId(mainAccountNumber).isDefault(true).build()
    val mainAccount = authenticationRepository.getAuthentication(mainAccountNumber)
    mainAccountEmail = mainAccount.userName
    mainAccountName = displayNameUtils.loadDisplayName(mainAccountNumber)
  }

  private fun syncFoldersInBackground() {
    appExecutors.backgroundExecutor().execute { syncFoldersNow(this) }
  }

  /**
   * Reads the current account id off the main thread and syncs nothing when none is set; any
   * exception is logged rather than rethrown.
   */
  private fun syncFoldersNow(model: FolderViewModel) {
    try {
      val accountId: AccountId? = model.accountIdLiveData.value
      if (accountId != null) {
        model.folderRepository.syncFolders(accountId.serviceId())
      }
    } catch (e: Exception) {
      model.log.logSevereWithThrowable("FolderViewModel", "sync failed", e)
    }
  }

  /**
   * The count shown is the unread count, and a null count shows as 0.
   */
  private fun messageCountOf(folder: Folder): Long {
    val count: Long? = folder.unreadMessageCount
    if (count != null) {
      return count
    }
    return 0L
  }

  /**
   * Applies only to the default account with the tags flag on. A CREATE_TAG success result is
   * posted only when mail settings were found.
   */
  private fun loadTagsSettings(accountId: AccountId) {
    if (isTagsFeatureEnabled() && accountId.isDefault) {
      val mailSettings: MailSettings? = userInfoRepository.getMailSettings(mainAccountNumber)
      if (mailSettings != null) {
        tagsSettings = mailSettings.tags
        val result = OperationResult.SUCCESS
        postResultWith(result, MailActivityOperations.CREATE_TAG.ordinal)
      }
    }
  }

  /**
   * Posts the result with the operation's ordinal as its code and also reports that operation to
   * analytics.
   */
  private fun postOperationResult(result: OperationResult<*>, operations: MailActivityOperations) {
    postResultWith(result, operations.ordinal)
    trackActivity(operations)
  }

  private fun trackActivity(operations: MailActivityOperations) {
    mailActivityAnalyticsDelegate.track(operations)
  }

  private fun logOut() {
    logOutHelper.onId(mainAccountNumber)
  }

  private fun postLogoutSuccess() {
    val result = OperationResult.SUCCESS
    postResultWith(result, MailActivityOperations.LOGOUT_SUCCEEDED.ordinal)
  }

  /**
   * Rebuilds the result through its builder so the given code replaces any existing one.
   */
  private fun postResultWith(result: OperationResult<*>, code: Int) {
    val newResult = result.toBuilder().code(code).build()
    postResult(newResult)
  }

  /**
   * Does nothing when no account is set; the delegate's callback routes the outcome through
   * onCreateFolderResult.
   */
  fun createFolder(name: String) {
    val folderId = accountIdLiveData.value
    if (folderId != null) {
      folderActionsDelegate.createFolder(folderId, name) { result -> onCreateFolderResult(result) }
    }
  }

  fun getFolderLimit(): Int {
    return folderLimit
  }

  /**
   * Listens for the default network becoming available.
   */
  fun registerNetworkCallback(
    context: Context,
    accountNumber: Long,
    messageRepository: MessageRepository
  ) {
    // Each call registers a new callback. Every time the default network becomes available, the
    // account's draft sync is queued.
    val connectivityManager =
      context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    connectivityManager?.registerDefaultNetworkCallback(
      NetworkAvailableCallback(messageRepository, accountNumber)
    )
  }

  /**
   * Runs on every folder-list emission. Before building it calls the config check, address sync,
   * storage-account sync and external-account sync, so each emission repeats them.
   */
  fun buildFolderItems(accountId: AccountId, folders: List<Folder>): List<FolderUIItem> {
    checkInitialConfig()
    syncFromAddresses()
    syncPermissionFolders()
    refreshMainAccount()
    val items: MutableList<FolderUIItem> = ArrayList<FolderUIItem>()
    for (f in folders) {
      // Invisible folders are skipped completely, including the special-folder recording below.
      if (specialFolders.isVisible(f)) {
        specialFolders.recordInboxFolder(f)
        specialFolders.recordJunkFolder(f)
        specialFolders.recordSentFolder(f)
        specialFolders.recordTrashFolder(f)
        val path = specialFolders.getRelativePath(f)
        val depth = specialFolders.pathDepth(path)
        // Folders deeper than five levels are dropped, except a trash folder at exactly depth 6.
        // So depth 5 always shows, depth 6 shows only under trash, and depth 7 never shows.
        if (depth <= MAX_DISPLAY_DEPTH || isHiddenDepth(f.path, depth)) {
          // The child count is filled from the resolver's order value, and the loading flag marks
          // a local outbox that still holds messages.
          items.add(
            FolderUIItem.builder()
              .setFolderId(
                FolderId.builder().setFolderKey(f.uid).setType(f.type)
                  .setAccountId(accountId)
                  .build()
              )
              .name(specialFolders.getDisplayName(f)!!)
              .path(path)
              .setIconResId(specialFolders.getIconResId(f))
              .setDepth(depth)
              .setMessageCount(messageCountOf(f))
              .setChildCount(specialFolders.getOrder(f)).setLoading(isFolderOutbox(f))
              .setType(f.type).build()
          )
        }
      }
    }
    // Sorting happens after filtering, so the final order comes from the sort helper rather than
    // from the repository.
    folderItemSortHelper.sortByFolderOrder(items)
    return items
  }

  fun getLastLoggedInText(): String {
    val millis =
      settings.getLastLoggedInDate(mainAccountNumber)
    var dateStr = ""
    // A stored 0 means no login date is known, and the string resource is then formatted with an
    // empty string.
    if (millis != 0L) {
      val date = Date(millis)
      dateStr = dateUtils.formatDateTime(date, DateUtils.Style.MEDIUM, DateUtils.Style.SHORT)
    }
    return resources.getString(StringRes.mail_logged_in_since, dateStr)
  }

  fun switchAccount(switchAccountId: AccountId) {
    // Syncs the target account's folders on the background executor and posts the outcome with
    // code 3004.
    appExecutors.backgroundExecutor().execute { switchAccountSync(this, switchAccountId) }
  }

  private fun switchAccountSync(model: FolderViewModel, switchAccountId: AccountId) {
    try {
      model.folderRepository.syncFolders(switchAccountId.serviceId())
      val result = OperationResult.builder<Any?>().success(true).build()
      model.postResultWith(result, SWITCH_ACCOUNT_FOLDERS_RESULT_CODE)
    } catch (e: Exception) {
      model.log.logSevereWithThrowable("FolderViewModel", "sync account folders failed", e)
      // Only the cause is inspected: a network-unavailable cause gives the offline message, and
      // anything else gives the generic switch failure.
      val s: String = if (e.cause is NetworkUnavailableException) {
        model.resources.getString(StringRes.mail_list_empty_offline)
      } else {
        model.resources.getString(StringRes.account_switch_failed)
      }
      val newResult = OperationResult.builder<Any?>().success(false).message(s).build()
      model.postResultWith(newResult, SWITCH_ACCOUNT_FOLDERS_RESULT_CODE)
    }
  }

  /**
   * For a non-default account, the main account is listed first and the current account is left
   * out. With cached [A, B] and current B, the result is [main, A]. If the current account is the
   * default, or the main email or name is still null, the cached list is returned unchanged.
   */
  fun getAccountSwitchItems(accountId: AccountId): ImmutableList<AccountSummary> {
    val builder: ImmutableList.Builder<AccountSummary> = ImmutableList.Builder<AccountSummary>()
    val switchItems = accountSwitchItems
    if (switchItems != null) {
      if (!accountId.isDefault && mainAccountEmail != null && mainAccountName != null) {
        builder.add(
          AccountSummary(
            mainAccountId, mainAccountName, mainAccountEmail, null
          )
        )
        for (summary: AccountSummary in switchItems) {
          if (summary.accountId != accountId) {
            builder.add(summary)
          }
        }
      } else {
        builder.addAll(switchItems)
      }
    }
    return builder.build()
  }

  /**
   * Top-level items become root nodes in input order, and attachChildren hangs the remaining items
   * below them. A nested item whose parent path matches no item is not returned.
   */
  fun groupFolders(folderUIModel: List<FolderUIItem>): List<Node<*>> {
    val items: MutableList<Node<*>> = ArrayList<Node<*>>()
    val topLevelFolders: MutableList<FolderUIItem> = ArrayList<FolderUIItem>()
    val nestedFolders: MutableList<FolderUIItem> =
      ArrayList<FolderUIItem>(folderUIModel)
    for (u: FolderUIItem in folderUIModel) {
      if (specialFolders.isTopLevel(u.path)) {
        topLevelFolders.add(u)
        nestedFolders.remove(u)
      }
    }
    for (folder: FolderUIItem in topLevelFolders) {
      val node = Node(folder)
      items.add(node)
      attachChildren(nestedFolders, node)
    }
    return items
  }

  /**
   * Sync external accounts list.
   */
  fun refreshMainAccount() {
    // Failures surface only as a logged RepositoryException.
    appExecutors.backgroundExecutor().execute { refreshMainAccountNow(this) }
  }

  private fun refreshMainAccountNow(model: FolderViewModel) {
    try {
      model.externalAccountRepository.syncAccounts(model.mainAccountNumber)
    } catch (e: RepositoryException) {
      model.log.logSevereWithThrowable("FolderViewModel", "Failed to sync external accounts", e)
    }
  }

  fun syncPermissionFolders() {
    // Either resource flag is enough to notify the storage delegate for the main account.
    if (isContactsPermission() || isMediaPermission()) {
      storageAccountsSyncDelegate.onAccountSelected(mainAccountNumber)
    }
  }

  /**
   * True only for a LOCAL_OUTBOX folder holding at least one message; a null count gives false.
   */
  fun isFolderOutbox(folder: Folder): Boolean {
    val messageCount: Long? = folder.messageCount
    return messageCount != null && messageCount > 0 && folder.type === Folder.Type.LOCAL_OUTBOX
  }

  /**
   * Runs on the calling thread and posts code 3003. If enabling the account fails but folders for
   * its service are already stored, the switch is still reported as successful with the summary as
   * payload.
   */
  fun switchAccountItem(switchAccountItem: AccountSummary) {
    try {
      externalAccountRepository.getOrCreateEnabledAccount(switchAccountItem.accountId.serviceId())
      val result = OperationResult.builder<AccountSummary>().success(true).payload(switchAccountItem).build()
      postResultWith(result, SWITCH_ACCOUNT_RESULT_CODE)
    } catch (e: RepositoryException) {
      if (folderRepository.getFolders(switchAccountItem.accountId.serviceId()).isEmpty()) {
        val s: String = if (e.cause is NetworkUnavailableException) {
          resources.getString(StringRes.mail_list_empty_offline)
        } else if (e.cause is DradavelErrorException && isImportInProcess(e.cause!!)) {
          resources.getString(StringRes.account_import_in_progress)
        } else {
          resources.getString(StringRes.account_switch_failed)
        }
        val newResult = OperationResult.builder<Any?>().success(false).message(s).build()
        postResultWith(newResult, SWITCH_ACCOUNT_RESULT_CODE)
      } else {
        val result = OperationResult.builder<AccountSummary>().success(true).payload(switchAccountItem).build()
        postResultWith(result, SWITCH_ACCOUNT_RESULT_CODE)
      }
    }
  }

  /**
   * Callers must pass a DradavelErrorException, because the cast is unchecked. It compares the
   * message text with the import key ignoring case, and a null error, data, message or text gives
   * false.
   */
  private fun isImportInProcess(throwable: Throwable): Boolean {
    val error: DradavelError? = (throwable as DradavelErrorException).error
    if (error != null) {
      val errorData: DradavelErrorData? = error.data
      if (errorData != null) {
        val errorMessage: DradavelErrorMessage? = errorData.message
        return errorMessage?.text != null && errorMessage.text
          .equals("sdk.mail.pop3.import.inProcess", true)
      }
    }
    return false
  }

  /**
   * Does nothing without an account; the task runs on the AsyncTask thread pool and reports to the
   * listener.
   */
  fun validateFolderName(listener: ValidationCallback, inputText: String) {
    val accountId = accountIdLiveData.value
    if (accountId != null) {
      FolderNameValidationTask(
        folderRepository, listener, inputText, accountId, null, null, specialFolders
      ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
  }

  /**
   * Must run on the main thread, because setting a LiveData value directly requires it. Each call
   * builds a new folderUIModel instance, so observers have to read the property again after
   * calling it.
   */
  fun setAccount(accountId: AccountId, accountName: String?) {
    mainAccountNumber = accountId.userId()
    mainAccountEmail = accountName
    folderUIModel = folderUIModelLive()
    accountIdLiveData.value = accountId
    mainAccountId = AccountId.builder().userId(mainAccountNumber).isDefault(true).serviceId(0L).build()

    // The main account fields are completed asynchronously, so getAccountSwitchItems may return
    // the unchanged cached list until they are loaded.
    appExecutors.backgroundExecutor().execute { initAccount(this, accountId) }
  }

  /**
   * Each emission is converted and cached for getAccountSwitchItems, so that cache fills only
   * while this LiveData is observed.
   */
  fun getAccountSummaries(): LiveData<ImmutableList<AccountSummary>> {
    return externalAccountRepository.observeAccounts(
        mainAccountNumber
      ).map { accounts -> convertAccounts(accounts) }
  }

  fun isLoggedInTest(): Boolean {
    return resources.getBoolean(BoolRes.isTesting)
  }

  fun isContactsPermission(): Boolean {
    return resources.getBoolean(BoolRes.isContactsPermission)
  }

  fun isMediaPermission(): Boolean {
    return resources.getBoolean(BoolRes.isMediaPermission)
  }

  /**
   * A default account never counts as POP, and the protocol is compared ignoring case.
   */
  fun isPop(accountId: AccountId, protocol: String?): Boolean {
    return !accountId.isDefault && protocol != null && Protocol.POP.value
      .equals(protocol, ignoreCase = true)
  }

  fun isOutboxEnabled(): Boolean {
    return resources.getBoolean(BoolRes.isOutboxEnabled)
  }

  /**
   * True only when tags settings exist and are enabled.
   */
  fun isSendEnabled(): Boolean {
    return getTagsEnabled() == true
  }

  /**
   * Never actually returns null despite the nullable type.
   */
  fun getTagsEnabled(): Boolean? {
    if (tagsSettings?.enabled != null) {
      return tagsSettings?.enabled
    }
    return false
  }

  fun isHiddenDepth(path: String?, depth: Int): Boolean {
    return path != null && specialFolders.isTrashPath(path) && depth == MAX_DISPLAY_DEPTH + 1
  }

  fun onMailboxOperation(mailboxOperations: MailboxOperations) {
    mailboxAnalyticsDelegate.trackOperation(mailboxOperations)
  }

  fun onAddFolderTap() {
    this.trackActivity(MailActivityOperations.ADD_FOLDER_TAP)
  }

  fun onNewMessageComposer() {
    this.trackActivity(MailActivityOperations.OPEN_NEW_MESSAGE_COMPOSER)
  }

  fun onFolderSelected() {
    this.trackActivity(MailActivityOperations.FOLDER_SELECTED)
  }

  fun onOpenNavDrawer() {
    syncFoldersInBackground()
    this.trackActivity(MailActivityOperations.OPEN_NAV_DRAWER)
  }

  fun onManageAccounts() {
    this.trackActivity(MailActivityOperations.MANAGE_ACCOUNTS)
  }

  fun requestPermissions(permissions: Array<String>) {
    permissionAnalyticsDelegate.logPermissionRequest(permissions, StringRes.permissions_analytics_screen)
  }

  fun onOpenProfile() {
    this.trackActivity(MailActivityOperations.OPEN_PROFILE)
  }

  fun onOpenSettings() {
    this.trackActivity(MailActivityOperations.OPEN_SETTINGS)
  }

  fun onSwitchMailbox() {
    this.trackActivity(MailActivityOperations.SWITCH_MAILBOX)
  }

  /**
   * Cancels syncing, starts the 2000 ms timer and runs the logout cleanup in the background;
   * success is posted only once both have finished.
   */
  fun onLogout() {
    syncManager.cancel()
    scheduleSyncFlag()
    appExecutors.backgroundExecutor().execute { logoutNow(this) }
  }

  /**
   * Applies only to the default account with the flag on. It copies the preferences flag from mail
   * settings into the threads setting and leaves that setting unchanged when any part is null.
   */
  fun applyAccountSettings(accountId: AccountId) {
    if (isAccountSettingsEnabled() && accountId.isDefault) {
      val mailSettings: MailSettings? = userInfoRepository.getMailSettings(mainAccountNumber)

      if (mailSettings != null) {
        val enabled: Boolean? = mailSettings.preferences?.enabled
        if (enabled != null) {
          settings.setThreadsEnabled(mainAccountNumber, enabled)
        }
      }
    }
  }

  /**
   * Clears only Glide's in-memory cache.
   */
  fun close() {
    glideUtils.clearMemoryCache()
  }

  private fun isAccountSettingsEnabled(): Boolean {
    return resources.getBoolean(BoolRes.isAccountSettingsEnabled)
  }

  private fun isTagsFeatureEnabled(): Boolean {
    return resources.getBoolean(BoolRes.isTagsEnabled)
  }

  private fun syncFromAddresses() {
    appExecutors.backgroundExecutor().execute { syncAddresses(this) }
  }

  private fun syncAddresses(model: FolderViewModel) {
    try {
      model.fromAddressRepository.syncAddresses(model.mainAccountNumber)
    } catch (e: Exception) {
      model.log.logSevereWithThrowable("FolderViewModel", "Sync from addresses failed", e)
    }
  }

  fun checkInitialConfig() {
    appExecutors.backgroundExecutor().execute { checkConfig(this) }
  }

  /**
   * Syncs only when no config is stored; a RepositoryException is logged.
   */
  private fun checkConfig(model: FolderViewModel) {
    try {
      if (model.configRepository.getConfig() == null) {
        model.configRepository.syncConfig()
      }
    } catch (e: RepositoryException) {
      model.log.logSevereWithThrowable("FolderViewModel", "Failed to sync config", e)
    }
  }

  /**
   * Runs these steps one after another on a single background thread, except the folder sync,
   * which is queued as its own task. updateMainAccountFields runs first so mainAccountId is
   * rebuilt before anything else reads it.
   */
  private fun initAccount(model: FolderViewModel, accountId: AccountId) {
    model.updateMainAccountFields()
    model.loadFolderLimit()
    model.syncFoldersInBackground()
    model.loadTagsSettings(accountId)
    model.applyAccountSettings(accountId)
  }

  private fun logoutNow(model: FolderViewModel) {
    model.logOut()
    // Locks the same object as markInitialSyncDone, which is what makes the handshake post exactly
    // once.
    val timerDone = synchronized(model) {
      model.isLogoutRequested = true
      model.isInitialSyncDone
    }
    if (timerDone) {
      model.postLogoutSuccess()
    }
  }

  // Attaches every folder whose parent path is the parent's path, recursing into each child.
  private fun attachChildren(folders: List<FolderUIItem>, parent: Node<FolderUIItem>) {
    // Each attached child is removed from the copy before recursing, so the recursive call sees
    // neither that child nor earlier siblings. For example, under "a" with [a/b, a/b/c], a/b is
    // attached, remaining becomes [a/b/c], and the recursion attaches a/b/c under a/b.
    val remaining: MutableList<FolderUIItem> = ArrayList<FolderUIItem>(folders)
    val parentName = parent.content.path
    for (folder: FolderUIItem in folders) {
      if (parentName == specialFolders.parentPath(folder.path)) {
        val node = Node(folder)
        parent.addChild(node)
        remaining.remove(folder)
        attachChildren(remaining, node)
      }
    }
  }

  /**
   * Whenever the default network becomes available, it calls deleteThread with the stored account
   * number.
   */
  private class NetworkAvailableCallback(
    private val messageRepository: MessageRepository,
    private val accountNumber: Long
  ) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
      super.onAvailable(network)
      messageRepository.deleteThread(accountNumber)
    }
  }

  companion object {
    /**
     * Used until the config supplies a value.
     */
    private const val FOLDER_LIMIT_DEFAULT = 12
    /**
     * Milliseconds the logout timer waits before its half of the handshake completes.
     */
    private const val LOGOUT_TIMEOUT = 2000L
    /**
     * Deepest relative path level shown; trash gets one extra level through isHiddenDepth.
     */
    private const val MAX_DISPLAY_DEPTH = 5
    /**
     * Custom result codes for the switch results, posted instead of an operation ordinal.
     */
    private const val SWITCH_ACCOUNT_RESULT_CODE = 3003
    private const val SWITCH_ACCOUNT_FOLDERS_RESULT_CODE = 3004

    /**
     * Contact permissions together with the API 33 media-read and notification permissions;
     * exposed as mediaPermissions.
     */
    private val PERMISSIONS_MEDIA = arrayOf(
      Manifest.permission.WRITE_CONTACTS,
      Manifest.permission.READ_CONTACTS,
      Manifest.permission.READ_MEDIA_IMAGES,
      Manifest.permission.READ_MEDIA_AUDIO,
      Manifest.permission.READ_MEDIA_VIDEO,
      Manifest.permission.POST_NOTIFICATIONS,
    )

    @JvmField
    val PERMISSIONS_CONTACTS_STORAGE = arrayOf(
      Manifest.permission.WRITE_CONTACTS,
      Manifest.permission.READ_CONTACTS,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
    )
  }
}
