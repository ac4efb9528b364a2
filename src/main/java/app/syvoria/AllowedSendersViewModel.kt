/*
 * Drives the allowed-senders variant of the shared sender-management screen by filling the base
 * view model's hooks with allowed-list string resources and operation codes. Edits, removals and
 * duplicate checks look up the current value of the live allowed-sender list by address. Matching
 * Sender objects are then passed to the base methods replaceSender, deleteSender or deleteSenders.
 * The displayed item set is rebuilt from that same live list in loadItems.
 */
package app.syvoria

import android.app.Application
import android.content.res.Resources
import app.concurrency.Drawable2
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import app.log.LogDispatcher
import app.repository.AuthenticationRepository
import app.repository.SenderRepository
import account.preferences.AccountPreferences
import com.minonia.messaging.whitelabelmail.entity.Sender
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsAnalytics
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsOperations

class AllowedSendersViewModel(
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
    settings) {

    /**
     * Does nothing when the address is unchanged or the old address is not in the current allowed
     * list. Otherwise it builds a new Sender owned by authenticationId, using the new address and
     * getSenderType(), and replaces the matched sender with it.
     */
    override fun updateSender(oldEmail: String, newEmail: String) {
        if (oldEmail != newEmail) {
            findSenderByEmail(getLiveAllowedSenders().value, oldEmail)?.let {
                replaceSender(Sender.builder()
                    .ownerId(authenticationId)
                    .address(newEmail)
                    .type(getSenderType())
                    .build(), it)
            }
        }
    }

    override fun getTitleRes() = StringRes.J4

    override fun getAddedSuccessRes() = StringRes.Hb

    override fun getUpdatedSuccessRes() = StringRes.Ib

    /**
     * A null item address or an address with no matching sender leaves the list untouched.
     */
    override fun removeItem(manageSyvoRiaItem: SyvoRiaItem) {
        manageSyvoRiaItem.address
            ?.let { findSenderByEmail(getLiveAllowedSenders().value, it) }
            ?.let { deleteSender(it) }
    }

    /**
     * Strings that pass the validator's email check get the I4 label, and any other string gets
     * G5.
     */
    override fun getSenderLabelRes(sender: String): Int {
       return if(getValidator().isValidEmail(sender)) StringRes.I4 else StringRes.G5
    }

    /**
     * Swapping in a fresh HashSet first keeps repeated loads from piling up on earlier items. If
     * the live list has no value, the set stays empty.
     */
    override fun loadItems() {
        setSyvoRiaItemSet(HashSet())
        getLiveAllowedSenders().value?.forEach {
            getItemSet().add(SyvoRiaItem(Drawable2.B, it.address))
        }
    }

    override fun getAllowedEmptyRes() = StringRes.z0

    override fun getBlockedEmptyRes() = StringRes.A0

    /**
     * Each selected item adds its matching senders to one list, so a single deleteSenders call
     * handles them all. A null item list still calls deleteSenders with an empty list.
     */
    override fun removeItems(items:List<SyvoRiaItem>?) {
        val toBeRemove = ArrayList<Sender>()
        items?.forEach { collectSelectedSender(toBeRemove, getLiveAllowedSenders().value, it) }
        deleteSenders(toBeRemove)
    }

    override fun getAddOperationCode() = SettingsOperations.ADD_ALLOWED_SENDER.ordinal

    override fun getRemoveOperationCode() = SettingsOperations.REMOVE_ALLOWED_SENDER.ordinal

    override fun getUpdateOperationCode() = SettingsOperations.UPDATE_ALLOWED_SENDER.ordinal

    /**
     * Compares enum ordinals, so a null code or a remove code gives false.
     */
    override fun isAddOrUpdateCode(code: Int?): Boolean {
        return code != null && (code == SettingsOperations.ADD_ALLOWED_SENDER.ordinal
                || code == SettingsOperations.UPDATE_ALLOWED_SENDER.ordinal)
    }

    override fun isNotInList(email: String) = findSenderByEmail(getLiveAllowedSenders().value, email) == null

    override fun isBlockedSender(email: String) = findSenderByEmail(getLiveBlockedSenders().value, email) != null

    /**
     * These hooks, despite their "Blocked" names, report the allowed-sender and allowed-domain
     * operations.
     */
    override fun addBlockedSender() = trackOperation(SettingsOperations.ADD_ALLOWED_SENDER)

    override fun addBlockedDomain() = trackOperation(SettingsOperations.ADD_ALLOWED_DOMAIN)

    override fun removeBlockedSender() = trackOperation(SettingsOperations.REMOVE_ALLOWED_SENDER)

    override fun updateBlockedSenderSettings() = trackOperation(SettingsOperations.UPDATE_ALLOWED_SENDER)

    override fun getAlreadyExistsRes() = StringRes.j9

    override fun getBlockedDomainRes() = StringRes.k9

}
