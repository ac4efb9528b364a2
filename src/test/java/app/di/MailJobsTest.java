package app.di;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import account.preferences.Event2;
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity;
import app.message.list.Result2;
import com.minonia.messaging.whitelabelmail.app.ShadowProviderInstaller;
import com.minonia.messaging.whitelabelmail.ui.login.LoginViewModel;
import java.io.FileReader;
import java.io.Reader;
import mailserver.StandInMailServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** M1-M3, M10: the mail screen signed in (through the app's own login view model) against the seeded stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderInstaller.class)
public class MailJobsTest {
  private final StandInMailServer server = new StandInMailServer();
  private AppComponent component;

  @Before
  public void signIn() throws Exception {
    try (Reader seed = new FileReader("stubs/mailserver/seed.json")) {
      server.loadSeed(seed);
    }
    server.start(0);
    Application app = RuntimeEnvironment.getApplication();
    app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
        .edit().putString("SERVER_URL", server.baseUrl()).commit();
    component = (AppComponent) ((BaseApplication) app).getAppComponent();
    try {
      androidx.work.WorkManager.getInstance(app);
    } catch (IllegalStateException notStarted) {
      androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().build());
    }
    LoginViewModel login = component.viewModelFactory.create(LoginViewModel.class);
    login.login("alice", "alice-pass", null);
    for (int i = 0; i < 200 && login.getLoginState().getValue() == null; i++) {
      settle(1);
    }
    Event2<Result2<?>> state = (Event2) login.getLoginState().getValue();
    Result2<?> result = state == null ? null : state.getContentIfNotHandled();
    assertTrue("login: " + result, result != null && result.isSuccess());
  }

  @After
  public void stopServer() {
    server.stop();
  }

  private static void settle(int rounds) throws InterruptedException {
    for (int i = 0; i < rounds; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void texts(View view, StringBuilder out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      out.append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  private String screenOf(MailActivity activity, String... wanted) throws InterruptedException {
    StringBuilder screen = new StringBuilder();
    for (int i = 0; i < 100; i++) {
      settle(2);
      screen.setLength(0);
      texts(activity.getWindow().getDecorView(), screen);
      boolean all = true;
      for (String text : wanted) {
        all &= screen.indexOf(text) >= 0;
      }
      if (all) {
        break;
      }
    }
    return screen.toString();
  }

  /**
   * The window is small: binds every row of a list's adapter, as scrolling would, until their texts hold all wanted
   * (or time runs out), and returns those texts.
   */
  private static String rowsOf(MailActivity activity, int listId, String... wanted) throws InterruptedException {
    StringBuilder rows = new StringBuilder();
    for (int round = 0; round < 300; round++) {
      settle(1);
      androidx.recyclerview.widget.RecyclerView list = activity.findViewById(listId);
      androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
      rows.setLength(0);
      for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(row, i);
        texts(row.itemView, rows);
      }
      boolean all = true;
      for (String text : wanted) {
        all &= rows.indexOf(text) >= 0;
      }
      if (all) {
        break;
      }
    }
    return rows.toString();
  }

  /** Opens the mail screen as a user who granted its permission prompt. */
  private MailActivity openMailScreen() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_CONTACTS,
        android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.READ_MEDIA_IMAGES,
        android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.READ_MEDIA_VIDEO,
        android.Manifest.permission.POST_NOTIFICATIONS);
    return Robolectric.buildActivity(MailActivity.class).setup().get();
  }

  @Test
  public void folderCreatedFromTheDrawerIsOnTheServer() throws Exception {
    MailActivity activity = openMailScreen();
    screenOf(activity, "Carol");
    // What the drawer's "new folder" dialog calls once the name is valid.
    new androidx.lifecycle.ViewModelProvider(activity, component.viewModelFactory)
        .get(com.minonia.messaging.whitelabelmail.ui.folder.FolderViewModel.class).createFolder("Projects");
    for (int i = 0; i < 100 && !server.folders("alice").contains("Projects"); i++) {
      settle(1);
    }
    assertTrue(server.folders("alice").toString(), server.folders("alice").contains("Projects"));
  }

  @Test
  public void syncWorkerSendsALocalReadMarkToTheServer() throws Exception {
    MailActivity activity = openMailScreen();
    screenOf(activity, "Bob");
    // Message 2 is the seeded "Welcome" (the list's second row); the mark stays local until a sync.
    java.util.concurrent.Executors.newSingleThreadExecutor().submit(
        () -> component.messageRepository().setSeenLocal(java.util.Collections.singletonList(2L), true)).get();
    androidx.work.WorkManager.getInstance(activity).enqueue(
        new androidx.work.OneTimeWorkRequest.Builder(com.minonia.messaging.whitelabelmail.repository.impl.SyncWorker.class).build());
    boolean seen = false;
    for (int i = 0; i < 100 && !seen; i++) {
      settle(1);
      for (com.google.gson.JsonObject m : server.messages("alice", "INBOX")) {
        seen |= m.get("subject").getAsString().equals("Welcome") && m.getAsJsonObject("flags").get("seen").getAsBoolean();
      }
    }
    assertTrue(server.messages("alice", "INBOX").toString(), seen);
  }

  @Test
  public void markingARowReadFromTheListReachesTheServer() throws Exception {
    MailActivity activity = openMailScreen();
    screenOf(activity, "Carol");
    androidx.recyclerview.widget.RecyclerView list = activity.findViewById(app.concurrency.ViewIds.messageList);
    list.getChildAt(0).findViewById(app.concurrency.ViewIds.markReadText).performClick();
    boolean seen = false;
    for (int i = 0; i < 100 && !seen; i++) {
      settle(1);
      for (com.google.gson.JsonObject m : server.messages("alice", "INBOX")) {
        seen |= m.get("subject").getAsString().equals("Project plan") && m.getAsJsonObject("flags").get("seen").getAsBoolean();
      }
    }
    assertTrue(server.messages("alice", "INBOX").toString(), seen);
  }

  @Test
  public void mailScreenShowsTheInboxMessagesFoldersAndAccount() throws Exception {
    MailActivity activity = openMailScreen();
    String screen = screenOf(activity, "Carol", activity.getString(app.concurrency.StringResources.folder_inbox));
    String rows = rowsOf(activity, app.concurrency.ViewIds.messageList, "Can we meet on Monday?", "welcome to the stand-in mail server");
    // An inbox row shows the sender and the preview (the subject line belongs to outgoing folders' rows).
    assertTrue(rows, rows.indexOf("Carol") >= 0 && rows.indexOf("Can we meet on Monday?") >= 0
        && rows.indexOf("Bob") >= 0 && rows.indexOf("welcome to the stand-in mail server") >= 0);
    assertTrue(screen, screen.contains(activity.getString(app.concurrency.StringResources.folder_inbox)));
  }
}
