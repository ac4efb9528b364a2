package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.minonia.messaging.whitelabelmail.app.ShadowProviderInstaller;
import com.minonia.messaging.whitelabelmail.push.MailFirebaseMessagingService;
import java.util.List;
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

/** X4 push, X5 widget, X1 cloud storage: run through the app's own graph against the stand-in mail server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderInstaller.class)
public class ExtrasJobsTest {
  private static final String USER = "alice@stand-in.test";

  private final StandInMailServer server = new StandInMailServer();
  private final ExecutorService background = Executors.newSingleThreadExecutor();
  private Application app;
  private AppComponent component;
  private long accountId;
  private long mailAccountId;

  private <T> T off(Callable<T> work) throws Exception {
    return background.submit(work).get();
  }

  /** Signs in and syncs as the login screen does: the accounts, the user's profile and the folders. */
  @Before
  public void signIn() throws Exception {
    server.addUser(USER, "secret");
    server.start(0);
    app = RuntimeEnvironment.getApplication();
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
      long id = component.authenticationRepository.get().getAuthenticationByUserName(USER).getId();
      component.externalAccountRepository().syncAccounts(id);
      component.userInfoRepository.get().syncUserInfo(id, false);
      return id;
    });
    mailAccountId = off(() -> {
      long id = component.externalAccountRepository().getAccountSettings(accountId).getAccountRefId();
      component.folderRepository.get().syncFolders(id);
      return id;
    });
  }

  @After
  public void tearDown() {
    background.shutdownNow();
    server.stop();
  }

  /** Idles the main looper until the condition holds, letting background work run. */
  private void await(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 200 && !condition.call(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
    assertTrue(condition.call());
  }

  @Test
  public void pushForANewMessagePostsItsNotificationAndMarkReadReachesTheServer() throws Exception {
    long uid = server.deliver(USER, "INBOX", "Bob Stone <bob@elsewhere.test>", "Lunch on Friday?", "Shall we?");
    JsonObject fields = new JsonObject();
    fields.addProperty("foldername", "INBOX");
    fields.addProperty("foldertype", "inbox");
    fields.addProperty("uid", uid);
    fields.addProperty("subject", "Lunch on Friday?");
    fields.addProperty("from", "\"Bob Stone\" <bob@elsewhere.test>");
    fields.addProperty("firstline", "Shall we?");
    fields.addProperty("unreadinfolder", 1);
    JsonObject notification = new JsonObject();
    notification.addProperty("userId", USER);
    notification.add("fields", fields);
    RemoteMessage push = new RemoteMessage.Builder("push@stand-in.test").addData("notification", notification.toString()).build();

    off(() -> {
      com.minonia.messaging.whitelabelmail.entity.Folder f = component.folderRepository.get().findFolder(mailAccountId,
          com.minonia.messaging.whitelabelmail.entity.Folder.Type.INBOX, "INBOX");
      System.out.println("FOLDER " + f);
      System.out.println("MSG " + component.messageRepository().getMessage(f.getUid(), uid));
      return null;
    });
    Robolectric.buildService(MailFirebaseMessagingService.class).create().get().onMessageReceived(push);

    NotificationManager manager = app.getSystemService(NotificationManager.class);
    await(() -> shadowOf(manager).getAllNotifications().stream().anyMatch(n -> n.actions != null));
    Notification withActions = shadowOf(manager).getAllNotifications().stream()
        .filter(n -> n.actions != null).findFirst().get();
    assertEquals("Bob Stone", withActions.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Lunch on Friday?", withActions.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    assertEquals(3, withActions.actions.length);

    withActions.actions[1].actionIntent.send();
    await(() -> {
      List<JsonObject> inbox = server.messages(USER, "INBOX");
      return inbox.get(0).getAsJsonObject("flags").get("seen").getAsBoolean();
    });
  }
}
