/*
 * Declares the Room database for the mail app: the entity classes, schema version 23, the type
 * converters and one abstract accessor per DAO, which Room implements in generated code. The
 * companion object holds one Migration for each version step from 1 to 23 and exposes them only
 * through the migrations array. When these migrations are given to Room and a stored database is
 * older than 23, Room runs the steps in sequence. Each step receives the database at its start
 * version and leaves it at its end version. Most steps add nullable or defaulted columns. The
 * steps 2→3, 9→10 and 17→18 create tables, and 8→9 rebuilds seven tables to add foreign keys.
 */
package com.minonia.messaging.whitelabelmail.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.accounts.AliasDao
import app.accounts.AttachmentDao
import app.accounts.AccountDao
import app.accounts.AccountDao2
import app.accounts.ConfigDao
import app.accounts.EntityDao
import app.accounts.FolderDao
import app.accounts.IdentityDao
import app.accounts.MessageDao
import app.accounts.SenderDao
import app.accounts.SenderSyncDao
import app.accounts.TagDao
import app.accounts.MailTypeConverters
import app.accounts.VacationMessageDao
import com.minonia.messaging.whitelabelmail.entity.*
import android.database.sqlite.SQLiteConstraintException

/**
 * Version 23 must equal the end version of the last Migration in the migrations array. After
 * migrating, Room checks the resulting schema against these entities, so any column, NOT NULL
 * flag, default or index that differs from the entity classes makes the open fail.
 */
@Database(
        entities = [
            Message::class,
            Folder::class,
            Attachment::class,
            AccountSettings::class,
            SyncAccount::class,
            Identity::class,
            UserAttributes::class,
            MailSettings::class,
            Sender::class,
            VacationSettings::class,
            SenderEntry::class,
            Credentials::class,
            Label::class
        ],
        version = 23
)
/**
 * The converters registered here apply to every entity and DAO of this database.
 */
@TypeConverters(MailTypeConverters::class)
abstract class MailDatabase: RoomDatabase() {

    /**
     * Each accessor is abstract and is implemented by Room in generated code; callers get DAOs
     * only through an instance of the built database.
     */
    abstract fun configDao(): ConfigDao
    abstract fun folderDao(): FolderDao
    abstract fun messageDao(): MessageDao
    abstract fun attachmentDao(): AttachmentDao
    abstract fun externalAccountDao(): AccountDao
    abstract fun aliasDao(): AliasDao
    abstract fun preferencesDao(): EntityDao
    abstract fun userInfoDao(): AccountDao2
    abstract fun senderDao(): SenderDao
    abstract fun vacationMessageDao(): VacationMessageDao
    abstract fun senderSyncDao(): SenderSyncDao
    abstract fun authenticationDao(): IdentityDao
    abstract fun tagDao(): TagDao

    /**
     * Every Migration is private, so the migrations array is the only way to reach them from
     * outside.
     */
    companion object {
        private val migration1To2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The column is nullable with no default, so existing Message rows read NULL here.
                db.execSQL("ALTER TABLE Message ADD COLUMN backendMessage TEXT")
            }
        }

        private val migration2To3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite's ALTER TABLE adds one column per statement, hence five separate
                // statements; all of them are nullable, so old attachments get NULL.
                db.execSQL("ALTER TABLE Attachment ADD COLUMN accountId TEXT")
                db.execSQL("ALTER TABLE Attachment ADD COLUMN size INTEGER")
                db.execSQL("ALTER TABLE Attachment ADD COLUMN type TEXT")
                db.execSQL("ALTER TABLE Attachment ADD COLUMN fileId TEXT")
                db.execSQL("ALTER TABLE Attachment ADD COLUMN smartObject TEXT")

                // IF NOT EXISTS leaves an already present ExternalAccount table unchanged instead
                // of failing.
                db.execSQL("CREATE TABLE IF NOT EXISTS ExternalAccount (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, serverId TEXT, sendFromMainAccount INTEGER, imapDraftsFolder TEXT, accountName TEXT, smtpPort INTEGER, signatureId TEXT, checkOnStartup INTEGER, accountOrder INTEGER, password TEXT, protocol TEXT, autoCheckInterval INTEGER, imapJunkFolder TEXT, host TEXT, smtpPassword TEXT, imapTrashFolder TEXT, imapSentFolder TEXT, accountReplyTo TEXT, accountFromEmail TEXT, keepExternalMessages INTEGER, smtpSecurityType TEXT, smtpUseMainCredentials INTEGER, smtpUser TEXT, accountEmail TEXT, smtpHost TEXT, port INTEGER, securityType TEXT, useAuthentication INTEGER, accountFromName TEXT, smtpUseAuthentication INTEGER, username TEXT)")
                // SQLite lets a unique index hold several NULLs, so accounts without a serverId do
                // not conflict here.
                db.execSQL("CREATE UNIQUE INDEX index_ExternalAccount_serverId ON ExternalAccount (serverId)")

                // SQLite only allows ADD COLUMN with a REFERENCES clause when the default is NULL,
                // so every existing folder starts with a NULL accountId. Step 8→9 later points
                // these folders at the main account.
                db.execSQL("ALTER TABLE Folder ADD COLUMN accountId INTEGER REFERENCES ExternalAccount(id) ON UPDATE NO ACTION ON DELETE CASCADE")
                // DROP INDEX has no IF EXISTS, so the step fails if this index is missing. Once
                // the index is dropped, uniqueness of type and path holds only within one account.
                db.execSQL("DROP INDEX index_Folder_type_path")

                db.execSQL("CREATE  INDEX index_Folder_accountId ON Folder (accountId)")
                db.execSQL("CREATE UNIQUE INDEX index_Folder_accountId_type_path ON Folder (accountId, type, path)")

                db.execSQL("ALTER TABLE Config ADD COLUMN externalMail TEXT")
                db.execSQL("ALTER TABLE Config ADD COLUMN gmailOauth2 TEXT")
            }
        }

        private val migration3To4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Nullable column; existing folders read NULL.
                db.execSQL("ALTER TABLE Folder ADD COLUMN folderDropTarget INTEGER")
            }
        }

        private val migration4To5 = object : Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE Folder ADD COLUMN messageCount INTEGER")
                // SQLite requires a default when adding a NOT NULL column; DEFAULT 0 fills every
                // existing message.
                db.execSQL("ALTER TABLE Message ADD COLUMN pinned INTEGER NOT NULL DEFAULT 0")
                db.execSQL("CREATE INDEX index_Message_pinned ON Message (pinned)")
            }
        }

        private val migration5To6 = object : Migration(5, 6) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Both columns are nullable, so existing UserInfo rows read NULL until they are
                // written again.
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN alias_settings_enabled INTEGER")
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN alias_settings_limit INTEGER")
            }
        }

        private val migration6To7 = object : Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE Alias ADD COLUMN notes TEXT")
            }
        }

        private val migration7To8 = object : Migration(7, 8) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Nullable; existing Authentication rows get NULL.
                db.execSQL("ALTER TABLE Authentication ADD COLUMN pendingToken TEXT")
            }
        }

        /**
         * Attach Preferences, Alias, Sender, VacationMessage, UserInfo and ExternalAccount
         * to Authentication. To do this without loss of data, the tables are recreated
         * under a new name and the old data is copied into them.
         */
        private val migration8To9 = object : Migration(8, 9) {
            // Works in a fixed order: it reads the authentication id, then rebuilds each child
            // table by create-new, copy, drop old, rename. It then inserts the main account and
            // rebuilds Folder last, because Folder's new foreign key needs the renamed
            // ExternalAccount table.
            override fun migrate(db: SupportSQLiteDatabase) {
                // Only the first row returned is used; with several Authentication rows, every
                // copied row is attached to that one id. With an empty table, authenticationId
                // stays null and no copy below runs.
                val cursor = db.query("SELECT id from Authentication")
                var authenticationId: Long? = null
                if (cursor.moveToFirst()) {
                    authenticationId = cursor.getLong(0)
                }

                // Preferences
                db.execSQL("CREATE TABLE Preferences_new (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, authenticationId INTEGER NOT NULL, preferenceMap TEXT, FOREIGN KEY(authenticationId) REFERENCES Authentication(id) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // The index keeps its name and stays on the table through the rename, so it is
                // named after the final table.
                db.execSQL("CREATE INDEX index_Preferences_authenticationId ON Preferences_new (authenticationId)")
                // Don't do statement if foreign key (authenticationId) is null
                authenticationId?.let {
                    try {
                        // Columns are matched by position, and the authentication id is a literal
                        // for every row. With an id of 7, every copied preference gets
                        // authenticationId 7.
                        db.execSQL("INSERT INTO Preferences_new (id, preferenceMap, authenticationId) SELECT id, preferenceMap, '$it' FROM Preferences")
                    } catch (e: SQLiteConstraintException) {
                        // Only the constraint exception is caught. The failed INSERT
                        // copies no rows, and the old table is still dropped afterwards. Any other
                        // exception propagates and aborts the migration.
                        Log.e("MailDatabase", "Constraint violation copying preferences", e)
                    }
                }
                // The old table is dropped whether or not rows were copied. With no Authentication
                // row the new table ends up empty.
                db.execSQL("DROP TABLE Preferences")
                db.execSQL("ALTER TABLE Preferences_new RENAME TO Preferences")

                // Alias
                db.execSQL("DROP INDEX index_Alias_serverId")
                // Index names are unique across the whole database, which is why the old index was
                // dropped just before the same name is created on Alias_new.
                db.execSQL("CREATE TABLE Alias_new (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, authenticationId INTEGER NOT NULL, serverId TEXT, name TEXT, preferredName TEXT, defaultAlias INTEGER, notes TEXT, FOREIGN KEY(authenticationId) REFERENCES Authentication(id) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE UNIQUE INDEX index_Alias_serverId ON Alias_new (serverId)")
                db.execSQL("CREATE INDEX index_Alias_authenticationId ON Alias_new (authenticationId)")
                authenticationId?.let {
                    try {
                        // Same pattern as Preferences: existing ids are kept, and the one
                        // authentication id is added to every row.
                        db.execSQL("INSERT INTO Alias_new (id, serverId, name, preferredName, defaultAlias, notes, authenticationId) SELECT id, serverId, name, preferredName, defaultAlias, notes, $it FROM Alias")
                    } catch (e: SQLiteConstraintException) {
                        Log.e("MailDatabase", "Constraint violation copying aliases", e)
                    }
                }
                db.execSQL("DROP TABLE Alias")
                db.execSQL("ALTER TABLE Alias_new RENAME TO Alias")

                // Sender
                db.execSQL("DROP INDEX index_Sender_address_type")
                db.execSQL("CREATE TABLE Sender_new (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, authenticationId INTEGER NOT NULL, address TEXT, type INTEGER, FOREIGN KEY(authenticationId) REFERENCES Authentication(id) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // The unique constraint covers the address and type pair, so one address may
                // appear once for each type.
                db.execSQL("CREATE UNIQUE INDEX index_Sender_address_type ON Sender_new (address, type)")
                db.execSQL("CREATE INDEX index_Sender_authenticationId ON Sender_new (authenticationId)")
                authenticationId?.let {
                    try {
                        // With SQLite's default conflict handling, a constraint failure undoes
                        // only this INSERT, so the migration goes on and the drop below still
                        // runs.
                        db.execSQL("INSERT INTO Sender_new (id, address, type, authenticationId) SELECT id, address, type, $it FROM Sender")
                    } catch (e: SQLiteConstraintException) {
                        Log.e("MailDatabase", "Constraint violation copying senders", e)
                    }
                }
                db.execSQL("DROP TABLE Sender")
                db.execSQL("ALTER TABLE Sender_new RENAME TO Sender")

                // Vacation Message
                db.execSQL("DROP INDEX index_VacationMessage_serverId")
                // enabled is NOT NULL with no default, so one source row with a NULL enabled makes
                // the whole INSERT fail and no vacation rows are copied.
                db.execSQL("CREATE TABLE VacationMessage_new (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, authenticationId INTEGER NOT NULL, message TEXT, startDate INTEGER, endDate INTEGER, serverId TEXT, enabled INTEGER NOT NULL, mode TEXT, FOREIGN KEY(authenticationId) REFERENCES Authentication(id) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE UNIQUE INDEX index_VacationMessage_serverId ON VacationMessage_new (serverId)")
                db.execSQL("CREATE INDEX index_VacationMessage_authenticationId ON VacationMessage_new (authenticationId)")
                authenticationId?.let {
                    try {
                        // Copied ids are kept, so other rows that store a vacation message id
                        // still match after the rename.
                        db.execSQL("INSERT INTO VacationMessage_new (id, message, startDate, endDate, serverId, enabled, mode, authenticationId) SELECT id, message, startDate, endDate, serverId, enabled, mode, $it FROM VacationMessage")
                    } catch (e: SQLiteConstraintException) {
                        Log.e("MailDatabase", "Constraint violation copying vacation message", e)
                    }
                }
                db.execSQL("DROP TABLE VacationMessage")
                db.execSQL("ALTER TABLE VacationMessage_new RENAME TO VacationMessage")

                // User Info
                db.execSQL("CREATE TABLE UserInfo_new (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, authenticationId INTEGER NOT NULL, user_id TEXT, user_userName TEXT, user_email TEXT, user_displayName TEXT, advertising_enabled INTEGER, alias_settings_enabled INTEGER, alias_settings_limit INTEGER, FOREIGN KEY(authenticationId) REFERENCES Authentication(id) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX index_UserInfo_authenticationId ON UserInfo_new (authenticationId)")
                authenticationId?.let {
                    try {
                        // Every UserInfo row receives the same authenticationId.
                        db.execSQL("INSERT INTO UserInfo_new (id, user_id, user_userName, user_email, user_displayName, advertising_enabled, alias_settings_enabled, alias_settings_limit, authenticationId) SELECT id, user_id, user_userName, user_email, user_displayName, advertising_enabled, alias_settings_enabled, alias_settings_limit, $it FROM UserInfo")
                    } catch (e: SQLiteConstraintException) {
                        Log.e("MailDatabase", "Constraint violation copying user info", e)
                    }
                }
                db.execSQL("DROP TABLE UserInfo")
                db.execSQL("ALTER TABLE UserInfo_new RENAME TO UserInfo")

                /** External Account **/

                db.execSQL("DROP INDEX index_ExternalAccount_serverId")
                // main is NOT NULL with no default, so every insert into this table must supply
                // it. The copy below sets it to 0 (false), and the account created afterwards sets
                // it to true.
                db.execSQL("CREATE TABLE ExternalAccount_new (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, authenticationId INTEGER NOT NULL, main INTEGER NOT NULL, serverId TEXT, sendFromMainAccount INTEGER, imapDraftsFolder TEXT, accountName TEXT, smtpPort INTEGER, signatureId TEXT, checkOnStartup INTEGER, accountOrder INTEGER, password TEXT, protocol TEXT, autoCheckInterval INTEGER, imapJunkFolder TEXT, host TEXT, smtpPassword TEXT, imapTrashFolder TEXT, imapSentFolder TEXT, accountReplyTo TEXT, accountFromEmail TEXT, keepExternalMessages INTEGER, smtpSecurityType TEXT, smtpUseMainCredentials INTEGER, smtpUser TEXT, accountEmail TEXT, smtpHost TEXT, port INTEGER, securityType TEXT, useAuthentication INTEGER, accountFromName TEXT, smtpUseAuthentication INTEGER, username TEXT, FOREIGN KEY(authenticationId) REFERENCES Authentication(id) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // Index names stay as before, so after the rename they match the ExternalAccount
                // entity's expected names.
                db.execSQL("CREATE UNIQUE INDEX index_ExternalAccount_serverId ON ExternalAccount_new (serverId)")
                db.execSQL("CREATE INDEX index_ExternalAccount_authenticationId ON ExternalAccount_new (authenticationId)")
                authenticationId?.let {
                    try {
                        // The last two select values are the literal authentication id and 0 for
                        // main, filling the two new NOT NULL columns.
                        db.execSQL("INSERT INTO ExternalAccount_new (id, serverId, sendFromMainAccount, imapDraftsFolder, accountName, smtpPort, signatureId, checkOnStartup, accountOrder, password, protocol, autoCheckInterval, imapJunkFolder, host, smtpPassword, imapTrashFolder, imapSentFolder, accountReplyTo, accountFromEmail, keepExternalMessages, smtpSecurityType, smtpUseMainCredentials, smtpUser, accountEmail, smtpHost, port, securityType, useAuthentication, accountFromName, smtpUseAuthentication, username, authenticationId, main) SELECT id, serverId, sendFromMainAccount, imapDraftsFolder, accountName, smtpPort, signatureId, checkOnStartup, accountOrder, password, protocol, autoCheckInterval, imapJunkFolder, host, smtpPassword, imapTrashFolder, imapSentFolder, accountReplyTo, accountFromEmail, keepExternalMessages, smtpSecurityType, smtpUseMainCredentials, smtpUser, accountEmail, smtpHost, port, securityType, useAuthentication, accountFromName, smtpUseAuthentication, username, $it, 0 FROM ExternalAccount")
                    } catch (e: SQLiteConstraintException) {
                        Log.e("MailDatabase", "Constraint violation copying external accounts", e)
                    }
                }
                db.execSQL("DROP TABLE ExternalAccount")
                db.execSQL("ALTER TABLE ExternalAccount_new RENAME TO ExternalAccount")

                // Create the main account and point existing folders without an account at it
                authenticationId?.let {
                    // The new row gets only authenticationId and main. ContentValues stores true
                    // as 1, and all other columns are left NULL.
                    val values = ContentValues().also {
                        it.put("authenticationId", authenticationId)
                        it.put("main", true)
                    }
                    try {
                        // The insert runs first, while the string is built, and its returned row
                        // id is put into the UPDATE. If the new account gets id 5, the statement
                        // becomes UPDATE Folder SET accountId = 5 WHERE accountId IS NULL. This
                        // reaches the folders left NULL by step 2→3.
                        db.execSQL("UPDATE Folder SET accountId = ${db.insert("ExternalAccount", SQLiteDatabase.CONFLICT_FAIL, values)} WHERE accountId IS NULL")
                    } catch (e: SQLiteConstraintException) {
                        Log.e("MailDatabase", "Constraint violation inserting main account/updating main account folders", e)
                    }
                }

                /** Folder must be migrated last (as it points to ExternalAccount) **/

                db.execSQL("DROP INDEX index_Folder_accountId_type_path")
                db.execSQL("DROP INDEX index_Folder_accountId")
                // accountId is now NOT NULL. If any folder still has a NULL accountId, which
                // happens when no Authentication row existed, the copy below fails as a whole and
                // the rebuilt Folder table is empty.
                db.execSQL("CREATE TABLE Folder_new (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, accountId INTEGER NOT NULL, type INTEGER, path TEXT, messageCount INTEGER, unreadMessageCount INTEGER, folderDropTarget INTEGER, lastMessageSync INTEGER, FOREIGN KEY(accountId) REFERENCES ExternalAccount(id) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE UNIQUE INDEX index_Folder_accountId_type_path ON Folder_new (accountId, type, path)")
                db.execSQL("CREATE INDEX index_Folder_accountId ON Folder_new (accountId)")

                try {
                    // Unlike the tables above, this copy is not guarded by authenticationId; it
                    // always runs, and ids are kept.
                    db.execSQL("INSERT INTO Folder_new (id, accountId, type, path, messageCount, unreadMessageCount, folderDropTarget, lastMessageSync) SELECT id, accountId, type, path, messageCount, unreadMessageCount, folderDropTarget, lastMessageSync FROM Folder")
                } catch (e: SQLiteConstraintException) {
                    Log.e("MailDatabase", "Constraint violation copying folders", e)
                }
                // Folder is dropped even if the copy failed, as with the other rebuilt tables.
                db.execSQL("DROP TABLE Folder")
                db.execSQL("ALTER TABLE Folder_new RENAME TO Folder")
            }
        }

        private val migration9To10 = object : Migration(9, 10) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // DEFAULT 1 marks every existing message with saveInSent = 1; new attachments and
                // old ones alike start with encrypted = 0.
                db.execSQL("ALTER TABLE Message ADD COLUMN saveInSent INTEGER NOT NULL DEFAULT 1")
                db.execSQL("ALTER TABLE Attachment ADD COLUMN encrypted INTEGER NOT NULL DEFAULT 0")

                // Sender synchronization
                db.execSQL("CREATE TABLE SenderSync (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, authenticationId INTEGER NOT NULL, type INTEGER, lastSync INTEGER, FOREIGN KEY(authenticationId) REFERENCES Authentication(id) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX index_SenderSync_authenticationId ON SenderSync (authenticationId)")
                // The unique index is on type alone, so there can be only one SenderSync row per
                // type across all authentications.
                db.execSQL("CREATE UNIQUE INDEX index_SenderSync_type ON SenderSync (type)")
            }
        }

        private val migration10To11 = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Removes every Folder row whose type equals 13; this step changes no other table.
                db.execSQL("DELETE FROM Folder WHERE type=13")
            }
        }

        private val migration11To12 = object : Migration(11, 12) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // DEFAULT 0 is required for the NOT NULL column and fills every existing
                // attachment.
                db.execSQL("ALTER TABLE Attachment ADD COLUMN inline INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val migration12To13 = object : Migration(12, 13) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The new UserInfo columns and Message.extras are nullable. Attachment.hugeMail is
                // NOT NULL and so gets DEFAULT 0.
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN hugemail_settings_enabled INTEGER")
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN hugemail_settings_maxFileSize INTEGER")
                db.execSQL("ALTER TABLE Message ADD COLUMN extras TEXT")
                db.execSQL("ALTER TABLE Attachment ADD COLUMN expiryDate TEXT")
                db.execSQL("ALTER TABLE Attachment ADD COLUMN hugeMail INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val migration13To14 = object : Migration(13, 14) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Nullable; existing messages read NULL.
                db.execSQL("ALTER TABLE Message ADD COLUMN bimiLocations TEXT")
            }
        }

        private val migration14To15 = object : Migration(14, 15) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Only constraint exceptions are caught; any other error aborts the migration.
                try {
                    // Takes the id of the first Folder row with type 2; if there is none, folderId
                    // stays null and no message is changed.
                    val cursor = db.query("SELECT id from Folder WHERE type=2")
                    var folderId: Long? = null
                    if (cursor.moveToFirst()) {
                        folderId = cursor.getLong(0)
                    }
                    folderId?.let {
                        // Move messages from folderId 2 into the server drafts folder
                        db.execSQL("UPDATE Message SET sendState = 3 WHERE folderId = 2")
                        db.execSQL("UPDATE Message SET folderId = '$it' WHERE folderId = 2")
                    }
                } catch (e: SQLiteConstraintException) {
                    Log.e("MailDatabase", "Constraint violation updating local drafts to server drafts folder ", e)
                }
            }
        }

        private val migration15To16 = object : Migration(15, 16) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Nullable; existing Config rows read NULL.
                db.execSQL("ALTER TABLE Config ADD COLUMN commonData TEXT")
            }
        }

        private val migration16To17 = object : Migration(16, 17) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // All ten filter columns are nullable, so existing UserInfo rows read NULL for
                // each.
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN filter_settings_enabled INTEGER")
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN filter_settings_limit INTEGER")
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN filter_settings_maxFilters INTEGER")
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN filter_settings_maxFilterConditions INTEGER")
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN filter_settings_filterConditionsMatches TEXT")
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN filter_settings_filterConditionInputs TEXT")
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN filter_settings_filterConditionMatches TEXT")
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN filter_settings_filterActions TEXT")
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN filter_settings_filterConditionOverridesDomain TEXT")
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN filter_settings_filterConditionOverridesMailReport TEXT")
            }
        }

        private val migration17To18 = object : Migration(17, 18) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Each tag belongs to an Authentication row and is deleted with it when foreign
                // key enforcement is on.
                db.execSQL("CREATE TABLE Tag (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, authenticationId INTEGER NOT NULL, color TEXT, tagId TEXT, name TEXT, FOREIGN KEY(authenticationId) REFERENCES Authentication(id) ON UPDATE NO ACTION ON DELETE CASCADE )")
                db.execSQL("CREATE INDEX index_Tag_authenticationId ON Tag (authenticationId)")
                // Nullable; existing messages start with NULL tags.
                db.execSQL("ALTER TABLE Message ADD COLUMN tags TEXT")
            }
        }

        private val migration18To19 = object : Migration(18, 19) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Nullable columns; existing UserInfo rows read NULL until written.
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN tags_settings_enabled INTEGER")
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN tags_settings_maxTagNameLength INTEGER")
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN tags_settings_maxTags INTEGER")
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN tags_settings_maxTagsPerMessage INTEGER")
            }
        }

        private val migration19To20 = object : Migration(19, 20) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Both columns are nullable; existing rows read NULL.
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN verification_enabled INTEGER")
                db.execSQL("ALTER TABLE Message ADD COLUMN phishing INTEGER")
            }
        }

        private val migration20To21 = object : Migration(20, 21) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Nullable; existing UserInfo rows read NULL for all three.
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN ai_enabled INTEGER")
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN ai_tcsAccepted INTEGER")
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN ai_features TEXT")
            }
        }

        private val migration21To22 = object : Migration(21, 22) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Nullable; existing UserInfo rows read NULL.
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN ssoLogin INTEGER")
            }
        }

        private val migration22To23 = object : Migration(22, 23) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Existing rows read NULL, as with the other added UserInfo columns. Here the
                // default is written out in the column definition, which Room compares against the
                // entity.
                db.execSQL("ALTER TABLE UserInfo ADD COLUMN ai_requestOptions TEXT DEFAULT NULL")
            }
        }

        @JvmField
        val migrations: Array<Migration> = arrayOf(migration1To2, migration2To3, migration3To4, migration4To5, migration5To6, migration6To7, migration7To8, migration8To9, migration9To10, migration10To11, migration11To12, migration12To13, migration13To14, migration14To15, migration15To16, migration16To17, migration17To18, migration18To19, migration19To20, migration20To21, migration21To22, migration22To23)
    }
}
