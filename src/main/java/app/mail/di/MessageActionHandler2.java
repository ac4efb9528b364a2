/*
 * Declares the message actions that calling code can invoke without knowing their implementation:
 * composer actions and deletion for a single Long id, state changes over lists of ids, folder
 * navigation by FolderId, and generic operations chosen by a MessageOperations value over several
 * kinds of identifier.
 */
package app.mail.di;

import com.minonia.messaging.whitelabelmail.ui.folder.FolderId;
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.MessageOperations;

import app.message.list.ResultCallback;

import java.util.List;

/**
 * reply, replyAll and forward open the composer for one message and return with no callback. Every
 * list-based operation reports its outcome through a ResultCallback instead.
 */
public interface MessageActionHandler2 {
    void replyAll(Long id, boolean continueDraft);

    void reply(Long id, boolean continueDraft);

    /**
     * Takes one id and no ResultCallback, unlike the list-based moveToTrash, so a caller of this
     * method receives no outcome through the interface.
     */
    void deleteMessage(Long id);

    void forward(Long id, boolean continueDraft);

    void pinMessages(final List<Long> ids, final ResultCallback onOperationListener);

    void archiveMessages(List<Long> ids, final ResultCallback onOperationListener);

    /**
     * The target folder is named by a String here and by a numeric long id in moveToFolderById
     * below.
     */
    void moveToFolder(final List<Long> ids, final String target, final ResultCallback onOperationListener);

    void moveToFolderById(final List<Long> ids, long targetId, final ResultCallback onOperationListener);

    void moveToTrash(final List<Long> ids, final ResultCallback onOperationListener);

    void markAsRead(final List<Long> ids, final ResultCallback onOperationListener);

    void markAsUnread(final List<Long> ids, final ResultCallback onOperationListener);

    void unpinMessages(final List<Long> ids, final ResultCallback onOperationListener);

    void flagMessages(final List<Long> ids, final ResultCallback onOperationListener);

    void unflagMessages(final List<Long> ids, final ResultCallback onOperationListener);

    void markAsSpam(final List<Long> ids, final ResultCallback onOperationListener);

    void unmarkAsSpam(final List<Long> ids, final ResultCallback onOperationListener);

    void openFolder(final FolderId folderId);

    /**
     * This method and the next three apply one MessageOperations value to a list and differ only
     * in the identifier type: String uids, String keys, String ids, or Long ids.
     */
    void performOperationForUids(final List<String> uids, final ResultCallback onOperationListener, final MessageOperations operation);

    void performOperationForKeys(final List<String> keys, final ResultCallback onOperationListener, final MessageOperations operation);

    void performOperationForIds(final List<String> ids, final ResultCallback onOperationListener, final MessageOperations operation);

    void performOperation(final List<Long> ids, final ResultCallback onOperationListener, final MessageOperations operation);

    /**
     * Addresses a single message by String id and adds a cachedImageOnly flag that no other method
     * takes.
     */
    void performOperationOnMessage(final String messageId, final ResultCallback onOperationListener, boolean cachedImageOnly, final MessageOperations operation);

    /**
     * Unlike performOperationOnMessage, this takes a primitive long and no MessageOperations
     * argument.
     */
    void performOperationOnId(long messageId, final ResultCallback onOperationListener);

    void refreshAll();
}
