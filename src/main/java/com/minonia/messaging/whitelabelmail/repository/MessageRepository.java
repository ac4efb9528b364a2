package com.minonia.messaging.whitelabelmail.repository;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import app.repository.CancellableSyncTask;

import com.google.common.collect.ImmutableList;
import com.minonia.messaging.whitelabelmail.entity.Attachment;
import com.minonia.messaging.whitelabelmail.entity.Email;
import com.minonia.messaging.whitelabelmail.entity.MessageInfo;
import com.minonia.messaging.whitelabelmail.entity.OutgoingMessage;
import com.minonia.messaging.whitelabelmail.repository.impl.DraftMessage;
import com.minonia.dradavel.impl.ProgressListener;
import com.minonia.dradavel.model.AiSmartReplyActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.enums.EnumEntries;

import java.util.List;

import kotlin.enums.EnumEntriesKt;

public interface MessageRepository {
   /**
    * Passed as the forced argument of syncFolder and resyncFolder, alongside a separate full flag.
    */
   enum SyncType {
      FULL,
      EXTRA,
      NEW;

      private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

      public static EnumEntries<SyncType> getEntries() {
         return $ENTRIES;
      }
   }

   /**
    * These return a provider, not a PagingSource: a PagingSource cannot be reused once
    * invalidated, so each refresh needs a fresh one.
    */
   Function0<PagingSource<Integer, OutgoingMessage>> searchPagingSource(long folderId);

   /** One row a thread. */
   Function0<PagingSource<Integer, OutgoingMessage>> localPagingSource(long folderId, MessageFilter filter);

   /**
    * One row a message. Same signature as localPagingSource, which gives one row a thread.
    */
   Function0<PagingSource<Integer, OutgoingMessage>> pagingSource(long folderId, MessageFilter filter);

   Function0<PagingSource<Integer, OutgoingMessage>> categoryPagingSource(long folderId, MessageFilter filter, CategoryFilter category);

   Function0<PagingSource<Integer, Email>> getSingleMessage(long messageId);

   Function0<PagingSource<Integer, Email>> getThreadMessages(long messageId);

   LiveData<List<Long>> observeMessageIds(long folderId, MessageFilter filter);

   /**
    * Same signature as observeMessageIds, but one id a thread.
    */
   LiveData<List<Long>> observeFilteredMessageIds(long folderId, MessageFilter filter);

   LiveData<List<Long>> observeMessageIdsByCategory(long folderId, MessageFilter filter, CategoryFilter category);

   CancellableSyncTask<Unit> syncAccounts(boolean scheduleRetry);

   CancellableSyncTask<Unit> syncOutbox(boolean scheduleRetry);

   /** Sends what waits in the outboxes now, on the calling thread. */
   void sendQueued(boolean scheduleRetry);

   /** Syncs the account's drafts folder. */
   CancellableSyncTask<Unit> syncMessages(long accountId, boolean showError);

   CancellableSyncTask<Unit> syncFolder(long folderId, SyncType forced, boolean full);

   CancellableSyncTask<Unit> syncFolderWithoutAttachments(long folderId, SyncType forced, boolean full);

   String getMessageTitle(long messageId);

   String getMessageSnippet(long messageId);

   int getMessageCount(long folderId);

   /** Searches the folder on the server; returns the cursor (virtual folder id) for the next page. */
   CancellableSyncTask<String> search(long folderId, String terms, String cursor, boolean more);

   String getMessageBody(long messageId);

   long insertMessage(Email message);

   void deleteMessage(long messageId);

   /** Queues the sync of pending drafts, then the account's drafts folder, for when the network is up. */
   void deleteThread(long accountId);

   void emptyFolder(long messageId);

   /** The message with this server uid in the folder, or null. */
   Email getMessage(long folderId, long serverId);

   LiveData<Email> getMessage(long messageId);

   Email getEmail(long messageId);

   Email getLatestMessage(long messageId);

   Email saveMessage(long accountId, Email message, String body, List<? extends Attachment> attachments);

   Email saveDraft(long accountId, Email message, String body, List<? extends Attachment> attachments);

   DraftMessage getRecipient(long messageId, String partId);

   List<DraftMessage> findByTag(long folderId, String tagId, String virtualFolderId);

   /** Sends the given outbox messages now, whatever their attempts. */
   void sendMessages(long accountId, List<Long> messageIds);

   /** Marks the outbox's messages PENDING, to be sent (the Outbox's "Send" passes them). */
   void prepareForSending(List<Long> messageIds);

   void sendMessage(long messageId);

   /** Gives the outbox's failed messages their send attempts back. */
   void requeueOutbox(long folderId);

   void syncDraft(long accountId, long messageId);

   String generateSmartReply(long accountId, String body, AiSmartReplyActions action);

   Boolean acceptAiTerms(long accountId);

   Attachment updateFolder(long accountId, Attachment attachment, ProgressListener progressListener);

   String getAttachmentPath(long accountId, String messageBody);

   List<Email> getWidgetMessages(long folderId);

   LiveData<Boolean> observeSyncState(long folderId);

   long findIdByServerId(String serverId);

   LiveData<Email> observeMessage(long messageId);

   LiveData<Email> observeEmail(long messageId);

   void updateMessageLabels(long accountId, ImmutableList<Long> messageIds, String tagId, String virtualFolderId, boolean add);

   void tagMessages(long accountId, ImmutableList<Long> messageIds, String tagId, String virtualFolderId, boolean add);

   void updateMessageTags(long accountId, ImmutableList<Long> messageIds, ImmutableList<String> tagIds, String virtualFolderId, boolean add);

   /**
    * Boxed Boolean, unlike isMessageRead; assigning the result to a boolean unboxes it and throws
    * NullPointerException on null.
    */
   Boolean isFlagged(long accountId);

   boolean isMessageRead(long messageId);

   void deleteMessages(List<Long> messageIds);

   void deleteMessagesLocal(List<Long> messageIds);

   void addMessagesToThread(List<Long> messageIds, long folderId);

   void moveMessagesLocal(List<Long> messageIds, long folderId);

   void moveMessages(List<Long> messageIds, long folderId);

   void clearMessages(long messageId);

   /** Refreshes the message from its server summary. */
   void clearFolder(long messageId);

   void syncMessage(long messageId);

   void refreshMessage(long messageId);

   void restoreMessages(List<Long> messageIds);

   /** Downloads the whole message when it is not complete. */
   void markFolderRead(long messageId);

   void downloadContent(long messageId);

   void syncMessageBody(long messageId);

   void syncMessageContent(long messageId);

   void setPinned(List<Long> messageIds, boolean pinned);

   void setFlaggedLocal(List<Long> messageIds, boolean flagged);

   void setMessageFlagged(long messageId, boolean edited);

   void moveToCategoryLocal(List<Long> messageIds, String category);

   void moveToCategory(List<Long> messageIds, String category);

   void setMessagesUnread(List<Long> messageIds, boolean seen);

   void setSeenLocal(List<Long> messageIds, boolean seen);

   void setMessagesImportant(List<Long> messageIds, boolean imagesAllowed);

   void setPinnedLocal(List<Long> messageIds, boolean pinned);

   void setFlagged(List<Long> messageIds, boolean flagged);

   void setSeen(List<Long> messageIds, boolean seen);

   /** Saves the account's pending drafts on the server. */
   void deleteFolderCache(long accountId);

   /** The stored message, or null. */
   Email findMessage(long messageId);

   /** The ids of the folder's messages, in list order. */
   List<Long> getFolderMessageIds(long folderId);

   /** Clears the account's new-mail notification state. */
   void resetNotifications(long accountId);
}
