/*
 * The test runs without the signed-in fixture. It settles start-up work, makes an account with
 * user id 7 active and stores an older version code. It then starts the application delegate,
 * settles again and checks the what's-new preference and the notification channel group and
 * channel.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.os.Looper;

import com.minonia.messaging.whitelabelmail.app.MailApplication;
import com.minonia.messaging.whitelabelmail.ui.common.AccountId;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After a version change the start-up upgrade check turns on "what's new" and maps the account's notification channel. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckerTest {

  @Test
  public void aMajorVersionChangeShowsWhatsNewAndRegistersTheActiveAccountsChannel() throws Exception {
    MailApplication app = (MailApplication) RuntimeEnvironment.getApplication();
    AppComponent graph = (AppComponent) app.getAppComponent();
    // Lets work queued by application creation finish before the test writes its own state.
    settle();
    graph.activeAccountStore.get().setActiveAccount(ActiveAccount.newBuilder()
        .accountId(AccountId.builder().userId(7).serviceId(70).build()).userName("ann@example.com").build());
    // The stored code drops by 1000000, so 3010000 becomes 2010000; the test's name calls this a
    // major version change.
    graph.preferences.putString(UpgradeChecker.PREF_KEY_VERSION_CODE, String.valueOf(app.getAppVersionCode() - 1000000));

    graph.applicationDelegate.get().start();
    settle();

    // The flag is kept as the string "true", not a boolean.
    assertEquals("true", graph.preferences.getString(UpgradeChecker.PREF_KEY_SHOW_WHATS_NEW, null));
    NotificationManager notifications = app.getSystemService(NotificationManager.class);
    // The group's id is the user id 7 and its name the account's user name.
    assertEquals("ann@example.com", notifications.getNotificationChannelGroup("7").getName().toString());
    assertNotNull(notifications.getNotificationChannel("7-7"));
  }

  /** The check runs on the IO executor and posts the channel work to the main thread. */
  private static void settle() throws InterruptedException {
    // Ten 50 ms rounds give the background check about half a second, and the last idle runs what
    // it posted.
    for (int i = 0; i < 10; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }
}
