package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import account.preferences.Event2;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;
import app.R;
import app.message.list.Result2;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.minonia.dradavel.model.Contact;
import com.minonia.dradavel.service.UserProfileService;
import com.minonia.messaging.whitelabelmail.MailListWidget;
import com.minonia.messaging.whitelabelmail.app.ShadowProviderInstaller;
import com.minonia.messaging.whitelabelmail.entity.Email;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.push.MailFirebaseMessagingService;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.ui.common.AccountId;
import com.minonia.messaging.whitelabelmail.ui.ai.AiResponseViewModel;
import com.minonia.messaging.whitelabelmail.ui.appwidgets.MailListWidgetService;
import com.minonia.messaging.whitelabelmail.ui.cloud.CloudListContainerFragment;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccount;
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity;
import com.minonia.messaging.whitelabelmail.ui.profile.ProfileViewModel;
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

/** X4 push, X5 widget, X1 cloud storage, X2 profile and X3 AI sheet: run through the app's own graph against the stand-in mail server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderInstaller.class)
public class ExtrasJobsTest {
  private static final String USER = "alice@stand-in.test";

  private final StandInMailServer server = new StandInMailServer();
  private Application app;
  private AppComponent component;
  private String email;
  private long accountId;
  private long mailAccountId;

  /** Signs in and syncs as the login screen does: the account, the user's profile, the folders, the active account. */
  @Before
  public void signIn() throws Exception {
    email = server.addUser(USER, "secret");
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
    ExecutorService background = Executors.newSingleThreadExecutor();
    background.submit(() -> {
      component.authenticationStore.get().validateCredentials(USER, "secret");
      long id = accountId = component.authenticationRepository.get().getAuthenticationByUserName(USER).getId();
      component.externalAccountRepository().syncAccounts(id);
      component.userInfoRepository.get().syncUserInfo(id, false);
      mailAccountId = component.externalAccountRepository().getAccountSettings(id).getAccountRefId();
      component.folderRepository.get().syncFolders(mailAccountId);
      component.activeAccountStore.get().setActiveAccount(ActiveAccount.newBuilder().userName(USER)
          .accountId(AccountId.builder().userId(id).serviceId(mailAccountId).isDefault(true).build()).build());
      return null;
    }).get();
    background.shutdown();
  }

  @After
  public void tearDown() {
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
    notification.addProperty("userId", email);
    notification.add("fields", fields);
    RemoteMessage push = new RemoteMessage.Builder("push@stand-in.test").addData("notification", notification.toString()).build();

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

  private static String texts(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return "";
    }
    if (view instanceof TextView) {
      return ((TextView) view).getText() + "\n";
    }
    StringBuilder out = new StringBuilder();
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        out.append(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return out.toString();
  }

  /**
   * The list feeds the widget model with the inbox's stored messages (MessageSummaryViewModel.syncWidgetData); the
   * widget's factory shows them as rows; after a log-out (MailActivity clears the logged-in flag) the factory's next
   * start tells the widget, which shows its logged-out text.
   */
  @Test
  public void widgetRowsShowTheInboxAndLoggingOutShowsItsEmptyState() throws Exception {
    server.deliver(USER, "INBOX", "Carol Reed <carol@elsewhere.test>", "Quarterly report", "Attached.");
    int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(MailListWidget.class, R.layout.mail_list_widget);
    ExecutorService background = Executors.newSingleThreadExecutor();
    List<Email> inbox = background.submit(() -> {
      long folderId = component.folderRepository.get().getFolderByType(mailAccountId, Folder.Type.INBOX).getUid();
      component.messageRepository().syncFolder(folderId, MessageRepository.SyncType.FULL, false).execute();
      return component.messageRepository().getWidgetMessages(folderId);
    }).get();
    background.shutdown();
    component.accountPreferences.get().setLoggedIn(accountId, true);
    component.mailWidgetModel.get().update(inbox, accountId);

    RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(MailListWidgetService.class).create().get()
        .onGetViewFactory(new android.content.Intent());
    rows.onCreate();
    rows.onDataSetChanged();
    assertEquals(1, rows.getCount());
    String row = texts(rows.getViewAt(0).apply(app, new FrameLayout(app)));
    assertTrue(row, row.contains("Carol Reed") && row.contains("Quarterly report"));

    component.accountPreferences.get().setLoggedIn(accountId, false);
    Robolectric.buildService(MailListWidgetService.class).create().get().onGetViewFactory(new android.content.Intent()).onCreate();
    await(() -> app.getString(R.string.widget_logged_out).equals(((TextView) shadowOf(AppWidgetManager.getInstance(app))
        .getViewFor(widget).findViewById(R.id.widgetEmpty)).getText().toString()));
  }

  /** The cloud screen (as the mail screen opens it) lists the server's cloud folders: one created here is on the server. */
  @Test
  public void cloudListShowsAFolderCreatedOnTheServer() throws Exception {
    component.cloudListCallback.get().onAccountSelected(accountId);
    await(() -> component.accountPreferences.get().getCloudAccountId(accountId) != null);
    ExecutorService background = Executors.newSingleThreadExecutor();
    background.submit(() -> component.storageRepository.get().createFolder(accountId,
        component.accountPreferences.get().getCloudAccountId(accountId), null, "Holiday photos")).get();
    background.shutdown();
    shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.POST_NOTIFICATIONS);
    androidx.appcompat.app.AppCompatActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
    activity.getSupportFragmentManager().beginTransaction()
        .replace(android.R.id.content, CloudListContainerFragment.newInstance(accountId, false, null, null)).commitNow();
    await(() -> texts(activity.getWindow().getDecorView()).contains("Holiday photos"));
  }

  /** X2: the profile's save (ProfileViewModel.onSaveClicked) puts the edited first and last name on the server. */
  @Test
  public void profileNameSavedHereIsOnTheServer() throws Exception {
    ProfileViewModel profile = component.viewModelFactory.create(ProfileViewModel.class);
    profile.setUserId(accountId);
    profile.onSaveClicked(" Alicia ", "Keys");
    ExecutorService background = Executors.newSingleThreadExecutor();
    await(() -> {
      Contact onServer = background.submit(() -> component.serviceRegistry.get().getUserProfileService()
          .loadProfile(USER, UserProfileService.LoadParams.newBuilder().build())).get();
      return onServer != null && "Alicia".equals(onServer.getFirstName()) && "Keys".equals(onServer.getLastName());
    });
    background.shutdown();
  }

  /** X3: the AI sheet's summary is what the server's AI call computed for the message's text. */
  @Test
  public void aiSummaryIsTheServersSummaryOfTheMessage() throws Exception {
    AiResponseViewModel ai = component.viewModelFactory.create(AiResponseViewModel.class);
    List<Result2<?>> results = new java.util.ArrayList<>();
    ((androidx.lifecycle.LiveData<Event2<Result2<?>>>) (androidx.lifecycle.LiveData) ai.getResults())
        .observeForever(event -> results.add(event.getContentIfNotHandled()));
    ai.selectAccount(accountId);
    ai.summarize("The budget meeting moved to Friday. Coffee is in the kitchen. The budget review needs the budget figures by Friday.");
    await(() -> results.stream().anyMatch(r -> r != null && r.getCode() == 1007));
    Result2<?> summary = results.stream().filter(r -> r != null && r.getCode() == 1007).findFirst().get();
    assertTrue(summary.getMessage(), summary.isSuccess() && summary.getMessage().contains("budget meeting moved to Friday")
        && !summary.getMessage().contains("Coffee"));
  }
}
