/*
 * Adapts the shared sender-management view model to the blocked list. Removals, edits, item
 * loading and the duplicate check all look up the blocked LiveData, while isBlockedSender is the
 * one lookup that reads the allowed LiveData. Removals and edits turn the screen's items into
 * Sender objects by matching addresses without regard to case. They then pass those senders to the
 * base class's background delete and replace paths. The remaining overrides supply string
 * resources, plus SettingsOperations ordinals that serve as result codes and analytics events.
 */
package app.syvoria

import account.preferences.AccountPreferences
import android.app.Application
import android.content.res.Resources
import app.concurrency.Drawable2
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import app.log.LogDispatcher
import app.repository.AuthenticationRepository
import app.repository.SenderRepository
import com.minonia.messaging.whitelabelmail.entity.Sender
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsAnalytics
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsOperations

class BlockedSendersViewModel(
    application: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
    resources: Resources,
    senderRepository: SenderRepository,
    validator: Validator,
    authenticationRepository: AuthenticationRepository,
    settingsAnalyticsDelegate: SettingsAnalytics,
    settings: AccountPreferences
) : ManageSyvoRiaViewModel(
    application,
    log,
    appExecutors,
    resources,
    senderRepository,
    validator,
    authenticationRepository,
    settingsAnalyticsDelegate,
    settings
) {

    /**
     * An item with no address, or with no match in the current blocked snapshot, is ignored. A
     * match is deleted through deleteSenders, which also records the remove analytics event.
     */
    override fun removeItem(manageSyvoRiaItem: SyvoRiaItem) {
        val sender = manageSyvoRiaItem.address?.let {
            findSenderByEmail(getLiveBlockedSenders().value, it)
        }
        if (sender != null) {
            deleteSender(sender)
        }
    }

    /**
     * Even a null or fully unmatched list reaches deleteSenders with an empty list, so the
     * background delete and the removal tracking still run.
     */
    override fun removeItems(items: List<SyvoRiaItem>?) {
        val selectedSenders = ArrayList<Sender>()
        if (items != null) {
            for (item in items) {
                collectSelectedSender(selectedSenders, getLiveBlockedSenders().value, item)
            }
        }
        deleteSenders(selectedSenders)
    }

    override fun getAddOperationCode() = SettingsOperations.ADD_BLOCKED_SENDER.ordinal

    /**
     * Each call starts a fresh set, so earlier selections are dropped. If the LiveData has not
     * emitted yet, its value is null and the set stays empty.
     */
    override fun loadItems() {
        setSyvoRiaItemSet(HashSet<SyvoRiaItem>())
        val senders = getLiveBlockedSenders().value
        if (senders != null) {
            for (sender in senders) {
                getItemSet().add(SyvoRiaItem(Drawable2.ICON, sender.address))
            }
        }
    }

    /**
     * Anything that fails email validation, such as a bare domain, gets the domain label.
     */
    override fun getSenderLabelRes(sender: String): Int {
        return if (getValidator().isValidEmail(sender)) {
            StringRes.BLOCKED_EMAIL_LABEL
        } else StringRes.BLOCKED_DOMAIN_LABEL
    }

    override fun getTitleRes() = StringRes.BLOCKED_SENDERS_TITLE

    /**
     * Does nothing when the address is unchanged or the old address is not in the blocked list.
     * The replacement takes the current account id and sender type; the own-address and domain
     * checks run later in updateSenderAsync.
     */
    override fun updateSender(oldEmail: String, newEmail: String) {
        if (oldEmail != newEmail) {
            val senderToBeDeleted = findSenderByEmail(getLiveBlockedSenders().value, oldEmail)
            if (senderToBeDeleted != null) {
                replaceSender(
                    Sender.builder().ownerId(authenticationId).address(newEmail).type(getSenderType()).build(),
                    senderToBeDeleted
                )
            }
        }
    }

    override fun getAllowedEmptyRes() = StringRes.ALLOWED_EMPTY
    override fun getBlockedEmptyRes() = StringRes.BLOCKED_EMPTY
    override fun getAddedSuccessRes() = StringRes.ADDED_SUCCESS
    override fun getUpdatedSuccessRes() = StringRes.UPDATED_SUCCESS
    override fun getRemoveOperationCode() = SettingsOperations.REMOVE_BLOCKED_SENDER.ordinal
    override fun getAlreadyExistsRes() = StringRes.ALREADY_EXISTS
    override fun getBlockedDomainRes() = StringRes.BLOCKED_DOMAIN

    override fun getUpdateOperationCode() = SettingsOperations.UPDATE_BLOCKED_SENDER.ordinal

    /**
     * A null code matches neither ordinal and gives false.
     */
    override fun isAddOrUpdateCode(code: Int?): Boolean {
        return code == SettingsOperations.ADD_BLOCKED_SENDER.ordinal ||
                code == SettingsOperations.UPDATE_BLOCKED_SENDER.ordinal
    }

    /**
     * Searches the allowed list. In addSenderAsync, a hit makes the add fail with
     * NOT_MUTUALLY_EXCLUSIVE, so an address cannot be in both lists.
     */
    override fun isBlockedSender(email: String): Boolean {
        val blockedSender = findSenderByEmail(getLiveAllowedSenders().value, email)
        return blockedSender != null
    }

    /**
     * These three only record analytics. The base class calls them after scheduling an add or a
     * delete.
     */
    public override fun addBlockedDomain() { trackOperation(SettingsOperations.ADD_BLOCKED_DOMAIN) }
    public override fun addBlockedSender() { trackOperation(SettingsOperations.ADD_BLOCKED_SENDER) }
    public override fun removeBlockedSender() { trackOperation(SettingsOperations.REMOVE_BLOCKED_SENDER) }

    public override fun updateBlockedSenderSettings() {
        trackOperation(SettingsOperations.UPDATE_BLOCKED_SENDER)
    }

    /**
     * addSenderAsync uses this after a sync; a case-insensitive match leads to ALREADY_EXISTS.
     */
    public override fun isNotInList(email: String) = findSenderByEmail(getLiveBlockedSenders().value, email) == null
}
