package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.ContactsContract;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import app.contacts.picker.ContactPickerFragment;
import app.concurrency.ViewIds;
import chips.ChipsConverter;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeFragment;
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeMessageFragment;
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeMessageType;
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeMessageViewModel;
import com.minonia.messaging.whitelabelmail.ui.compose.ComposePresenter2;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccount;
import com.minonia.messaging.whitelabelmail.ui.chips.ChipsInputLayout;

import core.Ids;
import com.google.gson.JsonObject;
import com.minonia.messaging.whitelabelmail.ui.bootstrap.BootstrapActivity;
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeActivity;
import com.minonia.messaging.whitelabelmail.ui.login.LoginViewModel;
import com.minonia.messaging.whitelabelmail.ui.hugemail.FileState;
import com.minonia.messaging.whitelabelmail.ui.hugemail.HugeMailAdapter;
import com.minonia.messaging.whitelabelmail.ui.hugemail.HugeMailFragment;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.concurrent.Executors;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** A message written in ComposeActivity goes through the outbox to the stand-in server. */
public class ComposeJobsTest extends SignedInJobTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Override
  protected void seed() {
    server.addUser(USER, "secret");
    server.addUser("bob@stand-in.test", "secret");
    // Cloud room for a huge mail; the server gives it as the huge-mail size limit at sign-in.
    server.setQuota(USER, 64L << 20);
  }

  @Override
  protected void signIn() throws Exception {
    LoginViewModel login = logIn(USER, "secret");
    // As the login screen does on success: the cloud and huge-mail storage accounts are looked up.
    login.syncStorageAccounts();
    accountId = off(() -> component.authenticationRepository.get().getAuthenticationByUserName(USER).getId());
    // As the mail screen does on opening: the account's folders (Drafts, Sent) come from the server.
    background.submit(() -> component.folderRepository.get().syncFolders(accountId)).get();
  }

  private static void settle() throws InterruptedException {
    for (int i = 0; i < 10; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
      Thread.sleep(100);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  private ComposeActivity openCompose() throws Exception {
    return openCompose("mailto:bob@stand-in.test?subject=Lunch");
  }

  private ComposeActivity openCompose(String mailto) throws Exception {
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(mailto))
        .setClass(app, ComposeActivity.class);
    ComposeActivity activity = Robolectric.buildActivity(ComposeActivity.class, intent).setup().get();
    settle();
    return activity;
  }

  /** Shows a composer as the navigation opens one: over the screen, on the back stack. */
  private void showOverTheScreen(ComposeActivity activity, Fragment composer) throws Exception {
    String tag = composer.getClass().getName();
    activity.getSupportFragmentManager().beginTransaction().add(ViewIds.fragmentContainer, composer, tag).addToBackStack(tag).commit();
    settle();
  }

  /** Presses send and waits for what reaches bob. */
  private List<JsonObject> sendToBob(ComposeActivity activity) throws Exception {
    shadowOf(activity).clickMenuItem(Ids.action_send);
    List<JsonObject> sent = server.sentTo("bob@stand-in.test");
    for (int i = 0; i < 50 && sent.isEmpty(); i++) {
      settle();
      sent = server.sentTo("bob@stand-in.test");
    }
    return sent;
  }

  /** A mailto to the launcher, with an account stored, opens compose with the address in To and the subject. */
  @Test
  public void mailtoToTheLauncherOpensComposeWithTheAddress() throws Exception {
    Robolectric.buildActivity(BootstrapActivity.class, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:bob@stand-in.test?subject=Lunch%20plans"))).setup();
    Intent next = null;
    for (int i = 0; i < 30 && next == null; i++) {
      settle();
      next = shadowOf(app).getNextStartedActivity();
    }
    assertEquals(ComposeActivity.class.getName(), next.getComponent().getClassName());
    ComposeActivity activity = Robolectric.buildActivity(ComposeActivity.class, next).setup().get();
    settle();
    String to = new ChipsConverter().joinedText((ChipsInputLayout) activity.findViewById(Ids.to_recipients));
    assertTrue(to, to.contains("bob@stand-in.test"));
    assertEquals("Lunch plans", ((EditText) activity.findViewById(Ids.subject)).getText().toString());
  }

  @Test
  public void mailtoMessageSentFromComposeReachesTheServer() throws Exception {
    ComposeActivity activity = openCompose();
    ((EditText) activity.findViewById(Ids.message_body)).setText("See you at one.");
    List<JsonObject> sent = sendToBob(activity);
    assertEquals(1, sent.size());
    assertEquals("Lunch", sent.get(0).get("subject").getAsString());
    assertTrue(sent.get(0).getAsJsonObject("body").get("content").getAsString().contains("See you at one."));
    assertEquals(1, server.messages("bob@stand-in.test", "INBOX").size());
    assertEquals(1, server.messages(USER, "Sent").size());
  }

  @Test
  public void malformedRecipientShowsTheErrorAndSendsNothing() throws Exception {
    ComposeActivity activity = openCompose("mailto:bob?subject=Lunch");
    shadowOf(activity).clickMenuItem(Ids.action_send);
    settle();
    settle();
    assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ComposeMessageFragment") instanceof DialogFragment);
    assertTrue(server.sentTo("bob").isEmpty());
    assertTrue(server.messages(USER, "Sent").isEmpty());
  }

  /** An empty To keeps send off; pressed anyway, it shows the error and nothing goes out. */
  @Test
  public void emptyRecipientShowsTheErrorAndSendsNothing() throws Exception {
    ComposeActivity activity = openCompose("mailto:?subject=Lunch");
    assertFalse(((Toolbar) activity.findViewById(R.id.compose_toolbar)).getMenu().findItem(Ids.action_send).isEnabled());
    shadowOf(activity).clickMenuItem(Ids.action_send);
    settle();
    settle();
    assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ComposeMessageFragment") instanceof DialogFragment);
    assertTrue(server.messages(USER, "Sent").isEmpty());
  }

  /** The first message of the user's folder of this type, synced from the server with its content; its row id. */
  private long syncedMessage(Folder.Type type) throws Exception {
    return Executors.newSingleThreadExecutor().submit(() -> {
      long accountId = component.authenticationRepository.get().getAuthenticationByUserName(USER).getId();
      long inbox = component.folderRepository.get().getFolderByType(accountId, type).getUid();
      component.messageRepository().syncFolder(inbox, MessageRepository.SyncType.FULL, false).execute();
      long id = component.messageRepository().getWidgetMessages(inbox).get(0).getId();
      // As the message list does before it opens a composer on a message.
      component.messageRepository().downloadContent(id);
      return id;
    }).get();
  }

  /** Opens a composer of this type on the message, as the message screen does, in place of a mailto composer. */
  private ComposeMessageFragment composeOn(long messageId, ComposeMessageType type) throws Exception {
    ComposeActivity activity = openCompose();
    ActiveAccount active = component.activeAccountStore.get().getStoredActiveAccount();
    ComposeMessageFragment fragment = ComposeMessageFragment.newInstance(active.accountId(), messageId, type, type == ComposeMessageType.DRAFT, null);
    activity.getSupportFragmentManager().beginTransaction().replace(ViewIds.fragmentContainer, fragment).commitNow();
    settle();
    if (type != ComposeMessageType.DRAFT) {
      // the user sends once the quoted original shows; the composer reads it in the background
      await(() -> shadowOf((android.webkit.WebView) fragment.requireView().findViewById(Ids.quoted_web_view)).getLastLoadDataWithBaseURL() != null);
    }
    return fragment;
  }

  /** Presses send and returns the message in Sent whose subject starts so. */
  private JsonObject sendAndFindSent(ComposeMessageFragment fragment, String subjectPrefix) throws Exception {
    shadowOf(fragment.requireActivity()).clickMenuItem(Ids.action_send);
    JsonObject found = null;
    for (int i = 0; i < 50 && found == null; i++) {
      settle();
      for (JsonObject sent : server.messages(USER, "Sent")) {
        found = sent.get("subject").getAsString().startsWith(subjectPrefix) ? sent : found;
      }
    }
    return found;
  }

  private static String address(JsonObject message, String field, int index) {
    return message.getAsJsonObject("recipients").getAsJsonArray(field).get(index).getAsJsonObject().get("address").getAsString();
  }

  /** Reply: the original's sender, "Re:" and the quoted original, under its From and Subject header, go out with the answer. */
  @Test
  public void replyQuotesTheOriginal() throws Exception {
    server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Plans", "Meet at noon?");
    JsonObject reply = sendAndFindSent(composeOn(syncedMessage(Folder.Type.INBOX), ComposeMessageType.REPLY), "Re:");
    assertEquals("Re: Plans", reply.get("subject").getAsString());
    String body = reply.getAsJsonObject("body").get("content").getAsString();
    assertTrue(body, body.contains("Meet at noon?") && body.contains("From: Bob") && body.contains("Subject: Plans"));
    assertEquals("bob@stand-in.test", address(reply, "to", 0));
  }

  /** Reply: the quote button puts the original into the body, and no loading cover stays over the composer. */
  @Test
  public void quoteButtonPutsTheOriginalIntoTheBodyAndUncoversTheComposer() throws Exception {
    server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Plans", "Meet at noon?");
    View reply = composeOn(syncedMessage(Folder.Type.INBOX), ComposeMessageType.REPLY).requireView();
    reply.findViewById(Ids.quote_button).performClick();
    settle();
    assertTrue(((EditText) reply.findViewById(Ids.message_body)).getText().toString().contains("Meet at noon?"));
    assertEquals(View.GONE, reply.findViewById(Ids.loading_layout).getVisibility());
  }

  /** Reply-all: the sender in To, the other recipients in Cc, the user's own address left out. */
  @Test
  public void replyAllAnswersEveryoneButTheUser() throws Exception {
    server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Plans", "Meet at noon?", "carol@stand-in.test", USER);
    JsonObject reply = sendAndFindSent(composeOn(syncedMessage(Folder.Type.INBOX), ComposeMessageType.REPLY_ALL), "Re:");
    assertEquals(1, reply.getAsJsonObject("recipients").getAsJsonArray("to").size());
    assertEquals("bob@stand-in.test", address(reply, "to", 0));
    assertEquals(1, reply.getAsJsonObject("recipients").getAsJsonArray("cc").size());
    assertEquals("carol@stand-in.test", address(reply, "cc", 0));
  }

  /** Forward: "Fwd:" subject and the quoted original go to the address the user types. */
  @Test
  public void forwardQuotesTheOriginalToTheTypedAddress() throws Exception {
    server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Plans", "Meet at noon?");
    ComposeMessageFragment forward = composeOn(syncedMessage(Folder.Type.INBOX), ComposeMessageType.FORWARD);
    ((ChipsInputLayout) forward.requireView().findViewById(Ids.to_recipients)).getEditText().setText("carol@stand-in.test");
    JsonObject sent = sendAndFindSent(forward, "Fwd:");
    assertEquals("Fwd: Plans", sent.get("subject").getAsString());
    assertTrue(sent.getAsJsonObject("body").get("content").getAsString().contains("Meet at noon?"));
    assertEquals("carol@stand-in.test", address(sent, "to", 0));
  }

  /** Draft: saved on leaving the composer it is on the server, and reopened from Drafts it shows its fields. */
  @Test
  public void savedDraftIsOnTheServerAndReopensWithItsFields() throws Exception {
    ComposeActivity activity = openCompose();
    ((EditText) activity.findViewById(Ids.message_body)).setText("Half written.");
    activity.onBackPressed();
    settle();
    activity.getSupportFragmentManager().findFragmentByTag("CommonDialog").requireView().findViewById(ViewIds.twoButtonSecond).performClick();
    List<JsonObject> drafts = server.messages(USER, "Drafts");
    for (int i = 0; i < 30 && drafts.isEmpty(); i++) {
      settle();
      drafts = server.messages(USER, "Drafts");
    }
    assertEquals(1, drafts.size());
    assertEquals("Lunch", drafts.get(0).get("subject").getAsString());
    View reopened = composeOn(syncedMessage(Folder.Type.DRAFT), ComposeMessageType.DRAFT).requireView();
    String to = new ChipsConverter().joinedText((ChipsInputLayout) reopened.findViewById(Ids.to_recipients));
    assertTrue(to, to.contains("bob@stand-in.test"));
    assertEquals("Lunch", ((EditText) reopened.findViewById(Ids.subject)).getText().toString());
    assertTrue(((EditText) reopened.findViewById(Ids.message_body)).getText().toString().contains("Half written."));
  }

  /** A shared file over the attachment limit goes as huge mail: stored in the cloud, its link in the body. */
  @Test
  public void hugeAttachmentIsUploadedToTheCloudAndLinkedInTheBody() throws Exception {
    File video = new File(app.getCacheDir(), "video.bin");
    try (RandomAccessFile file = new RandomAccessFile(video, "rw")) {
      file.setLength(21L << 20);
    }
    Intent share = new Intent(Intent.ACTION_SEND).setClass(app, ComposeActivity.class)
        .putExtra(Intent.EXTRA_EMAIL, new String[] {"bob@stand-in.test"}).putExtra(Intent.EXTRA_SUBJECT, "Video");
    share.setClipData(ClipData.newRawUri("", Uri.fromFile(video)));
    ComposeActivity activity = Robolectric.buildActivity(ComposeActivity.class, share).setup().get();
    // Attached, the file passes the size limit: the screen offers to send it as huge mail.
    View hugeMail = sendAsHugeMail(activity);
    RecyclerView uploads = hugeMail.findViewById(ViewIds.recyclerToolbarRecyclerList);
    for (int i = 0; i < 30 && (uploads.getAdapter() == null || !((HugeMailAdapter) uploads.getAdapter()).getFileStates().containsValue(FileState.DONE)); i++) {
      settle();
    }
    // The upload's row is named for its file.
    assertTrue(texts(uploads), texts(uploads).contains("video.bin\n"));
    // Uploaded: the huge-mail screen hands the cloud folder back to the composer, which sends.
    hugeMail.findViewById(ViewIds.recyclerToolbarSecondButton).performClick();
    settle();
    // The composer lists the uploaded file with the date its link expires.
    String listed = texts(activity.findViewById(Ids.attachments_container));
    assertTrue(listed, listed.contains("video.bin\n21 MB\n" + app.getString(R.string.received_date_format, "")));
    List<JsonObject> sent = sendToBob(activity);
    assertEquals(List.of("video.bin"), server.cloudFileNames(USER));
    assertEquals(0, sent.get(0).getAsJsonArray("attachments").size());
    String body = sent.get(0).getAsJsonObject("body").get("content").getAsString();
    String link = body.substring(body.indexOf(server.baseUrl() + "hugemail/")).split("\\s")[0];
    assertEquals(21L << 20, new java.net.URL(link).openConnection().getContentLengthLong());
  }

  /** The contact picker opened from compose searches the server's address book and fills To. */
  @Test
  public void contactPickedFromTheAddressBookJoinsTheToField() throws Exception {
    server.addContact(USER, "Carol Jones", "carol@stand-in.test");
    ComposeActivity activity = openCompose();
    shadowOf(activity).clickMenuItem(Ids.action_add_contact);
    settle();
    View picker = null;
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof ContactPickerFragment) {
        picker = fragment.requireView();
      }
    }
    ((EditText) picker.findViewById(R.id.query_input)).setText("carol");
    RecyclerView results = picker.findViewById(R.id.contacts_view);
    for (int i = 0; i < 30 && results.getChildCount() == 0; i++) {
      settle();
    }
    results.getChildAt(0).performClick();
    settle();
    String to = new ChipsConverter().joinedText((ChipsInputLayout) activity.findViewById(Ids.to_recipients));
    assertTrue(to, to.contains("carol@stand-in.test"));
  }

  /** Taps Attach and picks notes.txt ("Agenda: lunch", 13 bytes), as the system's file picker answers. */
  private void pickNotes(ComposeActivity activity) throws Exception {
    File notes = new File(app.getCacheDir(), "notes.txt");
    java.nio.file.Files.write(notes.toPath(), "Agenda: lunch".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    pick(activity, notes);
  }

  /** Taps Attach and picks the file, as the system's file picker answers. */
  /** Takes the composer's offer to send as huge mail, and gives the huge-mail screen. */
  private View sendAsHugeMail(ComposeActivity activity) throws InterruptedException {
    Fragment dialog = null;
    for (int i = 0; i < 30 && dialog == null; i++) {
      settle();
      dialog = activity.getSupportFragmentManager().findFragmentByTag("ComposeMessageFragment");
    }
    dialog.requireView().findViewById(ViewIds.twoButtonSecond).performClick();
    settle();
    return activity.getSupportFragmentManager().findFragmentByTag(HugeMailFragment.class.getName()).requireView();
  }

  private void pick(ComposeActivity activity, File notes) {
    shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
        android.Manifest.permission.READ_MEDIA_AUDIO, android.Manifest.permission.READ_MEDIA_VIDEO);
    shadowOf(activity).clickMenuItem(Ids.action_attach_file);
    ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
    shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
  }

  /** The composer's stored copies of notes.txt (files/attachments/<id>/content/notes.txt). */
  private List<java.nio.file.Path> storedNotes() throws Exception {
    File root = new File(app.getFilesDir(), "attachments");
    if (!root.exists()) {
      return List.of();
    }
    try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(root.toPath())) {
      return files.filter(f -> f.endsWith(java.nio.file.Paths.get("content", "notes.txt"))).collect(java.util.stream.Collectors.toList());
    }
  }

  /** A file picked with Attach is listed on the compose screen, under the body, with its name and size. */
  @Test
  public void filePickedWithAttachIsListedOnTheScreen() throws Exception {
    ComposeActivity activity = openCompose();
    pickNotes(activity);
    ViewGroup listed = activity.findViewById(Ids.attachments_container);
    for (int i = 0; i < 30 && !texts(listed).contains("notes.txt"); i++) {
      settle();
    }
    assertTrue(texts(listed), texts(listed).contains("notes.txt\n13 B"));
  }

  /** The composer's last queued save or pick, which each new one waits for. */
  private static java.lang.reflect.Field pendingSave() throws NoSuchFieldException {
    java.lang.reflect.Field pendingSave = ComposeMessageViewModel.class.getDeclaredField("pendingSave");
    pendingSave.setAccessible(true);
    return pendingSave;
  }

  /** Holds the composer's later saves and picks back until the future completes, as a save still running or a first file still being copied does. */
  private static java.util.concurrent.CompletableFuture<Void> copying(ComposeMessageViewModel composer) throws Exception {
    java.util.concurrent.CompletableFuture<Void> copying = new java.util.concurrent.CompletableFuture<>();
    pendingSave().set(composer, copying);
    return copying;
  }

  /** A file picked while a save of the draft is still running keeps its stored copy and its size, and goes out with the message. */
  @Test
  public void filePickedWhileTheDraftIsSavingKeepsItsFileAndIsSent() throws Exception {
    ComposeActivity activity = openCompose();
    ComposeMessageViewModel composer = new ViewModelProvider(fragment(activity, ComposeMessageFragment.class)).get(ComposePresenter2.class);
    // A save of the draft still running when the subject is typed and the file picked.
    java.util.concurrent.CompletableFuture<Void> running = copying(composer);
    EditText subject = activity.findViewById(Ids.subject);
    subject.requestFocus();
    subject.setText("Lunch notes");
    pickNotes(activity);
    // A pick not queued behind the saves would be stored by now (given up to 1 s), before the subject's save reads the composer's list.
    for (int i = 0; i < 40 && storedNotes().isEmpty(); i++) {
      Thread.sleep(25);
    }
    running.complete(null);
    // The screen's thread shows nothing new until the subject's save has stored the draft, as when that save outruns it.
    long drafts = off(() -> component.folderRepository.get().getFolderByType(accountId, Folder.Type.DRAFT).getUid());
    for (int i = 0; i < 400 && off(() -> component.messageRepository().getWidgetMessages(drafts)).stream()
        .noneMatch(m -> "Lunch notes".equals(m.getSubject())); i++) {
      Thread.sleep(25);
    }
    ViewGroup listed = activity.findViewById(Ids.attachments_container);
    await(() -> texts(listed).contains("notes.txt"));
    settle();
    assertTrue(texts(listed), texts(listed).contains("notes.txt\n13 B"));
    assertEquals(1, storedNotes().size());
    sendToBob(activity);
    assertEquals("Agenda: lunch", new String(server.sentAttachments("bob@stand-in.test").get(0), java.nio.charset.StandardCharsets.UTF_8));
  }

  /** The first file picked and the body typed at once, before the screen has taken the picked file in, goes out with the message. */
  @Test
  public void bodyTypedRightAfterTheFirstPickKeepsTheFileAndIsSent() throws Exception {
    ComposeActivity activity = openCompose();
    ComposeMessageViewModel composer = new ViewModelProvider(fragment(activity, ComposeMessageFragment.class)).get(ComposePresenter2.class);
    pickNotes(activity);
    EditText body = activity.findViewById(Ids.message_body);
    body.requestFocus();
    body.setText("Notes attached.");
    // The body's save, queued after the pick, ends before the screen's thread runs again.
    ((java.util.concurrent.Future<?>) pendingSave().get(composer)).get(10, java.util.concurrent.TimeUnit.SECONDS);
    sendToBob(activity);
    assertEquals("Agenda: lunch", new String(server.sentAttachments("bob@stand-in.test").get(0), java.nio.charset.StandardCharsets.UTF_8));
  }


  /** A second file picked while the first is still being copied: both are listed, saved and sent. */
  @Test
  public void secondFilePickedWhileTheFirstIsCopiedKeepsBothAndSendsThem() throws Exception {
    ComposeActivity activity = openCompose();
    ComposeMessageViewModel composer = new ViewModelProvider(fragment(activity, ComposeMessageFragment.class)).get(ComposePresenter2.class);
    java.util.concurrent.CompletableFuture<Void> copying = copying(composer);
    pickNotes(activity);
    File plan = new File(app.getCacheDir(), "plan.txt");
    java.nio.file.Files.write(plan.toPath(), "Route: park".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    pick(activity, plan);
    copying.complete(null);
    // Both picks end before the screen's thread runs again.
    ((java.util.concurrent.Future<?>) pendingSave().get(composer)).get(10, java.util.concurrent.TimeUnit.SECONDS);
    ViewGroup listed = activity.findViewById(Ids.attachments_container);
    await(() -> texts(listed).contains("plan.txt"));
    settle();
    assertTrue(texts(listed), texts(listed).contains("notes.txt\n13 B") && texts(listed).contains("plan.txt\n11 B"));
    sendToBob(activity);
    assertEquals(List.of("Agenda: lunch", "Route: park"), server.sentAttachments("bob@stand-in.test").stream()
        .map(b -> new String(b, java.nio.charset.StandardCharsets.UTF_8)).sorted().collect(java.util.stream.Collectors.toList()));
  }

  /** A file picked and the composer closed at once with "Save draft", before the file's row shows: Drafts holds the server's draft with the file and its size, and reopened it sends the file. */
  @Test
  public void draftSavedBeforeThePickedFileShowsKeepsTheFileAndIsSent() throws Exception {
    ComposeActivity activity = openCompose();
    java.util.concurrent.CompletableFuture<Void> copying = copying(
        new ViewModelProvider(fragment(activity, ComposeMessageFragment.class)).get(ComposePresenter2.class));
    pickNotes(activity);
    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    activity.getSupportFragmentManager().findFragmentByTag("CommonDialog").requireView().findViewById(ViewIds.twoButtonSecond).performClick();
    copying.complete(null);
    // The draft is on the server and its local copy gone before the screen's thread takes the picked file in.
    long drafts = off(() -> component.folderRepository.get().getFolderByType(accountId, Folder.Type.DRAFT).getUid());
    for (int i = 0; i < 400 && (server.messages(USER, "Drafts").isEmpty()
        || !off(() -> component.messageRepository().getWidgetMessages(drafts)).isEmpty()); i++) {
      Thread.sleep(25);
    }
    settle();
    List<com.minonia.messaging.whitelabelmail.entity.Email> listed = off(() -> {
      component.messageRepository().syncFolder(drafts, MessageRepository.SyncType.FULL, false).execute();
      return component.messageRepository().getWidgetMessages(drafts);
    });
    assertEquals(String.valueOf(listed), 1, listed.size());
    long draftId = syncedMessage(Folder.Type.DRAFT);
    com.minonia.messaging.whitelabelmail.entity.Attachment file = off(() -> component.attachmentRepository().getAttachmentList(draftId)).get(0);
    assertEquals("notes.txt", file.getName());
    assertEquals(Long.valueOf(13), file.getEstimatedSize());
    ComposeMessageFragment reopened = composeOn(draftId, ComposeMessageType.DRAFT);
    ViewGroup rows = reopened.requireView().findViewById(Ids.attachments_container);
    await(() -> texts(rows).contains("notes.txt\n13 B"));
    sendToBob((ComposeActivity) reopened.requireActivity());
    assertEquals("Agenda: lunch", new String(server.sentAttachments("bob@stand-in.test").get(0), java.nio.charset.StandardCharsets.UTF_8));
  }

  /** A draft with an attachment, tagged on another client and synced again, still has its one attachment. */
  @Test
  public void draftChangedElsewhereAndSyncedAgainKeepsOneAttachment() throws Exception {
    long uid = server.deliver(USER, "Drafts", USER, "Plans", "Half written.");
    server.attach(USER, "Drafts", uid, "notes.txt", "text/plain", "Agenda: lunch".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    long draftId = syncedMessage(Folder.Type.DRAFT);
    server.tag(USER, "Drafts", uid, "later", true);
    long drafts = off(() -> component.folderRepository.get().getFolderByType(accountId, Folder.Type.DRAFT).getUid());
    off(() -> component.messageRepository().syncFolder(drafts, MessageRepository.SyncType.FULL, true).execute()); // as a pull to refresh
    assertEquals(1, off(() -> component.attachmentRepository().getAttachmentList(draftId)).size());
  }

  /** Discard: a draft reopened from Drafts, changed and discarded at once, is in Drafts neither on the server nor here. */
  @Test
  public void discardedDraftLeavesDrafts() throws Exception {
    server.deliver(USER, "Drafts", USER, "Plans", "Half written.");
    long draftId = syncedMessage(Folder.Type.DRAFT);
    ComposeActivity activity = openCompose();
    showOverTheScreen(activity, ComposeMessageFragment.newInstance(
        component.activeAccountStore.get().getStoredActiveAccount().accountId(), draftId, ComposeMessageType.DRAFT, true, null));
    View draft = activity.getSupportFragmentManager().findFragmentByTag(ComposeMessageFragment.class.getName()).requireView();
    ((EditText) draft.findViewById(Ids.message_body)).setText("Changed my mind.");
    activity.onBackPressed();
    // Discarded at once, while the save of what was typed may still run.
    shadowOf(Looper.getMainLooper()).idle();
    View discard = activity.getSupportFragmentManager().findFragmentByTag("CommonDialog").requireView().findViewById(ViewIds.twoButtonFirst);
    assertEquals("Discard", ((android.widget.TextView) discard).getText().toString());
    discard.performClick();
    settle();
    // The Drafts list, refreshed as the composer asks on closing, syncs the folder with the server.
    long drafts = off(() -> component.folderRepository.get().getFolderByType(accountId, Folder.Type.DRAFT).getUid());
    off(() -> component.messageRepository().syncFolder(drafts, MessageRepository.SyncType.FULL, false).execute());
    assertTrue(server.messages(USER, "Drafts").stream().noneMatch(m -> m.get("subject").getAsString().equals("Plans")));
    assertTrue(off(() -> component.messageRepository().getWidgetMessages(drafts)).stream().noneMatch(m -> "Plans".equals(m.getSubject())));
  }

  /** Discard, the toolbar item of the composer the tablet opens, takes a draft reopened from Drafts out of Drafts on the server. */
  @Test
  public void draftDiscardedFromTheTabletComposersToolbarLeavesDrafts() throws Exception {
    server.deliver(USER, "Drafts", USER, "Plans", "Half written.");
    long draftId = syncedMessage(Folder.Type.DRAFT);
    ComposeActivity activity = openCompose();
    // As the tablet navigation opens a draft.
    showOverTheScreen(activity, ComposeFragment.newInstance2(
        component.activeAccountStore.get().getStoredActiveAccount().accountId(), draftId, ComposeMessageType.DRAFT, true, null));
    Toolbar toolbar = activity.getSupportFragmentManager().findFragmentByTag(ComposeFragment.class.getName()).requireView().findViewById(R.id.toolbar);
    toolbar.getMenu().performIdentifierAction(R.id.action_discard_draft, 0);
    settle();
    long drafts = off(() -> component.folderRepository.get().getFolderByType(accountId, Folder.Type.DRAFT).getUid());
    off(() -> component.messageRepository().syncFolder(drafts, MessageRepository.SyncType.FULL, false).execute());
    assertTrue(server.messages(USER, "Drafts").stream().noneMatch(m -> m.get("subject").getAsString().equals("Plans")));
  }

  /** Share: text shared to the app is the body that goes out, followed by the signature. */
  @Test
  public void sharedTextIsSentAsTheBody() throws Exception {
    Intent share = new Intent(Intent.ACTION_SEND).setClass(app, ComposeActivity.class).setType("text/plain")
        .putExtra(Intent.EXTRA_EMAIL, new String[] {"bob@stand-in.test"}).putExtra(Intent.EXTRA_SUBJECT, "Link")
        .putExtra(Intent.EXTRA_TEXT, "Worth a read.");
    ComposeActivity activity = Robolectric.buildActivity(ComposeActivity.class, share).setup().get();
    settle();
    String body = sendToBob(activity).get(0).getAsJsonObject("body").get("content").getAsString();
    assertTrue(body, body.startsWith("Worth a read.") && body.contains("Sent from my mail app"));
  }

  /** With the contacts permission granted, an address book entry on the device is offered as To is typed. */
  @Test
  public void deviceContactIsSuggestedWhileTypingTheRecipient() throws Exception {
    Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
    ContentValues dana = new ContentValues();
    dana.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
    dana.put(ContactsContract.Data.DISPLAY_NAME, "Dana Reed");
    dana.put(ContactsContract.CommonDataKinds.Email.ADDRESS, "dana@device.test");
    app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, dana);
    shadowOf(app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
    ComposeActivity activity = openCompose("mailto:?subject=Lunch");
    ChipsInputLayout to = activity.findViewById(Ids.to_recipients);
    to.getEditText().requestFocus();
    to.getEditText().setText("dana");
    for (int i = 0; i < 10 && to.getFilteredChips().isEmpty(); i++) {
      settle();
    }
    assertEquals("dana@device.test", to.getFilteredChips().get(0).getEmailAddress());
  }

  /** The device's contacts provider, which this host lacks: its Data table's email rows, as the device answers them. */
  public static class DeviceContacts extends ContentProvider {
    private SQLiteDatabase rows;

    @Override
    public boolean onCreate() {
      rows = SQLiteDatabase.create(null);
      rows.execSQL("CREATE TABLE data (mimetype TEXT, display_name TEXT, data1 TEXT)");
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
      return rows.query("data", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      rows.insert("data", null, values);
      return uri;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  /** Tablet: the mail screen's compose button opens the composer in its pane, with its attach item. */
  @Test
  @Config(qualifiers = "w800dp-h1280dp")
  public void tabletComposeButtonOpensTheComposer() throws Exception {
    com.minonia.messaging.whitelabelmail.ui.main.MailActivity activity = openMailScreen();
    settle();
    activity.findViewById(ViewIds.composeFab).performClick();
    Fragment composer = null;
    for (int i = 0; i < 30 && (composer == null || composer.getView() == null); i++) {
      settle();
      composer = fragment(activity, com.minonia.messaging.whitelabelmail.ui.compose.ComposeFragment.class);
    }
    android.view.Menu menu = ((Toolbar) composer.requireView().findViewById(Ids.toolbar)).getMenu();
    assertTrue(menu.findItem(Ids.action_attach_cloud).isVisible() != menu.findItem(Ids.action_attach).isVisible());
  }

  /** Attach from cloud opens the cloud list; the file picked there is listed with its name and size, and goes out with the message; attached again as a link, it is not shown expired. */
  @Test
  public void fileAttachedFromTheCloudIsSent() throws Exception {
    byte[] pdf = "%PDF-1.4 stand-in report".getBytes(java.nio.charset.StandardCharsets.UTF_8);
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Report", "Attached.");
    server.attach(USER, "INBOX", uid, "report.pdf", "application/pdf", pdf);
    long messageId = syncedMessage(Folder.Type.INBOX);
    off(() -> component.storageRepository.get().uploadFile(accountId, component.accountPreferences.get().getCloudAccountId(accountId),
        null, component.attachmentRepository().getAttachmentList(messageId).get(0)));
    ComposeActivity activity = openCompose();
    attachFromCloud(activity, "report.pdf", 1);
    ViewGroup listed = activity.findViewById(Ids.attachments_container);
    for (int i = 0; i < 30 && listed.getChildCount() == 0; i++) {
      settle();
    }
    assertEquals(1, listed.getChildCount());
    assertTrue(texts(listed), texts(listed).contains("report.pdf\n24 B"));
    // Attached again as a link: a cloud link has no expiry, so its row is not shown expired.
    attachFromCloud(activity, "report.pdf", 0);
    for (int i = 0; i < 30 && listed.getChildCount() == 1; i++) {
      settle();
    }
    assertEquals(2, listed.getChildCount());
    assertFalse(texts(listed), texts(listed).contains(app.getString(R.string.expired)));
    sendToBob(activity);
    assertTrue(java.util.Arrays.equals(pdf, server.sentAttachments("bob@stand-in.test").get(0)));
  }

  /** Picks the cloud list's file of that name from the composer's Attach from cloud, with the sheet's option (0 link, 1 file). */
  private void attachFromCloud(ComposeActivity activity, String name, int option) throws InterruptedException {
    shadowOf(activity).clickMenuItem(Ids.action_attach_cloud);
    RecyclerView files = null;
    for (int i = 0; i < 30 && (files == null || files.getChildCount() == 0); i++) {
      settle();
      Fragment cloud = fragment(activity, com.minonia.messaging.whitelabelmail.ui.cloud.CloudListFragment.class);
      files = cloud == null || cloud.getView() == null ? null : cloud.getView().findViewById(R.id.cloud_listview);
    }
    int file = 0;
    while (!texts(files.getChildAt(file)).contains(name + "\n")) {
      file++;
    }
    files.getChildAt(file).findViewById(R.id.cloud_item_container).performClick();
    settle();
    RecyclerView options = activity.getSupportFragmentManager().findFragmentByTag("ComposeMessageFragment").requireView().findViewById(R.id.listRecycler);
    RecyclerView.ViewHolder picked = options.getAdapter().createViewHolder(options, options.getAdapter().getItemViewType(option));
    options.getAdapter().bindViewHolder(picked, option);
    picked.itemView.findViewById(R.id.selectionItemRow).performClick();
  }

  /** A huge mail with a local file, a cloud copy, a cloud link and a big file: bob gets the copy attached and links to the other three. */
  @Test
  public void hugeMailWithCloudFilesSendsEveryFile() throws Exception {
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Files", "Attached.");
    server.attach(USER, "INBOX", uid, "budget.xlsx", "application/octet-stream", "budget".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    server.attach(USER, "INBOX", uid, "notes.txt", "text/plain", "notes".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    long messageId = syncedMessage(Folder.Type.INBOX);
    for (int i = 0; i < 2; i++) {
      int file = i;
      off(() -> component.storageRepository.get().uploadFile(accountId, component.accountPreferences.get().getCloudAccountId(accountId),
          null, component.attachmentRepository().getAttachmentList(messageId).get(file)));
    }
    ComposeActivity activity = openCompose("mailto:bob@stand-in.test?subject=Four%20kinds");
    File plain = new File(app.getCacheDir(), "plain.txt");
    java.nio.file.Files.write(plain.toPath(), "Plain text, twenty-seven B.".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    ViewGroup listed = activity.findViewById(Ids.attachments_container);
    pick(activity, plain);
    await(() -> listed.getChildCount() == 1);
    attachFromCloud(activity, "budget.xlsx", 1);
    await(() -> listed.getChildCount() == 2);
    attachFromCloud(activity, "notes.txt", 0);
    await(() -> listed.getChildCount() == 3);
    File trip = new File(app.getCacheDir(), "trip.mp4");
    try (RandomAccessFile file = new RandomAccessFile(trip, "rw")) {
      file.setLength(21L << 20);
    }
    pick(activity, trip);
    View hugeMail = sendAsHugeMail(activity);
    View done = hugeMail.findViewById(ViewIds.recyclerToolbarSecondButton);
    for (int i = 0; i < 30 && !done.isEnabled(); i++) {
      settle();
    }
    // Only the two files on the device are uploaded, and the button comes on once both are.
    RecyclerView uploads = hugeMail.findViewById(ViewIds.recyclerToolbarRecyclerList);
    assertEquals(texts(uploads), List.of(FileState.DONE, FileState.DONE), List.copyOf(((HugeMailAdapter) uploads.getAdapter()).getFileStates().values()));
    done.performClick();
    settle();
    assertEquals(texts(listed), 4, listed.getChildCount());
    List<JsonObject> sent = sendToBob(activity);
    assertEquals(List.of("budget"), server.sentAttachments("bob@stand-in.test").stream()
        .map(b -> new String(b, java.nio.charset.StandardCharsets.UTF_8)).collect(java.util.stream.Collectors.toList()));
    String body = sent.get(0).getAsJsonObject("body").get("content").getAsString();
    for (String name : List.of("plain.txt", "notes.txt", "trip.mp4")) {
      assertTrue(body, body.contains(name + ": " + server.baseUrl() + "hugemail/"));
    }
  }

  /** Forward: the original's attachment is listed in the composer with its name and size. */
  @Test
  public void forwardListsTheOriginalsAttachment() throws Exception {
    long uid = server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Report", "Attached.");
    server.attach(USER, "INBOX", uid, "report.pdf", "application/pdf", "%PDF-1.4 stand-in report".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    ViewGroup listed = composeOn(syncedMessage(Folder.Type.INBOX), ComposeMessageType.FORWARD).requireView().findViewById(Ids.attachments_container);
    for (int i = 0; i < 30 && !texts(listed).contains("report.pdf"); i++) {
      settle();
    }
    assertTrue(texts(listed), texts(listed).contains("report.pdf\n24 B"));
  }

  private static Fragment fragment(androidx.fragment.app.FragmentActivity activity, Class<? extends Fragment> type) {
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(fragment)) {
        return fragment;
      }
    }
    return null;
  }

  /** A new message saved as it is typed (each focused edit saves it) and then discarded leaves no draft, here or on the server. */
  @Test
  public void newMessageDiscardedAfterItsSavesLeavesNoDraft() throws Exception {
    ComposeActivity activity = openCompose(); // its own draft, "Lunch", is saved as it opens
    // A new message, as the mail screen's compose button opens it.
    ComposeMessageFragment compose = ComposeMessageFragment.newInstance(
        component.activeAccountStore.get().getStoredActiveAccount().accountId(), null, ComposeMessageType.NEW, false, null);
    showOverTheScreen(activity, compose);
    EditText body = compose.requireView().findViewById(Ids.message_body);
    body.requestFocus();
    // The background pool is busy with other work (as with a sync running) while the edits come, so their saves start together.
    int threads = Runtime.getRuntime().availableProcessors();
    java.util.concurrent.CountDownLatch busy = new java.util.concurrent.CountDownLatch(threads);
    java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
    for (int i = 0; i < threads; i++) {
      component.executors.get().background().execute(() -> {
        busy.countDown();
        com.google.common.util.concurrent.Uninterruptibles.awaitUninterruptibly(done);
      });
    }
    assertTrue("pool busy", busy.await(20, java.util.concurrent.TimeUnit.SECONDS));
    body.setText("Half");
    body.append(" written");
    body.append(" note.");
    done.countDown();
    activity.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    activity.getSupportFragmentManager().findFragmentByTag("CommonDialog").requireView().findViewById(ViewIds.twoButtonFirst).performClick();
    await(() -> !compose.isAdded()); // the composer closes once its draft is deleted
    long drafts = off(() -> component.folderRepository.get().getFolderByType(accountId, Folder.Type.DRAFT).getUid());
    List<com.minonia.messaging.whitelabelmail.entity.Email> left = off(() -> component.messageRepository().getWidgetMessages(drafts));
    assertTrue(String.valueOf(left), left.stream().allMatch(m -> "Lunch".equals(m.getSubject())));
    assertTrue(server.messages(USER, "Drafts").stream().allMatch(m -> "Lunch".equals(m.get("subject").getAsString())));
  }

  // ---- sending while the server refuses ----

  /** The user's one Outbox message, or null. */
  private com.minonia.messaging.whitelabelmail.entity.Email outboxMessage() throws Exception {
    return off(() -> {
      long outbox = component.folderRepository.get().getFolderByType(accountId, Folder.Type.LOCAL_OUTBOX).getUid();
      List<Long> ids = component.messageRepository().getFolderMessageIds(outbox);
      return ids.isEmpty() ? null : component.messageRepository().findMessage(ids.get(0));
    });
  }

  /** A message the server refused until its attempts ran out stays FAILED in the Outbox; once the server answers, the Outbox's "Send" sends it. */
  @Test
  public void messageTheServerRefusedIsSentWithTheOutboxsSendOnceItAnswers() throws Exception {
    ComposeActivity compose = openCompose();
    ((EditText) compose.findViewById(Ids.message_body)).setText("Written while the server refused.");
    int port = server.port();
    server.stop();
    shadowOf(compose).clickMenuItem(Ids.action_send);
    // The send's sync and the mail screen's (its list, its drawer) use up the message's three attempts.
    com.minonia.messaging.whitelabelmail.ui.main.MailActivity activity = openMailScreen();
    MailJobsTest.drawerShowing(activity, new String[0]);
    await(() -> outboxMessage() != null && outboxMessage().getSendState() == com.minonia.messaging.whitelabelmail.entity.SendState.FAILED
        && outboxMessage().getSendAttempts() >= 3);
    server.start(port);
    MailJobsTest.tapInDrawer(activity, activity.getString(R.string.folder_outbox), true);
    android.view.Menu bar = MailJobsTest.selectionBar(activity, "Written while the server refused."); // an outgoing row shows the preview
    assertTrue(bar.findItem(ViewIds.action_send).isVisible() && !bar.findItem(ViewIds.action_spam).isVisible());
    bar.performIdentifierAction(ViewIds.action_send, 0);
    await(() -> !server.sentTo("bob@stand-in.test").isEmpty() && outboxMessage() == null);
    assertEquals(1, server.sentTo("bob@stand-in.test").size());
  }
}
