/*
 * Loads guided-tour items from a bundled JSON resource, sorts them by order, and can keep only
 * items newer than the previously recorded app version code. It also stores the don't-show-again
 * choice and reports tour closes, skips and opt-outs through GuidedTourAnalytics.
 */
package com.minonia.messaging.whitelabelmail.ui.guidedtour

import android.app.Application
import android.content.res.Resources
import app.concurrency.ExecutorProvider
import app.concurrency.RawIds
import app.log.LogDispatcher
import prefs.Preferences as PrefsStore
import prefs.Preferences
import com.google.common.collect.Ordering
import com.google.gson.Gson
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.messaging.whitelabelmail.ui.common.config.ConfigContainer
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class GuidedTourViewModel(
    application: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
    private val preferences: PrefsStore,
    private val resources: Resources,
    private val gson: Gson,
    private val guidedTourAnalyticsDelegate: GuidedTourAnalytics,
    private val appPreferences: Preferences) : BaseViewModel(application, log, appExecutors) {

    /**
     * Returns an empty list if reading fails with IOException or the parsed container has no
     * items. Both use blocks close the reader and stream even on the early return.
     */
    fun loadItems(filterEnabled: Boolean): List<GuidedTourItem> {
        try {
            resources.openRawResource(RawIds.guided_tour).use { fileStream ->
                BufferedReader(InputStreamReader(fileStream, "UTF-8")).use { reader ->
                    val container = gson.getAdapter(ConfigContainer::class.java).fromJson(reader)
                    val itemList = container.guidedTourItems()

                    if (itemList != null) {
                        // Sorts ascending by order(): items with orders 3, 1, 2 come out as 1, 2,
                        // 3.
                        val items = Ordering
                            .from(Comparator<GuidedTourItem> { o1, o2 ->
                                if (o1.order() > o2.order()) 1 else if (o1.order() < o2.order()) -1 else 0
                            })
                            .immutableSortedCopy(itemList)

                        return getFilteredItems(items, filterEnabled)
                    }
                }
            }
        } catch (e: IOException) {
            log.logSevereWithThrowable(GuidedTourViewModel::class.java.name, "error", e)
        }

        return ArrayList()
    }

    fun getFilteredItems(allItems: List<GuidedTourItem>, filterEnabled: Boolean): List<GuidedTourItem> {
        // Filtering needs both a stored previous version code and filterEnabled; otherwise the
        // list is returned as is. With a stored "40", items of version 39, 40 and 41 leave only
        // 41.
        val previousVersionCode = appPreferences.getString("previousVersionCode", null)
        if (previousVersionCode != null && filterEnabled) {
            return allItems.filter {
                isNewerThan(it.versionCode(), previousVersionCode)
            }
        }

        return allItems
    }

    fun setDontShowAgain(dontShow: Boolean) {
        if (dontShow) {
            dispatch(GuidedTourOperations.DO_NOT_SHOW_AGAIN)
        }

        // Stored as the string "true" or "false" in either case, while the DO_NOT_SHOW_AGAIN event
        // is reported only for true.
        preferences.putString("DontShowAgain", dontShow.toString())
    }

    fun onTourDismissed(closed: Boolean) {
        if (closed) {
            dispatch(GuidedTourOperations.CLOSE)
        } else {
            dispatch(GuidedTourOperations.SKIP)
        }
    }

    private fun dispatch(operations: GuidedTourOperations) {
        guidedTourAnalyticsDelegate.track(operations)
    }

    private fun isNewerThan(versionCode: Int, previousVersionCode: String): Boolean {
        // Parses the stored string again for each item; a value that is not an integer throws
        // NumberFormatException, which loadItems does not catch.
        return versionCode > Integer.valueOf(previousVersionCode)
    }
}
