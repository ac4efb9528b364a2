package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AppRating;
import app.concurrency.ViewIds;
import app.rating.RateAppFragment;
import com.minonia.messaging.whitelabelmail.app.ShadowProviderInstaller;
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsOperations;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rating prompt is due once the app's analytics points reach the threshold; its buttons count. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderInstaller.class)
public class RateAppTest {

  /**
   * As the app's start does before the mail screen that shows the prompt: the server's address is stored
   * (BootstrapActivity) and WorkManager is started (the manifest's start-up provider); the prompt's navigation needs them.
   */
  @org.junit.Before
  public void startAsTheAppDoes() {
    android.app.Application app = RuntimeEnvironment.getApplication();
    app.getSharedPreferences(app.getPackageName() + "_preferences", android.content.Context.MODE_PRIVATE).edit()
        .putString("SERVER_URL", "http://127.0.0.1:9/").commit();
    try {
      androidx.work.WorkManager.getInstance(app);
    } catch (IllegalStateException notStarted) {
      androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().build());
    }
  }

  private AppComponent component() {
    return (AppComponent) ((BaseApplication) RuntimeEnvironment.getApplication()).getAppComponent();
  }

  /** One settings operation, reported as the screens report it, adds its points. */
  private void blockASender(AppComponent component) {
    component.settingsAnalytics.get().trackOperation(SettingsOperations.ADD_BLOCKED_SENDER);
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Blocks senders until the prompt is due: it takes many of them (the points one use earns, res/values/integers.xml). */
  private void useUntilDue(AppComponent component, AppRating rating) {
    int uses = 0;
    for (; uses < 200 && !rating.shouldShowRating(); uses++) {
      blockASender(component);
    }
    assertTrue(rating.shouldShowRating());
    assertTrue("due after " + uses + " uses", uses >= 20);
  }

  /** Signing in and skipping the tour earn nothing, so the first mail screen brings no prompt; the prompt's buttons say what they do. */
  @Test
  public void signInAndTourBringNoPromptAndItsButtonsHaveText() {
    AppComponent component = component();
    com.minonia.messaging.whitelabelmail.ui.login.LoginAnalyticsDelegate login =
        new com.minonia.messaging.whitelabelmail.ui.login.LoginAnalyticsDelegate(component.analyticsReporter.get());
    login.track(com.minonia.messaging.whitelabelmail.ui.login.LoginOperations.LOGIN_BUTTON_PRESS);
    login.track(com.minonia.messaging.whitelabelmail.ui.login.LoginOperations.LOGIN);
    new com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourAnalytics(component.analyticsReporter.get())
        .track(com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourOperations.SKIP);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(component.appRating.get().shouldShowRating());

    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    RateAppFragment prompt = RateAppFragment.newInstance(1L);
    prompt.show(host.getSupportFragmentManager(), "rate");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Rate the app", ((android.widget.TextView) prompt.requireView().findViewById(ViewIds.rating_yes)).getText().toString());
    assertEquals("Not now", ((android.widget.TextView) prompt.requireView().findViewById(ViewIds.rating_cancel)).getText().toString());
  }

  private void tap(FragmentActivity host, int buttonId) {
    RateAppFragment prompt = RateAppFragment.newInstance(1L);
    prompt.show(host.getSupportFragmentManager(), "rate");
    shadowOf(Looper.getMainLooper()).idle();
    prompt.requireView().findViewById(buttonId).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void promptIsDueAfterEnoughPointsAndStopsOnceRated() {
    AppComponent component = component();
    AppRating rating = component.appRating.get();
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    useUntilDue(component, rating);

    tap(host, ViewIds.rating_cancel);
    assertFalse(rating.shouldShowRating());
    useUntilDue(component, rating);

    tap(host, ViewIds.rating_yes);
    blockASender(component);
    assertFalse(rating.shouldShowRating());
  }

  /** The prompt's "Send feedback" opens the feedback page in the screen it was shown on. */
  @Test
  public void sendFeedbackOpensTheFeedbackPage() {
    SettingsHubTest.Host host = Robolectric.buildActivity(SettingsHubTest.Host.class).setup().get();
    tap(host, ViewIds.rating_feedback);
    java.util.List<androidx.fragment.app.Fragment> pages = host.getSupportFragmentManager().getFragments();
    assertEquals(com.minonia.messaging.whitelabelmail.ui.settings.feedback.FeedbackFragment.class, pages.get(pages.size() - 1).getClass());
  }
}
