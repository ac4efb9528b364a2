/*
 * Reads and writes the senders table through Room, scoped by sender_account and sender_type. Reads
 * include lookups and a LiveData list. Writes cover single and batch inserts, a batch delete and a
 * transactional applyChanges.
 */
package app.accounts

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.minonia.messaging.whitelabelmail.entity.Sender

@Dao
interface SenderDao {

    @Query("SELECT * FROM senders WHERE sender_account = :accountId AND sender_type = :type")
    fun findAllByType(accountId: Long, type: Sender.Type): List<Sender>

    @Query("SELECT * FROM senders WHERE sender_account = :accountId AND sender_type = :type")
    fun observeByType(accountId: Long, type: Sender.Type): LiveData<List<Sender>>

    @Query(
        "SELECT * FROM senders" +
            " WHERE sender_account = :accountId AND sender_address = :address" +
            " AND sender_type = :type LIMIT 1"
    )
    /**
     * address is compared with =, which under SQLite's default collation is exact and
     * case-sensitive; LIMIT 1 returns at most one sender.
     */
    fun findByAddressAndType(accountId: Long, address: String, type: Sender.Type): Sender?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(sender: Sender): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(senders: List<Sender>)

    @Delete fun deleteAll(senders: List<Sender>): Int

    @Transaction
    fun applyChanges(sendersToInsert: List<Sender>, sendersToDelete: List<Sender>) {
        insertAll(sendersToInsert)
        deleteAll(sendersToDelete)
    }
}
