/*
 * Turns AnalyticsEvent values into string-keyed parameters and credits their points to the app
 * rating. Construction queues database setup on the main executor. Each reportEvent call queues
 * sendEvent on that same executor, so events run after that setup and in the order they were
 * reported. Each sent event logs a line and then calls addPoints.
 */
package app.analytics

import android.content.Context
import android.content.res.Resources
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import com.minonia.messaging.whitelabelmail.app.MailApplication
import app.factory.NetworkUtil
import app.log.LogDispatcher
import app.model.TypedParameters
import com.google.common.collect.ImmutableMap

class AnalyticsReporter(
        private val context: Context,
        private val resources: Resources,
        private val networkUtil: NetworkUtil,
        private val log: LogDispatcher,
        private val appRatingScore: AppRating,
        private val appExecutors: ExecutorProvider
) {
    /**
     * Runs at construction, so creating a reporter queues the database initialization.
     */
    init {
        appExecutors.mainExecutor.execute { this.initAnalytics() }
    }

    private fun initAnalytics() {
        (context.applicationContext as MailApplication)
                .createDatabaseHelper(context)
                .initialize()
    }

    /**
     * Read once per event, so the network value shows connectivity at send time, not at report
     * time.
     */
    private val networkResId: Int
        get() = if (networkUtil.isNetworkConnected()) StringRes.networkConnected else StringRes.networkDisconnected

    @Suppress("UNCHECKED_CAST")
    private fun buildParams(analyticsData: AnalyticsEvent): Map<String, String> {
        val parameters = HashMap<String, String?>()

        if (analyticsData.titleResId != null) {
            parameters[resources.getString(StringRes.analyticsTitleKey)] = resources.getString(analyticsData.titleResId ?: -1)
        }
        if (analyticsData.detailResId != null) {
            parameters[resources.getString(StringRes.analyticsDetailKey)] = resources.getString(analyticsData.detailResId ?: -1)
        }
        parameters[resources.getString(StringRes.analyticsNetworkKey)] = resources.getString(networkResId)
        // A message of one or more spaces still counts as present, because only null or zero
        // length counts as blank.
        if (!isBlank(analyticsData.message)) {
            parameters[resources.getString(StringRes.analyticsMessageKey)] = analyticsData.message
        }

        // The unchecked cast holds because no null value is ever stored. For example, a title id,
        // no detail and an empty message give only the title and network entries.
        return parameters.toMap() as Map<String, String>
    }

    private fun sendEvent(analyticsData: AnalyticsEvent) {
        val eventType = resources.getString(analyticsData.eventResId)
        TypedParameters.newBuilder()
                .type(eventType)
                .parameters(ImmutableMap.copyOf(buildParams(analyticsData)))
                .build()

        // No analytics provider receives the event; it is only logged
        log.logFiner(
                "AnalyticsEvent",
                "Analytics provider is null"
        )
        // Points are read as an integer resource, so pointsResId must name an integer resource.
        // Otherwise getInteger throws before the points are added.
        appRatingScore.addPoints(resources.getInteger(analyticsData.pointsResId))
    }

    /**
     * Returns at once, and the strings are resolved later on the executor.
     */
    fun reportEvent(analyticsData: AnalyticsEvent) {
        appExecutors.mainExecutor.execute { this.sendEvent(analyticsData) }
    }

    private fun isBlank(value: String?): Boolean {
        return value == null || value.length == 0
    }
}
