package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import app.contacts.picker.ContactPickerFragment;
import app.concurrency.ViewIds;
import chips.ChipsConverter;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeMessageFragment;
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeMessageType;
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

/** M7: a message written in ComposeActivity goes through the outbox to the stand-in server. */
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
    // As the mail screen does on opening: the account's folders (Drafts, Sent) come from the server.
    background.submit(() -> component.folderRepository.get().syncFolders(
        component.authenticationRepository.get().getAuthenticationByUserName(USER).getId())).get();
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

  /** S3: a mailto to the launcher, with an account stored, opens compose with the address in To and the subject. */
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
    shadowOf(activity).clickMenuItem(Ids.action_send);
    List<JsonObject> sent = server.sentTo("bob@stand-in.test");
    for (int i = 0; i < 50 && sent.isEmpty(); i++) {
      settle();
      sent = server.sentTo("bob@stand-in.test");
    }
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

  /** M7 reply: the original's sender, "Re:" and the quoted original go out with the answer. */
  @Test
  public void replyQuotesTheOriginal() throws Exception {
    server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Plans", "Meet at noon?");
    JsonObject reply = sendAndFindSent(composeOn(syncedMessage(Folder.Type.INBOX), ComposeMessageType.REPLY), "Re:");
    assertEquals("Re: Plans", reply.get("subject").getAsString());
    assertTrue(reply.getAsJsonObject("body").get("content").getAsString().contains("Meet at noon?"));
    assertEquals("bob@stand-in.test", address(reply, "to", 0));
  }

  /** M7 reply-all: the sender in To, the other recipients in Cc, the user's own address left out. */
  @Test
  public void replyAllAnswersEveryoneButTheUser() throws Exception {
    server.deliver(USER, "INBOX", "Bob <bob@stand-in.test>", "Plans", "Meet at noon?", "carol@stand-in.test", USER);
    JsonObject reply = sendAndFindSent(composeOn(syncedMessage(Folder.Type.INBOX), ComposeMessageType.REPLY_ALL), "Re:");
    assertEquals(1, reply.getAsJsonObject("recipients").getAsJsonArray("to").size());
    assertEquals("bob@stand-in.test", address(reply, "to", 0));
    assertEquals(1, reply.getAsJsonObject("recipients").getAsJsonArray("cc").size());
    assertEquals("carol@stand-in.test", address(reply, "cc", 0));
  }

  /** M7 forward: "Fwd:" subject and the quoted original go to the address the user types. */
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

  /** M7 draft: saved on leaving the composer it is on the server, and reopened from Drafts it shows its fields. */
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

  /** M9: a shared file over the attachment limit goes as huge mail: stored in the cloud, its link in the body. */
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
    Fragment dialog = null;
    for (int i = 0; i < 30 && dialog == null; i++) {
      settle();
      dialog = activity.getSupportFragmentManager().findFragmentByTag("ComposeMessageFragment");
    }
    dialog.requireView().findViewById(ViewIds.twoButtonSecond).performClick();
    settle();
    View hugeMail = activity.getSupportFragmentManager().findFragmentByTag(HugeMailFragment.class.getName()).requireView();
    RecyclerView uploads = hugeMail.findViewById(ViewIds.recyclerToolbarRecyclerList);
    for (int i = 0; i < 30 && (uploads.getAdapter() == null || !((HugeMailAdapter) uploads.getAdapter()).getFileStates().containsValue(FileState.DONE)); i++) {
      settle();
    }
    // Uploaded: the huge-mail screen hands the cloud folder back to the composer, which sends.
    hugeMail.findViewById(ViewIds.recyclerToolbarSecondButton).performClick();
    settle();
    shadowOf(activity).clickMenuItem(Ids.action_send);
    List<JsonObject> sent = server.sentTo("bob@stand-in.test");
    for (int i = 0; i < 50 && sent.isEmpty(); i++) {
      settle();
      sent = server.sentTo("bob@stand-in.test");
    }
    assertEquals(List.of("video.bin"), server.cloudFileNames(USER));
    assertEquals(0, sent.get(0).getAsJsonArray("attachments").size());
    String body = sent.get(0).getAsJsonObject("body").get("content").getAsString();
    String link = body.substring(body.indexOf(server.baseUrl() + "hugemail/")).split("\\s")[0];
    assertEquals(21L << 20, new java.net.URL(link).openConnection().getContentLengthLong());
  }

  /** M8: the contact picker opened from compose searches the server's address book and fills To. */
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
}
