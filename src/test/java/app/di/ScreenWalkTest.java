package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourActivity;
import com.minonia.messaging.whitelabelmail.ui.login.LoginActivity;
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity;
import java.time.Duration;
import java.util.function.Predicate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The way in from the launcher, by touch, on a phone of 360 by 740 dp with native graphics: sign-in, the guided tour,
 * the folder drawer, the inbox, a message and its reply. Each control the walk touches must have a size, lie on the
 * screen and be the view that shows at the middle, where the touch goes.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-xhdpi")
public class ScreenWalkTest extends SignedInJobTest {
  /** The walk signs in by touch. */
  @Override
  protected void signIn() {
  }

  @Override
  protected void seed() throws Exception {
    super.seed();
    server.deliver(USER, "INBOX", "Dave <dave@example.test>", "Lunch on Friday", "Shall we have lunch on Friday?");
  }

  @Test
  public void fromTheLauncherThroughSignInToAMessageAndCompose() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.getPackageName());
    launcher.setClassName(application, application.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo.name);
    Activity screen = open(launcher); // BootstrapActivity routes on to sign-in
    screen = open(shadowOf(application).getNextStartedActivity());
    assertEquals(LoginActivity.class, screen.getClass());

    type(screen.findViewById(app.R.id.email_input), USER);
    type(screen.findViewById(app.R.id.password_input), "secret");
    tap(screen.findViewById(app.R.id.login_button));
    screen = open(nextScreen(application));
    assertEquals(GuidedTourActivity.class, screen.getClass());

    tap(screen.findViewById(app.R.id.skip));
    grantMailScreenPermissions(); // the system's prompt, answered as openMailScreen's user does
    screen = open(nextScreen(application));
    assertEquals(MailActivity.class, screen.getClass());

    androidx.appcompat.widget.Toolbar toolbar = screen.findViewById(app.R.id.toolbar);
    tap(shown(screen, toolbar.getNavigationContentDescription()));
    androidx.drawerlayout.widget.DrawerLayout drawer = screen.findViewById(app.R.id.drawerLayout);
    // The host draws no frames, and the drawer slides one step a frame: each round steps it as a frame's draw does.
    await(() -> {
      drawer.computeScroll();
      return drawer.isDrawerOpen(androidx.core.view.GravityCompat.START);
    });
    tap(holding(screen, screen.getString(app.R.string.folder_inbox), row -> row.getId() == app.R.id.folder_row));
    await(() -> {
      drawer.computeScroll();
      return !drawer.isDrawerVisible(androidx.core.view.GravityCompat.START);
    });
    tap(holding(screen, "Lunch on Friday", row -> row.getParent() instanceof RecyclerView));
    tap(shown(screen, app.R.id.replyButton, View.class)); // the composer opens over the message, in the same screen
    type(shown(screen, app.R.id.subject, EditText.class), "Re: Lunch on Friday");
    type(shown(screen, app.R.id.message_body, EditText.class), "Friday suits me.");
  }

  /** The first shown view, in the screen's order, that holds a shown view with the text and is a row. */
  private static View holding(Activity screen, CharSequence text, Predicate<View> isRow) throws Exception {
    return shown(screen, view -> isRow.test(view) && first(view, hasText(text)) != null);
  }

  /** The shown view whose text or description is the text, once it shows. */
  private static View shown(Activity screen, CharSequence text) throws Exception {
    return shown(screen, hasText(text));
  }

  /** The screen's view of that type and id, once one shows. */
  private static <T extends View> T shown(Activity screen, int id, Class<T> type) throws Exception {
    return type.cast(shown(screen, view -> view.getId() == id && type.isInstance(view)));
  }

  /** The first shown view that matches, once one shows. */
  private static View shown(Activity screen, Predicate<View> match) throws Exception {
    View[] found = new View[1];
    await(() -> (found[0] = first(screen.getWindow().getDecorView(), view -> view.isShown() && match.test(view))) != null);
    return found[0];
  }

  /** A shown view whose text, or description, is the text. */
  private static Predicate<View> hasText(CharSequence text) {
    return view -> view.isShown()
        && text.toString().contentEquals(view instanceof TextView ? ((TextView) view).getText() : String.valueOf(view.getContentDescription()));
  }

  private static Intent nextScreen(Application application) throws InterruptedException {
    Intent next = null;
    for (int i = 0; i < 200 && (next = shadowOf(application).getNextStartedActivity()) == null; i++) {
      settle(1);
    }
    assertNotNull("no screen opened", next);
    return next;
  }

  private static Activity open(Intent intent) throws Exception {
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity screen = Robolectric.buildActivity(type, intent).setup().get();
    settle(10);
    return screen;
  }

  private static void type(EditText field, String text) {
    tap(field);
    assertTrue(name(field) + " took no focus", field.isFocused());
    field.setText(text);
  }

  /**
   * Touches the middle of the view as a finger does: it must have a size, lie on the screen and be what shows at that
   * point (no other view drawn over it), and the touch goes through the window as a finger's would.
   */
  private static void tap(View view) {
    View root = view.getRootView();
    int[] at = new int[2];
    view.getLocationInWindow(at);
    assertTrue(name(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
    float x = at[0] + view.getWidth() / 2f;
    float y = at[1] + view.getHeight() / 2f;
    assertTrue(name(view) + " is off the screen", x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
    View top = topmost(root, (int) x, (int) y);
    for (View v = top; v != view; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
      assertNotNull(name(view) + " is covered by " + name(top), v);
    }
    long now = SystemClock.uptimeMillis();
    root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout()));
    root.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The view drawn last, so on top, at the window's point x, y. */
  private static View topmost(View view, int x, int y) {
    if (view instanceof ViewGroup) {
      for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
        View child = ((ViewGroup) view).getChildAt(i);
        int[] at = new int[2];
        child.getLocationInWindow(at);
        if (child.isShown() && x >= at[0] && y >= at[1] && x < at[0] + child.getWidth() && y < at[1] + child.getHeight()) {
          return topmost(child, x, y);
        }
      }
    }
    return view;
  }

  private static String name(View view) {
    return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
  }
}
