/*
 * Builds a fixed table from MessageOperations values to AnalyticsEvent objects once, during class
 * initialization; each event is assembled with a builder from a StringRes event id and a
 * ResourceIds points id. The static block creates one pair per operation and passes all of them to
 * Kotlin's mapOf. The result is stored in a static final field and handed out unchanged by
 * getOperationMap. Callers need no setup, because the static block finishes before any static
 * method of the class can run.
 */
package app.mail.di;

import com.minonia.messaging.whitelabelmail.ui.message.viewholder.MessageOperations;

import app.analytics.AnalyticsEvent;
import app.concurrency.ResourceIds;
import app.concurrency.StringRes;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

/**
 * Maps each message operation to the resources describing it.
 */
public final class MessageOperationMenuMap {

    /**
     * Filled once in the static block and never reassigned; every caller of getOperationMap
     * receives this same instance, so any change a caller makes through it is seen by all others.
     */
    private static final Map<MessageOperations, AnalyticsEvent> operationMap;

    static {
        // DELETE and MOVE_TRASH are given the same StringRes.delete and ResourceIds.delete pair,
        // so lookups for either operation yield events carrying identical resources.
        Pair deletePair = TuplesKt.to(MessageOperations.DELETE, AnalyticsEvent.factory.newBuilder().setEventResId(StringRes.delete).setPointsResId(ResourceIds.delete).build());
        Pair moveTrashPair = TuplesKt.to(MessageOperations.MOVE_TRASH, AnalyticsEvent.factory.newBuilder().setEventResId(StringRes.delete).setPointsResId(ResourceIds.delete).build());
        // Local alias for the same AnalyticsEvent.factory companion used on the two lines above;
        // it changes nothing about how the remaining events are built.
        AnalyticsEvent.Companion eventFactory = AnalyticsEvent.factory;
        Pair flagPair = TuplesKt.to(MessageOperations.FLAG, eventFactory.newBuilder().setEventResId(StringRes.flag).setPointsResId(ResourceIds.flag).build());
        Pair unflagPair = TuplesKt.to(MessageOperations.UN_FLAG, eventFactory.newBuilder().setEventResId(StringRes.unflag).setPointsResId(ResourceIds.unflag).build());
        Pair markReadPair = TuplesKt.to(MessageOperations.MARK_READ, eventFactory.newBuilder().setEventResId(StringRes.markRead).setPointsResId(ResourceIds.markRead).build());
        Pair markUnreadPair = TuplesKt.to(MessageOperations.MARK_UNREAD, eventFactory.newBuilder().setEventResId(StringRes.markUnread).setPointsResId(ResourceIds.markUnread).build());
        Pair pinPair = TuplesKt.to(MessageOperations.PIN, eventFactory.newBuilder().setEventResId(StringRes.pin).setPointsResId(ResourceIds.pin).build());
        Pair unpinPair = TuplesKt.to(MessageOperations.UN_PIN, eventFactory.newBuilder().setEventResId(StringRes.unpin).setPointsResId(ResourceIds.unpin).build());
        Pair spamPair = TuplesKt.to(MessageOperations.SPAM, eventFactory.newBuilder().setEventResId(StringRes.spam).setPointsResId(ResourceIds.spam).build());
        Pair unspamPair = TuplesKt.to(MessageOperations.UN_SPAM, eventFactory.newBuilder().setEventResId(StringRes.unspam).setPointsResId(ResourceIds.unspam).build());
        Pair replyPair = TuplesKt.to(MessageOperations.REPLY, eventFactory.newBuilder().setEventResId(StringRes.reply).setPointsResId(ResourceIds.reply).build());
        Pair replyAllPair = TuplesKt.to(MessageOperations.REPLY_ALL, eventFactory.newBuilder().setEventResId(StringRes.replyAll).setPointsResId(ResourceIds.replyAll).build());
        Pair forwardPair = TuplesKt.to(MessageOperations.FORWARD, eventFactory.newBuilder().setEventResId(StringRes.forward).setPointsResId(ResourceIds.forward).build());
        Pair previewAttachmentPair = TuplesKt.to(MessageOperations.PREVIEW_ATTACHMENT, eventFactory.newBuilder().setEventResId(StringRes.previewAttachment).setPointsResId(ResourceIds.previewAttachment).build());
        Pair openAttachmentPair = TuplesKt.to(MessageOperations.OPEN_ATTACHMENT, eventFactory.newBuilder().setEventResId(StringRes.openAttachment).setPointsResId(ResourceIds.openAttachment).build());
        Pair downloadAttachmentPair = TuplesKt.to(MessageOperations.DOWNLOAD_ATTACHMENT, eventFactory.newBuilder().setEventResId(StringRes.downloadAttachment).setPointsResId(ResourceIds.downloadAttachment).build());
        Pair showImagesPair = TuplesKt.to(MessageOperations.SHOW_IMAGES, eventFactory.newBuilder().setEventResId(StringRes.showImages).setPointsResId(ResourceIds.showImages).build());
        Pair printPair = TuplesKt.to(MessageOperations.PRINT, eventFactory.newBuilder().setEventResId(StringRes.print).setPointsResId(ResourceIds.print).build());
        Pair blockSenderPair = TuplesKt.to(MessageOperations.BLOCK_SENDER, eventFactory.newBuilder().setEventResId(StringRes.blockSender).setPointsResId(ResourceIds.blockSender).build());
        Pair unblockSenderPair = TuplesKt.to(MessageOperations.UNBLOCK_SENDER, eventFactory.newBuilder().setEventResId(StringRes.unblockSender).setPointsResId(ResourceIds.unblockSender).build());
        Pair allowSenderPair = TuplesKt.to(MessageOperations.ALLOW_SENDER, eventFactory.newBuilder().setEventResId(StringRes.allowSender).setPointsResId(ResourceIds.allowSender).build());
        Pair disallowSenderPair = TuplesKt.to(MessageOperations.DISALLOW_SENDER, eventFactory.newBuilder().setEventResId(StringRes.disallowSender).setPointsResId(ResourceIds.disallowSender).build());
        Pair blockDomainPair = TuplesKt.to(MessageOperations.BLOCK_DOMAIN, eventFactory.newBuilder().setEventResId(StringRes.blockDomain).setPointsResId(ResourceIds.blockDomain).build());
        Pair unblockDomainPair = TuplesKt.to(MessageOperations.UNBLOCK_DOMAIN, eventFactory.newBuilder().setEventResId(StringRes.unblockDomain).setPointsResId(ResourceIds.unblockDomain).build());
        // QUICK_SAVE is the only entry that also calls setTitleResId. Every other event is built
        // without it, so code reading the map must handle whatever the builder leaves when no
        // title is set.
        Pair quickSavePair = TuplesKt.to(MessageOperations.QUICK_SAVE, eventFactory.newBuilder().setEventResId(StringRes.quickSave).setPointsResId(ResourceIds.quickSave).setTitleResId(StringRes.quickSaveTitle).build());
        Pair eventAcceptPair = TuplesKt.to(MessageOperations.EVENT_ACCEPT, eventFactory.newBuilder().setEventResId(StringRes.eventAccept).setPointsResId(ResourceIds.eventAccept).build());
        Pair eventTentativePair = TuplesKt.to(MessageOperations.EVENT_TENTATIVE, eventFactory.newBuilder().setEventResId(StringRes.eventTentative).setPointsResId(ResourceIds.eventTentative).build());
        Pair eventDeclinePair = TuplesKt.to(MessageOperations.EVENT_DECLINE, eventFactory.newBuilder().setEventResId(StringRes.eventDecline).setPointsResId(ResourceIds.eventDecline).build());
        Pair eventRemovePair = TuplesKt.to(MessageOperations.EVENT_REMOVE, eventFactory.newBuilder().setEventResId(StringRes.eventRemove).setPointsResId(ResourceIds.eventRemove).build());
        // The swipe event is built into a local first and paired on the next line, which gives the
        // same result as the inline form used for the other operations.
        AnalyticsEvent swipeToMessageEvent = eventFactory.newBuilder().setEventResId(StringRes.swipeToMessage).setPointsResId(ResourceIds.swipeToMessage).build();
        Pair swipeToMessagePair = TuplesKt.to(MessageOperations.SWIPE_TO_MESSAGE, swipeToMessageEvent);
        // This event is paired only inside the mapOf call below, together with ERROR_VIEW_RETRY,
        // whose event is built inline there.
        AnalyticsEvent errorViewRefreshEvent = eventFactory.newBuilder().setEventResId(StringRes.errorViewRefresh).setPointsResId(ResourceIds.errorViewRefresh).build();
        // mapOf receives 32 pairs and keeps their argument order for iteration. If a key ever
        // appeared twice, the later pair would replace the earlier one, so each added operation
        // needs its own distinct key. Example: looking up MARK_READ returns the event built from
        // StringRes.markRead and ResourceIds.markRead, while an operation absent from this list
        // returns null from get.
        operationMap = MapsKt.mapOf(deletePair, moveTrashPair, flagPair, unflagPair, markReadPair, markUnreadPair,
                pinPair, unpinPair, spamPair, unspamPair, replyPair, replyAllPair, forwardPair, previewAttachmentPair,
                openAttachmentPair, downloadAttachmentPair, showImagesPair, printPair, blockSenderPair, unblockSenderPair, allowSenderPair, disallowSenderPair,
                blockDomainPair, unblockDomainPair, quickSavePair, eventAcceptPair, eventTentativePair, eventDeclinePair, eventRemovePair, swipeToMessagePair,
                TuplesKt.to(MessageOperations.ERROR_VIEW_REFRESH, errorViewRefreshEvent), TuplesKt.to(MessageOperations.ERROR_VIEW_RETRY, eventFactory.newBuilder().setEventResId(StringRes.errorViewRetry).setPointsResId(ResourceIds.errorViewRetry).build()));
    }

    /**
     * Returns the raw Map type, so get yields an Object that callers must cast, for example to
     * AnalyticsEvent after looking up MessageOperations.PIN.
     */
    public static final Map getOperationMap() {
        return operationMap;
    }
}
