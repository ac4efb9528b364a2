package app.di;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import account.preferences.Event2;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.lifecycle.LiveData;
import app.message.list.Result2;
import com.minonia.messaging.whitelabelmail.app.ShadowProviderInstaller;
import com.minonia.messaging.whitelabelmail.ui.login.LoginViewModel;
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import mailserver.StandInMailServer;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * What the job tests share: before each test the stand-in mail server is seeded ({@link #seed}) and started, the app's
 * graph points at it (SERVER_URL), WorkManager is started ({@link #startUp}) and the test's user signs in
 * ({@link #signIn}); a class that seeds, starts or signs in otherwise overrides those. After it the server stops.
 * Below, the main-looper and view helpers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderInstaller.class)
public abstract class SignedInJobTest {
  protected static final String USER = "alice@stand-in.test";

  protected final StandInMailServer server = new StandInMailServer();
  protected final ExecutorService background = Executors.newSingleThreadExecutor();
  protected AppComponent component;
  /** The signed-in user's authentication id, as the default {@link #signIn} leaves it. */
  protected long accountId;

  @Before
  public void startServerAndSignIn() throws Exception {
    // FileProvider keeps its roots in a static cache, which outlives each test's files dir.
    java.lang.reflect.Field fileProviderRoots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
    fileProviderRoots.setAccessible(true);
    ((java.util.Map<?, ?>) fileProviderRoots.get(null)).clear();
    seed();
    server.start(0);
    Application application = RuntimeEnvironment.getApplication();
    application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE)
        .edit().putString("SERVER_URL", server.baseUrl()).commit();
    component = (AppComponent) ((BaseApplication) application).getAppComponent();
    startUp(application);
    signIn();
  }

  /** Starts WorkManager: on a device the manifest's start-up provider initialises it; here nothing has. */
  protected void startUp(Application application) {
    try {
      androidx.work.WorkManager.getInstance(application);
    } catch (IllegalStateException notStarted) {
      androidx.work.WorkManager.initialize(application, new androidx.work.Configuration.Builder().build());
    }
  }

  @After
  public void stopServer() {
    for (ActivityController<?> screen : openScreens) {
      try {
        screen.pause().stop().destroy();
      } catch (RuntimeException alreadyGone) {
        // a screen the test itself finished
      }
    }
    openScreens.clear();
    background.shutdownNow();
    server.stop();
  }

  /** What the server holds before it starts: USER, password "secret". */
  protected void seed() throws Exception {
    server.addUser(USER, "secret");
  }

  /** Signs USER in, as the login screen's authentication store does. */
  protected void signIn() throws Exception {
    accountId = authenticate(USER, "secret");
  }

  /** Validates the user's password with the server, as sign-in does; returns the stored authentication's id. */
  protected long authenticate(String user, String password) throws Exception {
    return off(() -> {
      component.authenticationStore.get().validateCredentials(user, password);
      return component.authenticationRepository.get().getAuthenticationByUserName(user).getId();
    });
  }

  /** Signs in through the app's login view model, as the login screen does, and waits for its success. */
  protected LoginViewModel logIn(String user, String password) throws InterruptedException {
    LoginViewModel login = component.viewModelFactory.create(LoginViewModel.class);
    login.login(user, password, null);
    for (int i = 0; i < 400 && login.getLoginState().getValue() == null; i++) {
      settle(1);
    }
    Event2<Result2<?>> state = (Event2) login.getLoginState().getValue();
    Result2<?> result = state == null ? null : state.getContentIfNotHandled();
    assertTrue("login: " + result, result != null && result.isSuccess());
    return login;
  }

  /** Runs the work off the main thread, as the app's repositories expect, and answers its result. */
  protected <T> T off(Callable<T> work) throws Exception {
    return background.submit(work).get();
  }

  /** Syncs the inbox and the message's content, as the list does on a tap: {folderId, messageId}. */
  protected long[] synced(long uid) throws Exception {
    return off(() -> {
      component.folderRepository.get().syncFolders(accountId);
      com.minonia.messaging.whitelabelmail.entity.Folder inbox = component.folderRepository.get().getFolderByType(accountId, com.minonia.messaging.whitelabelmail.entity.Folder.Type.INBOX);
      component.messageRepository().syncFolder(inbox.getUid(), com.minonia.messaging.whitelabelmail.repository.MessageRepository.SyncType.FULL, true).execute();
      long messageId = component.messageRepository().getMessage(inbox.getUid(), uid).getId();
      component.messageRepository().downloadContent(messageId); // what the list does on a tap, before it opens the details
      return new long[] {inbox.getUid(), messageId};
    });
  }

  /** Lets background work post back to the main thread and the main looper run it, its clock moving on as the time passes. */
  protected static void settle(int rounds) throws InterruptedException {
    for (int i = 0; i < rounds; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Registers another app's activity that views files of the given MIME type. */
  protected static void installViewerFor(String mimeType) throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    android.content.ComponentName viewer = new android.content.ComponentName("viewer.app", "viewer.app.Viewer");
    shadowOf(application.getPackageManager()).addActivityIfNotPresent(viewer);
    android.content.IntentFilter files = new android.content.IntentFilter(Intent.ACTION_VIEW);
    files.addCategory(Intent.CATEGORY_DEFAULT);
    files.addDataType(mimeType);
    shadowOf(application.getPackageManager()).addIntentFilterForActivity(viewer, files);
  }

  /** The view intent the app starts within the wait, past the permission requests before it; null if none. */
  protected static Intent startedView() throws InterruptedException {
    Application application = RuntimeEnvironment.getApplication();
    Intent started = null;
    for (int i = 0; i < 200 && started == null; i++) {
      settle(2);
      for (Intent next = shadowOf(application).getNextStartedActivity(); next != null; next = shadowOf(application).getNextStartedActivity()) {
        started = Intent.ACTION_VIEW.equals(next.getAction()) ? next : started;
      }
    }
    return started;
  }

  /** Idles the main looper until the condition holds, letting background work run and the clock move on. */
  protected static void await(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 400 && !condition.call(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
    }
    assertTrue(condition.call());
  }

  /** Waits for the next result a view model posts, letting its background work run. */
  protected static Result2<?> nextResult(LiveData<?> results) throws Exception {
    for (int i = 0; i < 400; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Event2<? extends Result2<?>> event = (Event2) results.getValue();
      Result2<?> result = event == null ? null : event.getContentIfNotHandled();
      if (result != null) {
        return result;
      }
      Thread.sleep(25);
    }
    throw new AssertionError("no result posted");
  }

  /** The mail screens a test opened; destroyed after it, so that their view models' work stops with the test. */
  private static final java.util.List<ActivityController<?>> openScreens = new java.util.ArrayList<>();

  /** Opens the mail screen as a user who granted its permission prompt. */
  protected static MailActivity openMailScreen(Intent intent) {
    grantMailScreenPermissions();
    ActivityController<MailActivity> screen = Robolectric.buildActivity(MailActivity.class, intent).setup();
    openScreens.add(screen);
    return screen.get();
  }

  /** What a user grants at the mail screen's permission prompt. */
  protected static void grantMailScreenPermissions() {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_CONTACTS,
        android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.READ_MEDIA_IMAGES,
        android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.READ_MEDIA_VIDEO,
        android.Manifest.permission.POST_NOTIFICATIONS);
  }

  protected static MailActivity openMailScreen() {
    return openMailScreen(new Intent(RuntimeEnvironment.getApplication(), MailActivity.class));
  }

  /** Appends the texts of the visible text views under view, one a line. */
  protected static void texts(View view, StringBuilder out) {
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

  protected static String texts(View view) {
    StringBuilder out = new StringBuilder();
    texts(view, out);
    return out.toString();
  }

  /** The first view of the type under the given view, or null. */
  protected static <T extends View> T find(View view, Class<T> type) {
    return type.cast(first(view, type::isInstance));
  }

  /** The first view under view, itself included, in the tree's order, that matches. */
  protected static View first(View view, java.util.function.Predicate<View> match) {
    if (match.test(view)) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = first(((ViewGroup) view).getChildAt(i), match);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
