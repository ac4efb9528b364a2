package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.concurrency.StringRes;
import app.concurrency.ViewIds;
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsFragment;
import com.minonia.messaging.whitelabelmail.app.ShadowProviderInstaller;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import mailserver.StandInMailServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** T1: the signed-in user opens the settings hub; each row opens its page through the NavigationController. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderInstaller.class)
public class SettingsHubTest {
  private static final String USER = "alice@stand-in.test";
  private final StandInMailServer server = new StandInMailServer();
  private final ExecutorService background = Executors.newSingleThreadExecutor();

  /** The activity the settings pages stack in: an app-themed window with the screens' container. */
  public static class Host extends androidx.appcompat.app.AppCompatActivity implements navigation.ProgressController {
    @Override
    protected void onCreate(android.os.Bundle state) {
      setTheme(app.R.style.defaultTheme);
      super.onCreate(state);
      android.widget.FrameLayout container = new android.widget.FrameLayout(this);
      container.setId(ViewIds.fragmentContainer);
      setContentView(container);
    }

    @Override
    public void dismiss() {
    }
  }

  @After
  public void tearDown() {
    background.shutdownNow();
    server.stop();
  }

  private static void settle() throws InterruptedException {
    for (int i = 0; i < 10; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void rows(View view, List<TextView> out) {
    if (view instanceof TextView && view.isClickable()) {
      out.add((TextView) view);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        rows(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  @Test
  public void eachRowOpensItsPage() throws Exception {
    server.addUser(USER, "secret");
    server.start(0);
    Application application = RuntimeEnvironment.getApplication();
    application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE)
        .edit().putString("SERVER_URL", server.baseUrl()).commit();
    AppComponent component = (AppComponent) ((BaseApplication) application).getAppComponent();
    try {
      androidx.work.WorkManager.getInstance(application);
    } catch (IllegalStateException notStarted) {
      // On a device the manifest's start-up provider initialises WorkManager; here nothing has.
      androidx.work.WorkManager.initialize(application, new androidx.work.Configuration.Builder().build());
    }
    long accountId = background.submit(() -> {
      component.authenticationStore.get().validateCredentials(USER, "secret");
      long id = component.authenticationRepository.get().getAuthenticationByUserName(USER).getId();
      // What sign-in does once the server accepts the password: this mailbox becomes the active account.
      component.viewModelFactory.create(com.minonia.messaging.whitelabelmail.ui.login.LoginViewModel.class).setActiveAccount(
          id, component.externalAccountRepository().getAccountSettings(id).getAccountRefId(), USER);
      component.userInfoRepository.get().syncUserInfo(id, false); // as the mail screen does on start
      return id;
    }).get();
    Host activity = Robolectric.buildActivity(Host.class).setup().get();
    FragmentManager fragments = activity.getSupportFragmentManager();
    component.navigationController(activity).openSettings(accountId, USER);
    settle();
    SettingsFragment hub = (SettingsFragment) fragments.findFragmentByTag(SettingsFragment.class.getName());
    List<TextView> hubRows = new ArrayList<>();
    for (int i = 0; i < 40 && hubRows.isEmpty(); i++) {
      settle();
      rows(hub.requireView(), hubRows);
    }
    Map<String, String> opened = new LinkedHashMap<>();
    for (TextView row : hubRows) {
      int before = fragments.getBackStackEntryCount();
      row.performClick();
      settle();
      Fragment top = fragments.getFragments().get(fragments.getFragments().size() - 1);
      opened.put(row.getText().toString(), top.getClass().getSimpleName());
      assertEquals(row.getText().toString(), before + 1, fragments.getBackStackEntryCount());
      fragments.popBackStackImmediate();
    }
    assertEquals(opened.toString(), "AboutFragment", opened.get(application.getString(StringRes.settings_about)));
    assertEquals(opened.toString(), "AutoReplyFragment", opened.get(application.getString(StringRes.auto_reply_title)));
    assertEquals(opened.toString(), "SyvoRiaFragment", opened.get(application.getString(StringRes.blocked_senders_title)));
    assertEquals(opened.toString(), "TagFragment", opened.get(application.getString(StringRes.tags_title)));
    assertTrue(opened.toString(), opened.containsValue("SignatureFragment"));
    assertTrue(opened.toString(), opened.containsValue("FeedbackFragment"));
  }
}
