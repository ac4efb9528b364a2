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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import account.preferences.Event2;
import app.concurrency.ViewIds;
import app.message.list.Result2;
import com.minonia.messaging.whitelabelmail.app.ShadowProviderInstaller;
import com.minonia.messaging.whitelabelmail.ui.login.LoginViewModel;
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity;
import com.minonia.messaging.whitelabelmail.ui.messages.MessageListFragment;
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

/** M1 on a tablet (smallest width 600dp and up picks the tablet navigation): the list pane and the message beside it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderInstaller.class, qualifiers = "w800dp-h1280dp")
public class MailTabletJobsTest {
  private final StandInMailServer server = new StandInMailServer();

  @Before
  public void signIn() throws Exception {
    try (Reader seed = new FileReader("stubs/mailserver/seed.json")) {
      server.loadSeed(seed);
    }
    server.start(0);
    Application app = RuntimeEnvironment.getApplication();
    app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
        .edit().putString("SERVER_URL", server.baseUrl()).commit();
    AppComponent component = (AppComponent) ((BaseApplication) app).getAppComponent();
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

  /** The texts a view shows (a WebView: the page it was given), invisible views left out. */
  private static void texts(View view, StringBuilder out) {
    if (view == null || view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView) {
      out.append(((TextView) view).getText()).append('\n');
    } else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
      out.append(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data).append('\n');
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      texts(((ViewGroup) view).getChildAt(i), out);
    }
  }

  @Test
  public void tabletListsTheInboxAndOpensARowBesideIt() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_CONTACTS,
        android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.READ_MEDIA_IMAGES,
        android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.READ_MEDIA_VIDEO,
        android.Manifest.permission.POST_NOTIFICATIONS);
    MailActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
    // The tablet navigation shows the inbox list in the list pane (detailContainer).
    Fragment list = null;
    View row = null;
    for (int i = 0; i < 300 && row == null; i++) {
      settle(1);
      list = activity.getSupportFragmentManager().findFragmentById(ViewIds.detailContainer);
      RecyclerView rows = list == null || list.getView() == null ? null : list.getView().findViewById(ViewIds.messageList);
      for (int r = 0; rows != null && r < rows.getChildCount(); r++) {
        StringBuilder shown = new StringBuilder();
        texts(rows.getChildAt(r), shown);
        row = shown.indexOf("Project plan") >= 0 && rows.getChildAt(r).isShown() ? rows.getChildAt(r) : row;
      }
    }
    assertTrue("list pane: " + list, list != null && list.getClass() == MessageListFragment.class && row != null);
    row.performClick();
    // The message opens in the pane beside the list, which stays in view.
    StringBuilder detail = new StringBuilder();
    for (int i = 0; i < 200 && detail.indexOf("Can we meet on Monday?") < 0; i++) {
      settle(1);
      detail.setLength(0);
      texts(activity.findViewById(ViewIds.fragmentContainer), detail);
    }
    assertTrue(detail.toString(), detail.indexOf("Project plan") >= 0 && detail.indexOf("Can we meet on Monday?") >= 0
        && activity.findViewById(ViewIds.fragmentContainer).getWidth() > 0 && list.getView().isShown());
  }
}
