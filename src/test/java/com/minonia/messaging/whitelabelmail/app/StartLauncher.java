package com.minonia.messaging.whitelabelmail.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

import mailserver.StandInMailServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start command (README "Start"): starts the stand-in mail server on 127.0.0.1, points the
 * app's SERVER_URL setting at it, lets Robolectric build the Application from the manifest,
 * launches the launcher activity as the system would (following the activities it starts) and
 * writes the texts of the screen's view tree to target/start/screen.txt. Run it with
 * {@code mvn -B test -Dtest=StartLauncher}; it is not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderInstaller.class)
public class StartLauncher {

  private final StandInMailServer server = new StandInMailServer();

  @After
  public void stopServer() {
    server.stop();
  }

  @Test
  public void start() throws Exception {
    try (java.io.Reader seed = new java.io.FileReader("stubs/mailserver/seed.json")) {
      server.loadSeed(seed);
    }
    server.start(0);
    Application application = RuntimeEnvironment.getApplication();
    application.getSharedPreferences(application.getPackageName() + "_preferences", Context.MODE_PRIVATE)
        .edit().putString("SERVER_URL", server.baseUrl()).commit();
    startUpProvider(application);

    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(application.getPackageName());
    List<ResolveInfo> launchers = application.getPackageManager().queryIntentActivities(intent, 0);
    if (launchers.isEmpty()) {
      throw new AssertionError("The manifest declares no launcher activity");
    }
    intent.setClassName(application, launchers.get(0).activityInfo.name);

    Activity activity = null;
    // Follows the screens the app opens on its own (e.g. the bootstrap screen routing to login).
    for (int hop = 0; intent != null && hop < 5; hop++) {
      Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      activity = Robolectric.buildActivity(type, intent).setup().get();
      settle();
      intent = shadowOf(application).getNextStartedActivity();
    }
    write(activity);
  }

  /** Runs the manifest's start-up provider (WorkManager, lifecycle), as the system does before the first activity. */
  public static void startUpProvider(Application application) {
    try {
      androidx.work.WorkManager.getInstance(application);
      return; // an earlier test in this JVM already ran it (WorkManager stays initialised)
    } catch (IllegalStateException notYet) {
      // first start in this JVM
    }
    Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class,
        application.getPackageName() + ".androidx-startup");
  }

  /** Lets background work post back to the main thread and the main looper run it. */
  private static void settle() throws InterruptedException {
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(100);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void write(Activity activity) throws IOException {
    File out = new File("target/start/screen.txt");
    out.getParentFile().mkdirs();
    try (Writer writer = new FileWriter(out)) {
      writer.write(activity.getClass().getName() + "\n");
      texts(activity.getWindow().getDecorView(), writer);
    }
  }

  private static void texts(View view, Writer writer) throws IOException {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      writer.write(((TextView) view).getText() + "\n");
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        texts(group.getChildAt(i), writer);
      }
    }
  }
}
