/*
 * Reads and writes the tags table through Room, scoped by tag_id_user and sorted by
 * tag_name_upper. Name lookups use LIKE. Writes cover single and batch rows, and applyChanges runs
 * them in one transaction.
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
import com.minonia.messaging.whitelabelmail.entity.Label

@Dao
interface TagDao {

    @Query("SELECT * FROM tags WHERE tag_id_user = :accountId ORDER BY tag_name_upper")
    fun findAllByAccount(accountId: Long): List<Label>

    @Query(
        """SELECT * FROM tags WHERE tag_id_user = :accountId
        AND tag_name LIKE :name ORDER BY tag_name_upper""",
    )
    /**
     * The caller adds any % or _ wildcards to name; without them, LIKE matches the whole name and,
     * by default in SQLite, ignores ASCII case.
     */
    fun observeByAccount(accountId: Long, name: String): LiveData<List<Label>>

    @Query(
        """SELECT * FROM tags WHERE tag_id_user = :accountId
         ORDER BY tag_name_upper""",
    )
    fun observeAllByAccount(accountId: Long): LiveData<List<Label>>

    /**
     * Not limited to one account, so it can return a tag from any account; when several match, the
     * first row is returned.
     */
    @Query("SELECT * FROM tags WHERE tag_name LIKE :name")
    fun findByName(name: String): Label?

    @Query("SELECT * FROM tags WHERE tag_id_user = :accountId AND tag_name LIKE :name")
    fun findByAccountAndName(accountId: Long, name: String): Label?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(tags: List<Label>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tag: Label): Long

    @Delete fun deleteAll(tags: List<Label>): Int

    /**
     * Uses = rather than LIKE, so the match is exact, and it removes that name from every account.
     */
    @Query("DELETE FROM tags WHERE tag_name = :name")
    fun deleteByName(name: String): Int

    @Update(onConflict = OnConflictStrategy.REPLACE) fun update(tag: Label): Int

    @Update fun updateAll(tags: List<Label>): Int

    @Transaction
    fun applyChanges(tagsToInsert: List<Label>, tagsToUpdate: List<Label>, tagsToDelete: List<Label>) {
        insertAll(tagsToInsert)
        updateAll(tagsToUpdate)
        deleteAll(tagsToDelete)
    }
}
