/*
 * Reads and writes Identity rows stored in the mails table, keyed by identity_id and grouped by
 * identity_account. Writes come as single-row and list overloads, and applyChanges runs a batch of
 * them together.
 */
package app.accounts

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.minonia.messaging.whitelabelmail.entity.Identity

@Dao
interface AliasDao {
    @Query("SELECT * FROM mails WHERE identity_id = :id")
    fun findById(id: Long): Identity?

    @Query("SELECT * FROM mails WHERE identity_account = :accountId")
    fun findAllByAccountId(accountId: Long): List<Identity>

    @Query("SELECT * FROM mails WHERE identity_account = :accountId")
    fun observeAllByAccountId(accountId: Long): LiveData<List<Identity>>

    /**
     * REPLACE removes any row with a conflicting key and inserts the new one; row ids come back in
     * list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(aliases: List<Identity>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(alias: Identity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(aliases: List<Identity>): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(alias: Identity): Int

    @Delete
    fun delete(aliases: List<Identity>): Int

    /**
     * Empty lists do nothing, and all three steps commit or roll back together.
     */
    @Transaction
    fun applyChanges(
        aliasesToInsert: List<Identity>,
        aliasesToUpdate: List<Identity>,
        aliasesToDelete: List<Identity>
    ) {
        insert(aliasesToInsert)
        update(aliasesToUpdate)
        delete(aliasesToDelete)
    }

    /**
     * Returns the number of rows removed, which is 0 when no identity has that id.
     */
    @Query("DELETE FROM mails WHERE identity_id = :id")
    fun deleteById(id: Long): Int
}
