package app.di;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.minonia.messaging.whitelabelmail.app.ShadowProviderInstaller;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity;
import com.minonia.messaging.whitelabelmail.ui.messageswipe.MessageDetailsSwipeFragment;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import mailserver.StandInMailServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** M4: a message opened from the inbox shows its header and body and is read on the server afterwards. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderInstaller.class)
public class MessageDetailsJobsTest {
  private static final String USER = "alice@stand-in.test";

  private final StandInMailServer server = new StandInMailServer();
  private final ExecutorService background = Executors.newSingleThreadExecutor();
  private AppComponent component;
  private long accountId;

  private <T> T off(Callable<T> work) throws Exception {
    return background.submit(work).get();
  }

  @Before
  public void signIn() throws Exception {
    server.addUser(USER, "secret");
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
    accountId = off(() -> {
      component.authenticationStore.get().validateCredentials(USER, "secret");
      return component.authenticationRepository.get().getAuthenticationByUserName(USER).getId();
    });
  }

  @After
  public void tearDown() {
    background.shutdownNow();
    server.stop();
  }

  private static void settle(int rounds) throws InterruptedException {
    for (int i = 0; i < rounds; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }

  private static void collect(View view, StringBuilder out) {
    if (view instanceof TextView) {
      out.append(((TextView) view).getText()).append('\n');
    } else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
      out.append(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data).append('\n');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  @Test
  public void openingAMessageShowsItAndMarksItReadOnTheServer() throws Exception {
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Lunch on Friday", "See you at noon by the river.");
    long[] ids = off(() -> {
      component.folderRepository.get().syncFolders(accountId);
      Folder inbox = component.folderRepository.get().getFolderByType(accountId, Folder.Type.INBOX);
      component.messageRepository().syncFolder(inbox.getUid(), MessageRepository.SyncType.FULL, true).execute();
      long messageId = component.messageRepository().getMessage(inbox.getUid(), uid).getId();
      component.messageRepository().downloadContent(messageId); // what the list does on a tap, before it opens the details
      return new long[] {inbox.getUid(), messageId};
    });
    MailActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
    settle(10);
    // What the inbox list does on a tap once it is on the back stack (NavigationControllerImpl.showFragment).
    String name = MessageDetailsSwipeFragment.class.getName();
    activity.getSupportFragmentManager().beginTransaction().add(app.concurrency.ViewIds.fragmentContainer,
        MessageDetailsSwipeFragment.newInstance(accountId, null, null, ids[0], ids[1], false, null, "MESSAGE_REQUEST"), name)
        .addToBackStack(name).commit();
    StringBuilder screen = new StringBuilder();
    for (int i = 0; i < 60 && !screen.toString().contains("noon"); i++) {
      settle(2);
      screen.setLength(0);
      collect(activity.getWindow().getDecorView(), screen);
    }
    assertTrue(screen.toString(), screen.toString().contains("Lunch on Friday"));
    assertTrue(screen.toString(), screen.toString().contains("Bob"));
    assertTrue(screen.toString(), screen.toString().contains("See you at noon by the river."));
    // Opening marks it read here at once; the background sync (SyncWorker's call) takes that to the server.
    for (int i = 0; i < 60 && !off(() -> component.messageRepository().getMessage(ids[0], uid).getFlags().isSeen()); i++) {
      settle(2);
    }
    assertTrue("read here", off(() -> component.messageRepository().getMessage(ids[0], uid).getFlags().isSeen()));
    off(() -> { component.messageRepository().syncAccounts(false).execute(); return null; });
    assertTrue(server.messages(USER, "INBOX").get(0).toString(), server.messages(USER, "INBOX").get(0).toString().contains("\"seen\":true"));
  }
}
