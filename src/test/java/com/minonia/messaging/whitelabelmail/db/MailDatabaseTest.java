/*
 * Opens the mail database with SQLCipher's SupportFactory and MailDatabase.migrations and checks
 * that rows written through the DAOs, or through raw SQL, read back as written. Rows that a test
 * needs only as foreign-key parents are written with the insert helper. That helper returns each
 * new row's id, which feeds the next row and the DAO calls under test. The migration test first
 * writes a version 1 schema to a plain SQLite file under the same name, so that open() has to
 * migrate it before any DAO runs. Every test keeps its database in the db field so that close()
 * can release it afterwards.
 */
package com.minonia.messaging.whitelabelmail.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.minonia.messaging.whitelabelmail.entity.AccountSettings;
import com.minonia.messaging.whitelabelmail.entity.Attachment;
import com.minonia.messaging.whitelabelmail.entity.Credentials;
import com.minonia.messaging.whitelabelmail.entity.Email;
import com.minonia.messaging.whitelabelmail.entity.MessageFlags;
import com.minonia.messaging.whitelabelmail.entity.SendState;
import com.minonia.messaging.whitelabelmail.entity.Folder;

import java.util.Arrays;

import net.sqlcipher.database.SupportFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The mail database as the app opens it: SQLCipher's factory (on the host's SQLite) and the migrations. */
@RunWith(RobolectricTestRunner.class)
@Config(manifest = Config.NONE, application = android.app.Application.class)
public class MailDatabaseTest {
  /**
   * Robolectric's application context; its database directory holds the "mail.db" file that both
   * open() and the migration test use.
   */
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Set only by open() and read by close(); it stays null until a test opens the database.
   */
  private MailDatabase db;

  /**
   * Builds the database under the file name "mail.db" and records it in the field before returning
   * it. Main-thread queries are allowed because these tests call the DAOs directly on the test
   * thread.
   */
  private MailDatabase open() {
    db = Room.databaseBuilder(context, MailDatabase.class, "mail.db")
        .openHelperFactory(new SupportFactory(new byte[0]))
        .addMigrations(MailDatabase.migrations)
        .allowMainThreadQueries()
        .build();
    return db;
  }

  /**
   * Runs after every test, whether it passed or failed, so the Room database is closed before the
   * next test builds a new one.
   */
  @After
  public void close() {
    // A test that throws before it reaches open() leaves the field null, so there is nothing to
    // close.
    if (db != null) {
      db.close();
    }
  }

  /**
   * Writes a row through raw SQL so that a test can give only the columns it needs, such as the
   * NOT NULL and foreign-key columns.
   */
  private static long insert(SupportSQLiteDatabase sql, String statement, Object... args) {
    SupportSQLiteStatement insert = sql.compileStatement(statement);
    // Binds the arguments in order to the ? placeholders, starting at index 1, so the argument
    // list must follow the placeholder order.
    SimpleSQLiteQuery.bind(insert, args);
    // Returns the rowid of the inserted row. In these tables that is the INTEGER PRIMARY KEY id,
    // so a caller can pass it on as the next row's foreign key.
    return insert.executeInsert();
  }

  @Test
  public void freshDatabaseStoresCredentialsInTheirColumns() {
    // This local variable shadows the field, but open() has already stored the database there, so
    // close() still finds it.
    MailDatabase db = open();
    db.getOpenHelper().getWritableDatabase().execSQL("PRAGMA cipher_memory_security = OFF;");
    // Inserts with 0 as the first argument; the id returned by the DAO is the one that getById is
    // then given.
    long id = db.authenticationDao().insert(Credentials.create(0, "anna", "token", "pending"));

    Credentials read = db.authenticationDao().getById(id);
    assertEquals("anna", read.getUserName());
    // getPassword reads back the fourth argument to create, "pending", and not the third, "token".
    assertEquals("pending", read.getPassword());
    // Reads the raw columns, which checks the column mapping itself: the userName column holds
    // "anna" and the pendingToken column holds "pending".
    try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT userName, pendingToken FROM Authentication")) {
      c.moveToFirst();
      assertEquals("anna", c.getString(0));
      assertEquals("pending", c.getString(1));
    }
  }

  @Test
  public void folderAndAttachmentRowsReadBackAsWritten() {
    MailDatabase db = open();
    SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
    // Builds the chain Authentication, then an ExternalAccount with main = 1; each returned id
    // goes into the next row's foreign key.
    long auth = insert(sql, "INSERT INTO Authentication (userName) VALUES (?)", "anna");
    long account = insert(sql, "INSERT INTO ExternalAccount (authenticationId, main) VALUES (?, 1)", auth);

    // Written with unread count 3 and parent id 1234, which the assertions below expect to read
    // back unchanged.
    long folderId = db.folderDao().insert(Folder.create(0, account, Folder.Type.INBOX, "INBOX", 10L, 3L, true, 1234L));
    Folder folder = db.folderDao().findById(folderId);
    // getUid returns the folder's own generated row id, while getId returns the account row that
    // the folder was created under.
    assertEquals(folderId, folder.getUid());
    assertEquals(account, folder.getId());
    assertEquals(Long.valueOf(3), folder.getUnreadMessageCount());
    assertEquals(Long.valueOf(1234), folder.getParentId());

    // Gives literal values for every NOT NULL column of Message and binds only folderId, which
    // ties the message to the folder just inserted.
    long message = insert(sql, "INSERT INTO Message (folderId, attachmentCount, complete, deleted, updated, numSendAttempts, search, pinned, saveInSent) VALUES (?, 1, 1, 0, 0, 0, 0, 0, 1)", folderId);
    long attachmentId = db.attachmentDao().insert(Attachment.newBuilder().setMessageId(message).setName("a.txt").setInline(true).build());
    Attachment attachment = db.attachmentDao().findById(attachmentId);
    assertTrue(attachment.isInline());
    // The builder never set encrypted, so reading it back shows the stored default of false.
    assertEquals(false, attachment.isEncrypted());
    assertEquals("a.txt", attachment.getName());
  }

  @Test
  public void externalAccountRowReadsBackAsWritten() {
    MailDatabase db = open();
    // This time the credentials row goes through the DAO, and its id becomes the account's setId
    // value.
    long auth = db.authenticationDao().insert(Credentials.create(0, "anna", "token", null));
    // Written with an account ref id of 0 and the default flag set; findDefault(auth) below looks
    // the row up by that auth id and that flag.
    AccountSettings written = AccountSettings.Companion.newBuilder().setAccountRefId(0).setId(auth).setDefaultAccount(true)
        .setAccountSignature("srv-7").host("imap.example").username("anna").smtpHost("smtp.example").smtpPort(587L).build();
    long row = db.externalAccountDao().insert(written);
    // The expected value is the written object with only its account ref id replaced by the
    // generated row id. Every other field, from host to SMTP port, must survive the round trip.
    assertEquals(written.toBuilder().setAccountRefId(row).build(), db.externalAccountDao().findDefault(auth));
  }

  @Test
  public void messageDaoListsByFolderAndFlags() {
    MailDatabase db = open();
    SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
    long auth = insert(sql, "INSERT INTO Authentication (userName) VALUES (?)", "anna");
    long account = insert(sql, "INSERT INTO ExternalAccount (authenticationId, main) VALUES (?, 1)", auth);
    long folder = insert(sql, "INSERT INTO Folder (accountId, type, path) VALUES (?, 0, 'INBOX')", account);
    // The eight bound placeholders are, in order: folderId, serverId, receivedDate, flags_seen,
    // flags_flagged, updated, deleted and body.
    String row = "INSERT INTO Message (folderId, serverId, receivedDate, flags_seen, flags_flagged, updated, deleted, body,"
        + " attachmentCount, complete, numSendAttempts, search, pinned, saveInSent) VALUES (?, ?, ?, ?, ?, ?, ?, ?, 0, 1, 0, 0, 0, 1)";
    // older: seen and flagged, updated 0, deleted 0, received at 100. newer: no flags, updated 1,
    // received at 200. gone: deleted 1, received at 300.
    long older = insert(sql, row, folder, 1, 100, 1, 1, 0, 0, "first");
    long newer = insert(sql, row, folder, 2, 200, 0, 0, 1, 0, "second");
    long gone = insert(sql, row, folder, 3, 300, 0, 0, 0, 1, "third");

    // gone (deleted = 1) is left out of the list, and newer (200) comes before older (100), so the
    // folder list runs from the newest receivedDate to the oldest.
    assertEquals(Arrays.asList(newer, older), db.messageDao().getFolderMessageIds(folder));
    // older has its flags set but updated = 0, so it is not listed; only the updated column marks
    // a message whose flags changed.
    assertEquals(Arrays.asList(newer), db.messageDao().getMessageIdsWithChangedFlags(account));
    // Only the row with deleted = 1 is waiting for deletion on the server.
    assertEquals(Arrays.asList(gone), db.messageDao().getMessageIdsToDelete(account));
    // Three rows are in the folder but the count is 2, so deleted rows are not counted.
    assertEquals(2, db.messageDao().countMessages(folder));
    // getMessageKey returns the row's body column, "second" for newer.
    assertEquals("second", db.messageDao().getMessageKey(newer));

    // After clearMessage, older no longer appears in the folder's list; newer remains.
    db.messageDao().clearMessage(older);
    assertEquals(Arrays.asList(newer), db.messageDao().getFolderMessageIds(folder));
  }

  /** A moved, re-flagged message keeps its server state (original folder/uid, server flags) and its body across writes. */
  @Test
  public void messageRowKeepsPendingServerChanges() {
    MailDatabase db = open();
    SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
    long auth = insert(sql, "INSERT INTO Authentication (userName) VALUES (?)", "anna");
    long account = insert(sql, "INSERT INTO ExternalAccount (authenticationId, main) VALUES (?, 1)", auth);
    long inbox = insert(sql, "INSERT INTO Folder (accountId, type, path) VALUES (?, 0, 'INBOX')", account);
    long trash = insert(sql, "INSERT INTO Folder (accountId, type, path) VALUES (?, 1, 'Trash')", account);
    // seen serves both as the server's flags and as the base of the local flags, so the two sets
    // differ only by flagged and draft.
    MessageFlags seen = MessageFlags.MessageFlagsFactory.builder().setRead(true).build();
    // The message now sits in Trash but records that it came from the inbox with server id 42, and
    // its flagsChanged mark is set.
    Email moved = Email.builder().folderId(trash).originalFolderId(inbox).originalServerId(42L).state(SendState.DRAFT_PENDING)
        .flags(seen.toBuilder().setFlagged(true).setDraft(true).build()).serverFlags(seen).flagsChanged(true).body("text").build();
    long id = db.messageDao().insertMessage(moved);
    // Reads the message back and writes it again with a new subject. The assertions then check
    // that a read-modify-update through the entity keeps every field, and not only that the insert
    // stored them.
    Email read = db.messageDao().getMessage(id);
    db.messageDao().updateMessage(read.toBuilder().subject("s").build());

    // Finds the message by its original folder and original server id, (inbox, 42), and not by the
    // folder it is in now.
    Email found = db.messageDao().findMovedMessage(inbox, 42L);
    assertEquals(id, found.getId());
    // The flags written with setFlagged and setDraft read back as isFlagged and isImagesAllowed.
    assertTrue(found.getFlags().isFlagged() && found.getFlags().isImagesAllowed());
    // The server flags still equal exactly seen, even though the local flags were changed.
    assertEquals(seen, found.getServerFlags());
    assertEquals(SendState.DRAFT_PENDING, found.getSendState());
    assertEquals("text", db.messageDao().getMessageKey(id));
    // The same row is listed as moved, as having changed flags and as being in DRAFT_PENDING
    // state; the state query takes the enum's ordinal.
    assertEquals(Arrays.asList(id), db.messageDao().getMovedMessageIds(account));
    assertEquals(Arrays.asList(id), db.messageDao().getMessageIdsWithChangedFlags(account));
    assertEquals(Arrays.asList(id), db.messageDao().getMessageIdsWithFlag(account, SendState.DRAFT_PENDING.ordinal()));
  }

  @Test
  public void migratesFromVersion1KeepingRows() {
    // Creates the file at the same path that Room uses for "mail.db", so that open() finds an
    // existing database and does not create a new one.
    SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("mail.db"), null);
    for (String statement : VERSION_1) {
      v1.execSQL(statement);
    }
    // A single row in each of the three tables: Authentication 1, Folder 5 and Message 7 in folder
    // 5. The assertions check that all three survive the migration.
    v1.execSQL("INSERT INTO Authentication (id, userName, token) VALUES (1, 'anna', 't')");
    v1.execSQL("INSERT INTO Folder (id, type, path) VALUES (5, 0, 'INBOX')");
    v1.execSQL("INSERT INTO Message (id, serverId, folderId, receivedDate, attachmentCount, complete, deleted, updated, numSendAttempts, search)"
        + " VALUES (7, 70, 5, 100, 0, 1, 0, 0, 0, 0)");
    // Sets SQLite's user_version to 1. Room reads that version on open and runs
    // MailDatabase.migrations from 1 up to the current version.
    v1.setVersion(1);
    v1.close();

    MailDatabase db = open();
    // The credentials row keeps its id, 1, across the migration.
    assertEquals("anna", db.authenticationDao().getById(1).getUserName());
    Folder inbox = db.folderDao().findById(5);
    // The migration must leave a main ExternalAccount for authentication 1, and folder 5, which
    // had no account column in version 1, now belongs to it.
    try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT id FROM ExternalAccount WHERE authenticationId = 1 AND main = 1")) {
      assertTrue(c.moveToFirst());
      assertEquals(c.getLong(0), inbox.getId());
    }
    // Message 7 is still listed under folder 5 after the migration.
    assertEquals(Arrays.asList(7L), db.messageDao().getFolderMessageIds(5));
  }

  /** The schema before the first migration: the version 23 tables less what migrations 1→2 … 22→23 add. */
  private static final String[] VERSION_1 = {
    "CREATE TABLE Authentication (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, userName TEXT, token TEXT)",
    "CREATE TABLE Folder (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, type INTEGER, path TEXT, unreadMessageCount INTEGER, lastMessageSync INTEGER)",
    "CREATE UNIQUE INDEX index_Folder_type_path ON Folder (type, path)",
    "CREATE TABLE Message (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, serverId INTEGER, folderId INTEGER NOT NULL, subject TEXT, _from TEXT, replyTo TEXT,"
        + " sentDate INTEGER, receivedDate INTEGER, priority INTEGER, messageId TEXT, inReplyTo TEXT, _references TEXT, _to TEXT, cc TEXT, bcc TEXT,"
        + " threadId TEXT, preview TEXT, attachmentCount INTEGER NOT NULL, quote TEXT, complete INTEGER NOT NULL, deleted INTEGER NOT NULL,"
        + " updated INTEGER NOT NULL, originalFolderId INTEGER, originalServerId INTEGER, category TEXT, threadCount INTEGER, sendState INTEGER,"
        + " numSendAttempts INTEGER NOT NULL, search INTEGER NOT NULL, body TEXT, message_reference_type INTEGER, message_reference_path TEXT,"
        + " message_reference_uid INTEGER, flags_seen INTEGER, flags_flagged INTEGER, flags_forwarded INTEGER, flags_answered INTEGER,"
        + " flags_showImages INTEGER, flags_userFlags TEXT, original_flags_seen INTEGER, original_flags_flagged INTEGER, original_flags_forwarded INTEGER,"
        + " original_flags_answered INTEGER, original_flags_showImages INTEGER, original_flags_userFlags TEXT,"
        + " FOREIGN KEY(folderId) REFERENCES Folder(id) ON UPDATE NO ACTION ON DELETE CASCADE,"
        + " FOREIGN KEY(originalFolderId) REFERENCES Folder(id) ON UPDATE NO ACTION ON DELETE CASCADE)",
    "CREATE UNIQUE INDEX index_Message_folderId_serverId ON Message (folderId, serverId)",
    "CREATE INDEX index_Message_folderId ON Message (folderId)",
    "CREATE INDEX index_Message_receivedDate ON Message (receivedDate)",
    "CREATE INDEX index_Message_threadId ON Message (threadId)",
    "CREATE INDEX index_Message_deleted ON Message (deleted)",
    "CREATE INDEX index_Message_updated ON Message (updated)",
    "CREATE INDEX index_Message_originalFolderId ON Message (originalFolderId)",
    "CREATE INDEX index_Message_category ON Message (category)",
    "CREATE TABLE Attachment (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, serverId TEXT, contentType TEXT, fileName TEXT, estimatedSize INTEGER,"
        + " resolver TEXT, folder TEXT, uid INTEGER, part TEXT, iconResId INTEGER NOT NULL, messageId INTEGER NOT NULL, _index INTEGER NOT NULL,"
        + " FOREIGN KEY(messageId) REFERENCES Message(id) ON UPDATE NO ACTION ON DELETE CASCADE)",
    "CREATE INDEX index_Attachment_messageId ON Attachment (messageId)",
    "CREATE INDEX index_Attachment__index ON Attachment (_index)",
    "CREATE TABLE Preferences (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, preferenceMap TEXT)",
    "CREATE TABLE Alias (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, serverId TEXT, name TEXT, preferredName TEXT, defaultAlias INTEGER)",
    "CREATE UNIQUE INDEX index_Alias_serverId ON Alias (serverId)",
    "CREATE TABLE Sender (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, address TEXT, type INTEGER)",
    "CREATE UNIQUE INDEX index_Sender_address_type ON Sender (address, type)",
    "CREATE TABLE VacationMessage (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, message TEXT, startDate INTEGER, endDate INTEGER, serverId TEXT,"
        + " enabled INTEGER NOT NULL, mode TEXT)",
    "CREATE UNIQUE INDEX index_VacationMessage_serverId ON VacationMessage (serverId)",
    "CREATE TABLE Config (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, minAppVersion INTEGER, maxUploadBytes REAL, token INTEGER, clientId TEXT)",
    "CREATE TABLE UserInfo (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, user_id TEXT, user_userName TEXT, user_email TEXT, user_displayName TEXT,"
        + " advertising_enabled INTEGER)",
  };
}
