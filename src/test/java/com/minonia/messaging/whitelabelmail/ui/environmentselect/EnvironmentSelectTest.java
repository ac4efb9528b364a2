/*
 * Tests EnvironmentSelectActivity against a StandInMailServer started fresh before each test. A
 * typed URL, saved with the action button, is either stored under SERVER_URL in the default
 * preferences with the screen closing, or refused with a toast while the screen stays open.
 * typeAndSave drives one attempt and polls until the screen is finishing or a toast has appeared,
 * for at most 50 rounds of 50 ms.
 */
package com.minonia.messaging.whitelabelmail.ui.environmentselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import app.concurrency.ViewIds;
import com.minonia.messaging.whitelabelmail.app.ShadowProviderInstaller;
import mailserver.StandInMailServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The environment picker stores the server URL the app uses, after checking it answers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderInstaller.class)
public class EnvironmentSelectTest {

  private final StandInMailServer server = new StandInMailServer();
  /**
   * Opened on the same default preferences file the picker writes to, so the tests read back
   * exactly what was saved.
   */
  private SharedPreferences settings;

  @Before
  public void setUp() throws Exception {
    server.start(0);
    Application app = RuntimeEnvironment.getApplication();
    settings = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private ActivityController<EnvironmentSelectActivity> typeAndSave(String url) throws InterruptedException {
    ActivityController<EnvironmentSelectActivity> controller =
        Robolectric.buildActivity(EnvironmentSelectActivity.class).setup();
    EnvironmentSelectActivity activity = controller.get();
    ((EditText) activity.findViewById(ViewIds.composeListInputField)).setText(url);
    activity.findViewById(ViewIds.composeListActionButton).performClick();
    // Stops at whichever outcome comes first: finishing for success, or a toast for refusal.
    // ShadowToast keeps the latest toast across activities, so a toast left over from an earlier
    // attempt would end this wait at once.
    for (int i = 0; i < 50 && !activity.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return controller;
  }

  @Test
  public void reachableServerBecomesTheServerUrl() throws Exception {
    EnvironmentSelectActivity activity = typeAndSave(server.baseUrl()).get();
    assertEquals(server.baseUrl(), settings.getString("SERVER_URL", null));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void malformedOrUnreachableUrlIsRefused() throws Exception {
    // This URL has no trailing slash, and the toast names that problem rather than a connection
    // failure.
    typeAndSave("http://127.0.0.1:1");
    assertEquals("Server URL must end with /", ShadowToast.getTextOfLatestToast());
    // Clears the first toast so that the next wait and check see only the second attempt's toast.
    ShadowToast.reset();
    server.stop();
    // This URL is well formed but points at port 1 on the local host, so the check fails with a
    // "Cannot connect to" toast instead.
    EnvironmentSelectActivity activity = typeAndSave("http://127.0.0.1:1/").get();
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Cannot connect to"));
    // Neither refused URL may leave a SERVER_URL behind.
    assertNull(settings.getString("SERVER_URL", null));
    assertFalse(activity.isFinishing());
  }
}
