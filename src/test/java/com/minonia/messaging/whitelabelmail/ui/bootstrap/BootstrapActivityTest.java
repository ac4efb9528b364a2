/*
 * Drives BootstrapActivity under Robolectric against a StandInMailServer and checks which screen
 * the launcher opens next. Tests that need a known server commit its base URL under SERVER_URL in
 * the default shared preferences before building the activity. The fresh-install tests leave
 * SERVER_URL unset, so the launcher goes to EnvironmentSelectActivity. The launcher's work
 * finishes off the main thread, so nextScreen and the dialog loop poll: each round idles the main
 * looper, looks for a started activity or a fragment, then sleeps, and gives up after about five
 * seconds.
 */
package com.minonia.messaging.whitelabelmail.ui.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import androidx.fragment.app.Fragment;

import app.concurrency.ViewIds;

import com.minonia.messaging.whitelabelmail.app.ShadowProviderInstaller;
import com.minonia.messaging.whitelabelmail.ui.environmentselect.EnvironmentSelectActivity;
import com.minonia.messaging.whitelabelmail.ui.login.LoginActivity;

import mailserver.StandInMailServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The launcher is injected through the app's graph and, with no account yet, opens the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderInstaller.class)
public class BootstrapActivityTest {

  /**
   * JUnit makes a new test instance for every test method, so each test gets its own server and no
   * server state carries between tests.
   */
  private final StandInMailServer server = new StandInMailServer();

  /**
   * Runs after every test, whether it passed or failed.
   */
  @After
  public void stopServer() {
    server.stop();
  }

  /** Waits for the screen the launcher opens next; null when it opens none. */
  private static Intent nextScreen(Application application) throws InterruptedException {
    Intent next = null;
    // Each round idles the main looper so that posted work runs, then takes the next started
    // activity. The 100 ms sleep gives background threads time to post. After 50 rounds, about 5
    // seconds, the loop ends and null comes back.
    for (int i = 0; i < 50 && next == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      next = shadowOf(application).getNextStartedActivity();
      Thread.sleep(100);
    }
    return next;
  }

  @Test
  public void launcherWithNoAccountOpensSignIn() throws Exception {
    // baseUrl() is read only after start, so the stored URL carries the port the server actually
    // took.
    server.start(0);
    Application application = RuntimeEnvironment.getApplication();
    // The file name is the package name plus _preferences, the default preferences file. commit()
    // writes synchronously, so the value is in place before the activity is built.
    application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE)
        .edit().putString("SERVER_URL", server.baseUrl()).commit();

    // setup() runs create, start, postCreate, resume and visible, so the launcher's start-up has
    // already begun when this returns.
    BootstrapActivity activity = Robolectric.buildActivity(BootstrapActivity.class,
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    // A non-null executors field shows that injection filled the activity during create.
    assertNotNull(activity.executors);

    Intent next = nextScreen(application);
    assertNotNull("the launcher opened no screen", next);
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
  }

  /** A fresh install (no SERVER_URL) opens the server picker; once a server is picked, sign-in follows. */
  @Test
  public void freshInstallPicksTheServerThenOpensSignIn() throws Exception {
    server.start(0);
    Application application = RuntimeEnvironment.getApplication();
    ActivityController<BootstrapActivity> bootstrap = Robolectric.buildActivity(BootstrapActivity.class,
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    // The picker intent is read straight after setup, with no polling, so with SERVER_URL unset
    // the launcher starts the picker during setup itself.
    Intent picker = shadowOf(application).getNextStartedActivity();
    assertEquals(EnvironmentSelectActivity.class.getName(), picker.getComponent().getClassName());
    // Pausing and stopping the launcher matches it going behind the picker. The restart and resume
    // further down bring it back to the front.
    bootstrap.pause().stop();

    // The picker is built from the exact intent the launcher sent, so any extras the launcher put
    // on it reach the picker.
    EnvironmentSelectActivity select = Robolectric.buildActivity(EnvironmentSelectActivity.class, picker).setup().get();
    ((EditText) select.findViewById(ViewIds.composeListInputField)).setText(server.baseUrl());
    select.findViewById(ViewIds.composeListActionButton).performClick();
    // The save is detected by the picker finishing. Each round sleeps before it idles, which gives
    // the server check time to complete and post its result back.
    for (int i = 0; i < 50 && !select.isFinishing(); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue("the picker did not close", select.isFinishing());

    // Coming back to the front is what makes the launcher route again, this time with a server
    // stored.
    bootstrap.restart().resume();
    Intent next = nextScreen(application);
    assertNotNull("the launcher opened no screen after the server was picked", next);
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
  }

  /** Backing out of the server picker on a fresh install closes the launcher instead of reopening the picker. */
  @Test
  public void backingOutOfTheServerPickerClosesTheLauncher() {
    // No server is started and no SERVER_URL is written, so this is a fresh install.
    Application application = RuntimeEnvironment.getApplication();
    ActivityController<BootstrapActivity> bootstrap = Robolectric.buildActivity(BootstrapActivity.class,
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    // getNextStartedActivity removes the intent it returns. This call uses up the picker launch,
    // so the null check below sees only what happens on resume.
    assertNotNull(shadowOf(application).getNextStartedActivity());
    // Resuming with no server picked, as after backing out of the picker, must finish the launcher
    // rather than start the picker again.
    bootstrap.pause().resume();
    assertTrue(bootstrap.get().isFinishing());
    assertNull(shadowOf(application).getNextStartedActivity());
  }

  @Test
  public void serverMinimumAboveTheBuildShowsUpdateRequired() throws Exception {
    // The minimum version is set before start, so it is there from the server's first answer.
    server.setMinAppVersion("999.0.0");
    server.start(0);
    Application application = RuntimeEnvironment.getApplication();
    application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE)
        .edit().putString("SERVER_URL", server.baseUrl()).commit();

    BootstrapActivity activity = Robolectric.buildActivity(BootstrapActivity.class,
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    Fragment dialog = null;
    // Uses the same polling as nextScreen, but looks for the fragment tagged CommonDialog in the
    // activity's fragment manager.
    for (int i = 0; i < 50 && dialog == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      dialog = activity.getSupportFragmentManager().findFragmentByTag("CommonDialog");
      Thread.sleep(100);
    }
    assertNotNull("no update-required dialog", dialog);
    // Once the dialog is shown, the launcher must not also move on to another screen.
    assertNull(shadowOf(application).getNextStartedActivity());
  }
}
