package com.minonia.messaging.whitelabelmail.repository;

import result.OperationResult;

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

import paging.PagingSourceProvider;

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
   PagingSourceProvider<PagingSource<Integer, OutgoingMessage>> pagedMessages(long folderId);

   PagingSourceProvider<PagingSource<Integer, OutgoingMessage>> pagedFilteredMessages(long folderId, MessageFilter filter);

   /**
    * Same signature as pagedFilteredMessages; the interface alone does not tell them apart, so
    * check the implementation before swapping one call for the other.
    */
   PagingSourceProvider<PagingSource<Integer, OutgoingMessage>> pagedMessagesByFilter(long folderId, MessageFilter filter);

   PagingSourceProvider<PagingSource<Integer, OutgoingMessage>> pagedMessagesByCategory(long folderId, MessageFilter filter, CategoryFilter category);

   PagingSourceProvider<PagingSource<Integer, MessageInfo>> pagedThreads(long folderId);

   PagingSourceProvider<PagingSource<Integer, MessageInfo>> pagedThreadsByFolder(long folderId);

   kotlin.jvm.functions.Function0<PagingSource<Integer, com.minonia.messaging.whitelabelmail.entity.Message>> getSingleMessage(long messageId);

   kotlin.jvm.functions.Function0<PagingSource<Integer, com.minonia.messaging.whitelabelmail.entity.Message>> getThreadMessages(long messageId);

   LiveData<List<Long>> observeMessageIds(long folderId, MessageFilter filter);

   /**
    * Same signature as observeMessageIds; the types give no hint of how the two differ.
    */
   LiveData<List<Long>> observeFilteredMessageIds(long folderId, MessageFilter filter);

   LiveData<List<Long>> observeMessageIdsByCategory(long folderId, MessageFilter filter, CategoryFilter category);

   LiveData<List<Long>> observeThreadMessageIds(long threadId);

   CancellableSyncTask<OperationResult> syncAccounts(boolean full);

   CancellableSyncTask<OperationResult> syncMessages(long folderId, boolean full);

   CancellableSyncTask<OperationResult> syncFolder(long folderId, SyncType forced, boolean full);

   CancellableSyncTask<OperationResult> resyncFolder(long folderId, SyncType forced, boolean full);

   String getMessageTitle(long messageId);

   String getMessageSnippet(long messageId);

   int countMessages(long folderId);

   CancellableSyncTask<String> fetchBody(long messageId, String path, String uid, boolean full);

   String getMessageBody(long messageId);

   long insertMessage(Email message);

   void deleteMessage(long messageId);

   void deleteThread(long threadId);

   void emptyFolder(long folderId);

   Email getMessage(long accountId, long messageId);

   Email saveMessage(long folderId, Email current, String content, List<? extends Attachment> attachments);

   DraftMessage getRecipient(long accountId, String recipient);

   List<DraftMessage> searchMessages(long accountId, String query, String offset);

   void addMessagesToFolder(long folderId, List<Long> messageIds);

   String generateSmartReply(long messageId, String body, AiSmartReplyActions action);

   Attachment updateFolder(long messageId, Attachment attachment, ProgressListener progressListener);

   String getAttachmentPath(long messageId, String id);

   List<Email> getMessages(long folderId);

   LiveData<Boolean> observeHasUnread(long folderId);

   long findIdByServerId(String serverId);

   LiveData<Email> observeMessage(long messageId);

   void linkMessageToThread(long messageId, long threadId);

   void updateMessageLabels(long messageId, ImmutableList<Long> labelIds, String label, String textColor, boolean backgroundColor);

   void updateMessageTags(long messageId, ImmutableList<Long> stars, ImmutableList<String> tags, String color, boolean backgroundColor);

   /**
    * Boxed Boolean, unlike isMessageRead; assigning the result to a boolean unboxes it and throws
    * NullPointerException on null.
    */
   Boolean isFlagged(long messageId);

   boolean isMessageRead(long messageId);

   void deleteMessages(List<Long> messageIds);

   void deleteMessagesPermanently(List<Long> messageIds);

   void addMessagesToThread(List<Long> messageIds, long threadId);

   void moveMessages(List<Long> messageIds, String targetPath);

   void moveMessagesToFolder(List<Long> messageIds, long folderId);

   void clearMessages(long folderId);

   void clearFolder(long folderId);

   void restoreMessages(List<Long> messageIds);

   void markFolderRead(long folderId);

   void setMessagesRead(List<Long> messageIds, boolean read);

   void setMessagesFlag(List<Long> messageId, boolean flagged);

   void setMessageFlagged(long messageId, boolean flagged);

   void setMessagesLabel(List<Long> messageIds, String label);

   void setMessagesUnread(List<Long> messageIds, boolean unread);

   void setMessagesImportant(List<Long> messageIds, boolean important);

   void setMessagesPinned(List<Long> messageIds, boolean pinned);

   void setMessagesArchived(List<Long> messageIds, boolean archived);

   void setMessagesSpam(List<Long> messageIds, boolean spam);

   void deleteFolderCache(long messageId);

   Email findMessage(long messageId);
}
