package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.minonia.messaging.whitelabelmail.app.MailApplication;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.entity.SyncAccount;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import mailserver.StandInMailServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data part as the app's graph joins it: the config sync reaches the server set in SERVER_URL and stores its limit. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryGraphTest {
  private final StandInMailServer server = new StandInMailServer();

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void configSyncStoresTheServersMinimumBuild() throws Exception {
    server.setMinAppVersion("2.1.0");
    server.start(0);
    AppComponent graph = (AppComponent) ((MailApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    graph.preferences.putString("SERVER_URL", server.baseUrl());

    SyncAccount config = Executors.newSingleThreadExecutor().submit(() -> {
      graph.configRepository().syncConfig();
      return graph.configRepository().getConfig();
    }).get();
    // Version names become build numbers: major, minor and patch take three digits each.
    assertEquals(Integer.valueOf(2001000), config.getLimit());
  }

  @Test
  public void folderSyncBringsWhatTheServerChangedIntoTheLocalRows() throws Exception {
    server.addUser("alice", "secret");
    server.deliver("alice", "INBOX", "bob@stand-in.test", "First", "one");
    ExecutorService background = Executors.newSingleThreadExecutor();
    Callable<List<String>> syncInbox = aliceInboxSync(background);
    assertEquals("[First]", background.submit(syncInbox).get().toString());

    server.deliver("alice", "INBOX", "carol@stand-in.test", "Second", "two");
    List<String> subjects = background.submit(syncInbox).get();
    assertTrue(subjects.toString(), subjects.contains("Second") && subjects.contains("First"));
  }

  /** A new-message sync of a folder holding more than one batch asks the server from past its newest stored uid, and ends. */
  @Test
  public void newMessageSyncOfAFolderPastOneBatchEndsWithTheNewMessage() throws Exception {
    server.addUser("alice", "secret");
    for (int i = 1; i <= 25; i++) {
      server.deliver("alice", "INBOX", "bob@stand-in.test", "Note " + i, "note");
    }
    ExecutorService background = Executors.newSingleThreadExecutor();
    Callable<List<String>> syncNew = aliceInboxSync(background);
    background.submit(syncNew).get(); // the first page
    try {
      // Nothing new: the sync ends (it asked again and again for the same first batch while it passed a local row id).
      int stored = background.submit(syncNew).get(30, java.util.concurrent.TimeUnit.SECONDS).size();
      server.deliver("alice", "INBOX", "carol@stand-in.test", "Newest", "new");
      List<String> subjects = background.submit(syncNew).get(30, java.util.concurrent.TimeUnit.SECONDS);
      assertTrue(stored + " " + subjects, subjects.contains("Newest") && subjects.size() == stored + 1);
    } finally {
      background.shutdownNow();
    }
  }

  /**
   * Starts the server, points the graph at it and starts WorkManager, signs alice in and syncs her folders; answers a
   * new-message sync of her inbox that returns the inbox's subjects, to run on background.
   */
  private Callable<List<String>> aliceInboxSync(ExecutorService background) throws Exception {
    server.start(0);
    AppComponent graph = (AppComponent) ((MailApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    graph.preferences.putString("SERVER_URL", server.baseUrl());
    try {
      androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication());
    } catch (IllegalStateException notStarted) {
      // On a device the manifest's start-up provider initialises WorkManager; here nothing has.
      androidx.work.WorkManager.initialize(RuntimeEnvironment.getApplication(), new androidx.work.Configuration.Builder().build());
    }
    long inbox = background.submit(() -> {
      graph.authenticationStore.get().validateCredentials("alice", "secret");
      long account = graph.externalAccountRepositoryProvider.get().getOrCreateEnabledAccount(
          graph.authenticationRepository.get().getAuthenticationByUserName("alice").getId()).getAccountRefId();
      graph.folderRepository.get().syncFolders(account);
      return graph.folderRepository.get().getFolderByType(account, Folder.Type.INBOX).getUid();
    }).get();
    return () -> {
      graph.messageRepository().syncFolder(inbox, MessageRepository.SyncType.NEW, false).execute();
      List<String> subjects = new ArrayList<>();
      graph.messageRepository().getFolderMessageIds(inbox).forEach(id -> subjects.add(graph.messageRepository().findMessage(id).getSubject()));
      return subjects;
    };
  }
}
