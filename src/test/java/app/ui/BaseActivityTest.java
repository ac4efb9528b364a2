/*
 * Hosts a minimal BaseActivity subclass under Robolectric and feeds it the local broadcast
 * TrustKit's reporter sends for a failed pin, with a PinningFailureReport built by reflection. One
 * test finds the InfoDialogFragment the activity adds and searches its window for the
 * pinning-failure title; the other opens a second screen after the report and expects no fragments
 * there.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.concurrency.StringRes;
import app.rules.sheet.InfoDialogFragment;
import com.datatheorem.android.trustkit.pinning.PinningValidationResult;
import com.datatheorem.android.trustkit.reporting.PinningFailureReport;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A pinning failure that TrustKit reports reaches the open screen as an error dialog. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

  /** A screen with no account session: BaseActivity's duties alone. */
  public static class HostActivity extends BaseActivity {
    @Override
    protected boolean hasAccountSession() {
      return false;
    }
  }

  /**
   * Depth-first walk of the view tree, true at the first TextView, including subclasses such as
   * Button, whose text has the same characters as text; contentEquals lets styled texts match as
   * well.
   */
  private static boolean hasText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      return true;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (hasText(((ViewGroup) view).getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }

  /** TrustKit's background reporter broadcasts a failed-pin report locally, as the app's receiver expects. */
  private static void reportPinningFailure() throws Exception {
    // The constructor is found by its exact parameter types in this order, so any change to them
    // makes getDeclaredConstructor throw NoSuchMethodException; setAccessible lets it be called
    // even if it is not public.
    Constructor<PinningFailureReport> create = PinningFailureReport.class.getDeclaredConstructor(String.class, String.class,
        String.class, String.class, int.class, String.class, boolean.class, boolean.class, java.util.List.class,
        java.util.List.class, Date.class, java.util.Set.class, PinningValidationResult.class);
    create.setAccessible(true);
    PinningFailureReport report = create.newInstance("app", "1.2.3", "device", "mail.example", 443, "mail.example",
        false, false, Collections.emptyList(), Collections.emptyList(), new Date(), Collections.emptySet(),
        PinningValidationResult.FAILED);
    LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(
        new Intent("com.datatheorem.android.trustkit.reporting.BackgroundReporter:REPORT_VALIDATION_EVENT")
            .putExtra("Report", report));
    // LocalBroadcastManager delivers on the main looper, so idling it runs the receiver and any
    // fragment transaction it starts before the caller checks.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void pinningFailureReportShowsTheErrorDialog() throws Exception {
    HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    reportPinningFailure();

    // Assumes the dialog is the activity's first fragment; an empty list or another fragment type
    // fails here.
    InfoDialogFragment dialog = (InfoDialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
    assertNotNull(dialog.getDialog());
    // The dialog has its own window, so its decor view is searched rather than the activity's.
    assertEquals(true, hasText(dialog.getDialog().getWindow().getDecorView(), activity.getString(StringRes.pinningFailureTitle)));
  }

  /** The dialog for one failed-pin report is shown once: a screen opened later shows none. */
  @Test
  public void pinningFailureDialogIsNotShownAgainOnTheNextScreen() throws Exception {
    // This first screen stays running while the report is sent.
    Robolectric.buildActivity(HostActivity.class).setup();
    reportPinningFailure();

    // Opened after the report; idling lets anything it queues while starting run before its
    // fragments are read.
    HostActivity next = Robolectric.buildActivity(HostActivity.class).setup().get();
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Collections.emptyList(), next.getSupportFragmentManager().getFragments());
  }
}
