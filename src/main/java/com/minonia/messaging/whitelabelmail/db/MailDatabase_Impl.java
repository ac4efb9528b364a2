/*
 * Supplies the concrete Room database behind MailDatabase. It creates the thirteen-table mail
 * schema, can check an opened file's real table layout against that schema, and turns on
 * foreign-key enforcement each time the file is opened. It also hands out one lazily built DAO per
 * accessor. Room drives it through createOpenHelper, whose delegate creates tables on first use,
 * validates them, and on open sets up foreign keys and the invalidation tracker before any user
 * callback runs. Apart from Config, every table hangs off Authentication through ON DELETE CASCADE
 * chains, so deleting one Authentication row removes every row reachable from it.
 */
package com.minonia.messaging.whitelabelmail.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.accounts.AccountDao;
import app.accounts.AliasDao;
import app.accounts.AliasDaoImpl;
import app.accounts.AttachmentDao;
import app.accounts.AttachmentDaoImpl;
import app.accounts.AuthenticationDaoImpl;
import app.accounts.ConfigDao;
import app.accounts.ConfigDaoImpl;
import app.accounts.EntityDao;
import app.accounts.ExternalAccountDaoImpl;
import app.accounts.FolderDao;
import app.accounts.FolderDaoImpl;
import app.accounts.IdentityDao;
import app.accounts.MessageDao;
import app.accounts.MessageDaoImpl;
import app.accounts.PreferencesDaoImpl;
import app.accounts.SenderDao;
import app.accounts.SenderDaoImpl;
import app.accounts.SenderSyncDao;
import app.accounts.SenderSyncDaoImpl;
import app.accounts.TagDao;
import app.accounts.TagDaoImpl;
import app.accounts.AccountDao2;
import app.accounts.UserInfoDaoImpl;
import app.accounts.VacationMessageDao;
import app.accounts.VacationMessageDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Besides the DAO accessors, this class fills in Room's schema hooks. Room's builder creates the
 * instance and calls init with its configuration, which in turn calls createOpenHelper, so none of
 * these hooks should be called directly.
 */
public final class MailDatabase_Impl extends MailDatabase {
  /**
   * Each of these fields caches one DAO instance for this database. They are volatile so the
   * unlocked read in each accessor sees a fully built object once another thread has assigned it,
   * which the double-checked locking below depends on.
   */
  private volatile FolderDao folderDao;

  private volatile MessageDao messageDao;

  private volatile AttachmentDao attachmentDao;

  /**
   * Declared as EntityDao but always filled with a PreferencesDaoImpl; getRequiredTypeConverters
   * uses the same interface-to-implementation pairing.
   */
  private volatile EntityDao preferencesDao;

  private volatile AliasDao aliasDao;

  private volatile SenderDao senderDao;

  private volatile SenderSyncDao senderSyncDao;

  private volatile VacationMessageDao vacationMessageDao;

  private volatile ConfigDao configDao;

  /**
   * Declared as AccountDao2 and filled with a UserInfoDaoImpl by userInfoDao().
   */
  private volatile AccountDao2 userInfoDao;

  /**
   * Declared as IdentityDao and filled with an AuthenticationDaoImpl by authenticationDao().
   */
  private volatile IdentityDao authenticationDao;

  /**
   * Declared as AccountDao and filled with an ExternalAccountDaoImpl by externalAccountDao().
   */
  private volatile AccountDao externalAccountDao;

  private volatile TagDao tagDao;

  /**
   * Returns the one AliasDaoImpl bound to this database, creating it on first call with
   * double-checked locking. Every later call, from any thread, gets that same object. All twelve
   * other accessors follow this exact pattern with their own field and implementation class.
   */
  @Override
  public AliasDao aliasDao() {
    // Fast path without taking the lock; once the field is set, it never changes again for this
    // instance.
    if (aliasDao != null) {
      return aliasDao;
    } else {
      // Locks on the database object itself. This is one monitor for all thirteen accessors, so
      // two threads building different DAOs for the first time wait on each other briefly.
      synchronized(this) {
        // Checks again under the lock, because another thread may have assigned the field between
        // the unlocked check and acquiring the monitor; without it, two DAO instances could be
        // built.
        if(aliasDao == null) {
          aliasDao = new AliasDaoImpl(this);
        }
        // Returns inside the lock so the caller gets the value this thread saw while holding the
        // monitor.
        return aliasDao;
      }
    }
  }

  /**
   * Returns the single AttachmentDaoImpl for this database, built on first call by the same
   * double-checked scheme as aliasDao().
   */
  @Override
  public AttachmentDao attachmentDao() {
    if (attachmentDao != null) {
      return attachmentDao;
    } else {
      synchronized(this) {
        if(attachmentDao == null) {
          attachmentDao = new AttachmentDaoImpl(this);
        }
        return attachmentDao;
      }
    }
  }

  /**
   * Returns the single AuthenticationDaoImpl, typed as IdentityDao, built lazily under this
   * object's monitor.
   */
  @Override
  public IdentityDao authenticationDao() {
    if (authenticationDao != null) {
      return authenticationDao;
    } else {
      synchronized(this) {
        if(authenticationDao == null) {
          authenticationDao = new AuthenticationDaoImpl(this);
        }
        return authenticationDao;
      }
    }
  }

  /**
   * Returns the single ConfigDaoImpl, built lazily under this object's monitor like the other
   * accessors.
   */
  @Override
  public ConfigDao configDao() {
    if (configDao != null) {
      return configDao;
    } else {
      synchronized(this) {
        if(configDao == null) {
          configDao = new ConfigDaoImpl(this);
        }
        return configDao;
      }
    }
  }

  /**
   * Returns the single ExternalAccountDaoImpl, typed as AccountDao, built lazily under this
   * object's monitor.
   */
  @Override
  public AccountDao externalAccountDao() {
    if (externalAccountDao != null) {
      return externalAccountDao;
    } else {
      synchronized(this) {
        if(externalAccountDao == null) {
          externalAccountDao = new ExternalAccountDaoImpl(this);
        }
        return externalAccountDao;
      }
    }
  }

  /**
   * Returns the single FolderDaoImpl for this database, built on first call and reused afterwards.
   */
  @Override
  public FolderDao folderDao() {
    if (folderDao != null) {
      return folderDao;
    } else {
      synchronized(this) {
        if(folderDao == null) {
          folderDao = new FolderDaoImpl(this);
        }
        return folderDao;
      }
    }
  }

  /**
   * Returns the single MessageDaoImpl for this database, built on first call and reused
   * afterwards.
   */
  @Override
  public MessageDao messageDao() {
    if (messageDao != null) {
      return messageDao;
    } else {
      synchronized(this) {
        if(messageDao == null) {
          messageDao = new MessageDaoImpl(this);
        }
        return messageDao;
      }
    }
  }

  /**
   * Returns the single PreferencesDaoImpl, typed as EntityDao, built lazily under this object's
   * monitor.
   */
  @Override
  public EntityDao preferencesDao() {
    if (preferencesDao != null) {
      return preferencesDao;
    } else {
      synchronized(this) {
        if(preferencesDao == null) {
          preferencesDao = new PreferencesDaoImpl(this);
        }
        return preferencesDao;
      }
    }
  }

  /**
   * Returns the single SenderDaoImpl for this database, built on first call and reused afterwards.
   */
  @Override
  public SenderDao senderDao() {
    if (senderDao != null) {
      return senderDao;
    } else {
      synchronized(this) {
        if(senderDao == null) {
          senderDao = new SenderDaoImpl(this);
        }
        return senderDao;
      }
    }
  }

  /**
   * Returns the single SenderSyncDaoImpl for this database, built on first call and reused
   * afterwards.
   */
  @Override
  public SenderSyncDao senderSyncDao() {
    if (senderSyncDao != null) {
      return senderSyncDao;
    } else {
      synchronized(this) {
        if(senderSyncDao == null) {
          senderSyncDao = new SenderSyncDaoImpl(this);
        }
        return senderSyncDao;
      }
    }
  }

  /**
   * Returns the single TagDaoImpl for this database, built on first call and reused afterwards.
   */
  @Override
  public TagDao tagDao() {
    if (tagDao != null) {
      return tagDao;
    } else {
      synchronized(this) {
        if(tagDao == null) {
          tagDao = new TagDaoImpl(this);
        }
        return tagDao;
      }
    }
  }

  /**
   * Returns the single UserInfoDaoImpl, typed as AccountDao2, built lazily under this object's
   * monitor.
   */
  @Override
  public AccountDao2 userInfoDao() {
    if (userInfoDao != null) {
      return userInfoDao;
    } else {
      synchronized(this) {
        if(userInfoDao == null) {
          userInfoDao = new UserInfoDaoImpl(this);
        }
        return userInfoDao;
      }
    }
  }

  /**
   * Returns the single VacationMessageDaoImpl for this database, built on first call and reused
   * afterwards.
   */
  @Override
  public VacationMessageDao vacationMessageDao() {
    if (vacationMessageDao != null) {
      return vacationMessageDao;
    } else {
      synchronized(this) {
        if(vacationMessageDao == null) {
          vacationMessageDao = new VacationMessageDaoImpl(this);
        }
        return vacationMessageDao;
      }
    }
  }

  /**
   * Deletes every row of the 13 tables in one transaction; foreign keys are checked at its end.
   */
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries were allowed on
    // the builder, because the deletes and the VACUUM below can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than the raw handle so Room's own
      // transaction handling, including the invalidation tracker, takes part in it.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Children come before their parents: Attachment before Message, Message before Folder,
      // Folder before ExternalAccount, and Authentication last. Cascades then find nothing left to
      // delete, and the deferred check at commit sees no dangling references.
      for (String table : new String[]{"Attachment", "Message", "Folder", "Preferences", "Alias", "Sender", "SenderSync", "VacationMessage", "Config", "UserInfo", "Tag", "ExternalAccount", "Authentication"}) {
        // Table names come only from the fixed array, so the string concatenation never takes
        // outside input. AUTOINCREMENT counters are not reset by DELETE: if Folder's last id was
        // 120, the next inserted Folder gets 121.
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      // Without this flag, endTransaction rolls back and every table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws: the transaction is then rolled back, the checkpoint and
      // VACUUM still run, and the exception propagates afterwards.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had wrapped this call in an
      // outer transaction, the handle is still in one here, so the rebuild is skipped instead of
      // failing.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the pages freed by the deletes are given back to the file system.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker that lets Room observers learn when any of the thirteen tables changes.
   * Only tables named in the list can be observed, so a new entity table must be added both here
   * and to clearAllTables.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because the schema has no full-text-search tables that would need their changes mapped
    // to a content table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no views, so no view needs to be resolved to its
    // underlying tables.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Folder","Message","Attachment","Preferences","Alias","Sender","SenderSync","VacationMessage","Config","UserInfo","Authentication","ExternalAccount","Tag");
  }

  /**
   * Builds the SQLite open helper whose callback is a RoomOpenHelper wrapping the delegate below.
   * RoomOpenHelper uses the version, the identity hash and the legacy hash passed after the
   * delegate to decide whether to create, migrate or validate the file. It compares them with the
   * hash stored in room_master_table.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 23; the hashes identify the expected schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(23) {
      // Runs once on an empty file. Folder is created before ExternalAccount, which it references;
      // SQLite allows this because foreign-key targets are resolved when rows are written, not
      // when tables are created.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Deleting an ExternalAccount row removes its folders. ON UPDATE NO ACTION means changing
        // an ExternalAccount id that folders still use fails instead of propagating.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Folder` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` INTEGER NOT NULL, `type` INTEGER, `path` TEXT, `messageCount` INTEGER, `unreadMessageCount` INTEGER, `folderDropTarget` INTEGER, `lastMessageSync` INTEGER, FOREIGN KEY(`accountId`) REFERENCES `ExternalAccount`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // SQLite treats NULLs as distinct in unique indexes, so two folders with accountId 4, type
        // NULL and the same path can coexist. Two rows with accountId 4, type 1 and path "a"
        // cannot.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Folder_accountId_type_path` ON `Folder` (`accountId`, `type`, `path`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Folder_accountId` ON `Folder` (`accountId`)");
        // Message has two cascading links to Folder. A message with folderId 7 and
        // originalFolderId 3 is removed when either folder 3 or folder 7 is deleted. Inserts must
        // supply values for every NOT NULL column, such as attachmentCount, complete, deleted,
        // updated, numSendAttempts, search, pinned and saveInSent.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER, `folderId` INTEGER NOT NULL, `subject` TEXT, `_from` TEXT, `replyTo` TEXT, `sentDate` INTEGER, `receivedDate` INTEGER, `priority` INTEGER, `messageId` TEXT, `inReplyTo` TEXT, `_references` TEXT, `_to` TEXT, `cc` TEXT, `bcc` TEXT, `threadId` TEXT, `preview` TEXT, `attachmentCount` INTEGER NOT NULL, `quote` TEXT, `complete` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `originalFolderId` INTEGER, `originalServerId` INTEGER, `category` TEXT, `threadCount` INTEGER, `sendState` INTEGER, `numSendAttempts` INTEGER NOT NULL, `search` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `backendMessage` TEXT, `saveInSent` INTEGER NOT NULL, `extras` TEXT, `bimiLocations` TEXT, `tags` TEXT, `phishing` INTEGER, `body` TEXT, `message_reference_type` INTEGER, `message_reference_path` TEXT, `message_reference_uid` INTEGER, `flags_seen` INTEGER, `flags_flagged` INTEGER, `flags_forwarded` INTEGER, `flags_answered` INTEGER, `flags_showImages` INTEGER, `flags_userFlags` TEXT, `original_flags_seen` INTEGER, `original_flags_flagged` INTEGER, `original_flags_forwarded` INTEGER, `original_flags_answered` INTEGER, `original_flags_showImages` INTEGER, `original_flags_userFlags` TEXT, FOREIGN KEY(`folderId`) REFERENCES `Folder`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`originalFolderId`) REFERENCES `Folder`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Keeps server ids unique per folder. Rows whose serverId is NULL never collide with each
        // other, so any number of them can share a folderId.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Message_folderId_serverId` ON `Message` (`folderId`, `serverId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Message_folderId` ON `Message` (`folderId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Message_receivedDate` ON `Message` (`receivedDate`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Message_threadId` ON `Message` (`threadId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Message_deleted` ON `Message` (`deleted`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Message_updated` ON `Message` (`updated`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Message_originalFolderId` ON `Message` (`originalFolderId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Message_category` ON `Message` (`category`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Message_pinned` ON `Message` (`pinned`)");
        // Deleting a Message removes its attachments. Combined with the Folder and ExternalAccount
        // cascades, deleting an ExternalAccount empties its folders, their messages and those
        // messages' attachments in one step.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Attachment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` TEXT, `contentType` TEXT, `fileName` TEXT, `estimatedSize` INTEGER, `resolver` TEXT, `folder` TEXT, `uid` INTEGER, `part` TEXT, `accountId` TEXT, `size` INTEGER, `type` TEXT, `fileId` TEXT, `iconResId` INTEGER NOT NULL, `messageId` INTEGER NOT NULL, `_index` INTEGER NOT NULL, `smartObject` TEXT, `encrypted` INTEGER NOT NULL, `inline` INTEGER NOT NULL, `expiryDate` TEXT, `hugeMail` INTEGER NOT NULL, FOREIGN KEY(`messageId`) REFERENCES `Message`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Attachment_messageId` ON `Attachment` (`messageId`)");
        // Indexes the ordering column on its own, separately from messageId.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Attachment__index` ON `Attachment` (`_index`)");
        // Preferences rows belong to an Authentication row and are deleted with it. Nothing stops
        // several rows from pointing at the same authenticationId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Preferences` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `authenticationId` INTEGER NOT NULL, `preferenceMap` TEXT, FOREIGN KEY(`authenticationId`) REFERENCES `Authentication`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Preferences_authenticationId` ON `Preferences` (`authenticationId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Alias` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `authenticationId` INTEGER NOT NULL, `serverId` TEXT, `name` TEXT, `preferredName` TEXT, `defaultAlias` INTEGER, `notes` TEXT, FOREIGN KEY(`authenticationId`) REFERENCES `Authentication`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique over the whole table, not per authenticationId, so a given non-NULL serverId can
        // exist in only one Alias row across all logins.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Alias_serverId` ON `Alias` (`serverId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Alias_authenticationId` ON `Alias` (`authenticationId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Sender` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `authenticationId` INTEGER NOT NULL, `address` TEXT, `type` INTEGER, FOREIGN KEY(`authenticationId`) REFERENCES `Authentication`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The unique pair leaves out authenticationId, so the same address with the same type
        // cannot be stored under two different Authentication rows.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Sender_address_type` ON `Sender` (`address`, `type`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Sender_authenticationId` ON `Sender` (`authenticationId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SenderSync` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `authenticationId` INTEGER NOT NULL, `type` INTEGER, `lastSync` INTEGER, FOREIGN KEY(`authenticationId`) REFERENCES `Authentication`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // type alone is unique, so the table holds at most one row per non-NULL type in total,
        // whichever Authentication row it belongs to.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SenderSync_type` ON `SenderSync` (`type`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SenderSync_authenticationId` ON `SenderSync` (`authenticationId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `VacationMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `authenticationId` INTEGER NOT NULL, `message` TEXT, `startDate` INTEGER, `endDate` INTEGER, `serverId` TEXT, `enabled` INTEGER NOT NULL, `mode` TEXT, FOREIGN KEY(`authenticationId`) REFERENCES `Authentication`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique over the whole table, like Alias.serverId; NULL serverIds may repeat.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_VacationMessage_serverId` ON `VacationMessage` (`serverId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_VacationMessage_authenticationId` ON `VacationMessage` (`authenticationId`)");
        // Config has no foreign key, so deleting Authentication rows leaves it untouched; only
        // clearAllTables or a destructive drop empties it. maxUploadBytes is the one REAL column
        // in the schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `minAppVersion` INTEGER, `maxUploadBytes` REAL, `token` INTEGER, `clientId` TEXT, `externalMail` TEXT, `gmailOauth2` TEXT, `commonData` TEXT)");
        // UserInfo is one wide row per login, cascading from Authentication. Only authenticationId
        // is indexed, and nothing enforces one row per authenticationId.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `authenticationId` INTEGER NOT NULL, `ssoLogin` INTEGER, `user_id` TEXT, `user_userName` TEXT, `user_email` TEXT, `user_displayName` TEXT, `advertising_enabled` INTEGER, `alias_settings_enabled` INTEGER, `alias_settings_limit` INTEGER, `hugemail_settings_enabled` INTEGER, `hugemail_settings_maxFileSize` INTEGER, `filter_settings_enabled` INTEGER, `filter_settings_limit` INTEGER, `filter_settings_maxFilters` INTEGER, `filter_settings_maxFilterConditions` INTEGER, `filter_settings_filterConditionsMatches` TEXT, `filter_settings_filterConditionInputs` TEXT, `filter_settings_filterConditionMatches` TEXT, `filter_settings_filterActions` TEXT, `filter_settings_filterConditionOverridesDomain` TEXT, `filter_settings_filterConditionOverridesMailReport` TEXT, `tags_settings_enabled` INTEGER, `tags_settings_maxTagNameLength` INTEGER, `tags_settings_maxTags` INTEGER, `tags_settings_maxTagsPerMessage` INTEGER, `verification_enabled` INTEGER, `ai_enabled` INTEGER, `ai_tcsAccepted` INTEGER, `ai_features` TEXT, `ai_requestOptions` TEXT, FOREIGN KEY(`authenticationId`) REFERENCES `Authentication`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserInfo_authenticationId` ON `UserInfo` (`authenticationId`)");
        // Authentication is the root of every cascade chain and references no other table itself.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Authentication` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userName` TEXT, `token` TEXT, `pendingToken` TEXT)");
        // ExternalAccount links Authentication to Folder. main is NOT NULL, and serverId is unique
        // across the table, with NULLs allowed to repeat.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ExternalAccount` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `authenticationId` INTEGER NOT NULL, `main` INTEGER NOT NULL, `serverId` TEXT, `sendFromMainAccount` INTEGER, `imapDraftsFolder` TEXT, `accountName` TEXT, `smtpPort` INTEGER, `signatureId` TEXT, `checkOnStartup` INTEGER, `accountOrder` INTEGER, `password` TEXT, `protocol` TEXT, `autoCheckInterval` INTEGER, `imapJunkFolder` TEXT, `host` TEXT, `smtpPassword` TEXT, `imapTrashFolder` TEXT, `imapSentFolder` TEXT, `accountReplyTo` TEXT, `accountFromEmail` TEXT, `keepExternalMessages` INTEGER, `smtpSecurityType` TEXT, `smtpUseMainCredentials` INTEGER, `smtpUser` TEXT, `accountEmail` TEXT, `smtpHost` TEXT, `port` INTEGER, `securityType` TEXT, `useAuthentication` INTEGER, `accountFromName` TEXT, `smtpUseAuthentication` INTEGER, `username` TEXT, FOREIGN KEY(`authenticationId`) REFERENCES `Authentication`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_ExternalAccount_serverId` ON `ExternalAccount` (`serverId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_ExternalAccount_authenticationId` ON `ExternalAccount` (`authenticationId`)");
        // Tag has no unique index, so duplicate tagId or name values under one Authentication row
        // are accepted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `authenticationId` INTEGER NOT NULL, `color` TEXT, `tagId` TEXT, `name` TEXT, FOREIGN KEY(`authenticationId`) REFERENCES `Authentication`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Tag_authenticationId` ON `Tag` (`authenticationId`)");
        // Room's bookkeeping table holding the schema identity hash, which RoomOpenHelper reads on
        // later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps exactly one hash row, even if table creation runs
        // again after a destructive drop.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f8104f324ef75835d33b48910b18f00e')");
      }

      // Used when Room falls back to a destructive rebuild. room_master_table is not dropped;
      // createAllTables overwrites its single row afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Folder`");
        db.execSQL("DROP TABLE IF EXISTS `Message`");
        db.execSQL("DROP TABLE IF EXISTS `Attachment`");
        db.execSQL("DROP TABLE IF EXISTS `Preferences`");
        db.execSQL("DROP TABLE IF EXISTS `Alias`");
        db.execSQL("DROP TABLE IF EXISTS `Sender`");
        db.execSQL("DROP TABLE IF EXISTS `SenderSync`");
        db.execSQL("DROP TABLE IF EXISTS `VacationMessage`");
        db.execSQL("DROP TABLE IF EXISTS `Config`");
        db.execSQL("DROP TABLE IF EXISTS `UserInfo`");
        db.execSQL("DROP TABLE IF EXISTS `Authentication`");
        db.execSQL("DROP TABLE IF EXISTS `ExternalAccount`");
        db.execSQL("DROP TABLE IF EXISTS `Tag`");
        // The null check covers a builder that registered no callbacks. Callbacks are told only
        // after every table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Invoked after createAllTables on a fresh file, so callbacks can seed data into the
      // finished tables.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, new or existing file. The order matters: the handle is stored first,
      // foreign keys are enabled before anything writes, and user callbacks run last against a
      // fully prepared database.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the opened handle in RoomDatabase's field so later Room calls use this
        // connection.
        mDatabase = db;
        // SQLite leaves foreign keys off by default and this setting applies per connection.
        // Without it, none of the ON DELETE CASCADE rules fire and orphan rows are accepted.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the change tracking behind createInvalidationTracker on this connection, so
        // writes made by the callbacks below are already observed.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes any full-text-search sync triggers before migrations run, so migration statements
      // are not intercepted by them.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: with no full-text-search tables or views, nothing has to be rebuilt after
      // migrating.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Compares every table's expected layout with what the opened database actually contains.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each table is checked the same way: build the expected columns, foreign keys and
        // indexes, read the real ones, compare them, and stop at the first mismatch. Column takes
        // name, declared type, notNull, position in the primary key (1 for id, 0 otherwise) and
        // default value; null here means no default is expected.
        final HashMap<String, TableInfo.Column> _columnsFolder = new HashMap<String, TableInfo.Column>(8);
        _columnsFolder.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFolder.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 0, null, 1));
        _columnsFolder.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        _columnsFolder.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsFolder.put("messageCount", new TableInfo.Column("messageCount", "INTEGER", false, 0, null, 1));
        _columnsFolder.put("unreadMessageCount", new TableInfo.Column("unreadMessageCount", "INTEGER", false, 0, null, 1));
        _columnsFolder.put("folderDropTarget", new TableInfo.Column("folderDropTarget", "INTEGER", false, 0, null, 1));
        _columnsFolder.put("lastMessageSync", new TableInfo.Column("lastMessageSync", "INTEGER", false, 0, null, 1));
        // ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns, in that order, so "CASCADE" before "NO ACTION"
        // matches the CREATE statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFolder = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFolder.add(new TableInfo.ForeignKey("ExternalAccount", "CASCADE", "NO ACTION", Arrays.asList("accountId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFolder = new HashSet<TableInfo.Index>(2);
        // Index takes name, uniqueness, columns and sort orders. A unique index created without
        // UNIQUE, or with its columns in another order, makes the comparison fail.
        _indicesFolder.add(new TableInfo.Index("index_Folder_accountId_type_path", true, Arrays.asList("accountId", "type", "path"), Arrays.asList("ASC", "ASC", "ASC")));
        _indicesFolder.add(new TableInfo.Index("index_Folder_accountId", false, Arrays.asList("accountId"), Arrays.asList("ASC")));
        final TableInfo _infoFolder = new TableInfo("Folder", _columnsFolder, _foreignKeysFolder, _indicesFolder);
        final TableInfo _existingFolder = TableInfo.read(db, "Folder");
        // For example, if a migration had added accountId without NOT NULL, the notNull flags
        // would differ, equals would fail, and the message below would show both layouts.
        if (!_infoFolder.equals(_existingFolder)) {
          // Returning early means later tables are not checked; the open helper turns this false
          // result into an error that carries the message.
          return new RoomOpenHelper.ValidationResult(false, "Folder(com.minonia.messaging.whitelabelmail.entity.Folder).\n"
                  + " Expected:\n" + _infoFolder + "\n"
                  + " Found:\n" + _existingFolder);
        }
        // Fifty-two expected columns, matching the Message CREATE statement column for column; a
        // migration that adds or renames any of them must keep this list and that statement in
        // step.
        final HashMap<String, TableInfo.Column> _columnsMessage = new HashMap<String, TableInfo.Column>(52);
        _columnsMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMessage.put("serverId", new TableInfo.Column("serverId", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("folderId", new TableInfo.Column("folderId", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
        _columnsMessage.put("_from", new TableInfo.Column("_from", "TEXT", false, 0, null, 1));
        _columnsMessage.put("replyTo", new TableInfo.Column("replyTo", "TEXT", false, 0, null, 1));
        _columnsMessage.put("sentDate", new TableInfo.Column("sentDate", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("receivedDate", new TableInfo.Column("receivedDate", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("priority", new TableInfo.Column("priority", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, 1));
        _columnsMessage.put("inReplyTo", new TableInfo.Column("inReplyTo", "TEXT", false, 0, null, 1));
        _columnsMessage.put("_references", new TableInfo.Column("_references", "TEXT", false, 0, null, 1));
        _columnsMessage.put("_to", new TableInfo.Column("_to", "TEXT", false, 0, null, 1));
        _columnsMessage.put("cc", new TableInfo.Column("cc", "TEXT", false, 0, null, 1));
        _columnsMessage.put("bcc", new TableInfo.Column("bcc", "TEXT", false, 0, null, 1));
        _columnsMessage.put("threadId", new TableInfo.Column("threadId", "TEXT", false, 0, null, 1));
        _columnsMessage.put("preview", new TableInfo.Column("preview", "TEXT", false, 0, null, 1));
        _columnsMessage.put("attachmentCount", new TableInfo.Column("attachmentCount", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("quote", new TableInfo.Column("quote", "TEXT", false, 0, null, 1));
        _columnsMessage.put("complete", new TableInfo.Column("complete", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("originalFolderId", new TableInfo.Column("originalFolderId", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("originalServerId", new TableInfo.Column("originalServerId", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsMessage.put("threadCount", new TableInfo.Column("threadCount", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("sendState", new TableInfo.Column("sendState", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("numSendAttempts", new TableInfo.Column("numSendAttempts", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("search", new TableInfo.Column("search", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("pinned", new TableInfo.Column("pinned", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("backendMessage", new TableInfo.Column("backendMessage", "TEXT", false, 0, null, 1));
        _columnsMessage.put("saveInSent", new TableInfo.Column("saveInSent", "INTEGER", true, 0, null, 1));
        _columnsMessage.put("extras", new TableInfo.Column("extras", "TEXT", false, 0, null, 1));
        _columnsMessage.put("bimiLocations", new TableInfo.Column("bimiLocations", "TEXT", false, 0, null, 1));
        _columnsMessage.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsMessage.put("phishing", new TableInfo.Column("phishing", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, 1));
        _columnsMessage.put("message_reference_type", new TableInfo.Column("message_reference_type", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("message_reference_path", new TableInfo.Column("message_reference_path", "TEXT", false, 0, null, 1));
        _columnsMessage.put("message_reference_uid", new TableInfo.Column("message_reference_uid", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("flags_seen", new TableInfo.Column("flags_seen", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("flags_flagged", new TableInfo.Column("flags_flagged", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("flags_forwarded", new TableInfo.Column("flags_forwarded", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("flags_answered", new TableInfo.Column("flags_answered", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("flags_showImages", new TableInfo.Column("flags_showImages", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("flags_userFlags", new TableInfo.Column("flags_userFlags", "TEXT", false, 0, null, 1));
        _columnsMessage.put("original_flags_seen", new TableInfo.Column("original_flags_seen", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("original_flags_flagged", new TableInfo.Column("original_flags_flagged", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("original_flags_forwarded", new TableInfo.Column("original_flags_forwarded", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("original_flags_answered", new TableInfo.Column("original_flags_answered", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("original_flags_showImages", new TableInfo.Column("original_flags_showImages", "INTEGER", false, 0, null, 1));
        _columnsMessage.put("original_flags_userFlags", new TableInfo.Column("original_flags_userFlags", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessage = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysMessage.add(new TableInfo.ForeignKey("Folder", "CASCADE", "NO ACTION", Arrays.asList("folderId"), Arrays.asList("id")));
        // The second Folder reference covers originalFolderId; both links must exist with CASCADE
        // for Message to validate.
        _foreignKeysMessage.add(new TableInfo.ForeignKey("Folder", "CASCADE", "NO ACTION", Arrays.asList("originalFolderId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMessage = new HashSet<TableInfo.Index>(9);
        _indicesMessage.add(new TableInfo.Index("index_Message_folderId_serverId", true, Arrays.asList("folderId", "serverId"), Arrays.asList("ASC", "ASC")));
        _indicesMessage.add(new TableInfo.Index("index_Message_folderId", false, Arrays.asList("folderId"), Arrays.asList("ASC")));
        _indicesMessage.add(new TableInfo.Index("index_Message_receivedDate", false, Arrays.asList("receivedDate"), Arrays.asList("ASC")));
        _indicesMessage.add(new TableInfo.Index("index_Message_threadId", false, Arrays.asList("threadId"), Arrays.asList("ASC")));
        _indicesMessage.add(new TableInfo.Index("index_Message_deleted", false, Arrays.asList("deleted"), Arrays.asList("ASC")));
        _indicesMessage.add(new TableInfo.Index("index_Message_updated", false, Arrays.asList("updated"), Arrays.asList("ASC")));
        _indicesMessage.add(new TableInfo.Index("index_Message_originalFolderId", false, Arrays.asList("originalFolderId"), Arrays.asList("ASC")));
        _indicesMessage.add(new TableInfo.Index("index_Message_category", false, Arrays.asList("category"), Arrays.asList("ASC")));
        _indicesMessage.add(new TableInfo.Index("index_Message_pinned", false, Arrays.asList("pinned"), Arrays.asList("ASC")));
        final TableInfo _infoMessage = new TableInfo("Message", _columnsMessage, _foreignKeysMessage, _indicesMessage);
        final TableInfo _existingMessage = TableInfo.read(db, "Message");
        if (!_infoMessage.equals(_existingMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "Message(com.minonia.messaging.whitelabelmail.entity.Message).\n"
                  + " Expected:\n" + _infoMessage + "\n"
                  + " Found:\n" + _existingMessage);
        }
        // Attachment must have its cascading link to Message and both non-unique indexes to pass.
        final HashMap<String, TableInfo.Column> _columnsAttachment = new HashMap<String, TableInfo.Column>(21);
        _columnsAttachment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAttachment.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, 1));
        _columnsAttachment.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, 1));
        _columnsAttachment.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsAttachment.put("estimatedSize", new TableInfo.Column("estimatedSize", "INTEGER", false, 0, null, 1));
        _columnsAttachment.put("resolver", new TableInfo.Column("resolver", "TEXT", false, 0, null, 1));
        _columnsAttachment.put("folder", new TableInfo.Column("folder", "TEXT", false, 0, null, 1));
        _columnsAttachment.put("uid", new TableInfo.Column("uid", "INTEGER", false, 0, null, 1));
        _columnsAttachment.put("part", new TableInfo.Column("part", "TEXT", false, 0, null, 1));
        _columnsAttachment.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, 1));
        _columnsAttachment.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, 1));
        _columnsAttachment.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsAttachment.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, 1));
        _columnsAttachment.put("iconResId", new TableInfo.Column("iconResId", "INTEGER", true, 0, null, 1));
        _columnsAttachment.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 0, null, 1));
        _columnsAttachment.put("_index", new TableInfo.Column("_index", "INTEGER", true, 0, null, 1));
        _columnsAttachment.put("smartObject", new TableInfo.Column("smartObject", "TEXT", false, 0, null, 1));
        _columnsAttachment.put("encrypted", new TableInfo.Column("encrypted", "INTEGER", true, 0, null, 1));
        _columnsAttachment.put("inline", new TableInfo.Column("inline", "INTEGER", true, 0, null, 1));
        _columnsAttachment.put("expiryDate", new TableInfo.Column("expiryDate", "TEXT", false, 0, null, 1));
        _columnsAttachment.put("hugeMail", new TableInfo.Column("hugeMail", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachment = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAttachment.add(new TableInfo.ForeignKey("Message", "CASCADE", "NO ACTION", Arrays.asList("messageId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAttachment = new HashSet<TableInfo.Index>(2);
        _indicesAttachment.add(new TableInfo.Index("index_Attachment_messageId", false, Arrays.asList("messageId"), Arrays.asList("ASC")));
        _indicesAttachment.add(new TableInfo.Index("index_Attachment__index", false, Arrays.asList("_index"), Arrays.asList("ASC")));
        final TableInfo _infoAttachment = new TableInfo("Attachment", _columnsAttachment, _foreignKeysAttachment, _indicesAttachment);
        final TableInfo _existingAttachment = TableInfo.read(db, "Attachment");
        if (!_infoAttachment.equals(_existingAttachment)) {
          return new RoomOpenHelper.ValidationResult(false, "Attachment(com.minonia.messaging.whitelabelmail.entity.Attachment).\n"
                  + " Expected:\n" + _infoAttachment + "\n"
                  + " Found:\n" + _existingAttachment);
        }
        // Preferences is checked for its three columns, its Authentication link and its
        // authenticationId index.
        final HashMap<String, TableInfo.Column> _columnsPreferences = new HashMap<String, TableInfo.Column>(3);
        _columnsPreferences.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPreferences.put("authenticationId", new TableInfo.Column("authenticationId", "INTEGER", true, 0, null, 1));
        _columnsPreferences.put("preferenceMap", new TableInfo.Column("preferenceMap", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreferences = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysPreferences.add(new TableInfo.ForeignKey("Authentication", "CASCADE", "NO ACTION", Arrays.asList("authenticationId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPreferences = new HashSet<TableInfo.Index>(1);
        _indicesPreferences.add(new TableInfo.Index("index_Preferences_authenticationId", false, Arrays.asList("authenticationId"), Arrays.asList("ASC")));
        final TableInfo _infoPreferences = new TableInfo("Preferences", _columnsPreferences, _foreignKeysPreferences, _indicesPreferences);
        final TableInfo _existingPreferences = TableInfo.read(db, "Preferences");
        if (!_infoPreferences.equals(_existingPreferences)) {
          return new RoomOpenHelper.ValidationResult(false, "Preferences(com.minonia.messaging.whitelabelmail.entity.Preferences).\n"
                  + " Expected:\n" + _infoPreferences + "\n"
                  + " Found:\n" + _existingPreferences);
        }
        // Alias must carry serverId as a unique index and authenticationId as a plain one.
        final HashMap<String, TableInfo.Column> _columnsAlias = new HashMap<String, TableInfo.Column>(7);
        _columnsAlias.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAlias.put("authenticationId", new TableInfo.Column("authenticationId", "INTEGER", true, 0, null, 1));
        _columnsAlias.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, 1));
        _columnsAlias.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsAlias.put("preferredName", new TableInfo.Column("preferredName", "TEXT", false, 0, null, 1));
        _columnsAlias.put("defaultAlias", new TableInfo.Column("defaultAlias", "INTEGER", false, 0, null, 1));
        _columnsAlias.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlias = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAlias.add(new TableInfo.ForeignKey("Authentication", "CASCADE", "NO ACTION", Arrays.asList("authenticationId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAlias = new HashSet<TableInfo.Index>(2);
        _indicesAlias.add(new TableInfo.Index("index_Alias_serverId", true, Arrays.asList("serverId"), Arrays.asList("ASC")));
        _indicesAlias.add(new TableInfo.Index("index_Alias_authenticationId", false, Arrays.asList("authenticationId"), Arrays.asList("ASC")));
        final TableInfo _infoAlias = new TableInfo("Alias", _columnsAlias, _foreignKeysAlias, _indicesAlias);
        final TableInfo _existingAlias = TableInfo.read(db, "Alias");
        if (!_infoAlias.equals(_existingAlias)) {
          return new RoomOpenHelper.ValidationResult(false, "Alias(com.minonia.messaging.whitelabelmail.entity.Alias).\n"
                  + " Expected:\n" + _infoAlias + "\n"
                  + " Found:\n" + _existingAlias);
        }
        // Sender's unique index must list address before type, as in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSender = new HashMap<String, TableInfo.Column>(4);
        _columnsSender.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSender.put("authenticationId", new TableInfo.Column("authenticationId", "INTEGER", true, 0, null, 1));
        _columnsSender.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsSender.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSender = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSender.add(new TableInfo.ForeignKey("Authentication", "CASCADE", "NO ACTION", Arrays.asList("authenticationId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSender = new HashSet<TableInfo.Index>(2);
        _indicesSender.add(new TableInfo.Index("index_Sender_address_type", true, Arrays.asList("address", "type"), Arrays.asList("ASC", "ASC")));
        _indicesSender.add(new TableInfo.Index("index_Sender_authenticationId", false, Arrays.asList("authenticationId"), Arrays.asList("ASC")));
        final TableInfo _infoSender = new TableInfo("Sender", _columnsSender, _foreignKeysSender, _indicesSender);
        final TableInfo _existingSender = TableInfo.read(db, "Sender");
        if (!_infoSender.equals(_existingSender)) {
          return new RoomOpenHelper.ValidationResult(false, "Sender(com.minonia.messaging.whitelabelmail.entity.Sender).\n"
                  + " Expected:\n" + _infoSender + "\n"
                  + " Found:\n" + _existingSender);
        }
        // SenderSync must have type as a unique single-column index.
        final HashMap<String, TableInfo.Column> _columnsSenderSync = new HashMap<String, TableInfo.Column>(4);
        _columnsSenderSync.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSenderSync.put("authenticationId", new TableInfo.Column("authenticationId", "INTEGER", true, 0, null, 1));
        _columnsSenderSync.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        _columnsSenderSync.put("lastSync", new TableInfo.Column("lastSync", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSenderSync = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSenderSync.add(new TableInfo.ForeignKey("Authentication", "CASCADE", "NO ACTION", Arrays.asList("authenticationId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSenderSync = new HashSet<TableInfo.Index>(2);
        _indicesSenderSync.add(new TableInfo.Index("index_SenderSync_type", true, Arrays.asList("type"), Arrays.asList("ASC")));
        _indicesSenderSync.add(new TableInfo.Index("index_SenderSync_authenticationId", false, Arrays.asList("authenticationId"), Arrays.asList("ASC")));
        final TableInfo _infoSenderSync = new TableInfo("SenderSync", _columnsSenderSync, _foreignKeysSenderSync, _indicesSenderSync);
        final TableInfo _existingSenderSync = TableInfo.read(db, "SenderSync");
        if (!_infoSenderSync.equals(_existingSenderSync)) {
          return new RoomOpenHelper.ValidationResult(false, "SenderSync(com.minonia.messaging.whitelabelmail.entity.SenderSync).\n"
                  + " Expected:\n" + _infoSenderSync + "\n"
                  + " Found:\n" + _existingSenderSync);
        }
        // VacationMessage must mark enabled as NOT NULL and keep serverId unique.
        final HashMap<String, TableInfo.Column> _columnsVacationMessage = new HashMap<String, TableInfo.Column>(8);
        _columnsVacationMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsVacationMessage.put("authenticationId", new TableInfo.Column("authenticationId", "INTEGER", true, 0, null, 1));
        _columnsVacationMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
        _columnsVacationMessage.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, 1));
        _columnsVacationMessage.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, 1));
        _columnsVacationMessage.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, 1));
        _columnsVacationMessage.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, 1));
        _columnsVacationMessage.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVacationMessage = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysVacationMessage.add(new TableInfo.ForeignKey("Authentication", "CASCADE", "NO ACTION", Arrays.asList("authenticationId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesVacationMessage = new HashSet<TableInfo.Index>(2);
        _indicesVacationMessage.add(new TableInfo.Index("index_VacationMessage_serverId", true, Arrays.asList("serverId"), Arrays.asList("ASC")));
        _indicesVacationMessage.add(new TableInfo.Index("index_VacationMessage_authenticationId", false, Arrays.asList("authenticationId"), Arrays.asList("ASC")));
        final TableInfo _infoVacationMessage = new TableInfo("VacationMessage", _columnsVacationMessage, _foreignKeysVacationMessage, _indicesVacationMessage);
        final TableInfo _existingVacationMessage = TableInfo.read(db, "VacationMessage");
        if (!_infoVacationMessage.equals(_existingVacationMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "VacationMessage(com.minonia.messaging.whitelabelmail.entity.VacationMessage).\n"
                  + " Expected:\n" + _infoVacationMessage + "\n"
                  + " Found:\n" + _existingVacationMessage);
        }
        // Config expects no foreign keys and no indexes; a file where one had been added to Config
        // would fail validation.
        final HashMap<String, TableInfo.Column> _columnsConfig = new HashMap<String, TableInfo.Column>(8);
        _columnsConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsConfig.put("minAppVersion", new TableInfo.Column("minAppVersion", "INTEGER", false, 0, null, 1));
        _columnsConfig.put("maxUploadBytes", new TableInfo.Column("maxUploadBytes", "REAL", false, 0, null, 1));
        _columnsConfig.put("token", new TableInfo.Column("token", "INTEGER", false, 0, null, 1));
        _columnsConfig.put("clientId", new TableInfo.Column("clientId", "TEXT", false, 0, null, 1));
        _columnsConfig.put("externalMail", new TableInfo.Column("externalMail", "TEXT", false, 0, null, 1));
        _columnsConfig.put("gmailOauth2", new TableInfo.Column("gmailOauth2", "TEXT", false, 0, null, 1));
        _columnsConfig.put("commonData", new TableInfo.Column("commonData", "TEXT", false, 0, null, 1));
        // Empty sets mean the real table must also have no foreign keys; the comparison does not
        // ignore extra constraints.
        final HashSet<TableInfo.ForeignKey> _foreignKeysConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConfig = new TableInfo("Config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
        final TableInfo _existingConfig = TableInfo.read(db, "Config");
        if (!_infoConfig.equals(_existingConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "Config(com.minonia.messaging.whitelabelmail.entity.Config).\n"
                  + " Expected:\n" + _infoConfig + "\n"
                  + " Found:\n" + _existingConfig);
        }
        // Thirty-one expected UserInfo columns, all nullable except id and authenticationId.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(31);
        _columnsUserInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserInfo.put("authenticationId", new TableInfo.Column("authenticationId", "INTEGER", true, 0, null, 1));
        _columnsUserInfo.put("ssoLogin", new TableInfo.Column("ssoLogin", "INTEGER", false, 0, null, 1));
        _columnsUserInfo.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("user_userName", new TableInfo.Column("user_userName", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("user_email", new TableInfo.Column("user_email", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("user_displayName", new TableInfo.Column("user_displayName", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("advertising_enabled", new TableInfo.Column("advertising_enabled", "INTEGER", false, 0, null, 1));
        _columnsUserInfo.put("alias_settings_enabled", new TableInfo.Column("alias_settings_enabled", "INTEGER", false, 0, null, 1));
        _columnsUserInfo.put("alias_settings_limit", new TableInfo.Column("alias_settings_limit", "INTEGER", false, 0, null, 1));
        _columnsUserInfo.put("hugemail_settings_enabled", new TableInfo.Column("hugemail_settings_enabled", "INTEGER", false, 0, null, 1));
        _columnsUserInfo.put("hugemail_settings_maxFileSize", new TableInfo.Column("hugemail_settings_maxFileSize", "INTEGER", false, 0, null, 1));
        _columnsUserInfo.put("filter_settings_enabled", new TableInfo.Column("filter_settings_enabled", "INTEGER", false, 0, null, 1));
        _columnsUserInfo.put("filter_settings_limit", new TableInfo.Column("filter_settings_limit", "INTEGER", false, 0, null, 1));
        _columnsUserInfo.put("filter_settings_maxFilters", new TableInfo.Column("filter_settings_maxFilters", "INTEGER", false, 0, null, 1));
        _columnsUserInfo.put("filter_settings_maxFilterConditions", new TableInfo.Column("filter_settings_maxFilterConditions", "INTEGER", false, 0, null, 1));
        _columnsUserInfo.put("filter_settings_filterConditionsMatches", new TableInfo.Column("filter_settings_filterConditionsMatches", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("filter_settings_filterConditionInputs", new TableInfo.Column("filter_settings_filterConditionInputs", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("filter_settings_filterConditionMatches", new TableInfo.Column("filter_settings_filterConditionMatches", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("filter_settings_filterActions", new TableInfo.Column("filter_settings_filterActions", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("filter_settings_filterConditionOverridesDomain", new TableInfo.Column("filter_settings_filterConditionOverridesDomain", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("filter_settings_filterConditionOverridesMailReport", new TableInfo.Column("filter_settings_filterConditionOverridesMailReport", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("tags_settings_enabled", new TableInfo.Column("tags_settings_enabled", "INTEGER", false, 0, null, 1));
        _columnsUserInfo.put("tags_settings_maxTagNameLength", new TableInfo.Column("tags_settings_maxTagNameLength", "INTEGER", false, 0, null, 1));
        _columnsUserInfo.put("tags_settings_maxTags", new TableInfo.Column("tags_settings_maxTags", "INTEGER", false, 0, null, 1));
        _columnsUserInfo.put("tags_settings_maxTagsPerMessage", new TableInfo.Column("tags_settings_maxTagsPerMessage", "INTEGER", false, 0, null, 1));
        _columnsUserInfo.put("verification_enabled", new TableInfo.Column("verification_enabled", "INTEGER", false, 0, null, 1));
        _columnsUserInfo.put("ai_enabled", new TableInfo.Column("ai_enabled", "INTEGER", false, 0, null, 1));
        _columnsUserInfo.put("ai_tcsAccepted", new TableInfo.Column("ai_tcsAccepted", "INTEGER", false, 0, null, 1));
        _columnsUserInfo.put("ai_features", new TableInfo.Column("ai_features", "TEXT", false, 0, null, 1));
        _columnsUserInfo.put("ai_requestOptions", new TableInfo.Column("ai_requestOptions", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUserInfo.add(new TableInfo.ForeignKey("Authentication", "CASCADE", "NO ACTION", Arrays.asList("authenticationId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(1);
        _indicesUserInfo.add(new TableInfo.Index("index_UserInfo_authenticationId", false, Arrays.asList("authenticationId"), Arrays.asList("ASC")));
        final TableInfo _infoUserInfo = new TableInfo("UserInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(db, "UserInfo");
        if (!_infoUserInfo.equals(_existingUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "UserInfo(com.minonia.messaging.whitelabelmail.entity.UserInfo).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        // Authentication expects only its four columns, with no foreign keys and no indexes.
        final HashMap<String, TableInfo.Column> _columnsAuthentication = new HashMap<String, TableInfo.Column>(4);
        _columnsAuthentication.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAuthentication.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, 1));
        _columnsAuthentication.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, 1));
        _columnsAuthentication.put("pendingToken", new TableInfo.Column("pendingToken", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuthentication = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuthentication = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuthentication = new TableInfo("Authentication", _columnsAuthentication, _foreignKeysAuthentication, _indicesAuthentication);
        final TableInfo _existingAuthentication = TableInfo.read(db, "Authentication");
        if (!_infoAuthentication.equals(_existingAuthentication)) {
          return new RoomOpenHelper.ValidationResult(false, "Authentication(com.minonia.messaging.whitelabelmail.entity.Authentication).\n"
                  + " Expected:\n" + _infoAuthentication + "\n"
                  + " Found:\n" + _existingAuthentication);
        }
        // Thirty-three expected ExternalAccount columns; only id, authenticationId and main are
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsExternalAccount = new HashMap<String, TableInfo.Column>(33);
        _columnsExternalAccount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsExternalAccount.put("authenticationId", new TableInfo.Column("authenticationId", "INTEGER", true, 0, null, 1));
        _columnsExternalAccount.put("main", new TableInfo.Column("main", "INTEGER", true, 0, null, 1));
        _columnsExternalAccount.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0, null, 1));
        _columnsExternalAccount.put("sendFromMainAccount", new TableInfo.Column("sendFromMainAccount", "INTEGER", false, 0, null, 1));
        _columnsExternalAccount.put("imapDraftsFolder", new TableInfo.Column("imapDraftsFolder", "TEXT", false, 0, null, 1));
        _columnsExternalAccount.put("accountName", new TableInfo.Column("accountName", "TEXT", false, 0, null, 1));
        _columnsExternalAccount.put("smtpPort", new TableInfo.Column("smtpPort", "INTEGER", false, 0, null, 1));
        _columnsExternalAccount.put("signatureId", new TableInfo.Column("signatureId", "TEXT", false, 0, null, 1));
        _columnsExternalAccount.put("checkOnStartup", new TableInfo.Column("checkOnStartup", "INTEGER", false, 0, null, 1));
        _columnsExternalAccount.put("accountOrder", new TableInfo.Column("accountOrder", "INTEGER", false, 0, null, 1));
        _columnsExternalAccount.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
        _columnsExternalAccount.put("protocol", new TableInfo.Column("protocol", "TEXT", false, 0, null, 1));
        _columnsExternalAccount.put("autoCheckInterval", new TableInfo.Column("autoCheckInterval", "INTEGER", false, 0, null, 1));
        _columnsExternalAccount.put("imapJunkFolder", new TableInfo.Column("imapJunkFolder", "TEXT", false, 0, null, 1));
        _columnsExternalAccount.put("host", new TableInfo.Column("host", "TEXT", false, 0, null, 1));
        _columnsExternalAccount.put("smtpPassword", new TableInfo.Column("smtpPassword", "TEXT", false, 0, null, 1));
        _columnsExternalAccount.put("imapTrashFolder", new TableInfo.Column("imapTrashFolder", "TEXT", false, 0, null, 1));
        _columnsExternalAccount.put("imapSentFolder", new TableInfo.Column("imapSentFolder", "TEXT", false, 0, null, 1));
        _columnsExternalAccount.put("accountReplyTo", new TableInfo.Column("accountReplyTo", "TEXT", false, 0, null, 1));
        _columnsExternalAccount.put("accountFromEmail", new TableInfo.Column("accountFromEmail", "TEXT", false, 0, null, 1));
        _columnsExternalAccount.put("keepExternalMessages", new TableInfo.Column("keepExternalMessages", "INTEGER", false, 0, null, 1));
        _columnsExternalAccount.put("smtpSecurityType", new TableInfo.Column("smtpSecurityType", "TEXT", false, 0, null, 1));
        _columnsExternalAccount.put("smtpUseMainCredentials", new TableInfo.Column("smtpUseMainCredentials", "INTEGER", false, 0, null, 1));
        _columnsExternalAccount.put("smtpUser", new TableInfo.Column("smtpUser", "TEXT", false, 0, null, 1));
        _columnsExternalAccount.put("accountEmail", new TableInfo.Column("accountEmail", "TEXT", false, 0, null, 1));
        _columnsExternalAccount.put("smtpHost", new TableInfo.Column("smtpHost", "TEXT", false, 0, null, 1));
        _columnsExternalAccount.put("port", new TableInfo.Column("port", "INTEGER", false, 0, null, 1));
        _columnsExternalAccount.put("securityType", new TableInfo.Column("securityType", "TEXT", false, 0, null, 1));
        _columnsExternalAccount.put("useAuthentication", new TableInfo.Column("useAuthentication", "INTEGER", false, 0, null, 1));
        _columnsExternalAccount.put("accountFromName", new TableInfo.Column("accountFromName", "TEXT", false, 0, null, 1));
        _columnsExternalAccount.put("smtpUseAuthentication", new TableInfo.Column("smtpUseAuthentication", "INTEGER", false, 0, null, 1));
        _columnsExternalAccount.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExternalAccount = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysExternalAccount.add(new TableInfo.ForeignKey("Authentication", "CASCADE", "NO ACTION", Arrays.asList("authenticationId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesExternalAccount = new HashSet<TableInfo.Index>(2);
        _indicesExternalAccount.add(new TableInfo.Index("index_ExternalAccount_serverId", true, Arrays.asList("serverId"), Arrays.asList("ASC")));
        _indicesExternalAccount.add(new TableInfo.Index("index_ExternalAccount_authenticationId", false, Arrays.asList("authenticationId"), Arrays.asList("ASC")));
        final TableInfo _infoExternalAccount = new TableInfo("ExternalAccount", _columnsExternalAccount, _foreignKeysExternalAccount, _indicesExternalAccount);
        final TableInfo _existingExternalAccount = TableInfo.read(db, "ExternalAccount");
        if (!_infoExternalAccount.equals(_existingExternalAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "ExternalAccount(com.minonia.messaging.whitelabelmail.entity.ExternalAccount).\n"
                  + " Expected:\n" + _infoExternalAccount + "\n"
                  + " Found:\n" + _existingExternalAccount);
        }
        // Tag is the last table checked; reaching the end means all thirteen matched.
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(5);
        _columnsTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTag.put("authenticationId", new TableInfo.Column("authenticationId", "INTEGER", true, 0, null, 1));
        _columnsTag.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
        _columnsTag.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0, null, 1));
        _columnsTag.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTag = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTag.add(new TableInfo.ForeignKey("Authentication", "CASCADE", "NO ACTION", Arrays.asList("authenticationId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTag = new HashSet<TableInfo.Index>(1);
        _indicesTag.add(new TableInfo.Index("index_Tag_authenticationId", false, Arrays.asList("authenticationId"), Arrays.asList("ASC")));
        final TableInfo _infoTag = new TableInfo("Tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final TableInfo _existingTag = TableInfo.read(db, "Tag");
        if (!_infoTag.equals(_existingTag)) {
          return new RoomOpenHelper.ValidationResult(false, "Tag(com.minonia.messaging.whitelabelmail.entity.Tag).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        // A null message with a true result tells the open helper the file matches every expected
        // table.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f8104f324ef75835d33b48910b18f00e", "959472f77d3b413231654d4cb233da51");
    // The helper is configured with the context and file name from Room's configuration and the
    // callback built above, so the delegate's hooks are what run on create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the configuration, so the SQLite implementation behind the helper is
    // chosen by whoever built the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No automatic migrations are declared, so an upgrade from an older version to 23 has to come
   * from Migration objects or fallback settings given to Room's builder.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list: no schema change is derived automatically for this database.
    return Arrays.asList();
  }

  /**
   * Returns an empty set because no automatic migration needs a spec class supplied at build time.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Tells Room which type-converter classes each DAO needs, so Room can check at build time that
   * those converters were supplied. Keys are the DAO interfaces and values come from each
   * implementation's own list.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry pairs an interface with the implementation its accessor creates, for example
    // FolderDao with FolderDaoImpl.
    _typeConvertersMap.put(FolderDao.class, FolderDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AttachmentDao.class, AttachmentDaoImpl.getRequiredConverters());
    // EntityDao is paired with PreferencesDaoImpl, matching preferencesDao(); the three entries
    // below pair AccountDao2, IdentityDao and AccountDao the same way as their accessors.
    _typeConvertersMap.put(EntityDao.class, PreferencesDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AliasDao.class, AliasDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SenderDao.class, SenderDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SenderSyncDao.class, SenderSyncDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VacationMessageDao.class, VacationMessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ConfigDao.class, ConfigDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AccountDao2.class, UserInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(IdentityDao.class, AuthenticationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AccountDao.class, ExternalAccountDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TagDao.class, TagDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
