package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import app.contacts.picker.ContactPickerFragment;
import chips.ChipsConverter;
import com.minonia.messaging.whitelabelmail.ui.chips.ChipsInputLayout;

import core.Ids;
import com.google.gson.JsonObject;
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeActivity;
import com.minonia.messaging.whitelabelmail.ui.login.LoginViewModel;
import com.minonia.messaging.whitelabelmail.app.ShadowProviderInstaller;
import java.util.List;
import java.util.concurrent.Executors;
import mailserver.StandInMailServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** M7: a message written in ComposeActivity goes through the outbox to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderInstaller.class)
public class ComposeJobsTest {
  private static final String USER = "alice@stand-in.test";

  private final StandInMailServer server = new StandInMailServer();
  private Application app;

  @Before
  public void signIn() throws Exception {
    server.addUser(USER, "secret");
    server.addUser("bob@stand-in.test", "secret");
    server.start(0);
    app = RuntimeEnvironment.getApplication();
    app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
        .edit().putString("SERVER_URL", server.baseUrl()).commit();
    try {
      androidx.work.WorkManager.getInstance(app);
    } catch (IllegalStateException notStarted) {
      // On a device the manifest's start-up provider initialises WorkManager; here nothing has.
      androidx.work.WorkManager.initialize(app, new androidx.work.Configuration.Builder().build());
    }
    AppComponent component = (AppComponent) ((BaseApplication) app).getAppComponent();
    LoginViewModel login = component.viewModelFactory.create(LoginViewModel.class);
    login.login(USER, "secret", null);
    for (int i = 0; i < 100 && login.getLoginState().getValue() == null; i++) {
      settle();
    }
    assertTrue(login.getLoginState().getValue().getContentIfNotHandled().isSuccess());
    // As the mail screen does on opening: the account's folders (Drafts, Sent) come from the server.
    Executors.newSingleThreadExecutor().submit(() -> component.folderRepository.get().syncFolders(
        component.authenticationRepository.get().getAuthenticationByUserName(USER).getId())).get();
  }

  @After
  public void stopServer() {
    server.stop();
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
