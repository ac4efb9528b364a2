package com.minonia.messaging.whitelabelmail.repository.impl;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.room.Room;
import app.accounts.MailTypeConverters;
import app.crypto.CipherFactory;
import app.crypto.CipherOutputStreamFactory;
import app.crypto.KeyGeneratorFactory;
import app.date.DateFactory;
import app.log.ConnectionFactoryDelegate;
import app.log.ConnectionFactoryImpl;
import app.log.EncryptedFileHandlerDependencies;
import app.log.FileLogger;
import app.log.LogDispatcher;
import app.log.LogFormatter;
import app.store.KeyStoreFactory;
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils;
import keystore.KeyGenSpecBuilder;
import mocking.MockableLocale;
import mocking.MockableTimeZone;
import system.MockableSystem;
import app.logging.MockableLog;
import app.messaging.AttachmentPaths;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.impl.DefaultAuthenticator;
import com.minonia.dradavel.impl.DradavelServiceFactoryImpl;
import com.minonia.dradavel.service.ResourceService;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;
import com.minonia.messaging.whitelabelmail.entity.Attachment;
import filecopy.FileCopier;
import fileio.FileFactory;
import files.FileInputStreamFactory;
import files.FileOutputStreamFactory;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import mailserver.StandInMailServer;
import media.MediaFile;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import threading.ThreadGuard;

/** An attachment of a stored message is fetched from the stand-in server, for the account that holds the message. */
@RunWith(RobolectricTestRunner.class)
public class AttachmentRepositoryImplTest {
  private final StandInMailServer server = new StandInMailServer();
  /**
   * One worker thread, so the work submitted through run() is done in the order it was submitted.
   */
  private final ExecutorService background = Executors.newSingleThreadExecutor();
  private MailDatabase db;
  private ServiceRegistry client;

  /**
   * Waits for the task to finish; a failure inside it comes back from get() as an
   * ExecutionException and fails the test.
   */
  private <T> T run(Callable<T> work) throws Exception {
    return background.submit(work).get();
  }

  /**
   * Stops the worker, then closes the database and the server.
   */
  @After
  public void tearDown() {
    background.shutdownNow();
    db.close();
    server.stop();
  }

  @Test
  public void downloadedAttachmentHoldsTheServersBytes() throws Exception {
    server.addUser("alice", "secret");
    server.start(0);
    Context context = RuntimeEnvironment.getApplication();
    db = Room.inMemoryDatabaseBuilder(context, MailDatabase.class).build();
    // The supplier reads the client field only when it is called, so the authenticator can be
    // built before the client it depends on.
    DefaultAuthenticator authenticator = new DefaultAuthenticator(
        new AuthenticatorCallbacks(db.authenticationDao(), context.getResources(), "default"),
        () -> client.getAuthNcCookielessService(), new DefaultAuthenticator.AuthenticationListener() {
          @Override public void onLogout(String user) { }
          @Override public void onLogin(String user) { }
          @Override public void onAuthRequired(String user) { }
        });
    client = new DradavelServiceFactoryImpl(server.baseUrl(), "UA", "app", "client-1", false,
        message -> { }, authenticator, () -> true, null, null);
    FileFactory files = new FileFactory();
    LogDispatcher log = new LogDispatcher(new MockableLog(), new FileLogger(context,
        new EncryptedFileHandlerDependencies(new CipherFactory(), new KeyStoreFactory(), new KeyGenSpecBuilder.KeyGenSpecFactory(),
            new KeyGeneratorFactory(), new CipherOutputStreamFactory()),
        files, new LogFormatter(new DateFactory(), new DateUtils(context, new MockableSystem(), new MockableLocale(),
            new MockableTimeZone()), new MockableLog()), () -> null, ConnectionFactoryImpl.create(ConnectionFactoryDelegate.newInstance()).get()));
    AttachmentRepositoryImpl repository = new AttachmentRepositoryImpl(new ThreadGuard(), log,
        new DradavelConverter(new MailTypeConverters(), Collections.emptyList(), log),
        new AuthenticationRepositoryImpl(db.authenticationDao()), new AttachmentPaths(RuntimeEnvironment.getApplication()),
        files, new FileOutputStreamFactory(), new FileInputStreamFactory(), client.getResourceService(),
        db.attachmentDao(), db.messageDao(), db.folderDao(), db.externalAccountDao(),
        new FileCopier(files, new FileInputStreamFactory(), new FileOutputStreamFactory()),
        context.getContentResolver(), new MediaFile());

    // Sign-in, upload, row setup, add and download all run in this one task on the worker thread,
    // one after another.
    Attachment downloaded = run(() -> {
      // Signs in against the server, which gives alice the Authentication row that is read on the
      // next line.
      authenticator.validateCredentials("alice", "secret");
      long auth = db.authenticationDao().getByName("alice").getId();
      // Uploads "hello" as note.txt and takes the id of the first file in the response; the
      // attachment refers to the upload by that id.
      String fileId = client.getResourceService().upload("alice", ResourceService.ResourceUploadParams.newBuilder()
          .setStream(new ByteArrayInputStream("hello".getBytes(StandardCharsets.UTF_8)))
          .setContentType("text/plain").setFileName("note.txt").build(), null).getResponse().getFiles().get(0).getId();
      // The message's folder belongs to an account signed in as alice.
      db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO ExternalAccount (id, authenticationId, main) VALUES (7, ?, 1)", new Object[] {auth});
      // Folder 8 in account 7, which was written with alice's authentication id. This is how
      // message 9 is tied to alice.
      db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO Folder (id, accountId) VALUES (8, 7)");
      // Message 9 in folder 8, with every NOT NULL column of Message given a literal.
      db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO Message (id, folderId, attachmentCount, complete, deleted, updated,"
          + " numSendAttempts, search, pinned, saveInSent) VALUES (9, 8, 1, 1, 0, 0, 0, 0, 0, 0)");
      // The attachment added to message 9 is passed on to the download and returned, rather than
      // the builder's value.
      Attachment added = repository.addAttachment(9, Attachment.newBuilder().resolver("Upload").fileId(fileId)
          .setName("note.txt").contentType("text/plain").build());
      repository.downloadAttachment(added);
      return added;
    });

    // Reads the downloaded file from the path the repository reports and compares its bytes,
    // decoded as UTF-8, with the uploaded "hello".
    assertEquals("hello", new String(Files.readAllBytes(Paths.get(repository.getContentPath(downloaded))), StandardCharsets.UTF_8));
  }
}
