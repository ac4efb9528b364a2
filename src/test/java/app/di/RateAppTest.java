package app.di;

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

/** T16: the rating prompt is due once the app's analytics points reach the threshold; its buttons count. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderInstaller.class)
public class RateAppTest {

  private AppComponent component() {
    return (AppComponent) ((BaseApplication) RuntimeEnvironment.getApplication()).getAppComponent();
  }

  /** One settings operation, reported as the screens report it, adds its points. */
  private void blockASender(AppComponent component) {
    component.settingsAnalytics.get().trackOperation(SettingsOperations.ADD_BLOCKED_SENDER);
    shadowOf(Looper.getMainLooper()).idle();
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

    blockASender(component);
    assertFalse(rating.shouldShowRating());
    blockASender(component);
    assertTrue(rating.shouldShowRating());

    tap(host, ViewIds.rating_cancel);
    assertFalse(rating.shouldShowRating());
    blockASender(component);
    blockASender(component);
    assertTrue(rating.shouldShowRating());

    tap(host, ViewIds.rating_yes);
    blockASender(component);
    assertFalse(rating.shouldShowRating());
  }
}
