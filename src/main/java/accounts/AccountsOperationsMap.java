/*
 * Holds a fixed lookup from three account-screen operations to the AnalyticsEvent each one
 * reports, built once when the class loads. Each event is assembled through
 * AnalyticsEvent.factory's builder from an event string, a points resource and a title string.
 * Switching and adding an account share the TITLE_CHANGE_USER title, while logging out uses
 * TITLE_DELETE_USER.
 */
package accounts;

import com.minonia.messaging.whitelabelmail.ui.accounts.AccountsViewOperations;

import app.analytics.AnalyticsEvent;
import app.concurrency.ResourceIds;
import app.concurrency.StringRes;

import java.util.Map;

public final class AccountsOperationsMap {

    private static final Map<AccountsViewOperations, AnalyticsEvent> operationsMap = kotlin.collections.MapsKt.mapOf(
            kotlin.TuplesKt.to(AccountsViewOperations.SWITCH_ACCOUNT,
                    AnalyticsEvent.factory.newBuilder().
                            setEventResId(StringRes.SWITCH_ACCOUNT_EVENT).
                            setPointsResId(ResourceIds.SWITCH_ACCOUNT_POINTS).
                            setTitleResId(StringRes.TITLE_CHANGE_USER).
                            build()),
            kotlin.TuplesKt.to(AccountsViewOperations.ADD_ACCOUNT,
                    AnalyticsEvent.factory.newBuilder().
                            setEventResId(StringRes.ADD_ACCOUNT_EVENT).
                            setPointsResId(ResourceIds.ADD_ACCOUNT_POINTS).
                            setTitleResId(StringRes.TITLE_CHANGE_USER).
                            build()),
            kotlin.TuplesKt.to(AccountsViewOperations.LOG_OUT_ACCOUNT,
                    AnalyticsEvent.factory.newBuilder().
                            setEventResId(StringRes.LOG_OUT_ACCOUNT_EVENT).
                            setPointsResId(ResourceIds.LOG_OUT_ACCOUNT_POINTS).
                            setTitleResId(StringRes.TITLE_DELETE_USER).
                            build()));

    /**
     * Returns the same map instance on every call, typed as a raw Map, so callers must cast keys
     * and values to AccountsViewOperations and AnalyticsEvent themselves. An operation with no
     * entry yields null from get.
     */
    public static final Map getOperations() {
        return operationsMap;
    }

}
