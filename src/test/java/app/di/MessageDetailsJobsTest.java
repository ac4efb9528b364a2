/*
 * Runs a signed-in MailActivity under Robolectric against the test mail server and exercises the
 * message detail card end to end: reading, menu actions, moving, deleting, tags, attachments,
 * phishing checks and remote images. open syncs a delivered message, rebuilds the activity, adds
 * MessageDetailsSwipeFragment to the back stack as the inbox does on a tap, and polls until the
 * body text shows. screen and collect flatten the view tree's TextView texts and each web view's
 * last loaded HTML into one string that assertions search. Most tests then act on the card, poll
 * with settle or await until the local repository reflects the action, and, where the server side
 * matters, run syncAccounts themselves before reading the server's stored messages. open replaces
 * activity and controller, so the helpers act on the card opened last.
 */
package app.di;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import app.R;
import app.concurrency.ViewIds;
import app.message.detail.MessageDetailsItem;
import app.messagedetail.MessageDetailFragment;
import app.rules.sheet.SelectionListDialog;
import chips.ChipsConverter;
import core.Ids;

import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.entity.Sender;
import com.minonia.messaging.whitelabelmail.ui.chips.ChipsInputLayout;
import com.minonia.messaging.whitelabelmail.ui.common.AccountId;
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeMessageFragment;
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId;
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.MessageOperations;
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.MessageDetailViewModel;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity;
import com.minonia.messaging.whitelabelmail.ui.messageswipe.MessageDetailsSwipeFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

/** A message opened from the inbox shows its header and body and is read on the server afterwards. */
public class MessageDetailsJobsTest extends SignedInJobTest {
  /**
   * The activity of the card opened last; set by open and read by screen, the menu helpers and the
   * tests.
   */
  private MailActivity activity;
  /**
   * Kept so the next open can pause, stop and destroy the previous activity before building a new
   * one.
   */
  private ActivityController<MailActivity> controller;

  /**
   * Depth-first walk that appends each TextView's text and each WebView's last loaded HTML, one
   * entry per line; a WebView that has loaded nothing is skipped. Because entries are
   * newline-separated, a label and the value shown after it read as "label\nvalue", which the To,
   * Cc and Bcc assertions rely on.
   */
  static void collect(View view, StringBuilder out) {
    if (view instanceof TextView) {
      out.append(((TextView) view).getText()).append('\n');
    } else if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
      out.append(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data).append('\n');
    }
    // A WebView is itself a ViewGroup, so its children are walked after its HTML is appended.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  /** Syncs the inbox, opens the message as the list does on a tap, waits until its body shows: {folderId, messageId}. */
  private long[] open(long uid, String bodyText) throws Exception {
    if (controller != null) { // back out of the message opened before
      controller.pause().stop().destroy();
    }
    // The first element is used as the folder id and the second as the message id, both in the
    // fragment arguments below and by the callers.
    long[] ids = synced(uid);
    // A new activity for each open, built after the sync so it starts with the message already
    // stored.
    controller = Robolectric.buildActivity(MailActivity.class).setup();
    MailActivity activity = controller.get();
    settle(10);
    // What the inbox list does on a tap once it is on the back stack (NavigationControllerImpl.showFragment).
    String name = MessageDetailsSwipeFragment.class.getName();
    activity.getSupportFragmentManager().beginTransaction().add(app.concurrency.ViewIds.fragmentContainer,
        MessageDetailsSwipeFragment.newInstance(accountId, null, null, ids[0], ids[1], false, null, "MESSAGE_REQUEST"), name)
        .addToBackStack(name).commit();
    this.activity = activity;
    // At most 60 rounds of settle(2); if the text never shows, open still returns and the caller's
    // own assertions report the failure.
    for (int i = 0; i < 60 && !screen().contains(bodyText); i++) {
      settle(2);
    }
    return ids;
  }

  /**
   * Rebuilt on each call from the decor view down, so polling loops see the current content.
   */
  private String screen() {
    StringBuilder out = new StringBuilder();
    collect(activity.getWindow().getDecorView(), out);
    return out.toString();
  }

  @Test
  public void openingAMessageShowsItAndMarksItReadOnTheServer() throws Exception {
    // deliver returns the server uid; "noon" is a word of the body, which open waits for.
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Lunch on Friday", "See you at noon by the river.");
    long[] ids = open(uid, "noon");
    String screen = screen();
    assertTrue(screen, screen.contains("Lunch on Friday"));
    assertTrue(screen, screen.contains("Bob"));
    assertTrue(screen, screen.contains("See you at noon by the river."));
    // Opening marks it read here at once; the background sync (SyncWorker's call) takes that to the server.
    for (int i = 0; i < 60 && !off(() -> component.messageRepository().getMessage(ids[0], uid).getFlags().isSeen()); i++) {
      settle(2);
    }
    assertTrue("read here", off(() -> component.messageRepository().getMessage(ids[0], uid).getFlags().isSeen()));
    // execute runs the account sync to completion here, so the server check below sees its result.
    off(() -> { component.messageRepository().syncAccounts(false).execute(); return null; });
    // The first INBOX message's JSON text must show seen as true; it also serves as the failure
    // message.
    assertTrue(server.messages(USER, "INBOX").get(0).toString(), server.messages(USER, "INBOX").get(0).toString().contains("\"seen\":true"));
  }

  /** The card's recipient rows are named To and Cc, as the attached-message preview names them. */
  @Test
  public void theCardsRecipientRowsAreNamedToAndCc() throws Exception {
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Plans", "The plans for Monday.", "carol@stand-in.test");
    open(uid, "plans for Monday");
    String screen = screen();
    // Label and value are adjacent text views, so collect joins them with one newline: the To
    // label is followed by the user's address and the Cc label by the extra recipient.
    assertTrue(screen, screen.contains(activity.getString(R.string.to_label) + "\n" + USER));
    assertTrue(screen, screen.contains(activity.getString(R.string.cc_label) + "\ncarol@stand-in.test"));
  }

  @Test
  public void aMessageDeliveredWhileOneIsOpenIsTheNextPageAndSwipingShowsIt() throws Exception {
    long first = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Agenda", "The agenda for Monday.");
    long[] ids = open(first, "agenda for Monday");
    long second = server.deliver(USER, "INBOX", "Carol <carol@stand-in.test>", "Minutes", "The minutes of Monday.");
    // A FULL sync of the open folder pulls in the second message while the first card is showing.
    off(() -> { component.messageRepository().syncFolder(ids[0], MessageRepository.SyncType.FULL, true).execute(); return null; });
    settle(10);
    ViewPager2 pager = activity.findViewById(ViewIds.view_pager);
    // Two pages after the sync: the open message and the new one.
    assertEquals(2, pager.getAdapter().getItemCount());
    // The pager must keep the message that was open, even though a newer one arrived.
    assertEquals("the open message stays", ids[1], pager.getAdapter().getItemId(pager.getCurrentItem()));
    long next = off(() -> component.messageRepository().getMessage(ids[0], second).getId());
    // The new message is on whichever page is not current: with page 0 current it is page 1,
    // otherwise page 0.
    int page = pager.getCurrentItem() == 0 ? 1 : 0;
    assertEquals(next, pager.getAdapter().getItemId(page));
    pager.setCurrentItem(page); // a swipe
    // Waits for the swiped-to card's body text, up to 60 rounds of settle(2).
    for (int i = 0; i < 60 && !screen().contains("minutes of Monday"); i++) {
      settle(2);
    }
    assertTrue(screen(), screen().contains("The minutes of Monday."));
  }

  /** Picks an item of the card's menu, as a tap on its "more" button and then on the item does. */
  private void pickFromCardMenu(int itemId) {
    // The click builds and shows the card's popup; ShadowPopupMenu hands back the one shown last,
    // and its listener is called directly with the chosen item.
    activity.findViewById(ViewIds.moreButton).performClick();
    PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
    shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
  }

  /** A card of the user's own account offers pin and the sender actions, and reply-all leaves the user out. */
  @Test
  public void theCardMenuOffersTheAccountsActionsAndReplyAllLeavesTheUserOut() throws Exception {
    off(() -> { component.userInfoRepository.get().syncUserInfo(accountId, false); return null; }); // as an earlier start did
    long uid = server.deliver(USER, "INBOX", "Bob <bob@elsewhere.test>", "Plans", "Meet at noon?", "carol@stand-in.test", USER);
    open(uid, "Meet at noon");
    activity.findViewById(ViewIds.moreButton).performClick();
    android.view.Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
    // Items that only show once the account's user info is loaded; the loop below waits until none
    // is hidden.
    int[] offered = {ViewIds.menuPin, ViewIds.menuBlockSender, ViewIds.menuAllowSender, ViewIds.menuBlockDomain,
        ViewIds.menuCategory, ViewIds.menuSenderPolicy};
    for (int i = 0; i < 60 && java.util.Arrays.stream(offered).anyMatch(item -> !menu.findItem(item).isVisible()); i++) {
      settle(2);
    }
    // Each item's title is the failure message, so a hidden item is named in the report.
    for (int item : offered) {
      assertTrue(String.valueOf(menu.findItem(item).getTitle()), menu.findItem(item).isVisible());
    }
    pickFromCardMenu(ViewIds.menuReplyAll);
    ComposeMessageFragment compose = null;
    // Waits until the compose fragment exists and its Cc field holds the Cc address; if it never
    // appears, compose stays null and chips returns empty, so the assertions fail with that text.
    for (int i = 0; i < 60 && (compose == null || !chips(compose, Ids.cc_recipients).contains("carol")); i++) {
      settle(2);
      compose = (ComposeMessageFragment) activity.getSupportFragmentManager().findFragmentByTag(ComposeMessageFragment.class.getName());
    }
    String recipients = chips(compose, Ids.to_recipients) + " " + chips(compose, Ids.cc_recipients);
    assertTrue(recipients, recipients.contains("bob@elsewhere.test") && recipients.contains("carol@stand-in.test"));
    // The user's own address, one of the delivered recipients, must appear in neither To nor Cc.
    assertFalse(recipients, recipients.contains(USER));
  }

  /**
   * Joined chip text of a recipient field, or an empty string while the fragment or its view does
   * not exist, so polling loops can call it early.
   */
  private static String chips(ComposeMessageFragment compose, int id) {
    return compose == null || compose.getView() == null ? "" : new ChipsConverter().joinedText((ChipsInputLayout) compose.requireView().findViewById(id));
  }

  @Test
  public void flaggingFromTheCardMenuFlagsItOnTheServer() throws Exception {
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Invoice", "The invoice is due in May.");
    long[] ids = open(uid, "due in May");
    pickFromCardMenu(ViewIds.menuFlag);
    // Waits for the local flagged state before syncing, so the sync has the flag to send.
    for (int i = 0; i < 60 && !off(() -> component.messageRepository().getMessage(ids[0], uid).getFlags().isFlagged()); i++) {
      settle(2);
    }
    off(() -> { component.messageRepository().syncAccounts(false).execute(); return null; }); // SyncWorker's call
    // The server's copy must show flagged as true after that sync.
    assertTrue(server.messages(USER, "INBOX").get(0).toString(), server.messages(USER, "INBOX").get(0).toString().contains("\"flagged\":true"));
  }

  /** The card's block-sender item toggles: picked twice, it blocks the sender and then takes it off the blocked list. */
  @Test
  public void blockingAndThenUnblockingTheSenderFromTheCardMenuLeavesItUnblocked() throws Exception {
    open(server.deliver(USER, "INBOX", "Bob <bob@elsewhere.test>", "Plans", "Meet at noon?"), "Meet at noon");
    // The sender repository is queried directly, not through the card, to see the effect of each
    // pick.
    app.repository.SenderRepository senders = component.senderRepository.get();
    pickFromCardMenu(ViewIds.menuBlockSender);
    // Waiting between the picks makes the second pick start from the blocked state the first one
    // stored, so it acts as the toggle back.
    await(() -> off(() -> senders.hasSender(accountId, "bob@elsewhere.test", Sender.Type.BLOCKED)));
    pickFromCardMenu(ViewIds.menuBlockSender);
    await(() -> !off(() -> senders.hasSender(accountId, "bob@elsewhere.test", Sender.Type.BLOCKED)));
  }

  /** Clicks the view showing the text, or its nearest ancestor that takes clicks. */
  private static boolean clickText(View view, String text) {
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
      // The walk stops once a parent is not a View, which ends it at the top of the view
      // hierarchy.
      for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
        if (v.hasOnClickListeners()) {
          // performClick's result is returned as is, so a listener that reports no handling reads
          // as no click.
          return v.performClick();
        }
      }
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      if (clickText(((ViewGroup) view).getChildAt(i), text)) {
        return true;
      }
    }
    return false;
  }

  @Test
  public void movingItToAnotherFolderRemovesItFromTheList() throws Exception {
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Plans", "The plans for the new office.");
    // The folder is created before the card opens, so the move picker lists it.
    off(() -> component.folderRepository.get().createFolder(accountId, null, "Projects"));
    long[] ids = open(uid, "new office");
    pickFromCardMenu(ViewIds.menuMove);
    settle(5);
    SelectionListDialog picker = null;
    // Keeps the last SelectionListDialog in the manager's list, if any.
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      picker = f instanceof SelectionListDialog ? (SelectionListDialog) f : picker;
    }
    assertNotNull("folder picker", picker);
    // The picker's texts are collected only to explain a failed click below.
    StringBuilder offered = new StringBuilder();
    collect(picker.requireView(), offered);
    assertTrue(offered.toString(), clickText(picker.requireView(), "Projects"));
    // The second of the two buttons confirms the move; the first cancels, as the next test uses
    // it.
    picker.requireView().findViewById(ViewIds.twoButtonSecond).performClick();
    // Waits until the message is gone from the local inbox before syncing.
    for (int i = 0; i < 60 && off(() -> component.messageRepository().getMessage(ids[0], uid)) != null; i++) {
      settle(2);
    }
    assertNull("gone from the inbox here", off(() -> component.messageRepository().getMessage(ids[0], uid)));
    off(() -> { component.messageRepository().syncAccounts(false).execute(); return null; }); // SyncWorker's call
    assertEquals(0, server.messages(USER, "INBOX").size());
    // The server's Projects folder must now hold the moved message, matched by subject.
    assertEquals("Plans", server.messages(USER, "Projects").get(0).get("subject").getAsString());
  }

  /** The card's folder picker: a folder picked in a picker that was then cancelled is not where a later OK with no pick moves it. */
  @Test
  public void aFolderPickedInACancelledMoveIsNotWhereALaterConfirmMovesIt() throws Exception {
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Plans", "The plans for the new office.");
    off(() -> component.folderRepository.get().createFolder(accountId, null, "Projects"));
    long[] ids = open(uid, "new office");
    SelectionListDialog picker = openMovePicker();
    assertTrue(clickText(picker.requireView(), "Projects"));
    // The Projects row was ticked before this cancel; the next picker must not inherit that
    // choice.
    picker.requireView().findViewById(ViewIds.twoButtonFirst).performClick(); // cancel
    settle(5);
    openMovePicker().requireView().findViewById(ViewIds.twoButtonSecond).performClick(); // OK, nothing picked
    settle(10);
    // The confirm with nothing picked must leave the message where it is, locally and then on the
    // server.
    assertNotNull("still in the inbox here", off(() -> component.messageRepository().getMessage(ids[0], uid)));
    off(() -> { component.messageRepository().syncAccounts(false).execute(); return null; }); // SyncWorker's call
    // Exactly one message is left in the server's INBOX after the sync.
    assertEquals(1, server.messages(USER, "INBOX").size());
  }

  /** Opens the card's folder picker from its menu. */
  private SelectionListDialog openMovePicker() throws InterruptedException {
    pickFromCardMenu(ViewIds.menuMove);
    settle(5);
    SelectionListDialog picker = null;
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      // A dialog already being removed is skipped, so a cancelled picker still in the list is not
      // returned in place of the new one.
      picker = f instanceof SelectionListDialog && !f.isRemoving() ? (SelectionListDialog) f : picker;
    }
    assertNotNull("folder picker", picker);
    return picker;
  }

  @Test
  public void deletingFromTheCardMenuMovesItToTrashOnTheServer() throws Exception {
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Old news", "Last week's news.");
    long[] ids = open(uid, "week's news");
    pickFromCardMenu(ViewIds.menuDelete);
    settle(5);
    // The delete confirmation is the fragment tagged CommonDialog; its second button confirms.
    activity.getSupportFragmentManager().findFragmentByTag("CommonDialog").requireView().findViewById(ViewIds.twoButtonSecond).performClick();
    for (int i = 0; i < 60 && off(() -> component.messageRepository().getMessage(ids[0], uid)) != null; i++) {
      settle(2);
    }
    off(() -> { component.messageRepository().syncAccounts(false).execute(); return null; }); // SyncWorker's call
    assertEquals(0, server.messages(USER, "INBOX").size());
    // Deleting moves the message to the server's Trash, where it is found by subject.
    assertEquals("Old news", server.messages(USER, "Trash").get(0).get("subject").getAsString());
  }

  /** The card's AI button shows once the account's AI settings are in, and its sheet offers each feature the server lists. */
  @Test
  public void theAiSheetOffersEveryFeatureTheServerLists() throws Exception {
    component.accountPreferences.get().setTermsConditionAccepted(accountId, true); // accepted on an earlier visit
    off(() -> { component.userInfoRepository.get().syncUserInfo(accountId, false); return null; }); // as that start did
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Budget", "The budget meeting moved to Friday.");
    open(uid, "moved to Friday");
    View button = activity.findViewById(ViewIds.aiAssistant);
    // The button shows only after the account's AI settings arrive; up to 60 rounds of settle(2).
    for (int i = 0; i < 60 && button.getVisibility() != View.VISIBLE; i++) {
      settle(2);
    }
    assertEquals("AI button", View.VISIBLE, button.getVisibility());
    View sheet = null;
    // Up to 60 rounds; the button is tapped on rounds 0, 20 and 40 while no sheet has been found,
    // and the loop stops once the sheet's smart-compose row is visible.
    for (int i = 0; i < 60 && (sheet == null || sheet.findViewById(R.id.ai_smart_compose).getVisibility() != View.VISIBLE); i++) {
      if (i % 20 == 0 && sheet == null) {
        // tapped again, as a user would: the card's results post on one LiveData, where a newer one can cover the sheet's
        button.performClick();
      }
      settle(2);
      Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("AiResponseBottomSheetDialog");
      sheet = shown == null ? null : shown.getView();
    }
    assertNotNull("AI sheet", sheet);
    // Each feature row must be visible; the resource entry name identifies the failing row.
    for (int id : new int[] {R.id.ai_summarize, R.id.google_translate_view, R.id.quick_reply_action, R.id.ai_smart_compose}) {
      assertEquals(activity.getResources().getResourceEntryName(id), View.VISIBLE, sheet.findViewById(id).getVisibility());
    }
  }

  @Test
  public void aLinkToAHostThePhishingRuleListsShowsTheBanner() throws Exception {
    // Links to this host, or its subdomains as in the second message, are the ones the rule must
    // flag.
    server.addPhishingHost("evil.test");
    long safe = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Help", "Read https://www.stand-in.test/help first.");
    open(safe, "help first");
    // A fixed wait, because the expected outcome here is that the banner never shows, which no
    // loop can wait for.
    settle(20);
    assertEquals("no banner for a clean link", View.GONE, activity.findViewById(ViewIds.isItPhishing).getVisibility());
    long bad = server.deliver(USER, "INBOX", "Bank <bank@evil.test>", "Reset", "Reset now at https://login.evil.test/reset today.");
    // Opening the second message replaces the activity, so the banner is checked on the new card.
    open(bad, "Reset now");
    for (int i = 0; i < 60 && activity.findViewById(ViewIds.isItPhishing).getVisibility() != View.VISIBLE; i++) {
      settle(2);
    }
    assertEquals("banner for a listed host", View.VISIBLE, activity.findViewById(ViewIds.isItPhishing).getVisibility());
  }

  /** An image attachment shows inline in the card, while other files are listed by name. */
  @Test
  public void anImageAttachmentShowsInlineAndOtherFilesAreListed() throws Exception {
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Holiday", "Two files attached.");
    // One image attachment and one text attachment on the same message.
    server.attach(USER, "INBOX", uid, "beach.png", "image/png", new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
    server.attach(USER, "INBOX", uid, "notes.txt", "text/plain", "Pack sunscreen.".getBytes(StandardCharsets.UTF_8));
    open(uid, "Two files attached");
    ViewGroup inline = activity.findViewById(ViewIds.inlineAttachments);
    for (int i = 0; i < 60 && inline.getChildCount() == 0; i++) {
      settle(2);
    }
    // Exactly one inline view, for the image; the text file is listed by name and the image is
    // not.
    assertEquals(1, inline.getChildCount());
    String files = texts(activity.findViewById(ViewIds.fileAttachments));
    assertTrue(files, files.contains("notes.txt"));
    assertFalse(files, files.contains("beach.png"));
  }

  /** Two cards bound one after the other (the next page, a thread's next message) each check their own links. */
  @Test
  public void aCardBoundAfterAnotherLeavesItsPhishingCheckItsOwnLinks() throws Exception {
    server.addPhishingHost("evil.test");
    String badBody = "Reset now at https://login.evil.test/reset today.";
    String safeBody = "Read https://www.stand-in.test/help first.";
    long[] bad = synced(server.deliver(USER, "INBOX", "Bank <bank@evil.test>", "Reset", badBody));
    long[] safe = synced(server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Help", safeBody));
    // This test builds its own activity without open and binds view models directly, with no card
    // views.
    MailActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
    // Both messages are in the same inbox, so the first message's folder key serves for both.
    FolderId inbox = FolderId.newBuilder().setFolderKey(bad[0]).setType(Folder.Type.INBOX)
        .setAccountId(AccountId.builder().serviceId(accountId).userId(accountId).isDefault(true).build()).build();
    java.util.List<String> banners = new java.util.ArrayList<>(); // the cards whose model asks for the phishing banner
    for (long[] card : new long[][] {bad, safe}) { // what each card's bind does (ExpandedViewHolder.bind)
      String body = card == bad ? badBody : safeBody;
      // A separate view model for each card, as each card's bind creates one.
      MessageDetailViewModel model = component.messageDetailViewModel(component.navigationController(activity));
      // Each observer records its own card's body when an ISIT_PHISHING result arrives, so the
      // list tells which card raised a banner.
      model.getResults().observeForever(event -> {
        if (event.getContentIfNotHandled().getCode() == MessageOperations.ISIT_PHISHING.ordinal()) {
          banners.add(body);
        }
      });
      model.bindMessageState(MessageDetailsItem.builder().setMessageId(card[1]).setBodyString(body).setFolderId(inbox)
          .setShowAvatar(false).setJunk(false).setPinned(false).build());
      model.scanEmlForMessages(card[1], body);
    }
    // After the first banner arrives, settle(10) leaves time for a wrong banner from the second
    // card to arrive too.
    await(() -> !banners.isEmpty());
    settle(10);
    // Exactly one entry, the bad body: the safe card raised no banner.
    assertEquals(java.util.List.of(badBody), banners);
  }

  @Test
  public void aDownloadedAttachmentHoldsTheServersBytesAndOpensInAViewer() throws Exception {
    byte[] pdf = "%PDF-1.4 stand-in report".getBytes(StandardCharsets.UTF_8);
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Report", "The report is attached.");
    server.attach(USER, "INBOX", uid, "report.pdf", "application/pdf", pdf);
    Application app = RuntimeEnvironment.getApplication();
    // Set up before open so the attachment click has a viewer for the PDF type.
    installViewerFor("application/pdf");
    open(uid, "report is attached");
    // Tapping the file row downloads the attachment and starts the viewer.
    assertTrue(screen(), clickText(activity.findViewById(ViewIds.fileAttachments), "report.pdf"));
    Intent started = startedView();
    assertNotNull("viewer started", started);
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    assertEquals("application/pdf", started.getType());
    // The FileProvider's "files" root is the app's files dir (res/xml/file_paths.xml).
    String path = started.getData().getPath();
    // The content URI's path starts with the provider's files root, so the rest is the file's path
    // under getFilesDir.
    assertTrue(path, path.startsWith("/files/"));
    // The downloaded file must hold exactly the server's bytes.
    assertArrayEquals(pdf, Files.readAllBytes(new File(app.getFilesDir(), path.substring("/files/".length())).toPath()));
  }

  /** Quick save (an attachment's third option) puts it in the cloud's upload folder and the message says so by its name. */
  @Test
  public void quickSaveStoresTheAttachmentInTheCloudAndNamesIt() throws Exception {
    byte[] pdf = "%PDF-1.4 stand-in report".getBytes(StandardCharsets.UTF_8);
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Report", "The report is attached.");
    server.attach(USER, "INBOX", uid, "report.pdf", "application/pdf", pdf);
    // Selecting the account starts reading its cloud accounts, which the await below waits for.
    component.cloudListCallback.get().onAccountSelected(accountId);
    await(() -> component.accountPreferences.get().getHugeMailAccountId(accountId) != null); // the cloud accounts are read
    component.accountPreferences.get().setDefaultUploadFolder(accountId, "/"); // an upload folder, which the stand-in names none of
    open(uid, "report is attached");
    ((ViewGroup) activity.findViewById(ViewIds.fileAttachments)).getChildAt(0).findViewById(R.id.attachmentActionButton).performClick();
    settle(2);
    androidx.recyclerview.widget.RecyclerView options = activity.getSupportFragmentManager().findFragmentByTag("ComposeMessageFragment")
        .requireView().findViewById(R.id.listRecycler);
    // A holder for position 2, the third option, is created and bound directly, so the test does
    // not depend on which rows are laid out.
    androidx.recyclerview.widget.RecyclerView.ViewHolder quickSave = options.getAdapter().createViewHolder(options, options.getAdapter().getItemViewType(2));
    options.getAdapter().bindViewHolder(quickSave, 2);
    quickSave.itemView.findViewById(R.id.selectionItemRow).performClick();
    // The server's cloud storage must end up with the same bytes under the attachment's name.
    await(() -> java.util.Arrays.equals(pdf, server.cloudFileBytes(USER, "report.pdf")));
    // The confirming toast must name the saved file.
    await(() -> String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).contains("report.pdf"));
  }

  /** Tapping an attached message in the card opens it in the preview, with its subject, body, To and Bcc rows. */
  @Test
  public void tappingAnAttachedMessageOpensItsPreview() throws Exception {
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Fwd: numbers", "Forwarding the numbers.");
    // A message/rfc822 attachment with From, To, Bcc and Subject headers and a one-line body.
    server.attach(USER, "INBOX", uid, "numbers.eml", "message/rfc822", ("From: Carol <carol@example.test>\r\n"
        + "To: dave@example.test\r\nBcc: erin@example.test\r\nSubject: Quarterly numbers\r\n\r\nRevenue is up this quarter.\r\n").getBytes(StandardCharsets.UTF_8));
    open(uid, "Forwarding the numbers");
    assertTrue(screen(), clickText(activity.findViewById(ViewIds.fileAttachments), "numbers.eml"));
    StringBuilder preview = new StringBuilder();
    // Rebuilds the preview text on each round from the MessageDetailFragment, until its body shows
    // or 60 rounds pass.
    for (int i = 0; i < 60 && !preview.toString().contains("Revenue is up"); i++) {
      settle(2);
      Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(MessageDetailFragment.class.getName());
      preview.setLength(0);
      if (shown != null && shown.getView() != null) {
        collect(shown.requireView(), preview);
      }
    }
    assertTrue(preview.toString(), preview.toString().contains("Quarterly numbers"));
    assertTrue(preview.toString(), preview.toString().contains("Revenue is up this quarter."));
    // The preview shows To and Bcc rows as label then address, one line each.
    assertTrue(preview.toString(), preview.toString().contains(RuntimeEnvironment.getApplication().getString(R.string.to_label) + "\ndave@example.test"));
    assertTrue(preview.toString(), preview.toString().contains(RuntimeEnvironment.getApplication().getString(R.string.bcc_label) + "\nerin@example.test"));
  }

  /**
   * The card menu's sender policy opens the tag page on the card's account, which lists that account's tags; tags
   * ticked there and confirmed tag this message on the server, and one unticked on the next visit is removed there;
   * without a pull, the card then shows the kept tag, and the message, which the list's row is drawn from, holds it.
   */
  @Test
  public void senderPolicyFromTheCardMenuOpensTheAccountsTagPage() throws Exception {
    off(() -> { component.userInfoRepository.get().syncUserInfo(accountId, false); return null; }); // as an earlier start did
    // Creates two tags through the tag editor, waiting for each create's result before the next.
    for (String name : new String[] {"Urgent", "Later"}) {
      com.minonia.messaging.whitelabelmail.ui.settings.tag.TagEditViewModel editor =
          component.viewModelFactory.create(com.minonia.messaging.whitelabelmail.ui.settings.tag.TagEditViewModel.class);
      editor.createTag(accountId, name, "#ff0000");
      await(() -> editor.getResults().getValue() != null);
    }
    long uid = server.deliver(USER, "INBOX", "Bob <bob@elsewhere.test>", "Offer", "A special offer for you.");
    long[] ids = open(uid, "special offer");
    // The tag page of the previous visit, so the next visit waits for a new page instance.
    Fragment previous = null;
    // Both ticked on the first visit; "Later", ticked as loaded, unticked on the second.
    for (String[] clicks : new String[][] {{"Urgent", "Later"}, {"Later"}}) {
      activity.findViewById(ViewIds.moreButton).performClick();
      android.view.Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
      // The sender-policy item shows only after the account's data is in.
      await(() -> menu.findItem(ViewIds.menuSenderPolicy).isVisible());
      pickFromCardMenu(ViewIds.menuSenderPolicy);
      // A one-element array so the lambda below can store the page it finds.
      Fragment[] page = {null};
      Fragment before = previous;
      await(() -> {
        page[0] = activity.getSupportFragmentManager().findFragmentByTag(
            com.minonia.messaging.whitelabelmail.ui.settings.tag.SetApplyTagFragment.class.getName());
        // Waits for a new page whose list shows "Later"; on the second visit it also waits until
        // that row's checkbox is ticked as loaded, so the click below unticks it.
        return page[0] != null && page[0] != before && page[0].getView() != null && texts(page[0].requireView()).contains("Later")
            && (before == null || ((android.widget.CheckBox) row(page[0].requireView().findViewById(ViewIds.recyclerView), "Later").findViewById(R.id.checkBox)).isChecked());
      });
      previous = page[0];
      for (String name : clicks) {
        row(page[0].requireView().findViewById(ViewIds.recyclerView), name).performClick();
      }
      // This button submits the ticked tags for the message.
      page[0].requireView().findViewById(ViewIds.retryButton).performClick();
      // The server's tag count must equal the clicks of this visit: 2 after ticking both, then 1
      // after unticking "Later".
      await(() -> server.messages(USER, "INBOX").stream().filter(m -> m.get("uid").getAsLong() == uid)
          .findFirst().get().getAsJsonArray("tagIds").size() == clicks.length);
      // The page closes once the server has taken its tags.
      await(() -> !page[0].isAdded());
    }
    await(() -> texts(activity.findViewById(ViewIds.tagList)).contains("Urgent"));
    settle(10);
    // After settle(10), the card must still show no "Later" tag, the one unticked on the server.
    assertTrue(texts(activity.findViewById(ViewIds.tagList)), !texts(activity.findViewById(ViewIds.tagList)).contains("Later"));
    // The list's row is drawn from the message's stored tags: the one the server kept.
    assertEquals(server.messages(USER, "INBOX").get(0).getAsJsonArray("tagIds").get(0).getAsString(),
        String.join(",", off(() -> component.messageRepository().getLatestMessage(ids[1]).getLabels())));
  }

  /** The row of the tag page's list that shows the text. */
  private static View row(androidx.recyclerview.widget.RecyclerView list, String text) {
    for (int i = 0; i < list.getChildCount(); i++) {
      if (texts(list.getChildAt(i)).contains(text)) {
        return list.getChildAt(i);
      }
    }
    throw new AssertionError("no row shows " + text + ": " + texts(list));
  }

  /**
   * A card loads its body's remote images unless the account blocks them; where it blocks them, the card's menu
   * offers to show them, and showing them loads the body with its images.
   */
  @Test
  public void remoteImagesLoadUnlessBlockedAndTheCardOffersToShowBlockedOnes() throws Exception {
    String image = "https://images.stand-in.test/trip.png";
    String html = "<p>Photos of our trip.</p><img src=\"" + image + "\">";
    open(server.deliverHtml(USER, "INBOX", "Bob <bob@stand-in.test>", "Trip", html), "Photos of our trip");
    // Before the account blocks images, the image URL reaches the web view's HTML unchanged.
    assertTrue("loaded", shadowOf((WebView) activity.findViewById(ViewIds.MESSAGE_WEB_VIEW)).getLastLoadDataWithBaseURL().data.contains(image));

    // Set before the next open, which reads it when loading the new body.
    component.accountPreferences.get().setBlockImages(accountId, true);
    long uid = server.deliverHtml(USER, "INBOX", "Bob <bob@stand-in.test>", "Trip again", html.replace("our trip", "the next trip"));
    long[] ids = open(uid, "the next trip");
    // With blocking on, the image URL is absent from the loaded HTML.
    assertFalse("blocked", shadowOf((WebView) activity.findViewById(ViewIds.MESSAGE_WEB_VIEW)).getLastLoadDataWithBaseURL().data.contains(image));
    activity.findViewById(ViewIds.moreButton).performClick();
    android.view.Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
    // The show-images item appears only for a card whose images are blocked.
    await(() -> menu.findItem(ViewIds.menuShowImages).isVisible());
    pickFromCardMenu(ViewIds.menuShowImages);
    // Showing images stores an images-allowed flag on the local message.
    await(() -> off(() -> component.messageRepository().getMessage(ids[0], uid).getFlags().isImagesAllowed()));
    // The body is then loaded again, this time with the image URL.
    await(() -> shadowOf((WebView) activity.findViewById(ViewIds.MESSAGE_WEB_VIEW)).getLastLoadDataWithBaseURL().data.contains(image));
  }
}
