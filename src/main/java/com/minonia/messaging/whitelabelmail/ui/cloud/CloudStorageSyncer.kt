/*
 * Refreshes the cloud and HugeMail preferences of a mail account when it is selected. It checks
 * the network on the caller's thread, then fetches the account's storage accounts on the
 * background executor. The matching entries are written through AccountPreferences. An empty
 * result, or any exception while fetching or writing, disables both features and clears their ids.
 * When offline it only logs and leaves the preferences as they were.
 */
package com.minonia.messaging.whitelabelmail.ui.cloud

import account.preferences.AccountPreferences
import app.concurrency.ExecutorProvider
import app.factory.NetworkUtil
import app.log.LogDispatcher
import app.repository.StorageRepository
import com.google.common.collect.ImmutableMap

class CloudStorageSyncer(
    private val log: LogDispatcher,
    private val appExecutors: ExecutorProvider,
    private val networkUtil: NetworkUtil,
    private val settings: AccountPreferences,
    private val storageRepository: StorageRepository
) : CloudListCallback {

    /**
     * The network check runs before scheduling, so no background work is queued while offline.
     */
    override fun onAccountSelected(accountId: Long) {
        if (!isNetworkAvailable()) {
            log.logSevere(
                CloudListTag.getTag(),
                "sync storage accounts update failed due to network unavailability"
            )
            return
        }
        appExecutors.backgroundExecutor().execute { syncStorageAccountState(accountId) }

    }

    private fun isNetworkAvailable(): Boolean {
        return networkUtil.isNetworkConnected()
    }

    private fun syncStorageAccountState(accountId: Long) {
        try {
            val storageAccounts = storageRepository.getStorageAccounts(accountId)
            // Entries with a null type or id are skipped, and types match case-insensitively. If
            // the list holds no matching type, nothing is written and the earlier values stay.
            // With duplicates of one type, the last entry wins.
            if (storageAccounts.isNotEmpty()) {
                for (account in storageAccounts) {
                    val type = account.type
                    val cloudAccountId = account.id

                    if (type != null && cloudAccountId != null) {
                        if (type.equals("personalcloud", true)) {
                            applyCloudSettings(
                                accountId,
                                true,
                                cloudAccountId,
                                getDefaultUploadFolder(account.properties)
                            )
                        } else if (type.equals("HugeMail", true)) {
                            applyHugeMailSettings(accountId, true, cloudAccountId)
                        }
                    }
                }
            } else {
                applyCloudSettings(accountId, false, null, null)
                applyHugeMailSettings(accountId, false, null)
            }
        } catch (e: Exception) {
            // Any failure, from the repository or from a settings write, ends in both features
            // being turned off.
            log.logSevereWithThrowable(
                CloudListTag.getTag(),
                "Sync storage account state update failed",
                e
            )
            applyCloudSettings(accountId, false, null, null)
            applyHugeMailSettings(accountId, false, null)
        }
    }

    /**
     * A null map or a missing key gives null, which is stored as the default upload folder.
     */
    private fun getDefaultUploadFolder(properties: ImmutableMap<String, String>?): String? {
        return properties?.get("defaultUploadFolder")
    }

    /**
     * Writes the enabled flag, the cloud account id and the upload folder in turn. Disabling
     * passes null for both values.
     */
    private fun applyCloudSettings(
        accountId: Long,
        enabled: Boolean,
        cloudAccountId: String?,
        defaultUploadFolder: String?
    ) {
        settings.setCloudStateEnabled(accountId, enabled)
        settings.setCloudAccountId(accountId, cloudAccountId)
        settings.setDefaultUploadFolder(accountId, defaultUploadFolder)
    }

    private fun applyHugeMailSettings(
        accountId: Long,
        enabled: Boolean,
        cloudAccountId: String?
    ) {
        settings.setHugeMailEnabled(accountId, enabled)
        settings.setHugeMailAccountId(accountId, cloudAccountId)
    }
}
