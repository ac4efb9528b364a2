package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minonia.messaging.whitelabelmail.ui.main.MailActivity;
import java.io.FileReader;
import java.io.Reader;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The mail screen signed in (through the app's own login view model) against the seeded stand-in server. */
public class MailJobsTest extends SignedInJobTest {
  @Override
  protected void seed() throws Exception {
    try (Reader seed = new FileReader("stubs/mailserver/seed.json")) {
      server.loadSeed(seed);
    }
  }

  @Override
  protected void startUp(Application app) {
    super.startUp(app);
    // Each test's app is a new process on a device, with its own WorkManager: queued workers then run against this app.
    androidx.work.Configuration work = new androidx.work.Configuration.Builder().build();
    androidx.work.impl.WorkManagerImpl.setDelegate(new androidx.work.impl.WorkManagerImpl(app, work,
        new androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(work.getTaskExecutor())));
  }

  @Override
  protected void signIn() throws Exception {
    logIn("alice", "alice-pass");
  }

  @After
  public void dropWorkManager() {
    androidx.work.impl.WorkManagerImpl.setDelegate(null);
  }

  private String screenOf(MailActivity activity, String... wanted) throws InterruptedException {
    StringBuilder screen = new StringBuilder();
    for (int i = 0; i < 200; i++) {
      settle(2);
      screen.setLength(0);
      texts(activity.getWindow().getDecorView(), screen);
      boolean all = true;
      for (String text : wanted) {
        all &= screen.indexOf(text) >= 0;
      }
      if (all) {
        break;
      }
    }
    return screen.toString();
  }

  /**
   * The window is small: binds every row of a list's adapter, as scrolling would, until their texts hold all wanted
   * (or time runs out; a wanted text "!x" means x is absent), and returns those texts. The list may not be there yet.
   */
  private static String rowsOf(MailActivity activity, int listId, String... wanted) throws InterruptedException {
    StringBuilder rows = new StringBuilder();
    for (int round = 0; round < 600; round++) {
      settle(1);
      View screen = listScreen(activity) == null ? activity.getWindow().getDecorView() : listScreen(activity).getView();
      androidx.recyclerview.widget.RecyclerView list = screen.findViewById(listId);
      androidx.recyclerview.widget.RecyclerView.Adapter adapter = list == null ? null : list.getAdapter();
      rows.setLength(0);
      for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(row, i);
        texts(row.itemView, rows);
      }
      if (holds(rows.toString(), wanted)) {
        break;
      }
    }
    return rows.toString();
  }

  /** Whether the texts hold every wanted text ("!x": x is absent). */
  private static boolean holds(String rows, String... wanted) {
    boolean all = true;
    for (String text : wanted) {
      all &= text.startsWith("!") ? !rows.contains(text.substring(1)) : rows.contains(text);
    }
    return all;
  }

  /** Waits until the message list's rows hold every wanted text ("!x": x is absent), and asserts that they do. */
  private static void assertRowsShow(MailActivity activity, String... wanted) throws InterruptedException {
    String rows = rowsOf(activity, app.concurrency.ViewIds.messageList, wanted);
    assertTrue(rows, holds(rows, wanted));
  }

  /** The drawer's folder rows, one line each: the row's shown texts (name, then count when one shows). */
  private static String drawerRows(MailActivity activity) {
    androidx.recyclerview.widget.RecyclerView list = activity.findViewById(app.concurrency.ViewIds.folderList);
    androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
    StringBuilder rows = new StringBuilder();
    for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
      androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
      adapter.bindViewHolder(row, i);
      StringBuilder texts = new StringBuilder();
      texts(row.itemView, texts);
      rows.append(texts.toString().trim().replace('\n', ' ')).append('\n');
    }
    return rows.toString();
  }

  /** Opens the drawer (which syncs the folders) and waits until its rows hold every wanted line and none unwanted. */
  static String drawerShowing(MailActivity activity, String[] wanted, String... unwanted) throws InterruptedException {
    ((androidx.drawerlayout.widget.DrawerLayout) activity.findViewById(app.concurrency.ViewIds.drawerLayout))
        .openDrawer(androidx.core.view.GravityCompat.START, false);
    String rows = "";
    for (int round = 0; round < 200; round++) {
      settle(1);
      rows = "\n" + drawerRows(activity);
      boolean all = true;
      for (String line : wanted) {
        all &= rows.contains("\n" + line + "\n");
      }
      for (String line : unwanted) {
        all &= !rows.contains("\n" + line + "\n");
      }
      if (all) {
        break;
      }
    }
    return rows;
  }

  /** The message list shown last (a filter or a folder opens a new one). */
  private static com.minonia.messaging.whitelabelmail.ui.messages.MessageListFragment2 listScreen(MailActivity activity) {
    com.minonia.messaging.whitelabelmail.ui.messages.MessageListFragment2 shown = null;
    for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (f instanceof com.minonia.messaging.whitelabelmail.ui.messages.MessageListFragment2 && f.getView() != null
          && f.getView().isShown()) {
        shown = (com.minonia.messaging.whitelabelmail.ui.messages.MessageListFragment2) f;
      }
    }
    return shown;
  }

  /** Pulls the list down: what SwipeRefreshLayout tells its listener when the user releases past the trigger. */
  static void pullToRefresh(MailActivity activity) throws Exception {
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout = listScreen(activity).getView().findViewById(app.concurrency.ViewIds.swipeRefresh);
    java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
  }

  /** Waits until the server's INBOX holds the subject with the given seen flag. */
  private boolean serverSeen(String subject, boolean seen) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      for (com.google.gson.JsonObject m : server.messages("alice", "INBOX")) {
        if (m.get("subject").getAsString().equals(subject) && m.getAsJsonObject("flags").get("seen").getAsBoolean() == seen) {
          return true;
        }
      }
      settle(1);
    }
    return false;
  }

  /**
   * The row of the message list that shows the text, scrolled into view. Rows wrap their content, so several show at
   * once; the list's item animations are ended first, and a row bound to no item (an old copy of a changed row that
   * the list animates out) is not taken for the row.
   */
  private static View rowShowing(MailActivity activity, String text) throws InterruptedException {
    for (int round = 0; round < 200; round++) {
      androidx.recyclerview.widget.RecyclerView list = listScreen(activity).getView().findViewById(app.concurrency.ViewIds.messageList);
      for (int position = 0; list.getAdapter() != null && position < list.getAdapter().getItemCount(); position++) {
        list.scrollToPosition(position);
        settle(1);
        if (list.getItemAnimator() != null) {
          list.getItemAnimator().endAnimations();
        }
        for (int i = 0; i < list.getChildCount(); i++) {
          StringBuilder texts = new StringBuilder();
          texts(list.getChildAt(i), texts);
          if (texts.indexOf(text) >= 0 && list.getChildViewHolder(list.getChildAt(i)).getBindingAdapterPosition()
              != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
            return list.getChildAt(i);
          }
        }
      }
      settle(1);
    }
    throw new AssertionError("no row shows " + text);
  }

  /** Waits, as a user would, until the list's refresh spinner has stopped (the first sync is done). */
  private static void untilSynced(MailActivity activity) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      settle(1);
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout = listScreen(activity).getView().findViewById(app.concurrency.ViewIds.swipeRefresh);
      if (!layout.isRefreshing() && i > 20) {
        return;
      }
    }
  }

  /** Opens the mail screen as a user who granted its permission prompt. */
  @Test
  public void mailScreenShowsTheInboxMessagesFoldersAndAccount() throws Exception {
    MailActivity activity = openMailScreen();
    String screen = screenOf(activity, "Carol", activity.getString(app.concurrency.StringResources.folder_inbox));
    String rows = rowsOf(activity, app.concurrency.ViewIds.messageList, "Can we meet on Monday?", "welcome to the stand-in mail server");
    // An inbox row shows the sender and the preview (the subject line belongs to outgoing folders' rows).
    assertTrue(rows, rows.indexOf("Carol") >= 0 && rows.indexOf("Can we meet on Monday?") >= 0
        && rows.indexOf("Bob") >= 0 && rows.indexOf("welcome to the stand-in mail server") >= 0);
    assertTrue(screen, screen.contains(activity.getString(app.concurrency.StringResources.folder_inbox)));
  }

  @Test
  public void drawerListsTheServerFoldersWithTheirUnreadCounts() throws Exception {
    server.deliver("alice", "Receipts", "Shop <shop@example.test>", "Your order", "Thanks for your order.");
    MailActivity activity = openMailScreen();
    screenOf(activity, "Carol");
    String inbox = activity.getString(app.concurrency.StringResources.folder_inbox);
    // Both seeded inbox messages are unread; reading one from the list leaves one.
    String rows = drawerShowing(activity, new String[] {inbox + " 2", "Receipts 1"});
    assertTrue(rows, rows.contains("\n" + inbox + " 2\n") && rows.contains("\nReceipts 1\n"));
    rowShowing(activity, "Project plan").findViewById(app.concurrency.ViewIds.markReadText).performClick();
    assertTrue(serverSeen("Project plan", true));
    rows = drawerShowing(activity, new String[] {inbox + " 1", "Receipts 1"});
    assertTrue(rows, rows.contains("\n" + inbox + " 1\n"));
  }

  @Test
  public void folderCreatedAndThenDeletedChangesTheDrawerAndTheServer() throws Exception {
    MailActivity activity = openMailScreen();
    screenOf(activity, "Carol");
    // What the drawer's "new folder" dialog calls once the name is valid.
    new androidx.lifecycle.ViewModelProvider(activity, component.viewModelFactory)
        .get(com.minonia.messaging.whitelabelmail.ui.folder.FolderViewModel.class).createFolder("Projects");
    String rows = drawerShowing(activity, new String[] {"Projects"});
    assertTrue(rows, rows.contains("\nProjects\n") && server.folders("alice").contains("Projects"));
    // Open it from the drawer, then "delete folder" from its menu and confirm: outside the trash that moves it there.
    androidx.recyclerview.widget.RecyclerView folders = activity.findViewById(app.concurrency.ViewIds.folderList);
    folders.scrollToPosition(java.util.Arrays.asList(drawerRows(activity).split("\n")).indexOf("Projects"));
    settle(2);
    for (int i = 0; i < folders.getChildCount(); i++) {
      TextView name = folders.getChildAt(i).findViewById(app.concurrency.ViewIds.folder_name);
      if (name.getText().toString().equals("Projects")) {
        folders.getChildAt(i).findViewById(app.concurrency.ViewIds.folder_row).performClick();
      }
    }
    settle(20);
    shadowOf(activity).clickMenuItem(app.concurrency.ViewIds.actionDeleteFolder);
    settle(5);
    for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (f instanceof app.rules.sheet.InfoDialogFragment) {
        f.requireView().findViewById(app.concurrency.ViewIds.twoButtonSecond).performClick();
      }
    }
    for (int i = 0; i < 100 && !server.folders("alice").contains("Trash/Projects"); i++) {
      settle(1);
    }
    assertTrue(server.folders("alice").toString(), !server.folders("alice").contains("Projects")
        && server.folders("alice").contains("Trash/Projects"));
    rows = drawerShowing(activity, new String[0], "Projects");
    assertTrue(rows, !rows.contains("\nProjects\n"));
  }

  @Test
  public void inboxListsNewestFirstAndPullToRefreshBringsANewMessage() throws Exception {
    MailActivity activity = openMailScreen();
    screenOf(activity, "Carol");
    untilSynced(activity);
    server.deliver("alice", "INBOX", "Dave <dave@example.test>", "Lunch on Friday", "Shall we have lunch on Friday?");
    pullToRefresh(activity);
    String rows = rowsOf(activity, app.concurrency.ViewIds.messageList, "Lunch on Friday", "Project plan", "Welcome");
    assertTrue(rows, rows.indexOf("Lunch on Friday") >= 0 && rows.indexOf("Lunch on Friday") < rows.indexOf("Project plan")
        && rows.indexOf("Lunch on Friday") < rows.indexOf("Welcome"));
  }

  @Test
  public void unreadFilterShowsOnlyUnreadMessages() throws Exception {
    MailActivity activity = openMailScreen();
    screenOf(activity, "Carol");
    untilSynced(activity);
    rowShowing(activity, "Project plan").findViewById(app.concurrency.ViewIds.markReadText).performClick();
    assertTrue(serverSeen("Project plan", true));
    shadowOf(activity).clickMenuItem(app.concurrency.ViewIds.actionFilterUnread);
    assertRowsShow(activity, "Welcome", "!Project plan");
  }

  @Test
  public void markingTwoSelectedMessagesReadUpdatesTheListAndTheServer() throws Exception {
    MailActivity activity = openMailScreen();
    rowsOf(activity, app.concurrency.ViewIds.messageList, "Project plan", "Welcome");
    rowShowing(activity, "Project plan").performLongClick();
    settle(2);
    rowShowing(activity, "Welcome").performClick();
    settle(2);
    // The action mode's "seen" item, as a tap on it reaches the mode's callback.
    androidx.appcompat.widget.ActionBarContextView bar = find(activity.getWindow().getDecorView(), androidx.appcompat.widget.ActionBarContextView.class);
    find(bar, androidx.appcompat.widget.ActionMenuView.class).getMenu().performIdentifierAction(app.concurrency.ViewIds.action_seen, 0);
    assertTrue(server.messages("alice", "INBOX").toString(), serverSeen("Project plan", true) && serverSeen("Welcome", true));
    String read = activity.getString(app.concurrency.StringRes.markReadEnabled);
    String rows = "";
    for (int i = 0; i < 200 && rows.split(read, -1).length != 3; i++) {
      rows = rowsOf(activity, app.concurrency.ViewIds.messageList);
    }
    assertTrue(rows, rows.split(read, -1).length == 3);
  }

  @Test
  public void searchFindsAMessageBySubjectAndNothingForAWordInNoMessage() throws Exception {
    MailActivity activity = openMailScreen();
    screenOf(activity, "Carol");
    androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(app.concurrency.ViewIds.toolbar);
    android.view.MenuItem search = toolbar.getMenu().findItem(app.concurrency.ViewIds.actionSearch);
    search.expandActionView();
    ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("plan", true);
    // The found row shows its preview, as the inbox's does.
    assertRowsShow(activity, "Project plan", "Can we meet on Monday?", "!Welcome");
    search = toolbar.getMenu().findItem(app.concurrency.ViewIds.actionSearch);
    search.expandActionView();
    ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("zebra", true);
    String empty = activity.getString(app.concurrency.StringRes.emptySearch);
    String screen = screenOf(activity, empty);
    String rows = rowsOf(activity, app.concurrency.ViewIds.messageList, "!Project plan", "!Welcome");
    assertTrue(screen + rows, screen.contains(empty) && !rows.contains("Project plan") && !rows.contains("Welcome"));
  }

  @Test
  public void aSwipePerformsTheConfiguredAction() throws Exception {
    // Swipe left set to "mark as read" alone, as the swipe-actions settings page writes it.
    RuntimeEnvironment.getApplication().getSharedPreferences("GeneralPref", Context.MODE_PRIVATE).edit()
        .putBoolean("swipe_left_mark_as_read", true).putBoolean("swipe_left_reply", false)
        .putBoolean("swipe_left_reply_all", false).putBoolean("swipe_left_forward", false)
        .putBoolean("swipe_right_mark_as_read", false).commit();
    MailActivity activity = openMailScreen();
    rowsOf(activity, app.concurrency.ViewIds.messageList, "Welcome");
    androidx.recyclerview.widget.RecyclerView list = listScreen(activity).getView().findViewById(app.concurrency.ViewIds.messageList);
    androidx.recyclerview.widget.ItemTouchHelper swipes = null;
    for (int i = 0; i < list.getItemDecorationCount(); i++) {
      if (list.getItemDecorationAt(i) instanceof androidx.recyclerview.widget.ItemTouchHelper) {
        swipes = (androidx.recyclerview.widget.ItemTouchHelper) list.getItemDecorationAt(i);
      }
    }
    assertTrue("no swipe handler on the list", swipes != null);
    // What the helper tells its callback once the row has been swiped out to the left.
    java.lang.reflect.Field callback = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
    callback.setAccessible(true);
    ((androidx.recyclerview.widget.ItemTouchHelper.Callback) callback.get(swipes))
        .onSwiped(list.getChildViewHolder(rowShowing(activity, "Welcome")), androidx.recyclerview.widget.ItemTouchHelper.LEFT);
    assertTrue(server.messages("alice", "INBOX").toString(), serverSeen("Welcome", true));
  }

  // ---- folder actions: rename, move, empty (through the folder's menu and its dialogs) ----

  /** Taps the folder's drawer row: on its name to open it, else beside it (which expands or collapses its subfolders). */
  static void tapInDrawer(MailActivity activity, String name, boolean open) throws InterruptedException {
    androidx.recyclerview.widget.RecyclerView folders = activity.findViewById(app.concurrency.ViewIds.folderList);
    for (int round = 0; round < 100; round++) {
      for (int position = 0; folders.getAdapter() != null && position < folders.getAdapter().getItemCount(); position++) {
        folders.scrollToPosition(position);
        settle(1);
        for (int i = 0; i < folders.getChildCount(); i++) {
          TextView shown = folders.getChildAt(i).findViewById(app.concurrency.ViewIds.folder_name);
          if (shown != null && shown.getText().toString().equals(name)) {
            (open ? folders.getChildAt(i).findViewById(app.concurrency.ViewIds.folder_row) : folders.getChildAt(i)).performClick();
            settle(open ? 20 : 2);
            return;
          }
        }
      }
    }
    throw new AssertionError("no drawer row " + name + ": " + drawerRows(activity));
  }

  /** The dialog of the type the screen shows now, waited for. */
  private static <T extends androidx.fragment.app.Fragment> T dialogShown(MailActivity activity, Class<T> type) throws InterruptedException {
    for (int round = 0; round < 100; round++) {
      settle(1);
      for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
        if (type.isInstance(f) && f.getView() != null) {
          return type.cast(f);
        }
      }
    }
    throw new AssertionError("no " + type.getSimpleName() + " shown");
  }

  /** Waits until the server's folder list holds every wanted path and none unwanted. */
  private void serverFolders(String[] wanted, String... unwanted) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      java.util.List<String> folders = server.folders("alice");
      boolean all = folders.containsAll(java.util.Arrays.asList(wanted));
      for (String path : unwanted) {
        all &= !folders.contains(path);
      }
      if (all) {
        break;
      }
      settle(1);
    }
  }

  @Test
  public void folderRenamedAndMovedFromItsMenuChangesTheDrawerAndTheServer() throws Exception {
    server.deliver("alice", "Projects", "Dave <dave@example.test>", "Kick-off", "Kick-off on Monday.");
    server.deliver("alice", "Archive", "Dave <dave@example.test>", "Old notes", "Notes from last year.");
    MailActivity activity = openMailScreen();
    screenOf(activity, "Carol");
    String rows = drawerShowing(activity, new String[] {"Projects 1", "Archive 1"});
    assertTrue(rows, rows.contains("\nProjects 1\n"));
    tapInDrawer(activity, "Projects", true);
    // "Rename folder": the dialog holds the name; a new one confirmed with OK.
    shadowOf(activity).clickMenuItem(app.concurrency.ViewIds.actionRenameFolder);
    app.rules.sheet.InputDialogFragment rename = dialogShown(activity, app.rules.sheet.InputDialogFragment.class);
    rename.editText.setText("Plans");
    rename.requireView().findViewById(app.concurrency.ViewIds.positiveButton).performClick();
    serverFolders(new String[] {"Plans"}, "Projects");
    assertTrue(server.folders("alice").toString(), server.folders("alice").contains("Plans") && !server.folders("alice").contains("Projects"));
    rows = drawerShowing(activity, new String[] {"Plans 1"}, "Projects 1");
    assertTrue(rows, rows.contains("\nPlans 1\n") && !rows.contains("Projects"));
    // "Move to folder": the sheet lists the targets; Archive picked, confirmed with OK.
    shadowOf(activity).clickMenuItem(app.concurrency.ViewIds.actionMoveToFolder);
    app.rules.sheet.SelectionListDialog move = dialogShown(activity, app.rules.sheet.SelectionListDialog.class);
    androidx.recyclerview.widget.RecyclerView targets = find(move.requireView(), androidx.recyclerview.widget.RecyclerView.class);
    for (int i = 0; i < targets.getChildCount(); i++) {
      TextView title = targets.getChildAt(i).findViewById(app.concurrency.ViewIds.selectionItemTitle);
      if (title.getText().toString().equals("Archive")) {
        targets.getChildAt(i).findViewById(app.concurrency.ViewIds.selectionItemRow).performClick();
      }
    }
    move.requireView().findViewById(app.concurrency.ViewIds.twoButtonSecond).performClick();
    serverFolders(new String[] {"Archive/Plans"}, "Plans");
    assertTrue(server.folders("alice").toString(), server.folders("alice").contains("Archive/Plans") && !server.folders("alice").contains("Plans"));
    // Archive now holds a subfolder: expanded (a tap does nothing while the drawer has no subfolder), it shows Plans below it.
    drawerShowing(activity, new String[] {"Archive 1"});
    for (int i = 0; i < 50 && !("\n" + drawerRows(activity)).contains("\nArchive 1\nPlans 1\n"); i++) {
      tapInDrawer(activity, "Archive", false);
    }
    rows = "\n" + drawerRows(activity);
    assertTrue(rows, rows.contains("\nArchive 1\nPlans 1\n"));
  }

  @Test
  public void emptyingTheTrashAndTheJunkFolderEmptiesThemOnTheServerAndInTheDrawer() throws Exception {
    server.deliver("alice", "Trash", "Dave <dave@example.test>", "Old offer", "Expired.");
    server.deliver("alice", "Trash", "Dave <dave@example.test>", "Older offer", "Expired too.");
    server.deliver("alice", "Spam", "Spammer <win@example.test>", "You won", "Claim now.");
    MailActivity activity = openMailScreen();
    screenOf(activity, "Carol");
    String trash = activity.getString(app.concurrency.StringResources.folder_trash);
    String junk = activity.getString(app.concurrency.StringResources.folder_junk);
    String rows = drawerShowing(activity, new String[] {trash + " 2", junk + " 1"});
    assertTrue(rows, rows.contains("\n" + trash + " 2\n") && rows.contains("\n" + junk + " 1\n"));
    // The trash's "Empty folder", confirmed; then the junk folder's (the server empties each by another call).
    for (String[] folder : new String[][] {{trash, "Trash"}, {junk, "Spam"}}) {
      tapInDrawer(activity, folder[0], true);
      shadowOf(activity).clickMenuItem(app.concurrency.ViewIds.actionEmptyFolder);
      dialogShown(activity, app.rules.sheet.InfoDialogFragment.class).requireView()
          .findViewById(app.concurrency.ViewIds.twoButtonSecond).performClick();
      for (int i = 0; i < 100 && !server.messages("alice", folder[1]).isEmpty(); i++) {
        settle(1);
      }
    }
    assertTrue(server.messages("alice", "Trash") + " " + server.messages("alice", "Spam"),
        server.messages("alice", "Trash").isEmpty() && server.messages("alice", "Spam").isEmpty());
    rows = drawerShowing(activity, new String[] {trash, junk});
    assertTrue(rows, rows.contains("\n" + trash + "\n") && rows.contains("\n" + junk + "\n"));
  }

  // tablet helper (tags filter, queued sync)
  /** The list's tag filter: its "tags" action, a tag picked on the filter page, then only that tag's messages show. */
  @Test
  public void tagFilterFromTheListShowsOnlyTheTaggedMessages() throws Exception {
    java.util.concurrent.ExecutorService io = java.util.concurrent.Executors.newSingleThreadExecutor();
    long accountId = io.submit(() -> component.activeAccountStore.get().getActiveAccount().accountId().userId()).get();
    com.minonia.messaging.whitelabelmail.ui.settings.tag.TagEditViewModel editor =
        component.viewModelFactory.create(com.minonia.messaging.whitelabelmail.ui.settings.tag.TagEditViewModel.class);
    editor.createTag(accountId, "Urgent", "#ff0000");
    for (int i = 0; i < 100 && editor.getResults().getValue() == null; i++) {
      settle(1);
    }
    com.minonia.messaging.whitelabelmail.ui.settings.tag.TagEditViewModel second =
        component.viewModelFactory.create(com.minonia.messaging.whitelabelmail.ui.settings.tag.TagEditViewModel.class);
    second.createTag(accountId, "Later", "#00ff00");
    await(() -> second.getResults().getValue() != null);
    MailActivity activity = openMailScreen();
    rowsOf(activity, app.concurrency.ViewIds.messageList, "Project plan", "Welcome");
    // "Project plan" tagged with both, as the apply-tag page does it.
    long uid = server.messages("alice", "INBOX").stream().filter(m -> m.get("subject").getAsString().equals("Project plan"))
        .findFirst().get().get("uid").getAsLong();
    io.submit(() -> {
      component.tagRepository.get().syncTags(accountId);
      long inbox = component.folderRepository.get().getFolderByType(accountId, com.minonia.messaging.whitelabelmail.entity.Folder.Type.INBOX).getUid();
      component.messageRepository().updateMessageTags(accountId, com.google.common.collect.ImmutableList.of(component.messageRepository().getMessage(inbox, uid).getId()),
          component.tagRepository.get().getTags(accountId).stream().map(t -> t.getName()).collect(com.google.common.collect.ImmutableList.toImmutableList()),
          null, true); // read back, a tag row holds its server id under name
      return null;
    }).get();
    io.shutdown();
    // The tagged row's chip names a tag, not its server id, and its counter the one further tag.
    com.google.gson.JsonArray tagIds = server.messages("alice", "INBOX").stream().filter(m -> m.get("subject").getAsString().equals("Project plan"))
        .findFirst().get().getAsJsonArray("tagIds");
    String tagId = tagIds.get(0).getAsString();
    assertRowsShow(activity, "Urgent", "+1", "!" + tagId);
    String mailScreen = mailScreen(activity);
    // Left once by Back, once by the toolbar's arrow.
    for (boolean arrow : new boolean[] {false, true}) {
      androidx.fragment.app.Fragment page = null;
      androidx.recyclerview.widget.RecyclerView tags = null;
      for (int i = 0; i < 200 && (tags == null || tags.getChildCount() == 0); i++) {
        if (i % 50 == 0 && page == null) {
          // tapped again, as a user would: the list posts its results on one LiveData, where a newer one (a sync's) covers it
          shadowOf(activity).clickMenuItem(app.concurrency.ViewIds.actionTags);
        }
        settle(1);
        page = activity.getSupportFragmentManager().findFragmentByTag(com.minonia.messaging.whitelabelmail.ui.settings.tag.SetApplyTagFragment.class.getName());
        tags = page == null || page.getView() == null ? null : page.getView().findViewById(app.concurrency.ViewIds.recyclerView);
      }
      assertTrue("filter page: " + page, tags != null && tags.getChildCount() > 0);
      tags.getChildAt(0).performClick();
      settle(1);
      page.requireView().findViewById(app.concurrency.ViewIds.retryButton).performClick();
      String rows = rowsOf(activity, app.concurrency.ViewIds.messageList, "Project plan", "!Welcome");
      assertTrue(listScreen(activity) + rows, listScreen(activity) instanceof com.minonia.messaging.whitelabelmail.ui.messages.TagsMessageFilterFragment
          && rows.contains("Project plan") && !rows.contains("Welcome"));
      // Leaving the filter brings back the list it replaced, and the mail screen as it was (title, menu button, drawer, compose button).
      if (arrow) {
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(app.concurrency.ViewIds.toolbar);
        find(toolbar, android.widget.ImageButton.class).performClick();
      } else {
        activity.onBackPressed();
      }
      String all = rowsOf(activity, app.concurrency.ViewIds.messageList, "Project plan", "Welcome");
      assertTrue(listScreen(activity) + all, !(listScreen(activity) instanceof com.minonia.messaging.whitelabelmail.ui.messages.TagsMessageFilterFragment)
          && all.contains("Project plan") && all.contains("Welcome"));
      assertEquals(mailScreen, mailScreen(activity));
    }
    // "Urgent" removed elsewhere, then "Later" given to "Welcome": after each pull the row shows its one tag and no
    // counter, also the second time, where the view that showed "+1" is recycled for "Welcome".
    assertTrue(texts(rowShowing(activity, "Project plan")).contains("+1"));
    server.tag("alice", "INBOX", uid, tagId, false);
    pullToRefresh(activity);
    assertShowsOneTag(activity, "Project plan");
    server.tag("alice", "INBOX", server.messages("alice", "INBOX").get(0).get("uid").getAsLong(), tagIds.get(1).getAsString(), true);
    pullToRefresh(activity);
    assertShowsOneTag(activity, "Welcome");
  }

  /** Waits until the row that shows the subject shows the tag "Later", and asserts that it shows no counter of further tags. */
  private static void assertShowsOneTag(MailActivity activity, String subject) throws InterruptedException {
    String row = "";
    for (int i = 0; i < 100 && !row.contains("Later"); i++) {
      row = texts(rowShowing(activity, subject));
    }
    assertTrue(row, row.contains("Later") && !row.contains("+1"));
  }

  /** What the mail screen's frame shows: the title, whether the toolbar's button is the up arrow, the drawer's lock, whether the compose button shows. */
  private static String mailScreen(MailActivity activity) {
    androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(app.concurrency.ViewIds.toolbar);
    boolean up = (activity.getSupportActionBar().getDisplayOptions() & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0;
    int lock = ((androidx.drawerlayout.widget.DrawerLayout) activity.findViewById(app.concurrency.ViewIds.drawerLayout)).getDrawerLockMode(androidx.core.view.GravityCompat.START);
    boolean compose = ((com.google.android.material.floatingactionbutton.FloatingActionButton) activity.findViewById(app.concurrency.ViewIds.composeFab)).isOrWillBeShown();
    return "title " + toolbar.getTitle() + ", up arrow " + up + ", drawer lock " + lock + ", compose " + compose;
  }

  /** A read mark made offline can't be synced, so the repository queues SyncWorker, which runs it once the network is back. */
  @Test
  public void readMarkMadeOfflineReachesTheServerThroughTheQueuedSyncWorker() throws Exception {
    MailActivity activity = openMailScreen();
    screenOf(activity, "Carol");
    untilSynced(activity);
    // What the system tells the app (its active network) and WorkManager (its network tracker: Robolectric's network is never validated).
    android.net.ConnectivityManager network = activity.getSystemService(android.net.ConnectivityManager.class);
    android.net.NetworkInfo online = network.getActiveNetworkInfo();
    androidx.work.WorkManager work = androidx.work.WorkManager.getInstance(activity);
    androidx.work.impl.constraints.trackers.ConstraintTracker<androidx.work.impl.constraints.NetworkState> workNetwork =
        ((androidx.work.impl.WorkManagerImpl) work).getTrackers().getNetworkStateTracker();
    androidx.work.impl.constraints.NetworkState before = workNetwork.getState();
    try {
      // The draft sync the login queued waits for the network too; the retry is queued beside it, not dropped.
      shadowOf(network).setActiveNetworkInfo(null);
      workNetwork.setState(new androidx.work.impl.constraints.NetworkState(false, false, false, true));
      rowShowing(activity, "Project plan").findViewById(app.concurrency.ViewIds.markReadText).performClick();
      String syncWorker = com.minonia.messaging.whitelabelmail.repository.impl.SyncWorker.class.getName();
      java.util.List<androidx.work.WorkInfo> queued = java.util.Collections.emptyList();
      for (int i = 0; i < 100 && queued.stream().noneMatch(w -> w.getTags().contains(syncWorker) && !w.getState().isFinished()); i++) {
        settle(1);
        queued = work.getWorkInfosForUniqueWork("sync").get();
      }
      assertTrue(queued.toString(), queued.stream().anyMatch(w -> w.getTags().contains(syncWorker) && !w.getState().isFinished())
          && server.messages("alice", "INBOX").stream().noneMatch(m -> m.get("subject").getAsString().equals("Project plan")
          && m.getAsJsonObject("flags").get("seen").getAsBoolean()));
      shadowOf(network).setActiveNetworkInfo(online);
      for (android.net.ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
        callback.onAvailable(network.getActiveNetwork()); // the mail screen's callback queues the account's draft sync
      }
      workNetwork.setState(new androidx.work.impl.constraints.NetworkState(true, true, false, true));
      assertTrue(server.messages("alice", "INBOX").toString(), serverSeen("Project plan", true));
    } finally {
      workNetwork.setState(before);
    }
  }

  // ---- listactions (multi-select actions, filters, empty state, the row's swipe action views) ----

  /** Selects the rows showing the subjects (a long press, then taps) and taps the action mode's item. */
  private static void actOnSelected(MailActivity activity, int actionId, String... subjects) throws InterruptedException {
    android.view.Menu menu = selectionBar(activity, subjects);
    assertTrue("shown: " + actionId, menu.findItem(actionId).isVisible());
    menu.performIdentifierAction(actionId, 0);
    settle(2);
  }

  /** Waits until the server's folder holds the subject with the given flag (a system flag, else a user flag). */
  private boolean serverHas(String folder, String subject, String flag) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      for (com.google.gson.JsonObject m : server.messages("alice", folder)) {
        com.google.gson.JsonObject flags = m.getAsJsonObject("flags");
        if (m.get("subject").getAsString().equals(subject) && (flag == null || flags.has(flag) && flags.get(flag).getAsBoolean()
            || flags.getAsJsonArray("userFlags").toString().contains('"' + String.valueOf(flag) + '"'))) {
          return true;
        }
      }
      settle(1);
    }
    return false;
  }

  /** Confirms the dialog the action mode shows (delete in trash or junk, spam) with its positive button. */
  private static void confirmDialog(MailActivity activity) {
    for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (f instanceof app.rules.sheet.InfoDialogFragment) {
        f.requireView().findViewById(app.concurrency.ViewIds.twoButtonSecond).performClick();
      }
    }
  }

  /** Waits while a filter's new list screen replaces the old one (no list is shown in between). */
  private static void untilListShown(MailActivity activity) throws InterruptedException {
    settle(2);
    for (int i = 0; i < 100 && listScreen(activity) == null; i++) {
      settle(1);
    }
  }

  /** In the action mode's list sheet (move's folders, categorize's categories): taps the item with the title, then confirms. */
  private static void pickInSheet(MailActivity activity, String title) {
    for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (f instanceof app.rules.sheet.SelectionListDialog) {
        androidx.recyclerview.widget.RecyclerView items = f.requireView().findViewById(app.concurrency.ViewIds.listRecycler);
        for (int i = 0; i < items.getChildCount(); i++) {
          if (((TextView) items.getChildAt(i).findViewById(app.concurrency.ViewIds.selectionItemTitle)).getText().toString().equals(title)) {
            items.getChildAt(i).findViewById(app.concurrency.ViewIds.selectionItemRow).performClick();
          }
        }
        f.requireView().findViewById(app.concurrency.ViewIds.twoButtonSecond).performClick();
      }
    }
  }

  @Test
  public void actionModeFlagPinAndUnreadReachTheServerAndTheFlaggedAndPinnedFilters() throws Exception {
    MailActivity activity = openMailScreen();
    rowsOf(activity, app.concurrency.ViewIds.messageList, "Project plan", "Welcome");
    untilSynced(activity);
    actOnSelected(activity, app.concurrency.ViewIds.action_flag, "Project plan");
    assertTrue(server.messages("alice", "INBOX").toString(), serverHas("INBOX", "Project plan", "flagged"));
    actOnSelected(activity, app.concurrency.ViewIds.action_pin, "Welcome");
    assertTrue(server.messages("alice", "INBOX").toString(), serverHas("INBOX", "Welcome", "pinned"));
    // A read row selected alone offers "mark unread".
    rowShowing(activity, "Welcome").findViewById(app.concurrency.ViewIds.markReadText).performClick();
    assertTrue(serverSeen("Welcome", true));
    actOnSelected(activity, app.concurrency.ViewIds.action_seen, "Welcome");
    assertTrue(serverSeen("Welcome", false));
    // The pinned banner opens the pinned list; the flagged filter the flagged one.
    listScreen(activity).getView().findViewById(app.concurrency.ViewIds.pinnedBanner).performClick();
    untilListShown(activity);
    assertRowsShow(activity, "Welcome", "!Project plan");
    shadowOf(activity).clickMenuItem(app.concurrency.ViewIds.actionFilterFlagged);
    untilListShown(activity);
    assertRowsShow(activity, "Project plan", "!Welcome");
  }

  @Test
  public void actionModeMoveDeleteAndSpamEmptyTheInboxIntoTheirFoldersAndItShowsItsEmptyState() throws Exception {
    server.deliver("alice", "INBOX", "Dave <dave@example.test>", "Lunch on Friday", "Shall we have lunch on Friday?");
    server.deliver("alice", "Receipts", "Shop <shop@example.test>", "Your order", "Thanks for your order.");
    MailActivity activity = openMailScreen();
    rowsOf(activity, app.concurrency.ViewIds.messageList, "Lunch on Friday", "Project plan", "Welcome");
    untilSynced(activity);
    // Move: the folder picker lists the other folders; pick one and confirm.
    actOnSelected(activity, app.concurrency.ViewIds.action_move, "Lunch on Friday");
    pickInSheet(activity, "Receipts");
    assertTrue(server.folders("alice").toString(), serverHas("Receipts", "Lunch on Friday", null));
    actOnSelected(activity, app.concurrency.ViewIds.action_delete, "Welcome");
    assertTrue(server.messages("alice", "Trash").toString(), serverHas("Trash", "Welcome", null));
    actOnSelected(activity, app.concurrency.ViewIds.action_spam, "Project plan");
    confirmDialog(activity);
    assertTrue(server.messages("alice", "Spam").toString(), serverHas("Spam", "Project plan", null));
    assertTrue(server.messages("alice", "INBOX").toString(), server.messages("alice", "INBOX").isEmpty());
    String empty = activity.getString(app.concurrency.StringRes.emptyDefault);
    String screen = screenOf(activity, empty);
    assertTrue(screen, screen.contains(empty));
    assertRowsShow(activity, "!Lunch on Friday", "!Project plan", "!Welcome");
  }

  @Test
  public void theRowsActionViewsFollowTheSwipeSetting() throws Exception {
    // Left: mark as read alone; right: delete alone (pin on neither side), as the swipe-actions page writes it.
    RuntimeEnvironment.getApplication().getSharedPreferences("GeneralPref", Context.MODE_PRIVATE).edit()
        .putBoolean("swipe_left_mark_as_read", true).putBoolean("swipe_left_reply", false)
        .putBoolean("swipe_left_reply_all", false).putBoolean("swipe_left_forward", false)
        .putBoolean("swipe_right_mark_as_read", false).putBoolean("swipe_right_pin_unpin", false).commit();
    MailActivity activity = openMailScreen();
    rowsOf(activity, app.concurrency.ViewIds.messageList, "Welcome");
    View row = rowShowing(activity, "Welcome");
    StringBuilder texts = new StringBuilder();
    texts(row, texts);
    String pin = activity.getString(app.concurrency.StringRes.pinDisabled);
    String markRead = activity.getString(app.concurrency.StringRes.markReadDisabled);
    assertTrue(texts.toString(), texts.indexOf(markRead) >= 0 && texts.indexOf(pin) < 0
        && row.findViewById(app.concurrency.ViewIds.markReadAction).getParent() == row.findViewById(app.concurrency.ViewIds.leftActions)
        && row.findViewById(app.concurrency.ViewIds.replyAction).getVisibility() == View.GONE);
  }

  /** The finger drags the row from one point across it to another (fractions of its width) and lifts. */
  private static void dragRow(View swipe, float from, float to) throws InterruptedException {
    long now = android.os.SystemClock.uptimeMillis();
    float y = swipe.getHeight() / 2f;
    float[] xs = {from, (from + to) / 2, to, to};
    int[] steps = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE,
        android.view.MotionEvent.ACTION_UP};
    for (int i = 0; i < steps.length; i++) {
      swipe.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50 * i, steps[i], swipe.getWidth() * xs[i], y, 0));
    }
    settle(2);
  }

  /** A drag opens either of the row's swipe menus, each action in it shows whole with its word, and its delete moves the message to the trash. */
  @Test
  public void theRowsSwipeActionsShowTheirWordsAndDeleteMovesTheMessageToTheTrash() throws Exception {
    MailActivity activity = openMailScreen();
    rowsOf(activity, app.concurrency.ViewIds.messageList, "Welcome");
    untilSynced(activity);
    View row = rowShowing(activity, "Welcome");
    com.minonia.messaging.whitelabelmail.ui.widget.swipelayout.SwipeHorizontalMenuLayout swipe = row.findViewById(app.concurrency.ViewIds.swipeLayout);
    // By default the reply actions open on the left (a drag to the right), details and delete on the right.
    int[][] actions = {{app.concurrency.ViewIds.replyAction, app.concurrency.ViewIds.replyAllAction, app.concurrency.ViewIds.forwardAction},
        {app.concurrency.ViewIds.detailsAction, app.concurrency.ViewIds.deleteText}};
    int[][] words = {{app.concurrency.StringRes.reply, app.concurrency.StringRes.replyAll, app.concurrency.StringRes.forward},
        {app.R.string.details, app.concurrency.StringRes.delete}};
    for (int side = 0; side < 2; side++) {
      dragRow(swipe, side == 0 ? 1 / 6f : 5 / 6f, side == 0 ? 5 / 6f : 1 / 6f);
      assertTrue("menu not open", swipe.isMenuOpen());
      for (int i = 0; i < actions[side].length; i++) {
        View action = row.findViewById(actions[side][i]);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(texts(action) + " " + action.getWidth() + "x" + action.getHeight() + " shown " + shown, action.getGlobalVisibleRect(shown)
            && shown.width() == action.getWidth() && shown.height() > 0 && texts(action).contains(activity.getString(words[side][i])));
      }
    }
    row.findViewById(app.concurrency.ViewIds.deleteText).performClick();
    assertTrue(server.messages("alice", "Trash").toString(), serverHas("Trash", "Welcome", null));
  }

  @Test
  public void categorizingAMessageMovesItFromTheInboxCategoryToTheChosenCategorysFilter() throws Exception {
    MailActivity activity = openMailScreen();
    rowsOf(activity, app.concurrency.ViewIds.messageList, "Project plan", "Welcome");
    untilSynced(activity);
    actOnSelected(activity, app.concurrency.ViewIds.action_categorize, "Welcome");
    pickInSheet(activity, activity.getString(app.concurrency.StringRes.categorySecondName));
    assertTrue(server.messages("alice", "INBOX").toString(), serverHas("INBOX", "Welcome", "V_SOCIAL"));
    assertRowsShow(activity, "Project plan", "!Welcome");
    shadowOf(activity).clickMenuItem(app.concurrency.ViewIds.actionCategorySocial);
    untilListShown(activity);
    assertRowsShow(activity, "Welcome", "!Project plan");
  }

  @Test
  public void threadsViewShowsTheFoldersAttachmentsInsteadOfItsMessages() throws Exception {
    long uid = server.deliver("alice", "INBOX", "Dave <dave@example.test>", "Photos", "See the attached report.");
    server.attach("alice", "INBOX", uid, "report.pdf", "application/pdf", new byte[] {1, 2, 3});
    MailActivity activity = openMailScreen();
    rowsOf(activity, app.concurrency.ViewIds.messageList, "Photos", "Welcome");
    untilSynced(activity);
    shadowOf(activity).clickMenuItem(app.concurrency.ViewIds.actionThreads);
    // One cell: the 3-byte attachment; no message rows. The screen keeps its toolbar.
    assertRowsShow(activity, "3 B", "!Photos", "!Welcome");
    assertTrue(activity.findViewById(app.concurrency.ViewIds.toolbar).isShown());
  }

  /** Download, picked in an attachment cell's menu of the Threads view, fetches the file and opens it in a viewer. */
  @Test
  public void downloadFromAnAttachmentCellsMenuOpensTheFileInAViewer() throws Exception {
    long uid = server.deliver("alice", "INBOX", "Dave <dave@example.test>", "Photos", "See the attached report.");
    server.attach("alice", "INBOX", uid, "report.pdf", "application/pdf", new byte[] {1, 2, 3});
    installViewerFor("application/pdf");
    MailActivity activity = openMailScreen();
    rowsOf(activity, app.concurrency.ViewIds.messageList, "Photos", "Welcome");
    untilSynced(activity);
    shadowOf(activity).clickMenuItem(app.concurrency.ViewIds.actionThreads);
    rowShowing(activity, "3 B").findViewById(app.R.id.menu_button).performClick();
    android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(app.R.id.item_download));
    android.content.Intent started = startedView();
    assertTrue("viewer started", started != null && "application/pdf".equals(started.getType()));
  }

  // ---- a folder past one page, Threads, row sizes, the list menu, tags, search previews, offline sends ----

  /** Rows wrap their content, so on a screen taller than two rows the inbox's two messages show together. */
  @Test
  @org.robolectric.annotation.Config(qualifiers = "w360dp-h1400dp")
  public void theInboxRowsShowTogetherOnTheScreen() throws Exception {
    MailActivity activity = openMailScreen();
    screenOf(activity, "Carol");
    await(() -> {
      View list = listScreen(activity).getView().findViewById(app.concurrency.ViewIds.messageList);
      return texts(list).contains("Carol") && texts(list).contains("Bob");
    });
  }

  /** The list menu offers a folder's own actions: none of rename, move, delete, empty or its settings on the inbox. */
  @Test
  public void theListMenuOffersTheOpenFoldersOwnActions() throws Exception {
    server.deliver("alice", "Receipts", "Shop <shop@example.test>", "Your order", "Thanks for your order.");
    server.deliver("alice", "Trash", "Dave <dave@example.test>", "Old offer", "Expired.");
    MailActivity activity = openMailScreen();
    screenOf(activity, "Carol");
    androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(app.concurrency.ViewIds.toolbar);
    int[] folderActions = {app.concurrency.ViewIds.actionRenameFolder, app.concurrency.ViewIds.actionMoveToFolder,
        app.concurrency.ViewIds.actionDeleteFolder, app.concurrency.ViewIds.actionEmptyFolder, app.concurrency.ViewIds.actionFolderSettings};
    java.util.function.Function<int[], String> shown = ids -> {
      StringBuilder titles = new StringBuilder();
      for (int id : ids) {
        android.view.MenuItem item = toolbar.getMenu().findItem(id);
        titles.append(item != null && item.isVisible() ? item.getTitle() + ";" : "");
      }
      return titles.toString();
    };
    await(() -> toolbar.getMenu().findItem(app.concurrency.ViewIds.actionMarkAllRead) != null
        && toolbar.getMenu().findItem(app.concurrency.ViewIds.actionMarkAllRead).isVisible());
    assertTrue(shown.apply(folderActions), shown.apply(folderActions).isEmpty());
    drawerShowing(activity, new String[] {"Receipts 1"});
    tapInDrawer(activity, "Receipts", true);
    await(() -> shown.apply(folderActions).equals("Rename folder;Move to folder;Delete folder;Folder settings;"));
    drawerShowing(activity, new String[0]);
    tapInDrawer(activity, activity.getString(app.concurrency.StringResources.folder_trash), true);
    await(() -> shown.apply(folderActions).equals("Empty folder;"));
  }

  /** Tags: the list's Tags action with no tags yet opens "Add tag". */
  @Test
  public void theTagsActionWithNoTagsOpensAddTag() throws Exception {
    MailActivity activity = openMailScreen();
    screenOf(activity, "Carol");
    untilSynced(activity);
    // With none, the list offers the tag manager; confirmed, it opens "Add tag".
    shadowOf(activity).clickMenuItem(app.concurrency.ViewIds.actionTags);
    dialogShown(activity, app.rules.sheet.InfoDialogFragment.class).requireView()
        .findViewById(app.concurrency.ViewIds.twoButtonSecond).performClick();
    dialogShown(activity, com.minonia.messaging.whitelabelmail.ui.settings.tag.AddTagFragment.class);
  }

  /** The inbox holds 27 messages, the first sync brings 20; scrolling to the list's end brings the oldest. */
  @Test
  public void scrollingToTheEndOfAFolderPastOnePageShowsItsOldestMessage() throws Exception {
    for (int i = 1; i <= 25; i++) {
      server.deliver("alice", "INBOX", "Dave <dave@example.test>", "Note " + i, "Note number " + i);
    }
    MailActivity activity = openMailScreen();
    screenOf(activity, "Note number 25");
    untilSynced(activity);
    androidx.recyclerview.widget.RecyclerView list = listScreen(activity).getView().findViewById(app.concurrency.ViewIds.messageList);
    for (int round = 0; round < 200 && !texts(list).contains("welcome to the stand-in mail server"); round++) {
      list.scrollBy(0, list.getHeight()); // the user's finger pushes the list up, a screen at a time
      settle(1);
    }
    assertTrue(texts(list), texts(list).contains("welcome to the stand-in mail server"));
  }

  /** Opens a composer from a mailto link to bob (subject "Offline"), as another app would, writes the body and sends it. */
  private static void sendFromMailto(MailActivity activity, String body) throws InterruptedException {
    android.content.Intent mailto = new android.content.Intent(android.content.Intent.ACTION_SENDTO,
        android.net.Uri.parse("mailto:bob@stand-in.test?subject=Offline")).setClass(activity, com.minonia.messaging.whitelabelmail.ui.compose.ComposeActivity.class);
    com.minonia.messaging.whitelabelmail.ui.compose.ComposeActivity compose =
        org.robolectric.Robolectric.buildActivity(com.minonia.messaging.whitelabelmail.ui.compose.ComposeActivity.class, mailto).setup().get();
    settle(10);
    ((android.widget.EditText) compose.findViewById(core.Ids.message_body)).setText(body);
    shadowOf(compose).clickMenuItem(core.Ids.action_send);
  }

  /** Whether a message in the active account's Outbox matches. */
  private boolean inOutbox(java.util.function.Predicate<com.minonia.messaging.whitelabelmail.entity.Email> match) throws Exception {
    return off(() -> {
      com.minonia.messaging.whitelabelmail.repository.MessageRepository messages = component.messageRepository();
      long account = component.activeAccountStore.get().getActiveAccount().accountId().userId();
      long outbox = component.folderRepository.get().getFolderByType(account, com.minonia.messaging.whitelabelmail.entity.Folder.Type.LOCAL_OUTBOX).getUid();
      return messages.getFolderMessageIds(outbox).stream().map(messages::findMessage).anyMatch(match);
    });
  }

  /** A message sent from compose while the server is down waits in the Outbox; back, pull-to-refresh sends it. */
  @Test
  public void messageSentWhileTheServerIsDownGoesOutOnPullToRefreshOnceItIsBack() throws Exception {
    MailActivity activity = openMailScreen();
    screenOf(activity, "Carol");
    untilSynced(activity);
    int port = server.port();
    server.stop();
    sendFromMailto(activity, "Written while the server was down.");
    // It waits in the Outbox, its send failed (the server can't be reached).
    await(() -> inOutbox(m -> m.getSendState() == com.minonia.messaging.whitelabelmail.entity.SendState.FAILED));
    untilSynced(activity); // the list's own syncs while the server is down
    server.start(port);
    pullToRefresh(activity);
    for (int i = 0; i < 200 && server.sentTo("bob@stand-in.test").isEmpty(); i++) {
      settle(1);
    }
    assertTrue(server.messages("alice", "Sent").toString(), server.sentTo("bob@stand-in.test").size() == 1);
  }

  // ---- the message list's "Folder settings" item (apart from the tests above) ----

  /** "Folder settings" on a folder opens that folder's own editing dialog, on its name, not the accounts screen. */
  @Test
  public void folderSettingsOpensTheFoldersOwnDialog() throws Exception {
    server.deliver("alice", "Projects", "Dave <dave@example.test>", "Kick-off", "Kick-off on Monday.");
    MailActivity activity = openMailScreen();
    screenOf(activity, "Carol");
    drawerShowing(activity, new String[] {"Projects 1"});
    tapInDrawer(activity, "Projects", true);
    shadowOf(activity).clickMenuItem(app.concurrency.ViewIds.actionFolderSettings);
    app.rules.sheet.InputDialogFragment settings = dialogShown(activity, app.rules.sheet.InputDialogFragment.class);
    assertTrue(settings.editText.getText().toString(), "Projects".contentEquals(settings.editText.getText()));
    assertTrue(activity.getSupportFragmentManager().findFragmentByTag(accounts.AccountsFragment.class.getName()) == null);
  }

  // ---- rows on the default phone, the pinned and tag filters ----

  /** Rows: on the default phone (320x470dp) a row is a list row (sender and date on a line, subject and preview on the next), so three show whole together. */
  @Test
  public void threeRowsShowWholeTogetherOnTheDefaultPhone() throws Exception {
    server.deliver("alice", "INBOX", "Dave <dave@example.test>", "Lunch on Friday", "Shall we have lunch on Friday?");
    MailActivity activity = openMailScreen();
    screenOf(activity, "Carol");
    await(() -> {
      androidx.recyclerview.widget.RecyclerView list = listScreen(activity).getView().findViewById(app.concurrency.ViewIds.messageList);
      StringBuilder whole = new StringBuilder();
      for (int i = 0; i < list.getChildCount(); i++) {
        View row = list.getChildAt(i);
        if (row.getTop() >= 0 && row.getBottom() <= list.getHeight()) {
          texts(row, whole);
        }
      }
      return holds(whole.toString(), "Lunch on Friday", "Project plan", "Welcome");
    });
  }

  /** Pinned: the banner names its action and opens the pinned list, whose toggle shows and leads back to the whole list. */
  @Test
  public void thePinnedBannerShowsItsLabelAndThePinnedListsToggleLeadsBack() throws Exception {
    MailActivity activity = openMailScreen();
    rowsOf(activity, app.concurrency.ViewIds.messageList, "Project plan", "Welcome");
    untilSynced(activity);
    actOnSelected(activity, app.concurrency.ViewIds.action_pin, "Welcome");
    assertTrue(server.messages("alice", "INBOX").toString(), serverHas("INBOX", "Welcome", "pinned"));
    View banner = listScreen(activity).getView().findViewById(app.concurrency.ViewIds.pinnedBanner);
    String show = activity.getString(app.concurrency.StringRes.pinnedShow);
    await(() -> banner.isShown() && banner.getHeight() > 0 && texts(banner).contains(show));
    banner.performClick();
    untilListShown(activity);
    assertRowsShow(activity, "Welcome", "!Project plan");
    View pinned = listScreen(activity).getView().findViewById(app.concurrency.ViewIds.pinnedBanner);
    View toggle = pinned.findViewById(app.concurrency.ViewIds.pinnedToggle);
    String hide = activity.getString(app.concurrency.StringRes.pinnedHide);
    await(() -> toggle.isShown() && toggle.getWidth() > 0 && pinned.getHeight() > 0 && texts(pinned).contains(hide));
    toggle.performClick();
    untilListShown(activity);
    assertRowsShow(activity, "Welcome", "Project plan");
  }

  // ---- the selection bar's actions per folder ----

  /** Long-presses the row showing the first subject, taps those showing the others, and answers the selection bar's menu (its items' visibility is what shows). */
  static android.view.Menu selectionBar(MailActivity activity, String... subjects) throws InterruptedException {
    rowShowing(activity, subjects[0]).performLongClick();
    settle(2);
    for (int i = 1; i < subjects.length; i++) {
      rowShowing(activity, subjects[i]).performClick();
      settle(2);
    }
    androidx.appcompat.widget.ActionBarContextView bar = find(activity.getWindow().getDecorView(), androidx.appcompat.widget.ActionBarContextView.class);
    return find(bar, androidx.appcompat.widget.ActionMenuView.class).getMenu();
  }

  /** The selection bar offers each folder's own actions: no Send on received mail, no Spam in Sent. */
  @Test
  public void theSelectionBarOffersTheOpenFoldersOwnActions() throws Exception {
    server.deliver("alice", "Sent", "Alice <alice@stand-in.test>", "Minutes", "The minutes of Monday.");
    MailActivity activity = openMailScreen();
    rowsOf(activity, app.concurrency.ViewIds.messageList, "Welcome");
    untilSynced(activity);
    int[] common = {app.concurrency.ViewIds.action_seen, app.concurrency.ViewIds.action_flag, app.concurrency.ViewIds.action_move,
        app.concurrency.ViewIds.action_delete};
    android.view.Menu inbox = selectionBar(activity, "Welcome");
    for (int id : common) {
      assertTrue(inbox.findItem(id).getTitle().toString(), inbox.findItem(id).isVisible());
    }
    assertTrue(inbox.findItem(app.concurrency.ViewIds.action_spam).isVisible() && !inbox.findItem(app.concurrency.ViewIds.action_send).isVisible());
    activity.findViewById(androidx.appcompat.R.id.action_mode_close_button).performClick();
    settle(2);
    drawerShowing(activity, new String[0]);
    tapInDrawer(activity, activity.getString(app.concurrency.StringResources.folder_sent), true);
    android.view.Menu sent = selectionBar(activity, "The minutes of Monday."); // an outgoing row shows the preview
    for (int id : common) {
      assertTrue(sent.findItem(id).getTitle().toString(), sent.findItem(id).isVisible());
    }
    assertTrue(!sent.findItem(app.concurrency.ViewIds.action_spam).isVisible() && !sent.findItem(app.concurrency.ViewIds.action_send).isVisible());
  }

  /** What the system tells the app (its active network) and WorkManager (its network tracker) as the network goes (null) or comes back. */
  private static void network(Context context, android.net.NetworkInfo info) {
    shadowOf(context.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(info);
    ((androidx.work.impl.WorkManagerImpl) androidx.work.WorkManager.getInstance(context)).getTrackers().getNetworkStateTracker()
        .setState(new androidx.work.impl.constraints.NetworkState(info != null, info != null, false, true));
  }

  /**
   * A message sent from compose with no network waits in the Outbox, no attempt counted; a second waits beside
   * it, each its own row with its subject; deleting the second (no thread id) leaves the first, which the queued SyncWorker
   * sends once the network is back.
   */
  @Test
  public void messagesSentWithNoNetworkWaitInTheOutboxAndGoOutOnceItIsBack() throws Exception {
    MailActivity activity = openMailScreen();
    screenOf(activity, "Carol");
    untilSynced(activity);
    android.net.NetworkInfo online = activity.getSystemService(android.net.ConnectivityManager.class).getActiveNetworkInfo();
    try {
      waitInTheOutbox(activity, "Written with no network.", "Written again with no network.");
      String rows = rowsOf(activity, app.concurrency.ViewIds.messageList, "Written with no network.", "Written again with no network.");
      assertTrue(rows, holds(rows, "Written with no network.", "Written again with no network.") && rows.split("Offline", -1).length == 3);
      actOnSelected(activity, app.concurrency.ViewIds.action_delete, "Written again with no network.");
      confirmDialog(activity);
      rows = rowsOf(activity, app.concurrency.ViewIds.messageList, "Written with no network.", "!Written again with no network.");
      assertTrue(rows, holds(rows, "Written with no network.", "!Written again with no network."));
      network(activity, online);
      await(() -> server.sentTo("bob@stand-in.test").size() >= 1);
      settle(5);
      assertTrue(server.sentTo("bob@stand-in.test").toString(), server.sentTo("bob@stand-in.test").size() == 1);
    } finally {
      network(activity, online);
    }
  }

  /**
   * Three messages wait in the open Outbox; the network back, they go out while the shared background pool is
   * busy, as on a loaded device (each new list reaches the adapter while the last one's diff still waits for a thread),
   * and the list, laid out all along as the clock moves, does not crash and ends empty.
   */
  @Test
  public void theOpenOutboxListStaysWholeWhileItsThreeMessagesGoOut() throws Exception {
    MailActivity activity = openMailScreen();
    screenOf(activity, "Carol");
    untilSynced(activity);
    android.net.NetworkInfo online = activity.getSystemService(android.net.ConnectivityManager.class).getActiveNetworkInfo();
    java.util.concurrent.atomic.AtomicBoolean busy = new java.util.concurrent.atomic.AtomicBoolean(true);
    try {
      waitInTheOutbox(activity, "First with no network.", "Second with no network.", "Third with no network.");
      rowsOf(activity, app.concurrency.ViewIds.messageList, "First with no network.", "Second with no network.", "Third with no network.");
      new Thread(() -> { // the pool's threads get three times the work they can do: each 50 ms, three 50 ms tasks apiece
        while (busy.get()) {
          for (int i = 0; i < 3 * Math.max(2, Runtime.getRuntime().availableProcessors()); i++) {
            kotlinx.coroutines.Dispatchers.getDefault().dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, () -> sleep(50));
          }
          sleep(50);
        }
      }).start();
      network(activity, online);
      await(() -> server.sentTo("bob@stand-in.test").size() >= 3);
      busy.set(false);
      settle(20);
      assertTrue(server.sentTo("bob@stand-in.test").toString(), server.sentTo("bob@stand-in.test").size() == 3);
      androidx.recyclerview.widget.RecyclerView list = listScreen(activity).getView().findViewById(app.concurrency.ViewIds.messageList);
      assertTrue(texts(list), list.getAdapter().getItemCount() == 0);
    } finally {
      busy.set(false);
      network(activity, online);
    }
  }

  /**
   * With no network, sends a message of each subject from compose (the first waits in the Outbox, no attempt counted,
   * before the next is written) and opens the Outbox.
   */
  private void waitInTheOutbox(MailActivity activity, String... subjects) throws Exception {
    network(activity, null);
    for (int i = 0; i < subjects.length; i++) {
      sendFromMailto(activity, subjects[i]);
      if (i == 0) {
        await(() -> inOutbox(m -> m.getSendAttempts() == 0 && m.getSendState() == com.minonia.messaging.whitelabelmail.entity.SendState.FAILED));
      }
    }
    drawerShowing(activity, new String[0]);
    tapInDrawer(activity, activity.getString(app.concurrency.StringResources.folder_outbox), true);
  }

  private static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException stop) {
      Thread.currentThread().interrupt();
    }
  }

  // ---- "Not spam" in the junk folder, the empty-list text beside rows ----

  /** "Not spam" on a junk message moves it back to the inbox on the server; it is not sent. */
  @Test
  public void notSpamInTheJunkFolderMovesTheMessageBackToTheInbox() throws Exception {
    server.deliver("alice", "Spam", "Spammer <win@example.test>", "You won", "Claim now.");
    MailActivity activity = openMailScreen();
    String junk = activity.getString(app.concurrency.StringResources.folder_junk);
    drawerShowing(activity, new String[] {junk + " 1"});
    tapInDrawer(activity, junk, true);
    rowsOf(activity, app.concurrency.ViewIds.messageList, "You won");
    actOnSelected(activity, app.concurrency.ViewIds.action_spam, "You won");
    confirmDialog(activity);
    assertTrue(server.messages("alice", "INBOX").toString(), serverHas("INBOX", "You won", null));
    assertTrue(server.messages("alice", "Spam").toString(), server.messages("alice", "Spam").isEmpty());
    assertTrue(server.messages("alice", "Sent").toString(), server.messages("alice", "Sent").isEmpty());
  }

  /** Waits as a user does (the list shows its empty state once its refresh has ended) until the list's empty-state text shows. */
  private static void untilEmptyTextShows(MailActivity activity) throws Exception {
    await(() -> listScreen(activity).getView().findViewById(app.concurrency.ViewIds.emptyText).isShown());
    View list = listScreen(activity).getView();
    assertTrue(texts(list), list.findViewById(app.concurrency.ViewIds.emptyText).isShown()
        && !list.findViewById(app.concurrency.ViewIds.serverResultsView).isShown());
  }

  /** A filter with no matches (the flagged one) and an empty folder (the trash) show the list's empty-state text. */
  @Test
  public void aFilterWithNoMatchesAndAnEmptyFolderShowTheEmptyListText() throws Exception {
    MailActivity activity = openMailScreen();
    assertRowsShow(activity, "Project plan", "Welcome");
    untilSynced(activity);
    shadowOf(activity).clickMenuItem(app.concurrency.ViewIds.actionFilterFlagged);
    untilListShown(activity);
    untilEmptyTextShows(activity);
    drawerShowing(activity, new String[0]);
    tapInDrawer(activity, activity.getString(app.concurrency.StringResources.folder_trash), true);
    untilEmptyTextShows(activity);
  }

  /** The inbox's rows show without the list's empty-state text beside them. */
  @Test
  public void theInboxRowsShowWithoutTheEmptyListText() throws Exception {
    MailActivity activity = openMailScreen();
    assertRowsShow(activity, "Project plan", "Welcome");
    untilSynced(activity);
    View emptyText = listScreen(activity).getView().findViewById(app.concurrency.ViewIds.emptyText);
    assertTrue(texts(activity.getWindow().getDecorView()), !emptyText.isShown());
  }
}
