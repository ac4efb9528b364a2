package com.minonia.messaging.whitelabelmail.ui.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;

import com.minonia.messaging.whitelabelmail.app.ShadowProviderInstaller;
import com.minonia.messaging.whitelabelmail.ui.login.LoginActivity;

import mailserver.StandInMailServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The launcher is injected through the app's graph and, with no account yet, opens the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderInstaller.class)
public class BootstrapActivityTest {

  private final StandInMailServer server = new StandInMailServer();

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void launcherWithNoAccountOpensSignIn() throws Exception {
    server.start(0);
    Application application = RuntimeEnvironment.getApplication();
    application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE)
        .edit().putString("SERVER_URL", server.baseUrl()).commit();

    BootstrapActivity activity = Robolectric.buildActivity(BootstrapActivity.class,
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    assertNotNull(activity.executors);

    Intent next = null;
    for (int i = 0; i < 50 && next == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      next = shadowOf(application).getNextStartedActivity();
      Thread.sleep(100);
    }
    assertNotNull("the launcher opened no screen", next);
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void serverMinimumAboveTheBuildShowsUpdateRequired() throws Exception {
    server.setMinAppVersion("999.0.0");
    server.start(0);
    Application application = RuntimeEnvironment.getApplication();
    application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE)
        .edit().putString("SERVER_URL", server.baseUrl()).commit();

    BootstrapActivity activity = Robolectric.buildActivity(BootstrapActivity.class,
        new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    Fragment dialog = null;
    for (int i = 0; i < 50 && dialog == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      dialog = activity.getSupportFragmentManager().findFragmentByTag("CommonDialog");
      Thread.sleep(100);
    }
    assertNotNull("no update-required dialog", dialog);
    assertNull(shadowOf(application).getNextStartedActivity());
  }
}
