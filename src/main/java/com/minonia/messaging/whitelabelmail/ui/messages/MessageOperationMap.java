/*
 * Static lookup table from MessageSummaryOperations values to prebuilt AnalyticsEvent objects.
 * Each event describes one user action on messages or folders by three resource ids: the event
 * name, the points id, and a title that groups the action. The whole table is built once, when the
 * class is first used, through Kotlin's mapOf and TuplesKt.to pairs. getOperations() hands out
 * that same instance on every call. Callers look an operation up to get the event to report, and
 * an operation with no entry yields null.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import java.util.Map;

import kotlin.collections.MapsKt;

import app.analytics.AnalyticsEvent;
import app.concurrency.ResourceIds;
import app.concurrency.StringRes;
import kotlin.TuplesKt;

/**
 * Holds only the static table and its accessor, with no instance fields, so the map is one copy
 * shared by all callers. Adding an operation means adding one TuplesKt.to pair below with its
 * three resource ids. Leaving one out makes its lookup return null.
 */
public final class MessageOperationMap {
    /**
     * Holds 38 entries, each built with AnalyticsEvent.Companion.newBuilder() and the same three
     * setters. Eight folder actions use StringRes.folderOperations as the title: create, rename,
     * delete, move to trash, empty, move, add-folder tap and rename-folder tap. The other 30 use
     * StringRes.messageOperations. MOVE_FOLDER_TO_TRASH reuses DELETE_FOLDER's event and points
     * ids, so both report identical events. Kotlin's mapOf keeps the entries in the order listed,
     * and if a key were repeated the later pair would replace the earlier one. Building runs
     * during class initialization, so an exception in any builder call makes the class fail to
     * load.
     */
    private static final Map<MessageSummaryOperations, AnalyticsEvent> operations = MapsKt.mapOf(
    TuplesKt.to(MessageSummaryOperations.CREATE_FOLDER, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.createFolder).setPointsResId(ResourceIds.createFolder).setTitleResId(StringRes.folderOperations).build()),
    TuplesKt.to(MessageSummaryOperations.RENAME_FOLDER, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.renameFolder).setPointsResId(ResourceIds.renameFolder).setTitleResId(StringRes.folderOperations).build()),
    TuplesKt.to(MessageSummaryOperations.DELETE_FOLDER, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.deleteFolder).setPointsResId(ResourceIds.deleteFolder).setTitleResId(StringRes.folderOperations).build()),
    TuplesKt.to(MessageSummaryOperations.MOVE_FOLDER_TO_TRASH, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.deleteFolder).setPointsResId(ResourceIds.deleteFolder).setTitleResId(StringRes.folderOperations).build()),
    TuplesKt.to(MessageSummaryOperations.EMPTY_FOLDER, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.emptyFolder).setPointsResId(ResourceIds.emptyFolder).setTitleResId(StringRes.folderOperations).build()),
    TuplesKt.to(MessageSummaryOperations.MOVE_FOLDER, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.moveFolder).setPointsResId(ResourceIds.moveFolder).setTitleResId(StringRes.folderOperations).build()),
    TuplesKt.to(MessageSummaryOperations.DELETE_MESSAGE, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.deleteMessage).setPointsResId(ResourceIds.deleteMessage).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.DELETE_MESSAGES, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.deleteMessages).setPointsResId(ResourceIds.deleteMessages).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.REPLY_MESSAGE, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.replyMessage).setPointsResId(ResourceIds.replyMessage).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.REPLY_ALL_MESSAGE, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.replyAllMessage).setPointsResId(ResourceIds.replyAllMessage).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.FORWARD_MESSAGE, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.forwardMessage).setPointsResId(ResourceIds.forwardMessage).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.FLAG, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.flag).setPointsResId(ResourceIds.flag).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.UN_FLAG, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.unFlag).setPointsResId(ResourceIds.unFlag).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.FLAG_MESSAGES, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.flagMessages).setPointsResId(ResourceIds.flagMessages).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.MARK_READ, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.markRead).setPointsResId(ResourceIds.markRead).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.MARK_UNREAD, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.markUnread).setPointsResId(ResourceIds.markUnread).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.PIN, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.pin).setPointsResId(ResourceIds.pin).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.UN_PIN, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.unPin).setPointsResId(ResourceIds.unPin).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.PIN_MESSAGES, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.pinMessages).setPointsResId(ResourceIds.pinMessages).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.MARK_SPAM, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.markSpam).setPointsResId(ResourceIds.markSpam).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.MARK_NOT_SPAM, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.markNotSpam).setPointsResId(ResourceIds.markNotSpam).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.MOVE_MESSAGES, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.moveMessages).setPointsResId(ResourceIds.moveMessages).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.PULL_TO_REFRESH, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.pullToRefresh).setPointsResId(ResourceIds.pullToRefresh).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.LOAD_MORE, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.loadMore).setPointsResId(ResourceIds.loadMore).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.SEARCH, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.search).setPointsResId(ResourceIds.search).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.SEARCH_CLEAR, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.searchClear).setPointsResId(ResourceIds.searchClear).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.SELECT_MESSAGE, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.selectMessage).setPointsResId(ResourceIds.selectMessage).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.UN_SELECT_MESSAGE, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.unSelectMessage).setPointsResId(ResourceIds.unSelectMessage).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.VIEW_MESSAGE_DETAILS, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.viewMessageDetails).setPointsResId(ResourceIds.viewMessageDetails).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.MESSAGE_LIST_EDIT_OPEN, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.messageListEditOpen).setPointsResId(ResourceIds.messageListEditOpen).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.MESSAGE_LIST_EDIT_CLOSE, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.messageListEditClose).setPointsResId(ResourceIds.messageListEditClose).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.ADD_FOLDER_TAP, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.addFolderTap).setPointsResId(ResourceIds.addFolderTap).setTitleResId(StringRes.folderOperations).build()),
    TuplesKt.to(MessageSummaryOperations.RENAME_FOLDER_TAP, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.renameFolderTap).setPointsResId(ResourceIds.renameFolderTap).setTitleResId(StringRes.folderOperations).build()),
    TuplesKt.to(MessageSummaryOperations.FILTER_MESSAGE_LIST, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.filterMessageList).setPointsResId(ResourceIds.filterMessageList).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.FILTER_CATEGORIES_LIST, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.filterCategoriesList).setPointsResId(ResourceIds.filterCategoriesList).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.PIN_BANNER_MESSAGES, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.pinBannerMessages).setPointsResId(ResourceIds.pinBannerMessages).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.ATTACHMENT_VIEW, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.attachmentView).setPointsResId(ResourceIds.attachmentView).setTitleResId(StringRes.messageOperations).build()),
    TuplesKt.to(MessageSummaryOperations.ATTACHMENT_VIEW_PREVIEW, AnalyticsEvent.Companion.newBuilder().setEventResId(StringRes.attachmentViewPreview).setPointsResId(ResourceIds.attachmentViewPreview).setTitleResId(StringRes.messageOperations).build()));

    /**
     * Returns the raw Map type, so callers get no generic checking and must cast keys and values
     * to MessageSummaryOperations and AnalyticsEvent themselves. The result is the static field
     * itself, not a copy, so every caller sees the same entries. A lookup with an operation
     * missing from the table, or with null, returns null, not a default event.
     */
    public static final Map getOperations() {
        return operations;
    }
}
