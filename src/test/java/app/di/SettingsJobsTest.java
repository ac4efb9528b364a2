/*
 * Each test drives one settings feature through a view model built by the component's
 * viewModelFactory, then checks the outcome in two places. The first is the Result2 that
 * nextResult takes from the view model's results LiveData. The second is the server's own state,
 * read back through off with a service or repository from the same component. Refused inputs are
 * tried before accepted ones within a test. syncsOf counts the blocked-sender page's finished
 * syncs so that each change waits for the previous sync to end. The feedback and log tests first
 * make this mailbox the active account through activateAndSyncFolders.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.autoreply.OutOfOfficeViewModel;
import app.concurrency.StringRes;
import app.message.list.Result2;
import app.syvoria.BlockedSendersViewModel;
import com.google.common.collect.ImmutableList;
import com.minonia.dradavel.model.MailRule;
import com.minonia.dradavel.model.MailRuleAnyOrAll;
import com.minonia.dradavel.model.OctaneVacationMessage;
import com.minonia.dradavel.service.MailBlockedSenderService;
import com.minonia.dradavel.service.MailVacationMessageService;
import com.minonia.messaging.whitelabelmail.entity.Sender;
import com.minonia.messaging.whitelabelmail.ui.settings.aliases.AddAliasViewModel;
import com.minonia.messaging.whitelabelmail.ui.settings.rules.RulesViewModel;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Aliases, rules, auto-reply and blocked senders, run through the app's own graph (the Application's
 * AppComponent and its view-model factory) against the stand-in mail server.
 */
public class SettingsJobsTest extends SignedInJobTest {
  /**
   * Start day 10 and end day 5 of the same month a year ahead are refused with the
   * END_DATE_INVALID text. Moving the end to day 20 makes the same save succeed, and a newly
   * created view model then shows the saved message.
   */
  @Test
  public void autoReplySavedHereIsOnTheServerAndEndBeforeStartIsRefused() throws Exception {
    OutOfOfficeViewModel viewModel = component.viewModelFactory.create(OutOfOfficeViewModel.class);
    viewModel.init(accountId);
    // The sleep gives init's load time to run, and idling the main looper then runs what it posted
    // there, all before the form is edited.
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    // Adding one year keeps both dates in the future. The two saves then differ only in the end
    // day, 5 against 20.
    Calendar next = Calendar.getInstance();
    next.add(Calendar.YEAR, 1);
    viewModel.setEnabled(true);
    viewModel.setMessage("Back next week");
    viewModel.setStartDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), 10);
    viewModel.setEndDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), 5);
    viewModel.onSaveClicked();
    // The raw cast lets nextResult take the results LiveData whatever its declared type.
    Result2<?> refused = nextResult((androidx.lifecycle.MutableLiveData) viewModel.getResults());
    assertFalse(refused.isSuccess());
    Application app = RuntimeEnvironment.getApplication();
    // The refusal is checked by its text, read from the application's resources for
    // END_DATE_INVALID.
    assertEquals(app.getString(StringRes.END_DATE_INVALID), refused.getMessage());

    viewModel.setEndDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), 20);
    viewModel.onSaveClicked();
    assertTrue(nextResult((androidx.lifecycle.MutableLiveData) viewModel.getResults()).isSuccess());
    // The server is read through the vacation-message service from the component's registry, not
    // through the view model, so the assertions show what the save sent.
    OctaneVacationMessage onServer = off(() -> MailProvidersModule.getMailVacationMessageService(component.serviceRegistry.get())
        .loadVacationMessage(USER, MailVacationMessageService.MailVacationMessageLoadParams.newBuilder().build()));
    assertNotNull(onServer);
    assertEquals(Boolean.TRUE, onServer.getEnabled());
    assertEquals("Back next week", onServer.getMessage());

    // Opened anew, the page shows what was saved.
    OutOfOfficeViewModel reopened = component.viewModelFactory.create(OutOfOfficeViewModel.class);
    reopened.init(accountId);
    // A LiveData updates for active observers, so the empty observer keeps getUiItem live while
    // the await waits for an item with enabled set.
    reopened.getUiItem().observeForever(item -> { });
    await(() -> reopened.getUiItem().getValue() != null && reopened.getUiItem().getValue().isEnabled());
    assertEquals("Back next week", reopened.getUiItem().getValue().message2());
  }

  /** A save that succeeds ends the saving state, which hides the form while it lasts. */
  @Test
  public void autoReplySaveEndsTheSavingState() throws Exception {
    OutOfOfficeViewModel viewModel = component.viewModelFactory.create(OutOfOfficeViewModel.class);
    viewModel.init(accountId);
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    // Saving with auto-reply disabled and no message or dates set is expected to succeed.
    viewModel.setEnabled(false);
    viewModel.onSaveClicked();
    assertTrue(nextResult((androidx.lifecycle.MutableLiveData) viewModel.getResults()).isSuccess());
    // Boolean.FALSE.equals does not count a null saving value as ended.
    await(() -> Boolean.FALSE.equals(viewModel.getSavingLiveData().getValue()));
  }

  /** The addresses the server already blocks fill the blocked list. */
  @Test
  public void sendersBlockedOnTheServerAreListed() throws Exception {
    // One full address and one bare domain are blocked on the server before the page opens, so the
    // list shown must come from the server.
    off(() -> MailProvidersModule.getMailBlockedSenderService(component.serviceRegistry.get()).modifySenders(USER,
        MailBlockedSenderService.ModifyParams.newBuilder().setAdd(ImmutableList.of("spam@junk.example", "junk.example"))
            .setRemove(ImmutableList.of()).build()));
    BlockedSendersViewModel viewModel = component.viewModelFactory.create(BlockedSendersViewModel.class);
    viewModel.init(accountId, Sender.Type.BLOCKED);
    viewModel.getLiveBlockedSenders().observeForever(list -> { });
    // Both entries, the address and the domain, must appear, hence the size 2.
    await(() -> viewModel.getLiveBlockedSenders().getValue() != null && viewModel.getLiveBlockedSenders().getValue().size() == 2);
    assertNotNull(viewModel.findSenderByEmail(viewModel.getLiveBlockedSenders().getValue(), "spam@junk.example"));
  }

  /**
   * Blocking the account's own address is refused. A different address succeeds and then appears
   * in the server's list, while the own address does not.
   */
  @Test
  public void blockingASenderPutsItInTheServersListAndOwnAddressIsRefused() throws Exception {
    BlockedSendersViewModel viewModel = component.viewModelFactory.create(BlockedSendersViewModel.class);
    // The counter is attached before init so that the sync init starts is counted as 1.
    int[] syncs = syncsOf(viewModel);
    viewModel.init(accountId, Sender.Type.BLOCKED);
    // Changes begin only after the opening sync has ended.
    await(() -> syncs[0] == 1);
    viewModel.submitEmailChange(null, USER);
    Result2<?> refused = nextResult((androidx.lifecycle.MutableLiveData) viewModel.getResults());
    assertFalse(refused.isSuccess());

    viewModel.submitEmailChange(null, "spam@junk.example");
    assertTrue(nextResult((androidx.lifecycle.MutableLiveData) viewModel.getResults()).isSuccess());
    List<String> blocked = off(() -> MailProvidersModule.getMailBlockedSenderService(component.serviceRegistry.get())
        .loadSettings(USER, MailBlockedSenderService.LoadParams.newBuilder().build()).getSenders());
    // blocked.toString() is the failure message, so a failure prints the list the server holds.
    assertTrue(blocked.toString(), blocked.contains("spam@junk.example"));
    assertFalse(blocked.contains(USER));
  }

  /**
   * Adds three senders, renames one and deletes two, expecting the server to hold only the renamed
   * one. The allowed-senders page then refuses the blocked address.
   */
  @Test
  public void editingAndDeletingSendersChangesTheServersListAndOneSenderIsNeverInBothLists() throws Exception {
    BlockedSendersViewModel viewModel = component.viewModelFactory.create(BlockedSendersViewModel.class);
    int[] syncs = syncsOf(viewModel);
    viewModel.init(accountId, Sender.Type.BLOCKED);
    viewModel.getLiveBlockedSenders().observeForever(list -> { });
    viewModel.getLiveAllowedSenders().observeForever(list -> { });
    await(() -> syncs[0] == 1);
    // Each add waits for its own sync. With the opening sync counted as 1, the three adds expect
    // 2, 3 and 4, so updated below becomes 5.
    for (String address : new String[] {"a@junk.example", "b@junk.example", "c@junk.example"}) {
      // synced is computed before submitting, so a sync that finishes quickly is still matched.
      int synced = syncs[0] + 1;
      viewModel.submitEmailChange(null, address);
      assertTrue(nextResult((androidx.lifecycle.MutableLiveData) viewModel.getResults()).isSuccess());
      await(() -> syncs[0] == synced);
    }
    await(() -> viewModel.getLiveBlockedSenders().getValue() != null && viewModel.getLiveBlockedSenders().getValue().size() == 3);
    int updated = syncs[0] + 1;
    // A non-null first argument edits an existing entry, here a to d, which leaves b, c and d.
    viewModel.submitEmailChange("a@junk.example", "d@junk.example");
    assertTrue(nextResult((androidx.lifecycle.MutableLiveData) viewModel.getResults()).isSuccess());
    // The await needs both the sync count of 5 and d present in the blocked list.
    await(() -> syncs[0] == updated && viewModel.findSenderByEmail(viewModel.getLiveBlockedSenders().getValue(), "d@junk.example") != null);
    // The items carry only the address; 0 is passed as the first constructor argument for both.
    viewModel.removeItems(java.util.Arrays.asList(new app.syvoria.SyvoRiaItem(0, "b@junk.example"),
        new app.syvoria.SyvoRiaItem(0, "c@junk.example")));
    assertTrue(nextResult((androidx.lifecycle.MutableLiveData) viewModel.getResults()).isSuccess());
    // Deleting b and c from b, c and d must leave the server list exactly d.
    assertEquals(java.util.Collections.singletonList("d@junk.example"), off(() -> MailProvidersModule.getMailBlockedSenderService(
        component.serviceRegistry.get()).loadSettings(USER, MailBlockedSenderService.LoadParams.newBuilder().build()).getSenders()));

    // The contact picker on the allowed list offers a sender that is blocked.
    app.syvoria.AllowedSendersViewModel allowed = component.viewModelFactory.create(app.syvoria.AllowedSendersViewModel.class);
    allowed.init(accountId, Sender.Type.ALLOWED);
    allowed.getLiveBlockedSenders().observeForever(list -> { });
    allowed.getLiveAllowedSenders().observeForever(list -> { });
    // Waiting for a non-empty blocked list means d is loaded before the add is tried.
    await(() -> allowed.getLiveBlockedSenders().getValue() != null && !allowed.getLiveBlockedSenders().getValue().isEmpty());
    allowed.addEmail("d@junk.example");
    Result2<?> refused = nextResult((androidx.lifecycle.MutableLiveData) allowed.getResults());
    assertFalse(refused.isSuccess());
    assertEquals(com.minonia.messaging.whitelabelmail.ui.settings.syvoria.ValidationResult.NOT_MUTUALLY_EXCLUSIVE.ordinal(), (int) refused.getCode());
  }

  /**
   * Builds a rule as the create-rule screen does and checks its name, condition value and
   * mark-as-read on the server. It then disables the rule and deletes it there.
   */
  @Test
  public void ruleCreatedHereIsOnTheServerAndDisablingItChangesItThere() throws Exception {
    RulesViewModel viewModel = component.viewModelFactory.create(RulesViewModel.class);
    viewModel.setAuthenticationId(accountId);
    // The fetch's result is consumed here, so the next result taken is the add's.
    viewModel.fetchRules();
    assertTrue(nextResult((androidx.lifecycle.MutableLiveData) viewModel.getResults()).isSuccess());
    // What the create-rule screen does: a name, one condition, the mark-as-read action, then save.
    viewModel.setRuleName("Newsletters");
    viewModel.addCondition("from", "contains", java.util.Collections.singletonList("news@shop.example"));
    viewModel.applyNewConditions();
    // The third argument is true, and the server check below expects mark-as-read to be TRUE.
    viewModel.selectMailActions(viewModel.buildMailActions("", false, true, "", "", false));
    // The rule is built from the view model's own name, actions and conditions, so the server
    // receives what the setters above produced.
    viewModel.addRule(MailRule.builder().name(viewModel.getRuleName()).actions(viewModel.getActionsLiveData().getValue())
        .conditions(ImmutableList.copyOf(viewModel.getConditions())).enabled(true).anyOrAll(MailRuleAnyOrAll.ANY).build());
    assertTrue(nextResult((androidx.lifecycle.MutableLiveData) viewModel.getResults()).isSuccess());
    // Rule 0 is read as the rule this test just added.
    MailRule onServer = off(() -> component.filterRepository.get().getMailRules(accountId)).getRules().get(0);
    assertEquals("Newsletters", onServer.getName());
    assertEquals("news@shop.example", onServer.getConditions().get(0).getValue());
    assertEquals(Boolean.TRUE, onServer.getActions().getMarkAsRead());

    // The list's switch, then leaving the list, which saves the changed rules.
    viewModel.setRuleEnabled(1, false);
    assertTrue(viewModel.hasChanges());
    viewModel.deleteSelectedRule();
    assertTrue(nextResult((androidx.lifecycle.MutableLiveData) viewModel.getResults()).isSuccess());
    // The server's rule 0 must now be disabled.
    assertEquals(Boolean.FALSE, off(() -> component.filterRepository.get().getMailRules(accountId)).getRules().get(0).getEnabled());

    // The row's delete, once its dialog is confirmed, removes the rule there.
    viewModel.removeRuleItem(viewModel.getRuleItems().get(0));
    assertTrue(nextResult((androidx.lifecycle.MutableLiveData) viewModel.getResults()).isSuccess());
    assertTrue(off(() -> component.filterRepository.get().getMailRules(accountId)).getRules().isEmpty());
  }

  /**
   * An input with a space is marked invalid and keeps Save off. "sales" with a name enables Save,
   * and the submitted alias appears on the server as a full address.
   */
  @Test
  public void aliasAddedHereIsOnTheServerAndABadAddressIsRefused() throws Exception {
    // User info is synced before the alias form opens.
    off(() -> { component.userInfoRepository.get().syncUserInfo(accountId, false); return null; });
    AddAliasViewModel viewModel = component.viewModelFactory.create(AddAliasViewModel.class);
    viewModel.init(accountId, null);
    await(() -> viewModel.getFormLiveDataValue().getValue() != null);
    viewModel.onEmailChanged("no such");
    // Each edit is awaited until the form LiveData carries the typed text, and only then is its
    // validity read.
    await(() -> "no such".equals(viewModel.getFormLiveDataValue().getValue().getAliasEmail()));
    assertFalse(viewModel.getFormLiveDataValue().getValue().isValidAlias());
    assertEquals(Boolean.FALSE, viewModel.getSaveEnabledLiveDataValue().getValue());
    viewModel.onEmailChanged("sales");
    await(() -> "sales".equals(viewModel.getFormLiveDataValue().getValue().getAliasEmail()));
    viewModel.onNameChanged("Sales team");
    assertEquals(Boolean.TRUE, viewModel.getSaveEnabledLiveDataValue().getValue());
    viewModel.onSubmit();
    Result2<?> added = nextResult((androidx.lifecycle.MutableLiveData) viewModel.getResults());
    assertTrue(added.getMessage(), added.isSuccess());
    // refreshAliases runs before getIdentities, so the names collected are read after the submit.
    java.util.List<String> onServer = new java.util.ArrayList<>();
    off(() -> {
      component.aliasRepository.get().refreshAliases(accountId);
      component.aliasRepository.get().getIdentities(accountId).forEach(alias -> onServer.add(alias.getName()));
      return null;
    });
    // The typed local part, sales, is expected back as a full address.
    assertTrue(onServer.toString(), onServer.contains("sales@stand-in.test"));
  }

  /**
   * Creates a tag and checks that the server lists it. It then deletes the tag from the tag list
   * screen and checks that both the server and the local store lack it.
   */
  @Test
  public void tagCreatedHereIsOnTheServerAndDeletingItRemovesItThere() throws Exception {
    com.minonia.messaging.whitelabelmail.ui.settings.tag.TagEditViewModel editor =
        component.viewModelFactory.create(com.minonia.messaging.whitelabelmail.ui.settings.tag.TagEditViewModel.class);
    editor.createTag(accountId, "Invoices", "#ff0000");
    Result2<?> created = nextResult((androidx.lifecycle.MutableLiveData) editor.getResults());
    assertTrue(created.getMessage(), created.isSuccess());
    // The supplier re-reads the server's tag names on each get. Checked exceptions from off become
    // an AssertionError, so the supplier can be called inside assertions.
    java.util.function.Supplier<List<String>> serverTags = () -> {
      List<String> names = new java.util.ArrayList<>();
      try {
        off(() -> component.serviceRegistry.get().getTagService().listTags(USER,
            com.minonia.dradavel.service.TagService.ListParams.newBuilder().build())).getResults().forEach(tag -> names.add(tag.getName()));
      } catch (Exception e) {
        throw new AssertionError(e);
      }
      return names;
    };
    assertTrue(serverTags.get().toString(), serverTags.get().contains("Invoices"));

    // The tag list screen: its item for the new tag, then delete.
    com.minonia.messaging.whitelabelmail.ui.settings.tag.TagViewModel list =
        component.viewModelFactory.create(com.minonia.messaging.whitelabelmail.ui.settings.tag.TagViewModel.class);
    list.loadTags(accountId);
    list.getTagUiItems().observeForever(items -> { });
    await(() -> list.getTagUiItems().getValue() != null && !list.getTagUiItems().getValue().isEmpty());
    // The only tag, Invoices, is at index 0.
    assertEquals("Invoices", list.getTagUiItems().getValue().get(0).getName());
    list.deleteTag(list.getTagUiItems().getValue().get(0));
    Result2<?> deleted = nextResult((androidx.lifecycle.MutableLiveData) list.getResults());
    // On failure, the result's exception becomes the assertion message.
    assertTrue(String.valueOf(deleted.getException()), deleted.isSuccess());
    assertFalse(serverTags.get().contains("Invoices"));
    // The local row goes too (the list screen's own sync may still be writing: the next sync settles it as the server has it).
    assertTrue(off(() -> { component.tagRepository.get().syncTags(accountId); return component.tagRepository.get().getTags(accountId); }).isEmpty());
  }

  /** Tagging a message that another client deleted meanwhile reports the failure, not "added to tag". */
  @Test
  public void taggingAMessageDeletedOnTheServerReportsTheFailure() throws Exception {
    // The message is delivered to INBOX, and element 1 of what synced returns is taken as its
    // local message id.
    long uid = server.deliver(USER, "INBOX", "bob@stand-in.test", "Quarterly report", "Figures attached.");
    long messageId = synced(uid)[1];
    com.minonia.messaging.whitelabelmail.ui.settings.tag.TagEditViewModel editor =
        component.viewModelFactory.create(com.minonia.messaging.whitelabelmail.ui.settings.tag.TagEditViewModel.class);
    editor.createTag(accountId, "Invoices", "#ff0000");
    Result2<?> created = nextResult((androidx.lifecycle.MutableLiveData) editor.getResults());
    assertTrue(created.getMessage(), created.isSuccess());
    // The server copy is deleted after the local sync, so the local id still exists while the
    // server no longer has the message.
    server.delete(USER, "INBOX", uid);
    // The created result's payload, as a string, names the tag to add to.
    editor.addMessagesToTag(accountId, ImmutableList.of(messageId), String.valueOf(created.getPayload()));
    Result2<?> tagged = nextResult((androidx.lifecycle.MutableLiveData) editor.getResults());
    assertFalse(tagged.getMessage(), tagged.isSuccess());
  }

  /** As sign-in and the mail screen do: this mailbox is the active account and its folders (Drafts, Outbox) are here. */
  private void activateAndSyncFolders() throws Exception {
    // Both steps run in one off block: the login view model sets the active account with its
    // external reference id and the user, and then the folders are synced.
    off(() -> {
      component.viewModelFactory.create(com.minonia.messaging.whitelabelmail.ui.login.LoginViewModel.class).setActiveAccount(
          accountId, component.externalAccountRepository().getAccountSettings(accountId).getAccountRefId(), USER);
      component.folderRepository.get().syncFolders(accountId);
      return null;
    });
  }

  /**
   * Opens the feedback page in a host activity and types text to enable Send. After sending, it
   * expects exactly one message to the feedback recipient containing that text.
   */
  @Test
  public void feedbackWrittenHereArrivesAtTheSupportAddress() throws Exception {
    activateAndSyncFolders();
    SettingsHubTest.Host activity = org.robolectric.Robolectric.buildActivity(SettingsHubTest.Host.class).setup().get();
    component.navigationController(activity).openFeedback(accountId);
    // Idling runs the posted navigation so the page's views and menu exist before they are looked
    // up.
    shadowOf(Looper.getMainLooper()).idle();
    // Untouched, the page has nothing to send; typed text enables Send.
    android.view.MenuItem send = activity.toolbar.getMenu().findItem(app.concurrency.ViewIds.action_send);
    assertFalse(send.isEnabled());
    ((android.widget.EditText) activity.findViewById(app.concurrency.ViewIds.feedback_body)).setText("Search is quick.");
    assertTrue(send.isEnabled());
    shadowOf(activity).clickMenuItem(app.concurrency.ViewIds.action_send);
    Application app = RuntimeEnvironment.getApplication();
    // The send counts as done once the latest toast shows the feedback_sent text.
    await(() -> app.getString(StringRes.feedback_sent).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    // Sent by itself, with no later sync of the account.
    List<com.google.gson.JsonObject> sent = server.sentTo(app.getString(StringRes.feedback_recipient));
    assertEquals(1, sent.size());
    // The typed text is looked for in the body content of the one message the server received.
    assertTrue(sent.get(0).toString(), sent.get(0).getAsJsonObject("body").get("content").getAsString().contains("Search is quick."));
  }

  /**
   * Writes one severe line to the log file and sends the logs. It then decrypts the single
   * attachment and looks for that line.
   */
  @Test
  public void sendingLogsMailsTheLinesTheAppWrote() throws Exception {
    activateAndSyncFolders();
    app.log.LogDispatcher log = component.log.get();
    // As the start screen does: the server's config, whose upload limit bounds the log files.
    off(() -> { component.configRepository().syncConfig(); log.startFileLogging(); return null; });
    log.logSevere("SettingsJobsTest", "a line the app wrote");
    // File logging stops before sending, so the file holding the line is finished.
    log.stopFileLogging();
    off(() -> { component.logSender.get().sendLogs(); return null; });
    List<byte[]> files = server.sentAttachments(RuntimeEnvironment.getApplication().getString(StringRes.support_email_address));
    // Exactly one log file must reach the support address.
    assertEquals(1, files.size());
    // The file as EncryptedFileHandler wrote it: the IV, then AES-CBC under the key store's log key.
    java.security.KeyStore keys = java.security.KeyStore.getInstance("AndroidKeyStore");
    // Loading with null initializes the AndroidKeyStore, which takes no stream or password.
    keys.load(null);
    javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS7Padding");
    // The first 16 bytes, one AES block, are the IV.
    cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keys.getKey("logSecretKey", null),
        new javax.crypto.spec.IvParameterSpec(files.get(0), 0, 16));
    // The ciphertext is the rest of the file. For a 96-byte file that is bytes 16 to 95, 80 bytes,
    // decrypted and read as UTF-8.
    String text = new String(cipher.doFinal(files.get(0), 16, files.get(0).length - 16), java.nio.charset.StandardCharsets.UTF_8);
    assertTrue(text, text.contains("a line the app wrote"));
  }

  /**
   * Counts the sender page's finished syncs (its loading flag back at false). The page syncs on opening and after each
   * change; a sender added while a sync runs is inserted by both and the add posts no result, so the tests wait them out.
   */
  private static int[] syncsOf(app.syvoria.ManageSyvoRiaViewModel viewModel) {
    // A one-element array lets the lambda update the count, which it could not do with a local
    // int.
    int[] done = {0};
    // Each false value adds one and each true adds zero. done[0] keeps counting as long as the
    // observer stays registered.
    viewModel.getIsLoading().observeForever(loading -> done[0] += loading ? 0 : 1);
    return done;
  }
}
