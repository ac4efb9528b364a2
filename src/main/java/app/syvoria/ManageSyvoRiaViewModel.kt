/*
 * Runs a screen that lists, adds, edits and removes one account's senders, with subclasses
 * choosing which list they act on and supplying resource ids and operation codes. init must run
 * first: it sets the account id, the sender type, an empty item set and both repository LiveData
 * lists, then starts a sync. Most other methods read those lateinit or notNull fields. Repository
 * writes run on the background executor and report through a ResultCallback, which by default
 * forwards to postResult. A successful write schedules a new sync of both lists, and isLoading is
 * true while a sync runs.
 */
package app.syvoria

import account.preferences.AccountPreferences
import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.content.res.Resources
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.concurrency.ExecutorProvider
import app.concurrency.PluralsRes
import app.concurrency.StringRes
import app.log.LogDispatcher
import app.message.list.Result2
import app.message.list.ResultCallback
import app.repository.AuthenticationRepository
import app.repository.SenderRepository
import com.minonia.messaging.whitelabelmail.entity.Sender
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsAnalytics
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsOperations
import com.minonia.messaging.whitelabelmail.ui.settings.syvoria.ValidationResult
import com.minonia.dradavel.NetworkUnavailableException
import com.minonia.dradavel.DradavelErrorException
import kotlin.properties.Delegates

abstract class ManageSyvoRiaViewModel(
    private val app: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
    private val resources: Resources,
    private val senderRepository: SenderRepository,
    private val validator: Validator,
    private val authenticationRepository: AuthenticationRepository,
    private val settingsAnalyticsDelegate: SettingsAnalytics,
    private val settings: AccountPreferences
) : BaseViewModel(app, log, appExecutors) {

    /**
     * Delegates.notNull makes any read before init throw IllegalStateException. updateSenderAsync
     * catches that exception.
     */
    var authenticationId: Long by Delegates.notNull()
    private lateinit var senderType: Sender.Type
    /**
     * init and loadItems replace this set; getSortedItems and getSelectedItems read whatever set
     * is current.
     */
    private lateinit var syvoRiaItemSet: MutableSet<SyvoRiaItem>
    private lateinit var liveAllowedSenders: LiveData<List<Sender>>
    private lateinit var liveBlockedSenders: LiveData<List<Sender>>
    /**
     * Written with postValue because syncSenders runs on background threads.
     */
    private val isLoading = MutableLiveData<Boolean>()

    private fun refreshSenders() {
        appExecutors.backgroundExecutor().execute {
            syncSenders()
        }
    }

    /**
     * A successful delete reports getRemoveOperationCode as its code and then schedules a resync.
     * Only a RepositoryException becomes a failure result. Its message is chosen by count, so
     * three senders pick the plural form for 3.
     */
    private fun deleteSendersAsync(
        senders: List<Sender>,
        callback: ResultCallback
    ) {
        appExecutors.backgroundExecutor().execute {
            try {
                senderRepository.deleteSenders(authenticationId, senders, getSenderType())
                callback.onResult(
                    Result2.builder<Any>()
                        .success(true)
                        .code(getRemoveOperationCode())
                        .build()
                )
                refreshSenders()
            } catch (e: RepositoryException) {
                log.logSevereWithThrowable(TAG, FAILED_REMOVE_SENDER, e)
                postFailure(
                    callback,
                    e,
                    resources.getQuantityString(PluralsRes.DELETE_SENDERS, senders.size)
                )
            }
        }
    }

    /**
     * Syncs first so the checks below see fresh server data. The checks run in order: already
     * listed gives ALREADY_EXISTS; present in the other list gives NOT_MUTUALLY_EXCLUSIVE;
     * otherwise the insert is queued through addSender. IS_VALID is posted right away, before that
     * insert finishes, and addSender later posts its own result. Tracking always goes through
     * addBlockedSender here, even when the address is a domain.
     */
    private fun addSenderAsync(email: String) {
        appExecutors.backgroundExecutor().execute {
            syncSenders()
            if (isNotInList(email)) {
                if (isBlockedSender(email)) {
                    postValidation(false, ValidationResult.NOT_MUTUALLY_EXCLUSIVE)
                } else {
                    addSender(
                        Sender.builder()
                            .ownerId(authenticationId)
                            .address(email)
                            .type(getSenderType())
                            .build()
                    )
                    postValidation(true, ValidationResult.IS_VALID)
                    dispatchAddSettings(true)
                }
            } else {
                postValidation(false, ValidationResult.ALREADY_EXISTS)
            }
        }
    }

    /**
     * Rejects the account's own address first, then its own domain, then swaps the senders. A
     * RepositoryException or an IllegalStateException, such as one from an unset authenticationId,
     * becomes a failure result with the generic update-failed message.
     */
    private fun updateSenderAsync(
        senderToBeAdded: Sender,
        senderToBeDeleted: Sender,
        callback: ResultCallback
    ) {
        appExecutors.backgroundExecutor().execute {
            try {
                if (isOwnEmail(senderToBeAdded.address)) {
                    callback.onResult(
                        Result2.builder<Any>().success(false)
                            .message(
                                resources.getString(
                                    getBlockedDomainRes()
                                )
                            ).build()
                    )
                } else if (isDomainBlocked(senderToBeAdded.address)) {
                    callback.onResult(
                        Result2.builder<Any>().success(false)
                            .message(
                                resources.getString(
                                    getAlreadyExistsRes()
                                )
                            ).build()
                    )
                } else {
                    // The old sender is removed before the new one is inserted. If the insert
                    // throws, this method does not put the removed sender back, and the callback
                    // receives a failure.
                    senderRepository.removeSender(senderToBeDeleted)
                    senderRepository.insertSender(senderToBeAdded)
                    callback.onResult(
                        Result2.builder<Any>().success(true)
                            .code(getUpdateOperationCode())
                            .build()
                    )
                    refreshSenders()
                }
            } catch (e: RepositoryException) {
                log.logSevereWithThrowable(TAG, FAILED_UPDATE_SENDER, e)
                postFailure(
                    callback,
                    e,
                    resources.getString(StringRes.UPDATE_SENDER_FAILED)
                )
            } catch (e: IllegalStateException) {
                log.logSevereWithThrowable(TAG, FAILED_UPDATE_SENDER, e)
                postFailure(
                    callback,
                    e,
                    resources.getString(StringRes.UPDATE_SENDER_FAILED)
                )
            }
        }
    }

    /**
     * Uses the quota message only when the cause is a DradavelErrorException whose error, data and
     * message are all present and the message id equals ERROR_QUOTA. A missing level keeps the
     * generic add-failed message.
     */
    private fun postAddError(
        callback: ResultCallback,
        e: RepositoryException
    ) {
        var messageId = StringRes.ADD_SENDER_FAILED
        if (e.cause is DradavelErrorException) {
            val exception = e.cause as DradavelErrorException
            val errorBean = exception.error
            if (errorBean != null) {
                val dataBean = errorBean.data
                if (dataBean != null) {
                    val childBean = dataBean.message
                    if (childBean != null && ERROR_QUOTA == childBean.key) {
                        messageId = StringRes.QUOTA_EXCEEDED
                    }
                }
            }
        }
        postFailure(
            callback,
            e,
            resources.getString(messageId)
        )
    }

    /**
     * Both permissions must be granted; having only read access returns false.
     */
    private fun hasContactPermissions(): Boolean {
        return isPermissionGranted(Manifest.permission.READ_CONTACTS) &&
                isPermissionGranted(Manifest.permission.WRITE_CONTACTS)
    }

    private fun isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(app.applicationContext, permission) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * This is a per-account preference flag. hasContactAccess accepts it in place of the runtime
     * permissions.
     */
    private fun isContactsSupported(): Boolean {
        return settings.isServerAddressbookEnabled(authenticationId)
    }

    // True when the address is the domain of the signed-in account's own e-mail.
    private fun isDomainBlocked(address: String?): Boolean {
        return authenticationRepository.getAuthentication(authenticationId).userName.split("@")[1]
            .equals(address, true)
    }

    // True when the address is the signed-in account's own e-mail.
    private fun isOwnEmail(address: String?): Boolean {
        return authenticationRepository.getAuthentication(authenticationId).userName
            .equals(address, true)
    }

    /**
     * True records an added sender and false an added domain. submitEmailChange passes whether the
     * text is a valid email.
     */
    private fun dispatchAddSettings(isEmail: Boolean) {
        if (isEmail) {
            addBlockedSender()
        } else {
            addBlockedDomain()
        }
    }

    /**
     * Syncs both lists whatever this model's type is, because the add checks read both lists. Any
     * exception is logged and swallowed, so callers go on with the current LiveData values. The
     * finally block makes sure isLoading always drops back to false.
     */
    private fun syncSenders() {
        isLoading.postValue(true)
        try {
            senderRepository.syncSenders(authenticationId, Sender.Type.ALLOWED, true)
            senderRepository.syncSenders(authenticationId, Sender.Type.BLOCKED, true)
        } catch (e: Exception) {
            log.logSevereWithThrowable(TAG, FAILED_SYNC, e)
        } finally {
            isLoading.postValue(false)
        }
    }

    /**
     * Applies the same own-address and own-domain checks as updateSenderAsync, then inserts the
     * sender and schedules a resync. This method has no duplicate check; addSenderAsync performs
     * that check before calling it.
     */
    private fun addSender(
        sender: Sender,
        callback: ResultCallback = ResultCallback { postResult(it) }
    ) {
        appExecutors.backgroundExecutor().execute {
            try {
                if (isOwnEmail(sender.address)) {
                    callback.onResult(
                        Result2.builder<Any>().success(false)
                            .message(
                                resources.getString(
                                    getBlockedDomainRes()
                                )
                            ).build()
                    )
                } else if (isDomainBlocked(sender.address)) {
                    callback.onResult(
                        Result2.builder<Any>().success(false)
                            .message(
                                resources.getString(
                                    getAlreadyExistsRes()
                                )
                            ).build()
                    )
                } else {
                    senderRepository.insertSender(sender)
                    callback.onResult(
                        Result2.builder<Any>().success(true)
                            .code(getAddOperationCode())
                            .build()
                    )
                    refreshSenders()
                }
            } catch (e: RepositoryException) {
                log.logSevereWithThrowable(TAG, FAILED_ADD_SENDER, e)
                postAddError(callback, e)
            }
        }
    }

    /**
     * A RepositoryException caused by NetworkUnavailableException replaces the given message with
     * the network-unavailable text. The exception is attached to the result either way.
     */
    private fun postFailure(
        callback: ResultCallback,
        e: RuntimeException,
        message: String
    ) {
        var newMessage = message
        if (e is RepositoryException &&
            e.cause is NetworkUnavailableException
        ) {
            newMessage = resources.getString(StringRes.NETWORK_UNAVAILABLE)
        }
        callback.onResult(
            Result2.builder<Any>().success(false)
                .message(newMessage)
                .exception(e)
                .build()
        )
    }

    /**
     * The ValidationResult ordinal is the only payload; there is no message.
     */
    private fun postValidation(success: Boolean, result: ValidationResult) {
        val validated = Result2.builder<Any>()
            .success(success)
            .code(result.ordinal)
            .build()
        postResult(validated)
    }

    /**
     * Adds at most one sender per item: the first address match ignoring case. Items without an
     * address or without a match are skipped.
     */
    fun collectSelectedSender(
        selectedSenders: MutableList<Sender>,
        list: List<Sender>?,
        item: SyvoRiaItem
    ) {
        val sender = item.address?.let { findSenderByEmail(list, it) }
        if (sender != null) selectedSenders.add(sender)
    }

    protected fun setSyvoRiaItemSet(set: MutableSet<SyvoRiaItem>) {
        this.syvoRiaItemSet = set
    }

    abstract fun removeItem(manageSyvoRiaItem: SyvoRiaItem)

    protected fun setLiveAllowedSenders(liveAllowedSenders: LiveData<List<Sender>>) {
        this.liveAllowedSenders = liveAllowedSenders
    }

    abstract fun removeItems(items: List<SyvoRiaItem>?)

    protected fun setLiveBlockedSenders(liveBlockedSenders: LiveData<List<Sender>>) {
        this.liveBlockedSenders = liveBlockedSenders
    }

    fun deleteSender(sender: Sender) {
        deleteSenders(listOf(sender))
    }

    fun setSenderType(senderType: Sender.Type) {
        this.senderType = senderType
    }

    /**
     * The removal is tracked as soon as the delete is queued, before the repository result is
     * known.
     */
    fun deleteSenders(senders: List<Sender>) {
        deleteSendersAsync(senders, ResultCallback { postResult(it) })
        removeBlockedSender()
    }

    abstract fun getAddOperationCode(): Int

    abstract fun loadItems()

    abstract fun getSenderLabelRes(sender: String): Int

    fun replaceSender(
        senderToBeAdded: Sender,
        senderToBeDeleted: Sender
    ) {
        updateSenderAsync(senderToBeAdded, senderToBeDeleted, ResultCallback { postResult(it) })
    }

    /**
     * Anything that is not a valid email, such as a domain, gets the domain title.
     */
    fun getSenderTitleRes(sender: String): Int {
        return if (validator.isValidEmail(sender)) {
            StringRes.SENDER_TITLE_EMAIL
        } else StringRes.SENDER_TITLE_DOMAIN
    }

    abstract fun getTitleRes(): Int

    abstract fun updateSender(oldEmail: String, newEmail: String)

    protected fun getItemSet(): MutableSet<SyvoRiaItem> {
        return syvoRiaItemSet
    }

    /**
     * Returns a sorted copy, so the stored set is not reordered. compareBy places items with a
     * null address first.
     */
    fun getSortedItems(): List<SyvoRiaItem> {
        return getItemSet().toList().sortedWith(compareBy { it.address })
    }

    abstract fun getAllowedEmptyRes(): Int

    abstract fun getBlockedEmptyRes(): Int

    fun getLiveAllowedSenders(): LiveData<List<Sender>> {
        return liveAllowedSenders
    }

    fun getLiveBlockedSenders(): LiveData<List<Sender>> {
        return liveBlockedSenders
    }

    abstract fun getAddedSuccessRes(): Int

    abstract fun getUpdatedSuccessRes(): Int

    abstract fun getRemoveOperationCode(): Int

    /**
     * Keeps only the items whose isSelected flag is set; if none are selected, the list is empty.
     */
    fun getSelectedItems(): List<SyvoRiaItem> {
        val selectedItems = ArrayList<SyvoRiaItem>()
        for (item in getItemSet()) {
            if (item.isSelected) selectedItems.add(item)
        }
        return selectedItems
    }

    abstract fun getAlreadyExistsRes(): Int

    abstract fun getBlockedDomainRes(): Int

    fun getSenderType(): Sender.Type {
        return senderType
    }

    fun getIsLoading(): LiveData<Boolean> {
        return isLoading
    }

    abstract fun getUpdateOperationCode(): Int

    protected fun getValidator(): Validator {
        return validator
    }

    /**
     * The item set and LiveData fields exist only after this runs. Calling it again points the
     * model at a new account or type and starts a new sync.
     */
    fun init(accountId: Long, senderType: Sender.Type) {
        this.authenticationId = accountId
        setSenderType(senderType)
        setSyvoRiaItemSet(HashSet())
        setLiveAllowedSenders(senderRepository.getSenders(accountId, Sender.Type.ALLOWED))
        setLiveBlockedSenders(senderRepository.getSenders(accountId, Sender.Type.BLOCKED))
        refreshSenders()
    }

    /**
     * The account's server address book setting is checked before the runtime permissions, and
     * either one is enough.
     */
    fun hasContactAccess(): Boolean {
        return isContactsSupported() || hasContactPermissions()
    }

    abstract fun isAddOrUpdateCode(code: Int?): Boolean

    abstract fun isBlockedSender(email: String): Boolean

    protected fun trackOperation(operation: SettingsOperations) {
        settingsAnalyticsDelegate.trackOperation(operation)
    }

    fun openContactsPicker() {
        trackOperation(SettingsOperations.OPEN_CONTACTS_PICKER)
    }

    abstract fun addBlockedDomain()

    abstract fun addBlockedSender()

    abstract fun removeBlockedSender()

    abstract fun updateBlockedSenderSettings()

    /**
     * A null email is answered at once with DOES_NOT_EXIST, and no background work is started.
     */
    fun addEmail(email: String?) {
        if (email != null) {
            addSenderAsync(email)
        } else {
            postValidation(false, ValidationResult.DOES_NOT_EXIST)
        }
    }

    /**
     * The new text must be a valid email or a valid domain. If there is an old address, the entry
     * is updated; if not, it is added directly through addSender, which skips the duplicate and
     * other-list checks of addSenderAsync. Invalid text is reported with NOT_VALID and an
     * explanatory message.
     */
    fun submitEmailChange(oldEmail: String?, newSender: String) {
        val isEmail = validator.isValidEmail(newSender)
        if (isEmail || validator.isValidDomain(newSender)) {
            if (oldEmail != null) {
                updateSender(oldEmail, newSender)
                updateBlockedSenderSettings()
            } else {
                addSender(
                    Sender.builder()
                        .ownerId(authenticationId)
                        .address(newSender)
                        .type(getSenderType())
                        .build()
                )
                dispatchAddSettings(isEmail)
            }
        } else {
            postResult(
                Result2.builder<Any>()
                    .success(false)
                    .code(ValidationResult.NOT_VALID.ordinal)
                    .message(resources.getString(StringRes.INVALID_SENDER_ADDRESS))
                    .build()
            )
        }
    }

    abstract fun isNotInList(email: String): Boolean

    fun findSenderByEmail(
        list: List<Sender>?,
        email: String
    ): Sender? {
        if (list != null) {
            for (sender in list) {
                if (sender.address.equals(email, ignoreCase = true)) {
                    return sender
                }
            }
        }
        return null
    }

    /**
     * TAG and the FAILED_* texts go to log calls. postAddError compares ERROR_QUOTA with the
     * message key of the server error to choose the quota-exceeded message.
     */
    companion object {
        private const val TAG = "ManageSyvoRiaVM"
        private const val FAILED_REMOVE_SENDER = "Failed to delete senders"
        private const val FAILED_ADD_SENDER = "Failed to add sender"
        private const val FAILED_UPDATE_SENDER = "Failed to update sender"
        private const val ERROR_QUOTA = "service.quotaExceeded"
        private const val FAILED_SYNC = "Failed to sync"
    }
}
