package com.minonia.messaging.whitelabelmail.repository.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
import app.logging.MockableLog;
import app.store.KeyStoreFactory;
import com.google.common.collect.ImmutableList;
import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.impl.DefaultAuthenticator;
import com.minonia.dradavel.impl.DradavelServiceFactoryImpl;
import com.minonia.dradavel.service.MailAliasService;
import com.minonia.messaging.whitelabelmail.db.MailDatabase;
import com.minonia.messaging.whitelabelmail.entity.AccountSettings;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.entity.Identity;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import app.repository.AttachmentRepository;
import app.repository.ExternalAccountLoginListener;
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils;
import fileio.FileFactory;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import keystore.KeyGenSpecBuilder;
import mailserver.StandInMailServer;
import mocking.MockableLocale;
import mocking.MockableTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import system.MockableSystem;
import threading.ThreadGuard;

/** Repositories against the stand-in server: what they write reaches the server, and the server's ids reach the rows. */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {
  /**
   * A new server, thread and database for each test; setUp fills them and tearDown releases them.
   */
  private final StandInMailServer server = new StandInMailServer();
  private final ExecutorService background = Executors.newSingleThreadExecutor();
  private MailDatabase db;
  private ServiceRegistry client;
  private DefaultAuthenticator authenticator;
  private AliasRepositoryImpl aliases;
  private FolderRepositoryImpl folders;

  /** A collaborator the job under test must not call. */
  @SuppressWarnings("unchecked")
  private static <T> T unused(Class<T> type) {
    // Every method called on the proxy goes through this handler, including toString, equals and
    // hashCode. So even logging the collaborator fails with an AssertionError named after the type
    // and the method.
    return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
      throw new AssertionError(type.getSimpleName() + "." + method.getName());
    });
  }

  /**
   * Waits for the submitted task; the single worker runs the tasks one at a time in the order they
   * were submitted.
   */
  private <T> T run(Callable<T> work) throws Exception {
    return background.submit(work).get();
  }

  @Before
  public void setUp() throws Exception {
    // The user must exist before the server starts, because signIn() checks this name and
    // password.
    server.addUser("alice", "secret");
    server.start(0);
    Context context = RuntimeEnvironment.getApplication();
    db = Room.inMemoryDatabaseBuilder(context, MailDatabase.class).build();
    DefaultAuthenticator.AuthenticationListener listener = new DefaultAuthenticator.AuthenticationListener() {
      @Override public void onLogout(String user) { }
      @Override public void onLogin(String user) { }
      @Override public void onAuthRequired(String user) { }
    };
    // The app's own token storage: the Authentication rows.
    authenticator = new DefaultAuthenticator(new AuthenticatorCallbacks(db.authenticationDao(), context.getResources(), "default"),
        () -> client.getAuthNcCookielessService(), listener);
    // Built after the authenticator, whose supplier reads this field only at call time.
    client = new DradavelServiceFactoryImpl(server.baseUrl(), "UA", "app", "client-1", false,
        message -> { }, authenticator, () -> true, null, null);
    // Creates a logger for the repositories; the formatter's date utilities are given the
    // platform's time zone and locale wrappers.
    LogFormatter formatter = new LogFormatter(new DateFactory(),
        new DateUtils(context, new MockableSystem(), new MockableLocale(), new MockableTimeZone()), new MockableLog());
    LogDispatcher log = new LogDispatcher(new MockableLog(), new FileLogger(context,
        new EncryptedFileHandlerDependencies(new CipherFactory(), new KeyStoreFactory(), new KeyGenSpecBuilder.KeyGenSpecFactory(),
            new KeyGeneratorFactory(), new CipherOutputStreamFactory()),
        new FileFactory(), formatter, () -> null, ConnectionFactoryImpl.create(ConnectionFactoryDelegate.newInstance()).get()));
    DradavelConverter converter = new DradavelConverter(new MailTypeConverters(), Collections.emptyList(), log);
    AuthenticationRepositoryImpl authentications = new AuthenticationRepositoryImpl(db.authenticationDao());
    // Every repository shares the same converter and the same authentication repository over the
    // Authentication rows.
    aliases = new AliasRepositoryImpl(new ThreadGuard(), log, converter, authentications, db.aliasDao(), client.getMailAliasService());
    // This repository must not reach attachments or the login listener; a call to either fails the
    // test.
    ExternalAccountRepositoryImpl accounts = new ExternalAccountRepositoryImpl(new ThreadGuard(), log, converter, authentications,
        unused(AttachmentRepository.class), unused(ExternalAccountLoginListener.class), db.externalAccountDao(),
        client.getMailExternalAccountService());
    // Folder work reaches the account data through the real account repository; the message and
    // attachment repositories are proxies that must not be called.
    folders = new FolderRepositoryImpl(new ThreadGuard(), log, converter, authentications, accounts, db.folderDao(), db.messageDao(),
        client.getMailFolderService(), client.getLogService(), unused(MessageRepository.class), unused(AttachmentRepository.class));
  }

  @After
  public void tearDown() {
    background.shutdownNow();
    db.close();
    server.stop();
  }

  /**
   * Signs in on the worker thread. The Authentication row that the callbacks write is then looked
   * up by name, and its id returned.
   */
  private long signIn() throws Exception {
    return run(() -> {
      authenticator.validateCredentials("alice", "secret");
      return db.authenticationDao().getByName("alice").getId();
    });
  }

  @Test
  public void folderCreatedInMainAccountReachesServer() throws Exception {
    long user = signIn();
    // Writes the default account row for alice directly through the DAO, and keeps the new row id
    // for use as the mailbox.
    long mailbox = run(() -> db.externalAccountDao().insert(
        AccountSettings.Companion.newBuilder().setAccountRefId(0).setId(user).setDefaultAccount(true).build()));
    // Creates "Projects" with no parent in that account. The returned value is the id of the local
    // folder row.
    long row = run(() -> folders.createFolder(mailbox, null, "Projects"));

    // The folder must exist on the server for alice, not only in the local table.
    assertTrue(server.folders("alice").contains("Projects"));
    Folder stored = run(() -> folders.getFolder(row));
    assertEquals("Projects", stored.getPath());
    // The stored folder's getId is the account row it was created in.
    assertEquals(mailbox, stored.getId());
  }

  @Test
  public void addedAliasCarriesServerIdAndSyncDropsWhatServerLost() throws Exception {
    long account = signIn();
    // Adds an alias with id 0 and no sort key; the repository has to fill the sort key in from the
    // server.
    long row = run(() -> aliases.addAlias(
        Identity.create(0, account, null, "alice.work@stand-in.test", "Work", false, null)));

    Identity stored = run(() -> aliases.getAlias(row));
    assertNotNull(stored.getSortKey());
    assertEquals(account, stored.getParentId());
    // The stored sort key equals the id of the first alias that the server lists for alice, so the
    // server's id reached the row.
    assertEquals(stored.getSortKey(),
        client.getMailAliasService().listAliases("alice", MailAliasService.ListParams.newBuilder().build()).get(0).getId());

    // Deletes the alias on the server directly through the client, which bypasses the repository
    // and leaves the local row in place.
    client.getMailAliasService().deleteAliases("alice",
        MailAliasService.DeleteParams.newBuilder().setIds(ImmutableList.of(stored.getSortKey())).build());
    run(() -> {
      // Refreshing from the server drops the local alias that the server no longer has, so alice
      // has no identities afterwards.
      aliases.refreshAliases(account);
      return null;
    });
    assertTrue(run(() -> aliases.getIdentities(account)).isEmpty());
  }
}
