/*
 * Reads and writes the accounts table through Room, looking rows up by id, owning user, default
 * flag and type. LiveData reads are re-run by Room whenever the table changes. Plain reads and
 * writes block, so they belong off the main thread. applyChanges bundles the batch writes into one
 * transaction.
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
import com.minonia.messaging.whitelabelmail.entity.AccountSettings

@Dao
interface AccountDao {
    @Query("SELECT * FROM accounts WHERE account_id = :id")
    fun findById(id: Long): AccountSettings?

    @Query("SELECT * FROM accounts WHERE account_user = :folders AND account_default = 0")
    fun findAllByIds(folders: Long): List<AccountSettings>

    /**
     * Emits a list, so a missing account shows up as an empty list rather than as null.
     */
    @Query("SELECT * FROM accounts WHERE account_id = :id")
    fun observeById(id: Long): LiveData<List<AccountSettings>>

    @Query(
        "SELECT * FROM accounts WHERE account_user = :userId AND account_config IS NULL LIMIT 1"
    )
    /**
     * With no ORDER BY, SQLite decides which matching row LIMIT 1 returns.
     */
    fun observeFirst(userId: Long): LiveData<AccountSettings?>

    @Query("SELECT account_id FROM accounts WHERE account_user = :ownerId")
    fun findIdsByOwner(ownerId: Long): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(accounts: List<AccountSettings>): List<Long>

    @Delete
    fun deleteAll(accounts: List<AccountSettings>): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAll(accounts: List<AccountSettings>): Int

    /**
     * Rows whose account_type is NULL are dropped as well, since NULL <> 'Synchro' is not true.
     */
    @Query("SELECT * FROM accounts WHERE account_user = :userId AND account_type <> 'Synchro'")
    fun findAllByUser(userId: Long): List<AccountSettings>

    @Query("SELECT * FROM accounts WHERE account_user = :userId AND account_default = 1")
    fun findDefault(userId: Long): AccountSettings?

    @Query("SELECT * FROM accounts WHERE account_id = :id")
    fun findCurrent(id: Long): AccountSettings?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(account: AccountSettings): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(account: AccountSettings): Int

    @Delete
    fun delete(account: AccountSettings): Int

    /**
     * Runs insert, update and delete in that order inside one transaction, and an exception rolls
     * all three back; an account in both the insert and delete lists ends up deleted.
     */
    @Transaction
    fun applyChanges(
        accountsToInsert: List<AccountSettings>,
        accountsToUpdate: List<AccountSettings>,
        accountsToDelete: List<AccountSettings>
    ) {
        insertAll(accountsToInsert)
        updateAll(accountsToUpdate)
        deleteAll(accountsToDelete)
    }
}
