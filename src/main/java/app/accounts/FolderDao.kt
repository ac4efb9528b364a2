/*
 * Reads and writes the folders table through Room, where folder_config holds the id of the owning
 * account. Folders are found by id, by account, by type, and by type plus name. Several reads have
 * LiveData twins that Room re-queries when the table changes. Batched writes go through
 * applyChanges in one transaction.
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
import com.minonia.messaging.whitelabelmail.entity.Folder

@Dao
interface FolderDao {

    @Query("SELECT * FROM folders WHERE folder_id = :id")
    fun findById(id: Long): Folder?

    @Query("SELECT * FROM folders WHERE folder_id = :id")
    fun observeById(id: Long): LiveData<Folder?>

    @Query("SELECT * FROM folders WHERE folder_config = :accountId")
    fun findAllByAccount(accountId: Long): List<Folder>

    @Query("SELECT * FROM folders WHERE folder_config = :accountId")
    fun observeAllByAccount(accountId: Long): LiveData<List<Folder>>

    /**
     * Binding a Folder.Type needs a type converter, and MailTypeConverters stores it as the enum's
     * ordinal. When several folders match, LIMIT 1 without ORDER BY leaves the choice to SQLite.
     */
    @Query("SELECT * FROM folders WHERE folder_config = :accountId AND folder_type = :type LIMIT 1")
    fun findByType(accountId: Long, type: Folder.Type): Folder?

    @Query("SELECT * FROM folders WHERE folder_config = :accountId AND folder_type = :type LIMIT 1")
    fun observeByType(accountId: Long, type: Folder.Type): LiveData<Folder?>

    /**
     * LIKE treats % and _ in name as wildcards and, by default in SQLite, ignores ASCII case; when
     * several rows match, the first one is returned.
     */
    @Query("SELECT * FROM folders WHERE folder_config = :accountId AND folder_type = :type AND folder_name_cache LIKE :name")
    fun findByTypeAndName(accountId: Long, type: Folder.Type, name: String): Folder?

    @Query("SELECT folder_id FROM folders WHERE folder_config = :accountId")
    fun findIdsByAccount(accountId: Long): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(folders: List<Folder>): List<Long>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAll(folders: List<Folder>): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(folder: Folder): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(folder: Folder): Int

    @Delete
    fun deleteAll(folders: List<Folder>): Int

    @Transaction
    fun applyChanges(
        foldersToInsert: List<Folder>,
        foldersToUpdate: List<Folder>,
        foldersToDelete: List<Folder>
    ) {
        insertAll(foldersToInsert)
        updateAll(foldersToUpdate)
        deleteAll(foldersToDelete)
    }
}
