package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.concurrency.StringRes;
import app.concurrency.ViewIds;
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsFragment;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user opens the settings hub; each row opens its page through the NavigationController. */
public class SettingsHubTest extends SignedInJobTest {

  /** The activity the settings pages stack in: an app-themed window with the screens' container. */
  public static class Host extends androidx.appcompat.app.AppCompatActivity implements navigation.ProgressController {
    androidx.appcompat.widget.Toolbar toolbar;

    @Override
    protected void onCreate(android.os.Bundle state) {
      setTheme(app.R.style.defaultTheme);
      super.onCreate(state);
      android.widget.LinearLayout column = new android.widget.LinearLayout(this);
      column.setOrientation(android.widget.LinearLayout.VERTICAL);
      toolbar = new androidx.appcompat.widget.Toolbar(this);
      column.addView(toolbar);
      android.widget.FrameLayout container = new android.widget.FrameLayout(this);
      container.setId(ViewIds.fragmentContainer);
      column.addView(container, new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
      setContentView(column);
      setSupportActionBar(toolbar);
    }

    /** A tap on the page's item in the action bar's menu. */
    void clickMenu(int id) throws InterruptedException {
      settle();
      toolbar.getMenu().performIdentifierAction(id, 0);
      settle();
    }

    @Override
    public void dismiss() {
    }
  }

  private static void settle() throws InterruptedException {
    for (int i = 0; i < 10; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
      Thread.sleep(50);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void rows(View view, List<TextView> out) {
    if (view instanceof TextView && view.isClickable()) {
      out.add((TextView) view);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        rows(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  /** Signs the user in against the stand-in server, as the login screen and the mail screen's start do. */
  @Override
  protected void signIn() throws Exception {
    super.signIn();
    off(() -> {
      // What sign-in does once the server accepts the password: this mailbox becomes the active account.
      component.viewModelFactory.create(com.minonia.messaging.whitelabelmail.ui.login.LoginViewModel.class).setActiveAccount(
          accountId, component.externalAccountRepository().getAccountSettings(accountId).getAccountRefId(), USER);
      component.userInfoRepository.get().syncUserInfo(accountId, false); // as the mail screen does on start
      component.folderRepository.get().syncFolders(accountId);
      component.configRepository().syncConfig(); // as the login screen does after sign-in
      return null;
    });
  }

  @Test
  public void eachRowOpensItsPage() throws Exception {
    Application application = RuntimeEnvironment.getApplication();
    Host activity = Robolectric.buildActivity(Host.class).setup().get();
    FragmentManager fragments = activity.getSupportFragmentManager();
    component.navigationController(activity).openSettings(accountId, USER);
    settle();
    SettingsFragment hub = (SettingsFragment) fragments.findFragmentByTag(SettingsFragment.class.getName());
    List<TextView> hubRows = new ArrayList<>();
    for (int i = 0; i < 40 && hubRows.isEmpty(); i++) {
      settle();
      rows(hub.requireView(), hubRows);
    }
    Map<String, String> opened = new LinkedHashMap<>();
    for (TextView row : hubRows) {
      if (row instanceof android.widget.Checkable || row.getText().toString().contains("\n")) {
        continue; // a switch or a choice (title over summary) of the account's own, set in place
      }
      int before = fragments.getBackStackEntryCount();
      row.performClick();
      settle();
      android.content.Intent browser = shadowOf(application).getNextStartedActivity();
      if (browser != null) {
        // A help link opens in the browser, not as a page of the hub.
        opened.put(row.getText().toString(), browser.getDataString());
        continue;
      }
      Fragment top = fragments.getFragments().get(fragments.getFragments().size() - 1);
      opened.put(row.getText().toString(), top.getClass().getSimpleName());
      assertEquals(row.getText().toString(), before + 1, fragments.getBackStackEntryCount());
      fragments.popBackStackImmediate();
    }
    assertEquals(opened.toString(), "AboutFragment", opened.get(application.getString(StringRes.settings_about)));
    assertEquals(opened.toString(), "AutoReplyFragment", opened.get(application.getString(StringRes.auto_reply_title)));
    assertEquals(opened.toString(), "SyvoRiaFragment", opened.get(application.getString(StringRes.blocked_senders_title)));
    assertEquals(opened.toString(), "TagFragment", opened.get(application.getString(StringRes.tags_title)));
    assertTrue(opened.toString(), opened.containsValue("SignatureFragment"));
    assertTrue(opened.toString(), opened.containsValue("FeedbackFragment"));
    assertEquals(opened.toString(), "ManageAliasesFragment", opened.get(application.getString(StringRes.manage_aliases_title)));
    // The help links that res/raw/config.json lists, under their labels.
    assertEquals(opened.toString(), "https://mail.example.com/help", opened.get("Help"));
    assertEquals(opened.toString(), "https://mail.example.com/privacy", opened.get("Privacy"));
  }

  /** Opens the hub in the activity and taps its row with this title (a choice's row: over its summary); answers the page it opened. */
  private static Fragment openFromHub(androidx.fragment.app.FragmentActivity activity, SignedInJobTest test, String title) throws Exception {
    test.component.navigationController(activity).openSettings(test.accountId, USER);
    settle();
    SettingsFragment hub = (SettingsFragment) activity.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getName());
    List<TextView> hubRows = new ArrayList<>();
    for (int i = 0; i < 40 && hubRows.stream().noneMatch(row -> row.getText().toString().startsWith(title)); i++) {
      settle();
      hubRows.clear();
      rows(hub.requireView(), hubRows);
    }
    hubRows.stream().filter(row -> row.getText().toString().startsWith(title)).findFirst().get().performClick();
    settle();
    List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
    return fragments.get(fragments.size() - 1);
  }

  /** "block all" images and the avatars switched off in the hub are what a message opened next shows. */
  @Test
  public void imagesBlockedAndAvatarsSwitchedOffInTheHubAreWhatAMessageShows() throws Exception {
    String image = "https://images.stand-in.test/trip.png";
    long uid = server.deliverHtml(USER, "INBOX", "Bob <bob@stand-in.test>", "Trip", "<p>Photos of our trip.</p><img src=\"" + image + "\">");
    com.minonia.messaging.whitelabelmail.ui.main.MailActivity activity = openMailScreen();
    await(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 1);
    openFromHub(activity, this, activity.getString(StringRes.images_title));
    android.widget.ListView choices = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
    for (int i = 0; i < choices.getCount(); i++) {
      if (activity.getString(StringRes.images_block_all).equals(choices.getItemAtPosition(i))) {
        choices.performItemClick(null, i, i);
      }
    }
    openFromHub(activity, this, activity.getString(StringRes.show_avatar_title));

    long[] ids = synced(uid);
    component.navigationController(activity).openMessageDetails(off(() -> component.activeAccountStore.get().getActiveAccount().accountId()),
        null, null, ids[1], ids[0], false, null, null, "MESSAGE_REQUEST");
    java.util.concurrent.Callable<String> body = () -> {
      android.webkit.WebView view = activity.findViewById(ViewIds.MESSAGE_WEB_VIEW);
      return view == null || shadowOf(view).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(view).getLastLoadDataWithBaseURL().data;
    };
    await(() -> body.call().contains("Photos of our trip"));
    assertFalse(body.call(), body.call().contains(image));
    View message = activity.getSupportFragmentManager().findFragmentByTag(
        com.minonia.messaging.whitelabelmail.ui.messageswipe.MessageDetailsSwipeFragment.class.getName()).requireView();
    assertEquals(View.GONE, message.findViewById(ViewIds.avatar).getVisibility());
  }

  /** The avatar switch leaves the list's attachment strips; the hub's thumbnail switch shows and hides them. */
  @Test
  public void avatarsOffKeepTheListsAttachmentStripAndThumbnailsOffHideIt() throws Exception {
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Report", "The report is attached.");
    server.attach(USER, "INBOX", uid, "report.pdf", "application/pdf", "%PDF-1.4".getBytes());
    synced(uid);
    com.minonia.messaging.whitelabelmail.ui.main.MailActivity activity = openMailScreen();
    await(() -> activity.getSupportFragmentManager().getBackStackEntryCount() == 1);
    openFromHub(activity, this, activity.getString(StringRes.show_thumbnail_title));
    openFromHub(activity, this, activity.getString(StringRes.show_avatar_title));
    await(() -> attachmentStrips(activity).contains("report.pdf"));
    openFromHub(activity, this, activity.getString(StringRes.show_thumbnail_title));
    await(() -> attachmentStrips(activity).isEmpty());
  }

  /** The texts of the message rows' attachment strips, each row bound anew by the list's adapter. */
  private static String attachmentStrips(android.app.Activity activity) {
    StringBuilder out = new StringBuilder();
    androidx.recyclerview.widget.RecyclerView list = activity.findViewById(ViewIds.messageList);
    for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
      androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
      list.getAdapter().bindViewHolder(row, i);
      androidx.recyclerview.widget.RecyclerView strip = row.itemView.findViewById(ViewIds.attachmentList);
      for (int j = 0; strip != null && strip.getAdapter() != null && j < strip.getAdapter().getItemCount(); j++) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder cell = strip.getAdapter().createViewHolder(strip, strip.getAdapter().getItemViewType(j));
        strip.getAdapter().bindViewHolder(cell, j);
        texts(cell.itemView, out);
      }
    }
    return out.toString();
  }

  /** Taps the hub's checked row of each title, each time from the message list and back to it. */
  private void switchInHub(com.minonia.messaging.whitelabelmail.ui.main.MailActivity activity, int... titles) throws Exception {
    for (int title : titles) {
      openFromHub(activity, this, activity.getString(title));
      activity.onBackPressed();
      settle();
    }
  }

  /** The message list's rows that show the text, each bound as scrolling would bind it. */
  private static int rowsShowing(android.app.Activity activity, String text) {
    androidx.recyclerview.widget.RecyclerView list = activity.findViewById(ViewIds.messageList);
    int rows = 0;
    for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
      androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
      list.getAdapter().bindViewHolder(row, i);
      rows += texts(row.itemView).contains(text) ? 1 : 0;
    }
    return rows;
  }

  /** "Conversation view" checked in the hub lists a "Re:" chain as one row, unchecked one row a message; categories on and off. */
  @Test
  public void conversationViewListsAChainAsOneRowAndUncheckedOneRowAMessage() throws Exception {
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Venue", "Shall we book the hall?");
    server.deliverReply(USER, "INBOX", uid, "Carol <carol@stand-in.test>", "The hall is booked.");
    com.minonia.messaging.whitelabelmail.ui.main.MailActivity activity = openMailScreen();
    // As the switch stands after each tap (the categories switch reloads the account's settings, which may set it).
    java.util.concurrent.Callable<Boolean> chainShowsAsTheSwitchSays =
        () -> rowsShowing(activity, "Venue") == (component.accountPreferences.get().isThreadsEnabled(accountId) ? 1 : 2);
    await(chainShowsAsTheSwitchSays);
    switchInHub(activity, StringRes.conversation_view_title);
    await(chainShowsAsTheSwitchSays);
    switchInHub(activity, StringRes.show_categories_title);
    assertFalse(component.accountPreferences.get().isShowCategories(accountId));
    await(chainShowsAsTheSwitchSays);
    switchInHub(activity, StringRes.conversation_view_title);
    await(chainShowsAsTheSwitchSays);
  }

  /** In conversation view a chain's row shows its newest message, and opening it shows every message of the chain (with its older message's body). */
  @Test
  public void aChainsRowShowsItsNewestMessageAndOpensTheWholeChain() throws Exception {
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Venue", "Shall we book the hall?");
    server.deliverReply(USER, "INBOX", uid, "Carol <carol@stand-in.test>", "The hall is booked.");
    com.minonia.messaging.whitelabelmail.ui.main.MailActivity activity = openMailScreen();
    await(() -> rowsShowing(activity, "Venue") == 2);
    switchInHub(activity, StringRes.conversation_view_title);
    await(() -> rowsShowing(activity, "Venue") == 1);
    assertEquals(1, rowsShowing(activity, "The hall is booked."));
    androidx.recyclerview.widget.RecyclerView list = activity.findViewById(ViewIds.messageList);
    await(() -> list.getChildCount() > 0);
    list.getChildAt(0).performClick();
    await(() -> {
      Fragment details = activity.getSupportFragmentManager().findFragmentByTag(
          com.minonia.messaging.whitelabelmail.ui.messageswipe.MessageDetailsSwipeFragment.class.getName());
      androidx.recyclerview.widget.RecyclerView thread = details == null || details.getView() == null ? null
          : details.getView().findViewById(ViewIds.message_list);
      return thread != null && thread.getAdapter() != null && thread.getAdapter().getItemCount() == 2;
    });
    // The older message's card fetches its body, which the row's tap did not.
    await(() -> {
      StringBuilder screen = new StringBuilder();
      MessageDetailsJobsTest.collect(activity.getWindow().getDecorView(), screen);
      return screen.toString().contains("Shall we book the hall?");
    });
  }

  private static androidx.recyclerview.widget.RecyclerView listOf(View page, int id) throws InterruptedException {
    androidx.recyclerview.widget.RecyclerView list = page.findViewById(id);
    for (int i = 0; i < 20 && list.getChildCount() == 0; i++) {
      settle();
    }
    return list;
  }

  private Host openPage(java.util.function.Consumer<navigation.NavigationController> open) throws Exception {
    Host activity = Robolectric.buildActivity(Host.class).setup().get();
    open.accept(component.navigationController(activity));
    settle();
    return activity;
  }

  private static Fragment top(Host activity) {
    List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
    return fragments.get(fragments.size() - 1);
  }

  /** The about page shows the app's version; five taps on it start file logging, the stop label ends it. */
  @Test
  public void aboutShowsTheVersionAndItsLoggingToggleSwitchesLogging() throws Exception {
    Host activity = openPage(navigation.NavigationController::openAbout);
    View page = top(activity).requireView();
    TextView version = page.findViewById(ViewIds.summaryLeftLabel);
    assertEquals("About version 1.2.3", version.getText().toString());
    app.log.LogDispatcher log = component.log.get();
    assertFalse(log.isFileLoggingEnabled());
    assertEquals(View.GONE, page.findViewById(ViewIds.summaryDetailRow).getVisibility());
    assertEquals("Stop logging", ((TextView) page.findViewById(ViewIds.summaryRightLabel)).getText().toString());
    for (int i = 0; i < 5; i++) {
      version.performClick();
    }
    View detailRow = page.findViewById(ViewIds.summaryDetailRow);
    for (int i = 0; i < 10 && (!log.isFileLoggingEnabled() || detailRow.getVisibility() != View.VISIBLE); i++) {
      settle();
    }
    assertTrue(log.isFileLoggingEnabled());
    assertEquals(View.VISIBLE, detailRow.getVisibility());
    page.findViewById(ViewIds.summaryRightLabel).performClick();
    for (int i = 0; i < 10 && detailRow.getVisibility() != View.GONE; i++) {
      settle();
    }
    assertFalse(log.isFileLoggingEnabled());
    assertEquals(View.GONE, detailRow.getVisibility());
  }

  /** The swipe actions page starts from what the message list reads, and what is ticked there is what it reads next. */
  @Test
  public void swipeActionsChosenHereAreTheOnesTheMessageListReads() throws Exception {
    Host activity = openPage(navigation.NavigationController::openSettingsHome);
    androidx.preference.PreferenceFragmentCompat page = (androidx.preference.PreferenceFragmentCompat) top(activity);
    account.preferences.AccountPreferences settings = component.accountPreferences.get();
    assertTrue(settings.getSwipeRightActions().get(ViewIds.swipe_action_delete));
    // Nothing stored yet: the page shows the list's defaults (delete on the right, reply on the left).
    assertTrue(((androidx.preference.CheckBoxPreference) page.findPreference("swipe_right_delete")).isChecked());
    assertTrue(((androidx.preference.CheckBoxPreference) page.findPreference("swipe_left_reply")).isChecked());
    assertFalse(((androidx.preference.CheckBoxPreference) page.findPreference("swipe_left_delete")).isChecked());
    // Forward moves from the left swipe to the right one, in place of pin.
    page.findPreference("swipe_left_forward").performClick();
    page.findPreference("swipe_right_pin_unpin").performClick();
    page.findPreference("swipe_right_forward").performClick();
    assertTrue(settings.getSwipeRightActions().get(ViewIds.swipe_action_forward));
    assertFalse(settings.getSwipeRightActions().get(ViewIds.swipe_action_pin_unpin));
    assertFalse(settings.getSwipeLeftActions().get(ViewIds.swipe_action_forward));
  }

  /** A new message, opened from the screen the user is on as the mail screen's compose button does; returns its view. */
  private View openNewMessage(Host activity) throws Exception {
    com.minonia.messaging.whitelabelmail.ui.common.AccountId account =
        background.submit(() -> component.activeAccountStore.get().getActiveAccount().accountId()).get();
    component.navigationController(activity).openCompose(account, null,
        com.minonia.messaging.whitelabelmail.ui.compose.ComposeMessageType.NEW, false, null, 0, null);
    for (int i = 0; i < 3; i++) {
      settle();
    }
    return top(activity).requireView();
  }

  /** A signature written here, a word made bold with the format bar, starts the body of a new message. */
  @Test
  public void signatureSavedHereStartsTheBodyOfANewMessage() throws Exception {
    Host activity = openPage(nav -> nav.openSignature(accountId));
    View page = top(activity).requireView();
    org.wordpress.aztec.AztecText editor = page.findViewById(app.R.id.signature);
    editor.setText("Best regards, Alice");
    editor.setSelection(0, 4);
    page.findViewWithTag("bold").performClick();
    activity.clickMenu(ViewIds.menuId_signatureSave);
    assertTrue(component.accountPreferences.get().getSignature(accountId).contains("<b>Best</b>"));

    org.wordpress.aztec.AztecText body = openNewMessage(openPage(navigation.NavigationController::openAbout))
        .findViewById(core.Ids.message_body);
    assertTrue(body.toHtml(false), body.toHtml(false).contains("<b>Best</b> regards, Alice"));
  }

  /** An alias added on its page (not before it has an address) is on the server and offered as the sender of a new message. */
  @Test
  public void aliasAddedHereIsOfferedAsSenderInANewMessage() throws Exception {
    Host activity = openPage(nav -> nav.openAddAlias(accountId, null));
    View page = top(activity).requireView();
    ((android.widget.EditText) page.findViewById(ViewIds.aliasNameInput)).setText("Sales team");
    settle();
    // A name without an alias address can't be applied.
    assertFalse(activity.toolbar.getMenu().findItem(ViewIds.action_apply_changes).isEnabled());
    ((android.widget.EditText) page.findViewById(ViewIds.aliasEmailInput)).setText("sales");
    settle();
    activity.clickMenu(ViewIds.action_apply_changes);
    for (int i = 0; i < 3; i++) {
      settle();
    }
    List<String> onServer = background.submit(() -> {
      List<String> names = new ArrayList<>();
      component.aliasRepository.get().refreshAliases(accountId);
      component.aliasRepository.get().getIdentities(accountId).forEach(alias -> names.add(alias.getName()));
      return names;
    }).get();
    assertTrue(onServer.toString(), onServer.contains("sales@stand-in.test"));

    android.widget.Spinner senders = openNewMessage(openPage(navigation.NavigationController::openAbout)).findViewById(core.Ids.alias_spinner);
    List<String> offered = new ArrayList<>();
    for (int i = 0; senders.getAdapter() != null && i < senders.getAdapter().getCount(); i++) {
      offered.add(String.valueOf(senders.getAdapter().getItem(i)));
    }
    assertTrue(offered.toString(), offered.contains("Sales team"));
  }

  /** The aliases page lists each alias's address; a row opens its editor, which updates it, and its delete button removes it. */
  @Test
  public void aliasRowsShowTheirAddressAndEditAndDeleteThemOnTheServer() throws Exception {
    background.submit(() -> component.aliasRepository.get().addAlias(com.minonia.messaging.whitelabelmail.entity.Identity.Companion.builder()
        .setParentId(accountId).name("sales@stand-in.test").preferredName("Sales").defaultAlias(false).build())).get();
    Host activity = openPage(nav -> nav.openManageAliases(accountId));
    androidx.recyclerview.widget.RecyclerView aliases = listOf(top(activity).requireView(), ViewIds.fabListRecyclerList);
    View row = aliases.getChildAt(0);
    assertEquals("sales@stand-in.test", ((TextView) row.findViewById(ViewIds.alias_email)).getText().toString());

    row.performClick();
    settle();
    View editor = top(activity).requireView();
    ((android.widget.EditText) editor.findViewById(ViewIds.aliasNameInput)).setText("Sales desk");
    settle();
    activity.clickMenu(ViewIds.action_apply_changes);
    java.util.concurrent.Callable<List<com.minonia.dradavel.model.MailAlias>> onServer = () -> background.submit(() ->
        MailProvidersModule.getMailAliasService(component.serviceRegistry.get()).listAliases(USER,
            com.minonia.dradavel.service.MailAliasService.ListParams.newBuilder().build())).get();
    for (int i = 0; i < 10 && !"Sales desk".equals(onServer.call().get(0).getPreferredName()); i++) {
      settle();
    }
    assertEquals("Sales desk", onServer.call().get(0).getPreferredName());
    assertEquals(1, onServer.call().size());
    // Saved, the editor closes onto the list.
    assertEquals("ManageAliasesFragment", top(activity).getClass().getSimpleName());

    listOf(top(activity).requireView(), ViewIds.fabListRecyclerList).getChildAt(0).findViewById(ViewIds.remove_alias_button).performClick();
    settle();
    // The dialog's confirm button.
    top(activity).requireView().findViewById(ViewIds.twoButtonSecond).performClick();
    for (int i = 0; i < 10 && !onServer.call().isEmpty(); i++) {
      settle();
    }
    assertTrue(onServer.call().isEmpty());
  }

  /** The tags page, opened from the hub, is titled Tags; a row's edit button opens its editor, its delete button asks to delete it. */
  @Test
  public void tagsPageIsTitledTagsAndItsRowButtonsEditAndDelete() throws Exception {
    com.minonia.messaging.whitelabelmail.ui.settings.tag.TagEditViewModel editor =
        component.viewModelFactory.create(com.minonia.messaging.whitelabelmail.ui.settings.tag.TagEditViewModel.class);
    editor.createTag(accountId, "Invoices", "#ff0000");
    for (int i = 0; i < 10 && editor.getResults().getValue() == null; i++) {
      settle();
    }
    Host activity = Robolectric.buildActivity(Host.class).setup().get();
    String tags = activity.getString(StringRes.tags_title);
    View page = openFromHub(activity, this, tags).requireView();
    assertEquals(tags, activity.getTitle().toString());

    listOf(page, ViewIds.recyclerView).getChildAt(0).findViewById(app.R.id.edit).performClick();
    settle();
    assertEquals("AddTagFragment", top(activity).getClass().getSimpleName());
    activity.getSupportFragmentManager().popBackStackImmediate();
    settle();
    listOf(page, ViewIds.recyclerView).getChildAt(0).findViewById(app.R.id.delete).performClick();
    settle();
    assertEquals("InfoDialogFragment", top(activity).getClass().getSimpleName());
  }

  /** A new rule's rows are labelled; its action row offers the actions the server allows, and picking one fills the row. */
  @Test
  public void newRuleOffersTheServersActions() throws Exception {
    Host activity = openPage(nav -> nav.openCreateRule(accountId, false));
    View page = top(activity).requireView();
    TextView actionRow = page.findViewById(ViewIds.titleText);
    assertEquals(activity.getString(StringRes.mc), actionRow.getText().toString());
    assertEquals(activity.getString(StringRes.nc), ((TextView) page.findViewById(ViewIds.subtitleText)).getText().toString());
    actionRow.performClick();
    settle();
    app.rules.sheet.RuleEditorSheet sheet = (app.rules.sheet.RuleEditorSheet) top(activity);
    android.widget.AutoCompleteTextView actions = sheet.requireView().findViewById(ViewIds.composeSubjectInput);
    List<String> offered = new ArrayList<>();
    for (int i = 0; actions.getAdapter() != null && i < actions.getAdapter().getCount(); i++) {
      offered.add(String.valueOf(actions.getAdapter().getItem(i)));
    }
    assertTrue(offered.toString(), offered.contains(activity.getString(StringRes.actionMoveToFolder)));
    assertTrue(offered.toString(), offered.contains(activity.getString(StringRes.actionForward)));
    assertTrue(offered.toString(), offered.contains(activity.getString(StringRes.actionDiscard)));
  }

  /** Of three forward addresses, the two removed again by their chips' close icons are not forwarded to. */
  @Test
  public void forwardAddressesRemovedByTheirChipsAreLeftOut() throws Exception {
    Host activity = openPage(nav -> nav.openCreateRule(accountId, false));
    com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesViewModel rules = new androidx.lifecycle.ViewModelProvider(activity,
        component.viewModelFactory).get(com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesViewModel.class);
    top(activity).requireView().findViewById(ViewIds.titleText).performClick();
    settle();
    View sheet = top(activity).requireView();
    android.widget.AutoCompleteTextView actions = sheet.findViewById(ViewIds.composeSubjectInput);
    String forward = activity.getString(StringRes.actionForward);
    int position = 0;
    while (!forward.equals(String.valueOf(actions.getAdapter().getItem(position)))) {
      position++;
    }
    actions.setText(forward, false);
    actions.getOnItemClickListener().onItemClick(null, null, position, position);
    TextView input = sheet.findViewById(ViewIds.composeBodyInput);
    for (String address : new String[] {"ann@example.test", "ben@example.test", "cy@example.test"}) {
      input.setText(address);
      sheet.findViewById(ViewIds.composeBodyLayout).findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
    }
    com.google.android.material.chip.ChipGroup chips = sheet.findViewById(ViewIds.composeTagGroup);
    ((com.google.android.material.chip.Chip) chips.getChildAt(0)).performCloseIconClick();
    ((com.google.android.material.chip.Chip) chips.getChildAt(1)).performCloseIconClick();
    sheet.findViewById(ViewIds.composeRightText).performClick();
    settle();
    assertEquals("ben@example.test", rules.getInputValue());
  }

  /** A rule row's menu: Edit opens the rule's editor, Delete asks to delete it. */
  @Test
  public void ruleRowMenuEditsAndDeletes() throws Exception {
    seedRule(com.minonia.dradavel.model.MailRuleAnyOrAll.ANY);
    for (String item : new String[] {"Edit", "Delete"}) {
      Host activity = pickFromRuleRow(item);
      assertEquals(item, "Edit".equals(item) ? "CreateRuleFragment" : "InfoDialogFragment", top(activity).getClass().getSimpleName());
    }
  }

  /** A tap on a condition in the rule's conditions page puts its value back in the field to be edited, rather than only dropping it. */
  @Test
  public void tappedConditionGoesBackIntoTheFieldToBeEdited() throws Exception {
    seedRule(com.minonia.dradavel.model.MailRuleAnyOrAll.ANY);
    Host activity = pickFromRuleRow("Edit");
    top(activity).requireView().findViewById(ViewIds.subtitleText).performClick();
    settle();
    View page = top(activity).requireView();
    listOf(page, ViewIds.searchResultList).getChildAt(0).performClick();
    settle();
    android.widget.EditText value = find(page.findViewById(ViewIds.searchContentFrame), android.widget.EditText.class);
    assertEquals("news@shop.example", value.getText().toString());
  }

  /** In a rule's editor, the mark-as-read box changed and the enabled box ticked off and on again leaves an edit to save. */
  @Test
  public void anEditStaysSavableWhenTheEnabledBoxIsTickedBack() throws Exception {
    seedRule(com.minonia.dradavel.model.MailRuleAnyOrAll.ANY);
    Host activity = pickFromRuleRow("Edit");
    View page = top(activity).requireView();
    page.findViewById(ViewIds.firstCheckBox).performClick();
    page.findViewById(ViewIds.secondCheckBox).performClick();
    page.findViewById(ViewIds.secondCheckBox).performClick();
    settle();
    assertTrue(activity.toolbar.getMenu().findItem(ViewIds.g0).isEnabled());
  }

  /** Saves the rule "Newsletters" on the server, as the create-rule screen does, and waits for it there. */
  private void seedRule(com.minonia.dradavel.model.MailRuleAnyOrAll anyOrAll) throws Exception {
    com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesViewModel rules =
        component.viewModelFactory.create(com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesViewModel.class);
    rules.setAuthenticationId(accountId);
    rules.fetchRules();
    for (int i = 0; i < 10 && rules.getResults().getValue() == null; i++) {
      settle();
    }
    rules.addRule(com.minonia.dradavel.model.MailRule.builder().name("Newsletters")
        .actions(rules.buildMailActions("", false, true, "", "", false))
        .conditions(com.google.common.collect.ImmutableList.of(rules.buildMailCondition("news@shop.example", "contains", "from",
            com.google.common.collect.ImmutableList.of())))
        .enabled(true).anyOrAll(anyOrAll).build());
    for (int i = 0; i < 40 && serverRules().isEmpty(); i++) {
      settle();
    }
  }

  private List<com.minonia.dradavel.model.MailRule> serverRules() throws Exception {
    return background.submit(() -> component.filterRepository.get().getMailRules(accountId)).get().getRules();
  }

  /** Opens the rules page and picks this item in its first row's menu. */
  private Host pickFromRuleRow(String item) throws Exception {
    Host activity = openPage(nav -> nav.openRules(accountId));
    if (listOf(top(activity).requireView(), ViewIds.fabProgressRecyclerList).getChildCount() == 0) {
      // opened again, as a user would: the page's rules and its settings post on one LiveData, which keeps the newer of two
      activity = openPage(nav -> nav.openRules(accountId));
    }
    listOf(top(activity).requireView(), ViewIds.fabProgressRecyclerList).getChildAt(0).findViewById(ViewIds.ruleMore).performClick();
    android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
    for (int i = 0; i < menu.getMenu().size(); i++) {
      if (item.contentEquals(menu.getMenu().getItem(i).getTitle())) {
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
      }
    }
    settle();
    return activity;
  }

  /** A blocked sender's edit that the app refuses (the user's own address) keeps the dialog; the retry edits that sender. */
  @Test
  public void retriedSenderEditChangesThatSender() throws Exception {
    app.syvoria.BlockedSendersViewModel blocked = component.viewModelFactory.create(app.syvoria.BlockedSendersViewModel.class);
    blocked.init(accountId, com.minonia.messaging.whitelabelmail.entity.Sender.Type.BLOCKED);
    blocked.submitEmailChange(null, "a@junk.example");
    for (int i = 0; i < 10 && blocked.getResults().getValue() == null; i++) {
      settle();
    }
    Host activity = openPage(nav -> nav.openSenderDetails(accountId, com.minonia.messaging.whitelabelmail.entity.Sender.Type.BLOCKED));
    View page = top(activity).requireView();
    listOf(page, ViewIds.senders_list).getChildAt(0).performClick();
    settle();
    app.rules.sheet.InputDialogFragment dialog = (app.rules.sheet.InputDialogFragment) top(activity);
    dialog.editText.setText(USER);
    dialog.requireView().findViewById(ViewIds.positiveButton).performClick();
    settle();
    assertTrue(dialog.isAdded());
    dialog.editText.setText("b@junk.example");
    dialog.requireView().findViewById(ViewIds.positiveButton).performClick();
    java.util.concurrent.Callable<List<String>> onServer = () -> background.submit(() ->
        MailProvidersModule.getMailBlockedSenderService(component.serviceRegistry.get()).loadSettings(USER,
            com.minonia.dradavel.service.MailBlockedSenderService.LoadParams.newBuilder().build()).getSenders()).get();
    for (int i = 0; i < 10 && !onServer.call().contains("b@junk.example"); i++) {
      settle();
    }
    assertEquals(java.util.Collections.singletonList("b@junk.example"), onServer.call());
  }

  /** A tag ticked for a message on the apply-tag page, as the list's "tag" action opens it, tags that message on the server. */
  @Test
  public void tagAppliedToAMessageHereTagsItOnTheServer() throws Exception {
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Invoice 42", "Please pay by Friday.");
    com.minonia.messaging.whitelabelmail.ui.settings.tag.TagEditViewModel editor =
        component.viewModelFactory.create(com.minonia.messaging.whitelabelmail.ui.settings.tag.TagEditViewModel.class);
    editor.createTag(accountId, "Invoices", "#ff0000");
    for (int i = 0; i < 10 && editor.getResults().getValue() == null; i++) {
      settle();
    }
    Host activity = openApplyTagPage(uid);
    View page = top(activity).requireView();
    androidx.recyclerview.widget.RecyclerView tags = page.findViewById(ViewIds.recyclerView);
    for (int i = 0; i < 10 && (tags.getAdapter() == null || tags.getChildCount() == 0); i++) {
      settle();
    }
    assertEquals("Invoices", ((TextView) tags.getChildAt(0).findViewById(app.R.id.name)).getText().toString());
    tags.getChildAt(0).performClick();
    settle();
    com.google.gson.JsonArray tagIds = confirmTagsAndReadThemOnTheServer(page);
    assertTrue(tagIds.toString(), tagIds.size() == 1);
  }

  /** Saving a new tag with no network says there is no network. */
  @Test
  public void tagSavedWithNoNetworkSaysSo() throws Exception {
    Host activity = openPage(nav -> nav.openAddTag(null, false, null, null, accountId, null, false));
    View page = top(activity).requireView();
    ((android.widget.EditText) page.findViewById(ViewIds.settingsNameInput)).setText("Invoices");
    ((android.widget.RadioGroup) page.findViewById(ViewIds.settingsMaleRadio)).getChildAt(0).performClick();
    settle();
    android.net.ConnectivityManager network = activity.getSystemService(android.net.ConnectivityManager.class);
    android.net.NetworkInfo online = network.getActiveNetworkInfo();
    shadowOf(network).setActiveNetworkInfo(null);
    try {
      activity.clickMenu(ViewIds.save_tag);
    } finally {
      shadowOf(network).setActiveNetworkInfo(online);
    }
    assertEquals(activity.getString(StringRes.no_network), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
  }

  /**
   * On the apply-tag page of a message tagged with its last tag, out of view below the others, ticking the first tag
   * and confirming leaves the message with both on the server.
   */
  @Test
  public void tagTickedForATaggedMessageIsAddedToItsTagOutOfView() throws Exception {
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Invoice 42", "Please pay by Friday.");
    List<String> ids = background.submit(() -> {
      List<String> made = new ArrayList<>();
      for (int i = 1; i <= 15; i++) {
        made.add(component.tagRepository.get().insertLabel(accountId, com.minonia.messaging.whitelabelmail.entity.Label.create(
            0L, accountId, "#ff0000", "new", String.format("Tag %02d", i))));
      }
      return made;
    }).get();
    server.tag(USER, "INBOX", uid, ids.get(14), true);
    Host activity = openApplyTagPage(uid);
    View page = top(activity).requireView();
    androidx.recyclerview.widget.RecyclerView tags = listOf(page, ViewIds.recyclerView);
    assertTrue(tags.getChildCount() + " rows", tags.findViewHolderForAdapterPosition(14) == null);
    tags.getChildAt(0).performClick();
    settle();
    com.google.gson.JsonArray tagIds = confirmTagsAndReadThemOnTheServer(page);
    assertTrue(tagIds.toString(), tagIds.size() == 2 && tagIds.contains(new com.google.gson.JsonPrimitive(ids.get(0)))
        && tagIds.contains(new com.google.gson.JsonPrimitive(ids.get(14))));
  }

  /** Opens the apply-tag page for the Inbox message with this uid, synced first, as the list's "tag" action opens it. */
  private Host openApplyTagPage(long uid) throws Exception {
    com.minonia.messaging.whitelabelmail.ui.common.AccountId account =
        background.submit(() -> component.activeAccountStore.get().getActiveAccount().accountId()).get();
    com.minonia.messaging.whitelabelmail.entity.Folder inbox = background.submit(() ->
        component.folderRepository.get().getFolderByType(accountId, com.minonia.messaging.whitelabelmail.entity.Folder.Type.INBOX)).get();
    long messageId = background.submit(() -> {
      component.messageRepository().syncFolder(inbox.getUid(),
          com.minonia.messaging.whitelabelmail.repository.MessageRepository.SyncType.FULL, true).execute();
      return component.messageRepository().getMessage(inbox.getUid(), uid).getId();
    }).get();
    com.minonia.messaging.whitelabelmail.ui.folder.FolderId folder = com.minonia.messaging.whitelabelmail.ui.folder.FolderId.builder()
        .setFolderKey(inbox.getUid()).setAccountId(account).setType(com.minonia.messaging.whitelabelmail.entity.Folder.Type.INBOX).build();
    return openPage(nav -> nav.openSetApplyTag(accountId, false, true,
        java.util.Collections.singletonList(messageId), "TAG_FILTER", folder));
  }

  /** Confirms the apply-tag page and returns the tag ids that the server's "Invoice 42" message then holds. */
  private com.google.gson.JsonArray confirmTagsAndReadThemOnTheServer(View page) throws Exception {
    page.findViewById(ViewIds.retryButton).performClick();
    for (int i = 0; i < 3; i++) {
      settle();
    }
    com.google.gson.JsonObject onServer = server.messages(USER, "INBOX").stream()
        .filter(message -> "Invoice 42".equals(message.get("subject").getAsString())).findFirst().get();
    return onServer.getAsJsonArray("tagIds");
  }

  /** A theme picked on the themes page is stored for the account, and the mail screen it restarts starts in it. */
  @Test
  public void themeChosenHereIsStoredAndTheMailScreenRestartsInIt() throws Exception {
    Host activity = openPage(nav -> nav.openFolderSettings(accountId));
    androidx.recyclerview.widget.RecyclerView themes = top(activity).requireView().findViewById(ViewIds.item_list);
    themes.findViewHolderForAdapterPosition(1).itemView.findViewById(ViewIds.theme_item_layout).performClick();
    activity.clickMenu(ViewIds.apply_theme_item);
    assertEquals(app.concurrency.IconRes.theme_second, component.accountPreferences.get().getCurrentTheme(accountId));
    android.content.Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(com.minonia.messaging.whitelabelmail.ui.main.MailActivity.class.getName(), restart.getComponent().getClassName());
    assertTrue(activity.isFinishing());

    android.app.Activity mail = Robolectric.buildActivity(com.minonia.messaging.whitelabelmail.ui.main.MailActivity.class, restart).setup().get();
    android.util.TypedValue primary = new android.util.TypedValue();
    mail.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
    assertEquals(mail.getColor(app.R.color.theme_second_color), primary.data);
  }

  /** After the first sign-in the guided tour shows its pages; "don't show again" is kept for the next sign-in. */
  @Test
  public void guidedTourShowsItsPagesAndDontShowAgainSticks() throws Exception {
    android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(),
        com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourActivity.class).putExtra("showWhatsNew", false);
    android.app.Activity tour = Robolectric.buildActivity(com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourActivity.class, intent)
        .setup().get();
    settle();
    androidx.viewpager2.widget.ViewPager2 pages = tour.findViewById(ViewIds.viewPager);
    assertEquals(2, pages.getAdapter().getItemCount());
    List<TextView> texts = new ArrayList<>();
    texts(tour.getWindow().getDecorView(), texts);
    assertTrue(texts.toString(), texts.stream().anyMatch(text -> "Your inbox".contentEquals(text.getText())));
    com.minonia.messaging.whitelabelmail.ui.login.LoginViewModel login =
        component.viewModelFactory.create(com.minonia.messaging.whitelabelmail.ui.login.LoginViewModel.class);
    assertFalse(login.isDontShowAgainSet());

    ((android.widget.CheckBox) tour.findViewById(ViewIds.dontShowAgain)).setChecked(true);
    tour.findViewById(ViewIds.skip).performClick();
    settle();
    assertEquals(com.minonia.messaging.whitelabelmail.ui.main.MailActivity.class.getName(),
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    assertTrue(tour.isFinishing());
    // What the login screen asks after the next sign-in (LoginFragment.navigateAfterLogin) to skip the tour.
    assertTrue(login.isDontShowAgainSet());
  }

  /** A rule's editor shows the rule's "All" checked; Any or All can be chosen, and saving keeps the one chosen. */
  @Test
  public void ruleEditorChecksTheRulesMatchAndSavesTheOneChosen() throws Exception {
    editTheRulesMatch("CreateRuleFragment", activity -> activity.clickMenu(ViewIds.g0));
  }

  /** On a tablet: its editor saves with its own toolbar's item, and the match the toggle shows. */
  @Test
  @org.robolectric.annotation.Config(qualifiers = "w800dp-h1280dp")
  public void tabletRuleEditorSavesTheMatchChosen() throws Exception {
    editTheRulesMatch("CreateRuleFragmentTablet", activity -> {
      android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) top(activity).requireView().findViewById(ViewIds.toolbar)).getMenu();
      // The toolbar offers just the save item; Any and All are the toggle's buttons.
      assertEquals(1, menu.size());
      menu.performIdentifierAction(ViewIds.save_rule_item, 0);
      settle();
    });
  }

  /** The tap that saves the rule editor's page. */
  private interface Save {
    void tap(Host activity) throws InterruptedException;
  }

  /** A seeded "all" rule opens in the named editor on All; Any then All is tapped, it is renamed and saved with the tap given. */
  private void editTheRulesMatch(String editor, Save save) throws Exception {
    seedRule(com.minonia.dradavel.model.MailRuleAnyOrAll.ALL);
    Host activity = pickFromRuleRow("Edit");
    assertEquals(editor, top(activity).getClass().getSimpleName());
    View page = top(activity).requireView();
    com.google.android.material.button.MaterialButtonToggleGroup match = page.findViewById(ViewIds.toggleGroup);
    assertEquals(ViewIds.T1, match.getCheckedButtonId());
    assertEquals("All", ((TextView) page.findViewById(ViewIds.T1)).getText().toString());
    assertEquals("Any", ((TextView) page.findViewById(ViewIds.U1)).getText().toString());
    page.findViewById(ViewIds.U1).performClick();
    settle();
    assertEquals(ViewIds.U1, match.getCheckedButtonId());
    page.findViewById(ViewIds.T1).performClick();
    settle();
    assertEquals(ViewIds.T1, match.getCheckedButtonId());
    ((TextView) page.findViewById(ViewIds.inputField)).setText("Weekly newsletters");
    save.tap(activity);
    await(() -> "Weekly newsletters".equals(serverRules().get(0).getName()));
    assertEquals(com.minonia.dradavel.model.MailRuleAnyOrAll.ALL, serverRules().get(0).getAnyOrAll());
  }

  /** A new rule's enabled box is labelled and starts ticked, so the rule is saved enabled. */
  @Test
  public void newRuleStartsEnabledAndIsSavedSo() throws Exception {
    Host activity = openPage(nav -> nav.openRules(accountId));
    com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesViewModel rules = new androidx.lifecycle.ViewModelProvider(activity,
        component.viewModelFactory).get(com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesViewModel.class);
    await(rules::canAddRule);
    top(activity).requireView().findViewById(ViewIds.fabProgressFab).performClick();
    settle();
    View page = top(activity).requireView();
    android.widget.CheckBox enabled = page.findViewById(ViewIds.secondCheckBox);
    assertEquals(activity.getString(app.R.string.rule_enabled), enabled.getText().toString());
    assertTrue(enabled.isChecked());
    // What the condition and action rows' editors leave: the name, one condition, the mark-as-read action.
    rules.setRuleName("Receipts");
    rules.addCondition("from", "contains", java.util.Collections.singletonList("shop@example.com"));
    rules.applyNewConditions();
    rules.selectMailActions(rules.buildMailActions("", false, true, "", "", false));
    activity.clickMenu(ViewIds.g0);
    await(() -> !serverRules().isEmpty());
    assertEquals("Receipts", serverRules().get(0).getName());
    assertEquals(Boolean.TRUE, serverRules().get(0).getEnabled());
  }

  /** On a phone: Back from a settings page comes back to the hub over the mail screen, Back from the hub (also opened again from the drawer) to the mail screen. */
  @Test
  public void backFromASettingsPageComesBackToTheHubAndFromTheHubToTheMailScreen() throws Exception {
    com.minonia.messaging.whitelabelmail.ui.main.MailActivity activity = openMailScreen();
    FragmentManager fragments = activity.getSupportFragmentManager();
    await(() -> fragments.getBackStackEntryCount() == 1);
    Fragment page = openFromHub(activity, this, RuntimeEnvironment.getApplication().getString(StringRes.blocked_senders_title));
    assertEquals("SyvoRiaFragment", page.getClass().getSimpleName());
    activity.onBackPressed();
    settle();
    assertEquals(2, fragments.getBackStackEntryCount());
    assertEquals(SettingsFragment.class.getName(), fragments.getBackStackEntryAt(1).getName());
    activity.onBackPressed();
    settle();
    assertEquals(1, fragments.getBackStackEntryCount());
    assertEquals("MessageListFragment2", fragments.findFragmentById(ViewIds.fragmentContainer).getClass().getSimpleName());
    activity.findViewById(ViewIds.headerLeftIcon).performClick();
    settle();
    assertTrue(fragments.findFragmentById(ViewIds.fragmentContainer) instanceof SettingsFragment);
    activity.onBackPressed();
    settle();
    assertEquals(1, fragments.getBackStackEntryCount());
  }

  private static void texts(View view, List<TextView> out) {
    if (view instanceof TextView) {
      out.add((TextView) view);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }
}
