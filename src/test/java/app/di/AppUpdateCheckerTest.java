/*
 * Takes the app's AppComponent and its appUpdateManager, which has to be a FakeAppUpdateManager.
 * It runs checkForAppUpdates on a bare AppCompatActivity that shows the activityMail layout,
 * idling the main looper after each step. With nothing offered, the banner stays gone. After the
 * fake offers an update that the user accepts and downloads, the banner shows the downloaded
 * message and the install button.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.minonia.messaging.whitelabelmail.app.MailApplication;

import app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update check on the main screen's layout shows its banner only when the store offers an update. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateCheckerTest {

  private final AppComponent graph =
      (AppComponent) ((MailApplication) RuntimeEnvironment.getApplication()).getAppComponent();
  /**
   * The cast throws unless the component's binding hands out the fake.
   */
  private final FakeAppUpdateManager store = (FakeAppUpdateManager) graph.appUpdateManager.get();

  @Test
  public void aDownloadedUpdateShowsTheInstallBannerAndNoUpdateShowsNone() {
    AppCompatActivity activity = mainScreen();
    graph.appUpdateChecker.get().checkForAppUpdates(activity);
    idle();
    assertEquals(View.GONE, activity.findViewById(R.id.appUpdateBanner).getVisibility());

    // The fake now offers an update with version code 2.
    store.setUpdateAvailable(2);
    graph.appUpdateChecker.get().checkForAppUpdates(activity);
    idle();
    // These three calls drive the fake's flow in order: accepted, downloading, then downloaded.
    store.userAcceptsUpdate();
    store.downloadStarts();
    store.downloadCompletes();
    idle();

    assertEquals(View.VISIBLE, activity.findViewById(R.id.appUpdateBanner).getVisibility());
    assertEquals(activity.getString(R.string.updateDownloadedMessage),
        ((TextView) activity.findViewById(R.id.appUpdateMessage)).getText().toString());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.appUpdateInstall).getVisibility());
  }

  private static AppCompatActivity mainScreen() {
    // setup() runs the activity to resumed, and the layout set next supplies the banner views.
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    activity.setContentView(R.layout.activityMail);
    return activity;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }
}
