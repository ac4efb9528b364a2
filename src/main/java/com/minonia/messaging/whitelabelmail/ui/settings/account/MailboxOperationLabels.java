/*
 * Builds, once at class load, a fixed lookup from ten mailbox operations to analytics event
 * descriptions, and hands it out through a static getter. Each description is made with
 * AnalyticsEvent's factory builder from four resource ids: an event string, a points resource, a
 * title and a detail string. The map is built from Java with Kotlin's standard mapOf and to
 * helpers, so the Kotlin standard library must be present at run time.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.account;

import kotlin.TuplesKt;

import java.util.Map;

import kotlin.collections.MapsKt;

import app.analytics.AnalyticsEvent;
import app.concurrency.ResourceIds;
import app.concurrency.StringRes;

public final class MailboxOperationLabels {

    /**
     * Written only in the static block and shared by every caller of getOperationMap(). An
     * operation with no entry yields null from get().
     */
    private static final Map<MailboxOperations, AnalyticsEvent> operationMap;

    static {
        // Kotlin's mapOf keeps the pairs' order for iteration, and a repeated key would keep only
        // its last pair. Every entry uses mailboxOperationTitle except DEFAULT_ACCOUNT_SELECTED,
        // which uses defaultAccountTitle. Detail ids fall into three groups: mailboxEditDetail for
        // add, edit, delete and advanced settings; mailboxSelectionDetail for default account,
        // mailbox selection and accounts changed; and widgetDetail for the widget entry. An
        // exception thrown by any builder here fails class initialization, and later uses of the
        // class then fail too.
        operationMap = MapsKt.mapOf(
                TuplesKt.to(
                        MailboxOperations.ADD_MAILBOX_START,
                        AnalyticsEvent.factory.newBuilder()
                                .setEventResId(StringRes.addMailboxStartEvent)
                                .setPointsResId(ResourceIds.addMailboxStartPoints)
                                .setTitleResId(StringRes.mailboxOperationTitle)
                                .setDetailResId(StringRes.mailboxEditDetail)
                                .build()
                ),
                TuplesKt.to(
                        MailboxOperations.ADD_MAILBOX_FINISH,
                        AnalyticsEvent.factory.newBuilder()
                                .setEventResId(StringRes.addMailboxFinishEvent)
                                .setPointsResId(ResourceIds.addMailboxFinishPoints)
                                .setTitleResId(StringRes.mailboxOperationTitle)
                                .setDetailResId(StringRes.mailboxEditDetail)
                                .build()
                ),
                TuplesKt.to(
                        MailboxOperations.EDIT_MAILBOX_START,
                        AnalyticsEvent.factory.newBuilder()
                                .setEventResId(StringRes.editMailboxStartEvent)
                                .setPointsResId(ResourceIds.editMailboxStartPoints)
                                .setTitleResId(StringRes.mailboxOperationTitle)
                                .setDetailResId(StringRes.mailboxEditDetail)
                                .build()
                ),
                TuplesKt.to(
                        MailboxOperations.EDIT_MAILBOX_FINISH,
                        AnalyticsEvent.factory.newBuilder()
                                .setEventResId(StringRes.editMailboxFinishEvent)
                                .setPointsResId(ResourceIds.editMailboxFinishPoints)
                                .setTitleResId(StringRes.mailboxOperationTitle)
                                .setDetailResId(StringRes.mailboxEditDetail)
                                .build()
                ),
                TuplesKt.to(
                        MailboxOperations.DELETE_MAILBOX_SELECTED,
                        AnalyticsEvent.factory.newBuilder()
                                .setEventResId(StringRes.deleteMailboxSelectedEvent)
                                .setPointsResId(ResourceIds.deleteMailboxSelectedPoints)
                                .setTitleResId(StringRes.mailboxOperationTitle)
                                .setDetailResId(StringRes.mailboxEditDetail)
                                .build()
                ),

                TuplesKt.to(
                        MailboxOperations.DEFAULT_ACCOUNT_SELECTED,
                        AnalyticsEvent.factory.newBuilder()
                                .setEventResId(StringRes.defaultAccountSelectedEvent)
                                .setPointsResId(ResourceIds.defaultAccountSelectedPoints)
                                .setTitleResId(StringRes.defaultAccountTitle)
                                .setDetailResId(StringRes.mailboxSelectionDetail)
                                .build()
                ),
                TuplesKt.to(
                        MailboxOperations.MAILBOX_SELECTED,
                        AnalyticsEvent.factory.newBuilder()
                                .setEventResId(StringRes.mailboxSelectedEvent)
                                .setPointsResId(ResourceIds.mailboxSelectedPoints)
                                .setTitleResId(StringRes.mailboxOperationTitle)
                                .setDetailResId(StringRes.mailboxSelectionDetail)
                                .build()
                ),
                TuplesKt.to(
                        MailboxOperations.ACCOUNTS_CHANGED,
                        AnalyticsEvent.factory.newBuilder()
                                .setEventResId(StringRes.accountsChangedEvent)
                                .setPointsResId(ResourceIds.accountsChangedPoints)
                                .setTitleResId(StringRes.mailboxOperationTitle)
                                .setDetailResId(StringRes.mailboxSelectionDetail)
                                .build()
                ),
                TuplesKt.to(
                        MailboxOperations.MAILBOX_ADVANCED_SETTINGS,
                        AnalyticsEvent.factory.newBuilder()
                                .setEventResId(StringRes.mailboxAdvancedSettingsEvent)
                                .setPointsResId(ResourceIds.mailboxAdvancedSettingsPoints)
                                .setTitleResId(StringRes.mailboxOperationTitle)
                                .setDetailResId(StringRes.mailboxEditDetail)
                                .build()
                ),
                TuplesKt.to(
                        MailboxOperations.WIDGET_SELECTED,
                        AnalyticsEvent.factory.newBuilder()
                                .setEventResId(StringRes.widgetSelectedEvent)
                                .setPointsResId(ResourceIds.widgetSelectedPoints)
                                .setTitleResId(StringRes.mailboxOperationTitle)
                                .setDetailResId(StringRes.widgetDetail)
                                .build()
                )
        );
    }

    /**
     * Returns the raw Map type, so keys and values arrive as Object and must be cast to
     * MailboxOperations and AnalyticsEvent, with unchecked warnings if the result is assigned to a
     * typed Map. Each call returns the same shared instance, not a copy.
     */
    public static final Map getOperationMap() {
        return operationMap;
    }
}
