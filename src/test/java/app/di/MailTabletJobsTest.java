package app.di;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.concurrency.ViewIds;
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity;
import com.minonia.messaging.whitelabelmail.ui.messages.MessageListFragment;
import java.io.FileReader;
import java.io.Reader;
import org.junit.Test;
import org.robolectric.annotation.Config;

/** The mail screen on a tablet (smallest width 600dp and up picks the tablet navigation): the list pane and the message beside it. */
@Config(qualifiers = "w800dp-h1280dp")
public class MailTabletJobsTest extends SignedInJobTest {

  @Override
  protected void seed() throws Exception {
    try (Reader seed = new FileReader("stubs/mailserver/seed.json")) {
      server.loadSeed(seed);
    }
  }

  @Override
  protected void signIn() throws Exception {
    logIn("alice", "alice-pass");
  }

  /** The texts the visible views under view show, a WebView's page among them. */
  private static String shown(View view) {
    if (view == null || view.getVisibility() != View.VISIBLE) {
      return "";
    }
    StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
    if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
      out.append(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data).append('\n');
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      out.append(shown(((ViewGroup) view).getChildAt(i)));
    }
    return out.toString();
  }

  @Test
  public void tabletListsTheInboxAndOpensARowBesideIt() throws Exception {
    opensARowBesideTheList(ViewIds.fragmentContainer, "Project plan", "Can we meet on Monday?");
  }

  /** In landscape the message opens in the content pane. */
  @Test
  @Config(qualifiers = "w1280dp-h800dp-land")
  public void landscapeTabletOpensARowInTheContentPane() throws Exception {
    opensARowBesideTheList(ViewIds.contentContainer, "Project plan", "Can we meet on Monday?");
  }

  private MailActivity opensARowBesideTheList(int detailPane, String subject, String body) throws Exception {
    MailActivity activity = openMailScreen();
    // The tablet navigation shows the inbox list in the list pane (detailContainer).
    Fragment list = null;
    View row = null;
    for (int i = 0; i < 300 && row == null; i++) {
      settle(1);
      list = activity.getSupportFragmentManager().findFragmentById(ViewIds.detailContainer);
      RecyclerView rows = list == null || list.getView() == null ? null : list.getView().findViewById(ViewIds.messageList);
      for (int r = 0; rows != null && r < rows.getChildCount(); r++) {
        row = texts(rows.getChildAt(r)).contains(subject) && rows.getChildAt(r).isShown() ? rows.getChildAt(r) : row;
      }
    }
    assertTrue("list pane: " + list, list != null && list.getClass() == MessageListFragment.class && row != null);
    row.performClick();
    // The message opens in the pane beside the list; both fit on the screen.
    String detail = "";
    for (int i = 0; i < 200 && !detail.contains(body); i++) {
      settle(1);
      detail = shown(activity.findViewById(detailPane));
    }
    View panes = (View) activity.findViewById(ViewIds.detailPane).getParent();
    assertTrue(detail, detail.contains(subject) && detail.contains(body)
        && activity.findViewById(detailPane).getWidth() > 0 && list.getView().isShown()
        && activity.findViewById(ViewIds.detailPane).getRight() <= panes.getWidth());
    return activity;
  }

  /** Tablet: three messages above the open one are deleted in the webmail; a pull on the list keeps its card. */
  @Test
  public void aPullAfterMessagesAboveTheOpenOneAreDeletedKeepsItsCard() throws Exception {
    long[] above = {server.deliver("alice", "INBOX", "Dave <dave@example.test>", "Note 1", "One."),
        server.deliver("alice", "INBOX", "Dave <dave@example.test>", "Note 2", "Two."),
        server.deliver("alice", "INBOX", "Dave <dave@example.test>", "Note 3", "Three.")};
    MailActivity activity = opensARowBesideTheList(ViewIds.fragmentContainer, "Welcome", "welcome to the stand-in");
    for (long uid : above) {
      server.delete("alice", "INBOX", uid);
    }
    MailJobsTest.pullToRefresh(activity);
    // No crash, and the open card's pager, down to the two messages left, still shows the open message.
    androidx.viewpager2.widget.ViewPager2 pager = activity.getSupportFragmentManager()
        .findFragmentById(ViewIds.fragmentContainer).getView().findViewById(ViewIds.view_pager);
    await(() -> pager.getAdapter().getItemCount() == 2 && shown(((RecyclerView) pager.getChildAt(0)).getLayoutManager()
        .findViewByPosition(pager.getCurrentItem())).contains("welcome to the stand-in"));
  }

  /** Threads: the list pane shows the thread view beside no other pane, and the screen keeps its toolbar. */
  @Test
  public void threadsKeepTheToolbarAndTheListPane() throws Exception {
    MailActivity activity = openMailScreen();
    Fragment list = null;
    for (int i = 0; i < 300 && (list == null || list.getView() == null || !texts(list.getView()).contains("Project plan")); i++) {
      settle(1);
      list = activity.getSupportFragmentManager().findFragmentById(ViewIds.detailContainer);
    }
    list.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(ViewIds.actionThreads));
    settle(10);
    assertTrue(activity.findViewById(ViewIds.toolbar).isShown() && list.getView().isShown());
  }

  /** Tablet: the list pane's toolbar menu still holds each item once after the screen is left and come back to. */
  @Test
  public void theListPanesMenuHoldsEachItemOnceAfterTheScreenResumes() throws Exception {
    shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_CONTACTS,
        android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.READ_MEDIA_IMAGES,
        android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.READ_MEDIA_VIDEO,
        android.Manifest.permission.POST_NOTIFICATIONS); // as openMailScreen does
    org.robolectric.android.controller.ActivityController<MailActivity> screen = org.robolectric.Robolectric.buildActivity(MailActivity.class).setup();
    MailActivity activity = screen.get();
    android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) activity.findViewById(ViewIds.toolbar)).getMenu();
    await(() -> {
      Fragment list = activity.getSupportFragmentManager().findFragmentById(ViewIds.detailContainer);
      return list != null && list.getView() != null && texts(list.getView()).contains("Project plan") && menu.findItem(ViewIds.actionThreads) != null;
    });
    screen.pause().stop().restart().start().resume(); // the user leaves the app and comes back
    settle(10);
    for (int i = 0; i < menu.size(); i++) { // each item once
      assertTrue(menu.getItem(i).getTitle().toString(), menu.findItem(menu.getItem(i).getItemId()) == menu.getItem(i));
    }
    screen.pause().stop().destroy();
  }

  /** Tablet: the list pane's toolbar menu offers Threads, the filters, search and tags, and Threads from it opens the thread view. */
  @Test
  public void theListPanesMenuOffersThreadsFiltersSearchAndTags() throws Exception {
    long uid = server.deliver("alice", "INBOX", "Dave <dave@example.test>", "Photos", "See the attached report.");
    server.attach("alice", "INBOX", uid, "report.pdf", "application/pdf", new byte[] {1, 2, 3});
    MailActivity activity = openMailScreen();
    await(() -> {
      Fragment list = activity.getSupportFragmentManager().findFragmentById(ViewIds.detailContainer);
      return list != null && list.getView() != null && texts(list.getView()).contains("Photos");
    });
    android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) activity.findViewById(ViewIds.toolbar)).getMenu();
    int[] items = {ViewIds.actionThreads, ViewIds.actionFilterUnread, ViewIds.actionFilterFlagged, ViewIds.actionSearch, ViewIds.actionTags};
    await(() -> {
      boolean all = true;
      for (int id : items) {
        all &= menu.findItem(id) != null && menu.findItem(id).isVisible();
      }
      return all;
    });
    for (int i = 0; i < menu.size(); i++) { // each item once
      assertTrue(menu.getItem(i).getTitle().toString(), menu.findItem(menu.getItem(i).getItemId()) == menu.getItem(i));
    }
    await(() -> {
      if (menu.findItem(ViewIds.actionThreads) != null && menu.findItem(ViewIds.actionThreads).isVisible()) {
        menu.performIdentifierAction(ViewIds.actionThreads, 0); // again if the list was opened anew in its place
      }
      Fragment list = activity.getSupportFragmentManager().findFragmentById(ViewIds.detailContainer);
      return list.getView() != null && texts(list.getView()).contains("3 B") && !texts(list.getView()).contains("Project plan");
    });
  }
}
