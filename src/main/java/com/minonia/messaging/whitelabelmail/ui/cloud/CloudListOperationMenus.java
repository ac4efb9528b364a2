/*
 * Builds, once when the class loads, a fixed lookup from cloud list operations to analytics
 * events. Seven operations are covered: closing, saving, the two attach modes and the three
 * filters. Each event is made by the same builder chain from a matching pair of resource ids.
 * Callers read the map through the static getter and pick the event for the operation the user
 * chose.
 */
package com.minonia.messaging.whitelabelmail.ui.cloud;

import app.analytics.AnalyticsEvent;
import app.concurrency.ResourceIds;
import app.concurrency.StringRes;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class CloudListOperationMenus {

    /**
     * Assigned only in the static block; any operation without an entry gets null from get.
     */
    private static final Map<CloudListOperations, AnalyticsEvent> operationMenus;

    static {
        // Every entry pairs an operation with an event whose event and points resource ids share
        // that operation's constant name, so a new operation needs a StringRes and a ResourceIds
        // constant of its own.
        final AnalyticsEvent.Companion eventFactory = AnalyticsEvent.factory;
        // Kotlin's mapOf with several pairs keeps insertion order and gives a map that Kotlin
        // callers see as read-only.
        operationMenus = MapsKt.mapOf(
                TuplesKt.to(CloudListOperations.CLOSE_CLOUD_LIST, eventFactory.newBuilder()
                        .setEventResId(StringRes.CLOSE_CLOUD_LIST)
                        .setPointsResId(ResourceIds.CLOSE_CLOUD_LIST)
                        .build()),
                TuplesKt.to(CloudListOperations.SAVE_BUTTON_PRESSED, eventFactory.newBuilder()
                        .setEventResId(StringRes.SAVE_BUTTON_PRESSED)
                        .setPointsResId(ResourceIds.SAVE_BUTTON_PRESSED)
                        .build()),
                TuplesKt.to(CloudListOperations.ATTACH_AS_FILE, eventFactory.newBuilder()
                        .setEventResId(StringRes.ATTACH_AS_FILE)
                        .setPointsResId(ResourceIds.ATTACH_AS_FILE)
                        .build()),
                TuplesKt.to(CloudListOperations.ATTACH_AS_LINK, eventFactory.newBuilder()
                        .setEventResId(StringRes.ATTACH_AS_LINK)
                        .setPointsResId(ResourceIds.ATTACH_AS_LINK)
                        .build()),
                TuplesKt.to(CloudListOperations.FILTER_ALL, eventFactory.newBuilder()
                        .setEventResId(StringRes.FILTER_ALL)
                        .setPointsResId(ResourceIds.FILTER_ALL)
                        .build()),
                TuplesKt.to(CloudListOperations.FILTER_FILES, eventFactory.newBuilder()
                        .setEventResId(StringRes.FILTER_FILES)
                        .setPointsResId(ResourceIds.FILTER_FILES)
                        .build()),
                TuplesKt.to(CloudListOperations.FILTER_FOLDERS, eventFactory.newBuilder()
                        .setEventResId(StringRes.FILTER_FOLDERS)
                        .setPointsResId(ResourceIds.FILTER_FOLDERS)
                        .build())
               );
    }

    /**
     * Hands out the same shared instance on every call rather than a copy.
     */
    public static final Map<CloudListOperations, AnalyticsEvent> getOperationMenus() {
        return operationMenus;
    }
}
