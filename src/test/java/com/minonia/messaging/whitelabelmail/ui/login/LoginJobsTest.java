/*
 * Tests login routing end to end. Before each test, one user is registered on a StandInMailServer,
 * SERVER_URL is pointed at it, and StartLauncher.startUpProvider is called. launch builds
 * BootstrapActivity with a launcher intent and returns the activity it starts. openLogin requires
 * that activity to be LoginActivity and builds it from that intent. loginWith then fills the email
 * and password fields and presses the login button. settle waits a fixed time, about 1.5 seconds
 * of idling and sleeping, rather than waiting for a condition. The assertions then read the
 * server's session count, the started activities and the latest dialog.
 */
package com.minonia.messaging.whitelabelmail.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.R;
import app.concurrency.ViewIds;
import com.google.android.material.textfield.TextInputLayout;
import com.minonia.messaging.whitelabelmail.app.ShadowProviderInstaller;
import com.minonia.messaging.whitelabelmail.app.StartLauncher;
import com.minonia.messaging.whitelabelmail.ui.bootstrap.BootstrapActivity;
import com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourActivity;
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity;
import mailserver.StandInMailServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Launch routing and password login, from the launcher activity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderInstaller.class)
public class LoginJobsTest {

  private static final String USER = "alice@stand-in.test";

  private final StandInMailServer server = new StandInMailServer();
  private Application app;

  @Before
  public void startServer() throws Exception {
    // "secret" is the password the good-password test signs in with; the other tests use a
    // different or empty one.
    server.addUser(USER, "secret");
    server.start(0);
    app = RuntimeEnvironment.getApplication();
    app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
        .edit().putString("SERVER_URL", server.baseUrl()).commit();
    // Called only after the commit above, so SERVER_URL is already in place when startUpProvider
    // runs.
    StartLauncher.startUpProvider(app);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /** Launches the bootstrap screen as the launcher does and returns the screen it opens. */
  private Intent launch() throws InterruptedException {
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    // The controller is not kept; only the intent the launcher starts matters, and it is taken
    // from the application after settle.
    Robolectric.buildActivity(BootstrapActivity.class, main).setup();
    settle();
    // This is null if the launcher started nothing within the settle time, and callers that use
    // the result then fail with a NullPointerException.
    return shadowOf(app).getNextStartedActivity();
  }

  /** Launches as the launcher does and opens the login screen it routes to. */
  private Activity openLogin() throws InterruptedException {
    Intent next = launch();
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    // LoginActivity is built from the launcher's own intent, so any extras the launcher added
    // reach it.
    Activity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    settle();
    return login;
  }

  private Activity loginWith(String email, String password) throws InterruptedException {
    Activity login = openLogin();
    ((EditText) login.findViewById(ViewIds.email_input)).setText(email);
    ((EditText) login.findViewById(ViewIds.password_input)).setText(password);
    login.findViewById(ViewIds.login_button).performClick();
    settle();
    return login;
  }

  @Test
  public void goodPasswordSignsInAndTheNextLaunchOpensTheMailScreen() throws Exception {
    Activity login = loginWith(USER, "secret");
    // Exactly one session on the server shows the login reached it once.
    assertEquals(1, server.sessionCount());
    assertTrue(login.isFinishing());
    // A fresh install has not set "don't show again", so login goes on to the guided tour.
    assertEquals(GuidedTourActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

    // A second launch after signing in goes straight to MailActivity. Because the default given
    // below is false, the check fails if the isNewLaunch extra is missing.
    Intent next = launch();
    assertEquals(MailActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(next.getBooleanExtra("isNewLaunch", false));
  }

  @Test
  public void wrongPasswordShowsTheErrorAndStaysOnLogin() throws Exception {
    Activity login = loginWith(USER, "wrong");
    // A rejected password must create no session.
    assertEquals(0, server.sessionCount());
    assertFalse(login.isFinishing());
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    // texts walks the dialog's whole view tree. Its output is also the failure message, so a
    // mismatch shows what was on screen.
    assertTrue(texts(dialog.getWindow().getDecorView()), texts(dialog.getWindow().getDecorView()).contains("Invalid password"));
  }

  /** The wrong-password dialog's "Open link" opens the reset page; its other button shows the label. */
  @Test
  public void wrongPasswordDialogOpensTheResetPage() throws Exception {
    String reset = app.getString(R.string.reset_password_href);
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "browser.stand.in";
    browser.activityInfo.name = "browser.stand.in.Browser";
    // Registers a browser activity for the reset URL, so that the ACTION_VIEW intent for that link
    // resolves to an activity.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(reset)), browser);
    loginWith(USER, "wrong");
    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    // The first button carries the forgot-password label. The second says "Open link", and
    // clicking it must start the reset page.
    assertEquals(app.getString(R.string.forgot_password_button_label),
        ((TextView) dialog.findViewById(ViewIds.twoButtonFirst)).getText().toString());
    assertEquals("Open link", ((TextView) dialog.findViewById(ViewIds.twoButtonSecond)).getText().toString());
    dialog.findViewById(ViewIds.twoButtonSecond).performClick();
    settle();
    // The started intent's data must be the reset href exactly.
    assertEquals(reset, shadowOf(app).getNextStartedActivity().getDataString());
  }

  /** The login form shows the forgot-password link, and tapping it opens the reset page. */
  @Test
  public void forgotPasswordLinkOpensTheResetPage() throws Exception {
    TextView link = openLogin().findViewById(ViewIds.forgot_password_link);
    // The link's text must hold exactly one URLSpan. Calling onClick on that span acts as the tap.
    URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
    assertEquals("Forgot your password?", link.getText().toString());
    assertEquals(1, spans.length);
    spans[0].onClick(link);
    assertEquals(app.getString(R.string.reset_password_href), shadowOf(app).getNextStartedActivity().getDataString());
  }

  @Test
  public void emptyPasswordShowsTheFieldError() throws Exception {
    Activity login = loginWith(USER, "");
    TextInputLayout password = login.findViewById(ViewIds.password_input_layout);
    // String.valueOf turns a null error into the text "null", so a missing error fails the
    // comparison instead of throwing.
    assertEquals("Password empty error", String.valueOf(password.getError()));
    // Nothing is started and the server sees no session, so the empty password is stopped on the
    // form.
    assertNull(shadowOf(app).getNextStartedActivity());
    assertEquals(0, server.sessionCount());
  }

  private static void settle() throws InterruptedException {
    // Runs 15 rounds of idling followed by a 100 ms sleep, then one final idle so that work posted
    // during the last sleep also runs.
    for (int i = 0; i < 15; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(100);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Collects text depth first: a view's own text comes before its children's, each followed by a
   * newline. EditText and Button are TextViews, so their text is included as well.
   */
  private static String texts(View view) {
    StringBuilder out = new StringBuilder();
    if (view instanceof TextView) {
      out.append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        out.append(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return out.toString();
  }
}
