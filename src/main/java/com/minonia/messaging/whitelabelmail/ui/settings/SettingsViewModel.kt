/*
 * Holds the state behind the account settings screen and reports the user's settings actions to
 * analytics. loadAccount sets the account id, builds the choice items and starts background tasks.
 * These tasks read the saved signature, sync the vacation message and build a SettingsUiItem of
 * flags, which is posted to settingsState while loadingState goes true and later false. Preference
 * changes and item selections write through AccountPreferences, then pick a SettingsOperations
 * value that SettingsAnalytics tracks. The getters read preferences, resources or user info on
 * each call, so their results follow the current authenticationId.
 */
package com.minonia.messaging.whitelabelmail.ui.settings

import account.preferences.AccountPreferences
import android.annotation.SuppressLint
import android.app.Application
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attachments.ResourceIdResolver
import app.concurrency.BoolRes
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import app.log.LogDispatcher
import buildinfo.BuildVersionProvider
import app.repository.ExternalAccountRepository
import app.repository.TagRepository
import app.repository.UserInfoRepository
import app.repository.VacationMessageRepository
import app.model.ListItem
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Sender
import com.minonia.messaging.whitelabelmail.entity.VacationSettings
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.messaging.whitelabelmail.ui.common.config.ConfigLoader
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore
import com.minonia.messaging.whitelabelmail.ui.settings.links.SettingsLink
import java.util.concurrent.ConcurrentHashMap

class SettingsViewModel(application: Application, log: LogDispatcher, appExecutors: ExecutorProvider, private val resources: Resources, private val activeAccountManager: ActiveAccountStore, private val settings: AccountPreferences, private val vacationMessageRepository: VacationMessageRepository, private val tagRepository: TagRepository, private val configResolver: ConfigLoader, private val settingsAnalyticsDelegate: SettingsAnalytics, private val userInfoRepository: UserInfoRepository, private val externalAccountRepository: ExternalAccountRepository, private val resourceUtils: ResourceIdResolver, private val buildVersionProvider: BuildVersionProvider) : BaseViewModel(application, log, appExecutors) {

    /**
     * Null until loadAccount builds them, so imageItems lists nothing before then.
     */
    private var blockImagesItem: ListItem? = null
    /**
     * Zero until loadAccount, and every preference read and write is keyed on it, so calls made
     * earlier act on account 0.
     */
    private var authenticationId : Long = 0
    private var allowAllImagesItem: ListItem? = null
    private var allowExceptSpamItem: ListItem? = null
    /**
     * lateinit: reading contactItems or calling onContactItemSelected before loadAccount throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var deviceContactsItem: ListItem
    private lateinit var serverContactsItem: ListItem
    private lateinit var bothContactItem: ListItem
    /**
     * Maps a resolved link label to its analytics operation. It is rebuilt from the background
     * executor during loadState and read by onLinkPreferenceClicked.
     */
    private val linkOperations = ConcurrentHashMap<String, SettingsOperations>()
    private val settingsState = MutableLiveData<SettingsUiItem>()
    private val loadingState = MutableLiveData<Boolean>()
    /**
     * The signature last seen, null until loadAccount's background read sets it.
     * updateSignatureOperation compares against it to choose between ADD and CHANGE.
     */
    @Volatile private var savedSignature : String? = null

    fun getSettingsState(): MutableLiveData<SettingsUiItem> {
        return settingsState
    }

    /**
     * A null or empty signature gives the add title; any other text gives the edit title.
     */
    fun getSignatureTitle():String {
        if(TextUtils.isEmpty(settings.getSignature(authenticationId))){
            return resources.getString(StringRes.signature_title_add)
        }
        return resources.getString(StringRes.signature_title_edit)
    }

    fun getLoadingState(): MutableLiveData<Boolean> {
        return loadingState
    }

    /**
     * Keyed on the authenticationId current at call time, so observing before loadAccount watches
     * account 0.
     */
    fun getVacationMessage(): LiveData<VacationSettings?> {
        return vacationMessageRepository.observeVacationMessage(authenticationId)
    }

    /**
     * Callback which will be called when a setting is changed.
     *
     * @param preference
     * The key of the setting that was modified.
     */
    fun onPreferenceChanged(preference: String) {
        // Unlisted keys are ignored. Each open branch reports only when the setting is now on,
        // while the signature branch always reports add, change or remove.
        when (preference) {
            "show_avatar_pref" -> openAvatarIfEnabled()
            "show_categories_pref" -> openCategoriesIfEnabled()
            "show_threads_pref" -> openConversationViewIfEnabled()
            "remember_recipient_pref" -> openRememberRecipientIfEnabled()
            "show_quoted_text_pref" -> openQuotedTextIfEnabled()
            "signature_pref" -> updateSignatureOperation()
        }
    }

    /**
     * Order matters: the id is set before anything reads it, and the old state is cleared with
     * setValue, so this must run on the main thread. The items exist before refreshState posts new
     * state. The three background tasks may finish in any order.
     */
    fun loadAccount(accountId: Long) {
        authenticationId = accountId
        clearState()
        blockImagesItem = ListItem(0, resources.getString(StringRes.images_block_all))
        allowAllImagesItem = ListItem(0, resources.getString(StringRes.images_allow_all))
        allowExceptSpamItem = ListItem(0, resources.getString(StringRes.images_allow_all_except_spam))
        deviceContactsItem = ListItem(0, resources.getString(StringRes.contacts_device))
        serverContactsItem = ListItem(0, resources.getString(StringRes.contacts_server))
        bothContactItem = ListItem(0, resources.getString(StringRes.contacts_both))
        // Uses the accountId parameter, not the field; until this runs, savedSignature keeps
        // whatever it held before.
        appExecutors.backgroundExecutor().execute { savedSignature = settings.getSignature(accountId) }
        saveVacationMessageAsync()
        refreshState()
    }

    private fun saveVacationMessageAsync() {
        // saveVacationMessage catches and logs its own failures.
        appExecutors.backgroundExecutor().execute { saveVacationMessage(this) }
    }

    private fun resolveLabel(label: String?): String {
        // A null label gives an empty string; otherwise the id from resourceUtils is turned into
        // its text. Empty labels are still listed as links, but registerLinkOperations gives them
        // no operation.
        val resId = label?.let { resourceUtils.getResourceId(it) }
        return if (resId != null) resources.getString(resId) else ""
    }

    private fun refreshState() {
        // postValue, so this may be called off the main thread; loadState posts false after
        // posting the new item.
        loadingState.postValue(true)
        appExecutors.backgroundExecutor().execute { loadState(this) }
    }

    val isAllowAllImagesEnabledFlag: Boolean
        get() {
            return resources.getBoolean(BoolRes.allow_all_images_enabled)
        }

    fun isCategoriesEnabled(): Boolean {
        return settings.isShowCategories(authenticationId)
    }

    /**
     * True only when both are on. The categories and conversation-view reports use it so that
     * neither is reported while both are on.
     */
    fun isCategoriesWithThreads(): Boolean {
        return isThreadsEnabled() && isCategoriesEnabled()
    }

    val isNotificationsEnabled: Boolean
        get() {
            return resources.getBoolean(BoolRes.notifications_enabled)
        }

    /**
     * Decides whether imageItems offers the except-spam choice at all.
     */
    private val isAllowExceptSpamEnabled : Boolean
        get() {
            return resources.getBoolean(BoolRes.allow_images_except_spam_enabled)
        }

    private val isAllowAllImagesExceptSpam : Boolean
        get() {
            return settings.isAllowImagesExceptSpam(authenticationId)
        }

    private val isBlockAllImages: Boolean
        get() {
            return settings.isBlockImages(authenticationId)
        }

    val isDeviceContactsEnabled: Boolean
        get() {
            return settings.isDeviceAddressbookEnabled(authenticationId)
        }

    private val isSignatureEnabled: Boolean
        get() {
            // Needs both a non-empty signature config string and the enabled flag.
            return !TextUtils.isEmpty(resources.getString(StringRes.signature_config)) && resources.getBoolean(BoolRes.signature_enabled)
        }

    private val hasSignatureText: Boolean
        get() {
            return !TextUtils.isEmpty(defaultSignature)
        }

     fun isOreoOrLater(): Boolean {
        return buildVersionProvider.getSdkInt() >= Build.VERSION_CODES.O
    }

    private val hasAliasLimit: Boolean
        get() {
            return resources.getBoolean(BoolRes.aliases_enabled) && isAliasLimitEnabled
        }

    private val isAliasLimitEnabled: Boolean
        get() {
            var aliasEnabled = false
            // Walks mail settings, then signature, then enabled and limit; true only when enabled
            // is true and limit is above 0. For example, enabled with limit 0 gives false, and a
            // null anywhere in the chain gives false.
            userInfoRepository.getMailSettings(authenticationId)?.let { settings ->
                settings.signature?.let { aliases ->
                    aliases.enabled?.let { enabled ->
                        aliases.limit?.let { limit ->
                            if (enabled && limit > 0) {
                                aliasEnabled = true
                            }
                        }
                    }
                }

            }
            return aliasEnabled
        }

    fun isVacationEnabled(): Boolean {
        // If the resource flag is off, there are no mail settings, or enabled is null, the result
        // is false; otherwise it is the stored enabled value.
        if (resources.getBoolean(BoolRes.vacation_enabled)) {
            userInfoRepository.getMailSettings(authenticationId)?.let { settings ->
                settings.enabled?.let {
                    return it
                }
            }
        }
        return false
    }

    val isServerContactsEnabled: Boolean
        get() {
            return settings.isServerAddressbookEnabled(authenticationId)
        }

    fun isTagSettingEnabled(): Boolean {
        var showTag = false
        // Starts false; only a non-null tags.enabled, read while the resource flag is on, can make
        // it true.
        if (resources.getBoolean(BoolRes.tag_settings_enabled)) {
          userInfoRepository.getMailSettings(authenticationId)?.let { settings ->
              val tagSetting = settings.tags
              log.debug("tagsetting values are :","" + tagSetting)
              tagSetting?.enabled?.let {
                  showTag = it
              }
            }
        }
        return showTag
    }

    fun isThreadsEnabled(): Boolean {
        return settings.isThreadsEnabled(authenticationId)
    }

    private val isDarkMode: Boolean
        get() {
            // Masks uiMode to its night bits, so only night-yes counts; night-undefined counts as
            // not dark.
            val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return Configuration.UI_MODE_NIGHT_YES == nightModeFlags
        }

    private val isAccountActive: Boolean
        get() {
            // With no active account, the fallback id is built with isDefault(true), so the result
            // is true.
            return activeAccountId.isDefault
        }

    private val isSwipeEnabled: Boolean
        get() {
            return resources.getBoolean(BoolRes.swipe_actions_enabled)
        }

    fun openAbout() {
        dispatchOperation(SettingsOperations.OPEN_ABOUT)
    }

    /**
     * Only reports to analytics through trackOperation; nothing else is done here.
     */
    private fun dispatchOperation(operation: SettingsOperations) {
        settingsAnalyticsDelegate.trackOperation(operation)
    }

    fun openGuidedTour() {
        dispatchOperation(SettingsOperations.OPEN_GUIDED_TOUR)
    }

    fun openManageAliases() {
        dispatchOperation(SettingsOperations.OPEN_MANAGE_ALIASES)
    }

    fun openManageSenders(type: Sender.Type) {
        when (type) {
            // BLOCKED goes to blocked senders; every other Sender.Type goes to allowed senders.
            Sender.Type.BLOCKED -> dispatchOperation(SettingsOperations.OPEN_MANAGE_BLOCKED_SENDERS)
            else -> dispatchOperation(SettingsOperations.OPEN_MANAGE_ALLOWED_SENDERS)
        }
    }



    fun openOutOfOffice()
    {
        dispatchOperation(SettingsOperations.OPEN_OUT_OF_OFFICE)
    }

    fun openRules()
    {
        dispatchOperation(SettingsOperations.OPEN_RULES)
    }
    /**
     * Precedence: except-spam wins over block-all, which wins over allow-all. With both flags set,
     * ALLOW_ALL_IMAGES_EXCEPT_SPAM is reported.
     */
    private fun updateImagesOperation() {
        if(isAllowAllImagesExceptSpam){
            dispatchOperation(SettingsOperations.ALLOW_ALL_IMAGES_EXCEPT_SPAM)
            return
        }
        if(isBlockAllImages){
            dispatchOperation(SettingsOperations.BLOCK_ALL_IMAGES)
            return
        }
        dispatchOperation(SettingsOperations.ALLOW_ALL_IMAGES)

    }

    private fun openCategoriesIfEnabled() {
        if (isCategoriesEnabled() && !isCategoriesWithThreads()) {
            dispatchOperation(SettingsOperations.CATEGORIES_VIEW)
        }
    }

    private fun openRememberRecipientIfEnabled() {
        if (settings.isRememberRecipient(authenticationId)) {
            dispatchOperation(SettingsOperations.REMEMBER_RECIPIENT)
        }
    }

    private fun openQuotedTextIfEnabled() {
        if (settings.isShowQuotedText(authenticationId)) {
            dispatchOperation(SettingsOperations.REPLY_QUOTING_MESSAGE)
        }
    }

    private fun openAvatarIfEnabled() {
        if (settings.isShowAvatar(authenticationId)) {
            dispatchOperation(SettingsOperations.SHOW_AVATAR)
        }
    }

    private fun openConversationViewIfEnabled() {
        if (settings.isThreadsEnabled(authenticationId) && !isCategoriesWithThreads()) {
            dispatchOperation(SettingsOperations.CONVERSATION_VIEW)
        }
    }

    private fun updateSignatureOperation() {
        // Compares the value just saved with savedSignature. Non-empty with no earlier text
        // reports ADD, non-empty after earlier text reports CHANGE, and empty reports REMOVE. For
        // example, "" to "Hi" gives ADD and "Hi" to "Bye" gives CHANGE. The new value then becomes
        // the baseline for the next change.
        val signature = settings.getSignature(authenticationId)
        if (signature.length > 0) {
            if (savedSignature.isNullOrEmpty()) {
                dispatchOperation(SettingsOperations.ADD_SIGNATURE)
            } else {
                dispatchOperation(SettingsOperations.CHANGE_SIGNATURE)
            }
        } else {
            dispatchOperation(SettingsOperations.REMOVE_SIGNATURE)
        }
        savedSignature = signature
    }

    @SuppressLint("NullSafeMutableLiveData")
    private fun clearState() {
        // setValue must run on the main thread, unlike the postValue calls elsewhere; observers
        // get null until loadState posts the new item.
        settingsState.setValue(null)
    }

    fun onLinkPreferenceClicked(preference: String) {
        // Only labels registered by the last buildLinks report; a click on any other label does
        // nothing.
        if (linkOperations.containsKey(preference)) {
            settingsAnalyticsDelegate.trackOperation(linkOperations[preference])
        }
    }

    fun openSwipeActions() {
        dispatchOperation(SettingsOperations.OPEN_SWIPE_ACTIONS)
    }


    fun setThreadsEnabled(threadsEnabled: Boolean) {
        // setConversationFlag and setConversationViewEnabled make this same write.
        settings.setThreadsEnabled(authenticationId, threadsEnabled)
    }

    fun getAuthenticationId(): Long {
        return authenticationId
    }

    fun setConversationFlag(enabled: Boolean) {
        settings.setThreadsEnabled(authenticationId, enabled)
    }

    val contactItems: List<ListItem>
        get() {
            // If both flags are on, only the combined item is selected; if neither is on, no item
            // is selected. The same three objects are changed and returned on each call, always in
            // device, server, both order.
            val dataList = ArrayList<ListItem>()
            val isServerFlagSet = isServerContactsEnabled
            val isDeviceFlagSet = isDeviceContactsEnabled
            if (isServerFlagSet && isDeviceFlagSet) {
                bothContactItem.isSelected = true
                deviceContactsItem.isSelected = false
                serverContactsItem.isSelected = false
            } else {
                deviceContactsItem.isSelected = isDeviceFlagSet
                serverContactsItem.isSelected = isServerFlagSet
                bothContactItem.isSelected = false
            }
            dataList.add(deviceContactsItem)
            dataList.add(serverContactsItem)
            dataList.add(bothContactItem)
            return dataList
        }

    val imageItems: List<ListItem>
        get() {
            val dataList = ArrayList<ListItem>()
            // Refreshes the image items' selected flags before they are listed.
            updateContactItems()
            blockImagesItem?.let { dataList.add(it) }
            allowAllImagesItem?.let { dataList.add(it) }
            if (isAllowExceptSpamEnabled){
                allowExceptSpamItem?.let { dataList.add(it) }
            }
            return dataList
        }

    private fun updateContactItems() {
        // Exactly one image item ends up selected: except-spam when its flag is set, else
        // block-all when blocking, else allow-all. The except-spam item is updated even when
        // imageItems leaves it out.
        allowExceptSpamItem?.isSelected = isAllowAllImagesExceptSpam
        blockImagesItem?.isSelected = !isAllowAllImagesExceptSpam && isBlockAllImages
        allowAllImagesItem?.isSelected = !isAllowAllImagesExceptSpam && !isBlockAllImages
    }

    fun onContactItemSelected(item: ListItem) {
        // Matched with == against the three items from loadAccount; an item that matches none
        // writes and reports nothing.
        if (item == serverContactsItem) {
            setContactsServerFlag(true)
            setContactsFlag(false)
            dispatchOperation(SettingsOperations.SELECT_SERVER_CONTACTS)
        } else if (item == deviceContactsItem) {
            setContactsServerFlag(false)
            setContactsFlag(true)
            dispatchOperation(SettingsOperations.SELECT_DEVICE_CONTACTS)
        } else if (item == bothContactItem) {
            setContactsServerFlag(true)
            setContactsFlag(true)
            dispatchOperation(SettingsOperations.SELECT_BOTH_CONTACTS)
        }
    }

    fun onImageItemSelected(item: ListItem) {
        // Sets both flags from the choice. Block-all stores block true and except-spam false,
        // except-spam stores the reverse, and allow-all clears both. The operation is then picked
        // from the stored flags.
        setImagesSpamFlag(blockImagesItem == item)
        settings.setAllowImagesExceptSpam(authenticationId, allowExceptSpamItem == item)
        updateImagesOperation()
    }

    val imagesSummaryResId: Int
        get() {
            // Same precedence as updateImagesOperation and updateContactItems.
            return if (isAllowAllImagesExceptSpam){
                StringRes.images_allow_all_except_spam
            }else{
                if (isBlockAllImages){
                    StringRes.images_block_all
                }else{
                    StringRes.images_allow_all
                }
            }
        }

    val contactsSummaryResId: Int
        get() {
            val serverContactsEnabled = isServerContactsEnabled
            // Server alone gives the server summary; device alone or neither gives the device
            // summary.
            return if (serverContactsEnabled && isDeviceContactsEnabled) {
                StringRes.contacts_both
            } else if (serverContactsEnabled) {
                StringRes.contacts_server
            } else {
                StringRes.contacts_device
            }
        }

    private val activeAccountId : AccountId
        get() = activeAccountManager.getActiveAccount()?.accountId() ?:defaultAccountId

    private val defaultAccountId : AccountId
        get() = AccountId.builder().userId(authenticationId).serviceId(0).isDefault(true).build()

    private fun buildLinks(): ImmutableList<SettingsLink> =
        configResolver.load()?.let {
            toLinkItems(it.settingsLinks()).also { linkItems -> registerLinkOperations(linkItems) }
        } ?: ImmutableList.of()

    private fun toLinkItems(links: ImmutableList<SettingsLink>?): ImmutableList<SettingsLink> {
        val items = ArrayList<SettingsLink>()
        // A null list gives an empty result and null entries are skipped; each kept entry has its
        // label resolved to text and its link copied.
        links?.let {
            for (link in it) {
                link?.let { linkItem ->
                    items.add(
                        SettingsLink.builder().label(resolveLabel(linkItem.label()))
                            .setLink(linkItem.link())
                            .build()
                    )
                }
            }
        }
        return ImmutableList.copyOf(items)
    }

    // Each link with a label gets the next operation, starting at OPEN_SUPPORT_LINK_1.
    private fun registerLinkOperations(links: List<SettingsLink>) {
        // Operations are assigned by enum position, and only non-empty labels advance it. Labels
        // A, "", B give A the OPEN_SUPPORT_LINK_1 constant and B the constant right after it. A
        // repeated label overwrites its earlier entry but still uses up a position. More labelled
        // links than constants from that point on make values()[ordinal] throw
        // ArrayIndexOutOfBoundsException.
        var ordinal = SettingsOperations.OPEN_SUPPORT_LINK_1.ordinal
        // Cleared first so labels from an earlier load do not stay mapped.
        linkOperations.clear()
        for (link in links) {
            if (link.label().length > 0) {
                linkOperations[link.label()] = SettingsOperations.values()[ordinal]
                ordinal++
            }
        }
    }

    private fun setContactsServerFlag(flag: Boolean) {
        settings.setServerAddressbookEnabled(authenticationId, flag)
    }

    private fun setContactsFlag(flag : Boolean)
    {
        settings.setDeviceAddressbookEnabled(authenticationId, flag)
    }

    private fun setImagesSpamFlag(flag : Boolean)
    {
        // A true flag blocks all images.
        settings.setBlockImages(authenticationId, flag)
    }

    fun setImagesAllowed(flag : Boolean)
    {
        // Inverted: allowing images stores block false.
        settings.setBlockImages(authenticationId, !flag)
    }

    val defaultSignature:String
       get() {
           return resources.getString(StringRes.default_signature)
       }


    fun getSignatureSummary(hasSignature:Boolean):String
    {
        // Picks the summary from the caller's flag alone; no stored signature is read.
        if(hasSignature){
            return resources.getString(StringRes.signature_summary_enabled)
        }
        return resources.getString(StringRes.signature_summary_disabled)
    }

    fun setConversationViewEnabled(checked: Boolean) {
        settings.setThreadsEnabled(authenticationId, checked)
    }

    companion object {
        /**
         * Runs on the background executor, so every getter here, including the mail-settings and
         * config reads, runs off the main thread. The result goes out through postValue. Several
         * entries are combined with isAccountActive, so a non-default active account forces them
         * false.
         */
        private fun loadState(viewModel: SettingsViewModel) {
            viewModel.settingsState.postValue(SettingsUiItem(true, viewModel.isAccountActive,
                    true,
                    viewModel.isAccountActive && viewModel.isAllowAllImagesEnabledFlag,
                    viewModel.isAccountActive,
                    viewModel.isAccountActive,
                    viewModel.isNotificationsEnabled && !viewModel.isDarkMode,
                    viewModel.hasAliasLimit,
                    viewModel.isSignatureEnabled,
                    viewModel.hasSignatureText,
                    viewModel.buildLinks(),
                    viewModel.isSwipeEnabled,
                    viewModel.isAccountActive && viewModel.isVacationEnabled(),
                          viewModel.isTagSettingEnabled() && viewModel.isAccountActive))
            viewModel.loadingState.postValue(false)
        }

        private fun saveVacationMessage(viewModel: SettingsViewModel) {
            try {
                // Any exception from the sync is logged and swallowed, so the rest of the load is
                // not affected.
                viewModel.vacationMessageRepository.sync(viewModel.authenticationId)
            } catch (e: Exception) {
                viewModel.log.error("SettingsViewModel", "Failed to set vacation message", e)
            }
        }
    }
}
