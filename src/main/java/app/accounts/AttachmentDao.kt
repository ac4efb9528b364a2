/*
 * Reads and writes the attachments table through Room, keyed by attachment_id and grouped by
 * attachment_mail_id. A message's attachments can be read as full rows, as rows without a transfer
 * key, as column summaries or as a count. Writes cover single rows, lists, id lists and whole
 * messages. applyChanges wraps the batch writes in one transaction.
 */
package app.accounts

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.minonia.messaging.whitelabelmail.entity.Attachment

@Dao
interface AttachmentDao {

    @Query("SELECT * FROM attachments WHERE attachment_mail_id = :messageId ORDER BY attachment_id")
    fun observePagedByFolderId(folderId: Long): PagingSource<Int, Attachment>

    @Query(
        """SELECT * FROM attachments 
        WHERE attachment_mail_id = :messageId AND attachment_transfer_key IS NULL"""
    )
    /**
     * Leaves out any attachment whose attachment_transfer_key is set.
     */
    fun findByMessageId(messageId: Long): List<Attachment>

    @Query("SELECT * FROM attachments WHERE attachment_mail_id = :messageId")
    fun findAllByMessageId(messageId: Long): List<Attachment>

    @Query(
        """SELECT attachment_id, attachment_mail_id, attachment_cid,
        attachment_name, attachment_type, attachment_size
        FROM attachments WHERE attachment_mail_id = :messageId""",
    )
    /**
     * Only the six listed columns are read, so the entity's other fields are not filled from the
     * row.
     */
    fun findSummariesByMessageId(messageId: Long): List<Attachment>

    @Query("SELECT * FROM attachments WHERE attachment_id = :id")
    fun findById(id: Long): Attachment?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(attachments: List<Attachment>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(attachment: Attachment): Long

    @Update
    fun update(attachments: List<Attachment>): Int

    /**
     * With no conflict strategy, Room's default ABORT applies, and a row with no matching id is
     * left alone without error.
     */
    @Update
    fun update(attachment: Attachment)

    @Delete
    fun deleteAll(attachments: List<Attachment>): Int

    /**
     * Room expands the list into one bind parameter per id, so the list's length is bounded by
     * SQLite's limit on host parameters.
     */
    @Query("DELETE FROM attachments WHERE attachment_id IN (:ids)")
    fun deleteByIds(ids: List<Long>): Int

    @Query("DELETE FROM attachments WHERE attachment_mail_id = :messageId")
    fun deleteByMessageId(messageId: Long): Int

    fun findInlineByMessageId(messageId: Long): List<Attachment>

    @Query("DELETE FROM attachments WHERE attachment_id = :id")
    fun deleteById(id: Long)

    @Query("SELECT COUNT(*) FROM attachments WHERE attachment_mail_id = :messageId")
    fun countByMessageId(messageId: Long): Int

    /** Inline (media) attachments of every message in the account's folders. */
    fun findMediaByAccountId(accountId: Long): List<Attachment>

    /** The authentication id of the account that holds the message (message, folder, account). */
    fun findAuthenticationId(messageId: Long): Long?

    @Transaction
    fun applyChanges(
        attachmentsToInsert: List<Attachment>,
        attachmentsToUpdate: List<Attachment>,
        attachmentsToDelete: List<Attachment>
    ) {
        // Inserts go first, then updates, then deletes, all in one transaction.
        insertAll(attachmentsToInsert)
        update(attachmentsToUpdate)
        deleteAll(attachmentsToDelete)
    }
}
