/*
 * Tests external mailboxes for one signed-in user against the test mail server, through the app's
 * component graph and its screens. The server seeds a single user in seed() and signIn()
 * authenticates as that user, so accountId is set before any test body runs. One test calls the
 * repository directly: it tests, creates, lists and deletes a mailbox, and checks the server's own
 * list as well as the local one. A second test drives the manage-accounts and details screens
 * through fragments, then saves edited server hosts. A third runs the add-mailbox view model with
 * a wrong password and expects a refusal.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import app.concurrency.StringRes;
import app.message.list.Result2;

import app.repository.ExternalAccountRepository;
import com.minonia.dradavel.DradavelErrorException;
import com.minonia.dradavel.model.ExternalMailAccount;
import com.minonia.dradavel.service.MailExternalAccountService;
import com.minonia.messaging.whitelabelmail.entity.AccountSettings;
import com.minonia.messaging.whitelabelmail.ui.settings.account.AccountUiItem;
import com.minonia.messaging.whitelabelmail.ui.settings.account.AddAccountViewModel;
import com.minonia.messaging.whitelabelmail.repository.RepositoryException;
import java.util.List;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * External mailboxes, as the add-account and manage-accounts view models call the graph's
 * external-account repository: test, create, list locally, delete by the mailbox's row key.
 */
public class ExternalMailboxTest extends SignedInJobTest {
  /**
   * The same address seeds the server, signs in and is the owner passed to the server's
   * listAccounts queries.
   */
  private static final String USER = "alice@example.com";

  @Override
  protected void seed() {
    // The password here has to match the one signIn() passes to authenticate, or sign-in fails
    // before any test runs.
    server.addUser(USER, "secret");
  }

  @Override
  protected void signIn() throws Exception {
    // accountId is the signed-in account's id; the tests pass it both as the settings' id and as
    // the key for listing local mailboxes.
    accountId = authenticate(USER, "secret");
  }

  @Test
  public void popMailboxIsCreatedOnTheServerDeletedByRowKeyAndMissingPasswordIsRefused() throws Exception {
    ExternalAccountRepository accounts = component.externalAccountRepository();
    // An accountRefId of 0 marks settings that are not stored yet; after createAccount the listed
    // copy must carry a positive row key.
    AccountSettings pop = AccountSettings.Companion.newBuilder().setId(accountId).setAccountRefId(0)
        .protocol("pop").host("pop.other.example").port(995L).securityType("SSL")
        .username("bob@other.example").password("pw").accountEmail("bob@other.example")
        .accountName("Other").accountFromName("Bob").build();

    try {
      // off runs the call on a background thread and wraps any thrown exception in an
      // ExecutionException. The lambda returns null only because off needs a value.
      off(() -> { accounts.verifyAccount(pop.toBuilder().password("").build()); return null; });
      // fail throws an AssertionError, which the catch below does not take, so an accepted empty
      // password fails the test.
      fail("an empty password passed the server test");
    } catch (java.util.concurrent.ExecutionException e) {
      // The refusal comes as a chain: ExecutionException, then RepositoryException, then the
      // server's error. A different chain fails here with a ClassCastException.
      RepositoryException refused = (RepositoryException) e.getCause();
      assertEquals("mail.externalAccount.authFailed",
          ((DradavelErrorException) refused.getCause()).getError().getData().getMessage().getCode());
    }

    // The mailbox is verified before it is created, in a single background call, so a refused test
    // never reaches createAccount.
    off(() -> { accounts.verifyAccount(pop); return accounts.createAccount(pop, null, null); });
    // The server's service is asked directly, so the server side is checked apart from the local
    // store.
    MailExternalAccountService service = component.serviceRegistry.get().getMailExternalAccountService();
    List<ExternalMailAccount> onServer = off(() -> service.listAccounts(USER,
        MailExternalAccountService.ListParams.newBuilder().build()));
    assertEquals(1, onServer.size());
    assertEquals("pop.other.example", onServer.get(0).getHost());
    List<AccountSettings> local = off(() -> accounts.listAccounts(accountId));
    assertEquals(1, local.size());
    assertTrue(local.get(0).getAccountRefId() > 0);

    // Deletion goes by the local row key (accountRefId). The two checks below show that it clears
    // both the server copy and the local copy.
    off(() -> { accounts.deleteAccount(local.get(0).getAccountRefId()); return null; });
    assertTrue(off(() -> service.listAccounts(USER,
        MailExternalAccountService.ListParams.newBuilder().build())).isEmpty());
    assertTrue(off(() -> accounts.listAccounts(accountId)).isEmpty());
  }

  /** On a phone: the hub's "Manage accounts" row opens on the mail screen; a mailbox's row there opens its details, whose advanced settings edit the mailbox on the server. */
  @Test
  public void manageAccountsOpensOnTheMailScreenAndAMailboxRowOpensItsDetails() throws Exception {
    ExternalAccountRepository accounts = component.externalAccountRepository();
    // The account is made active and its folders are synced before the mail screen opens, because
    // the screen reads both.
    off(() -> {
      // What sign-in does once the server accepts the password: this mailbox is the active account, its folders are here.
      component.viewModelFactory.create(com.minonia.messaging.whitelabelmail.ui.login.LoginViewModel.class).setActiveAccount(
          accountId, accounts.getAccountSettings(accountId).getAccountRefId(), USER);
      component.folderRepository.get().syncFolders(accountId);
      return null;
    });
    AccountSettings pop = AccountSettings.Companion.newBuilder().setId(accountId).setAccountRefId(0)
        .protocol("pop").host("pop.other.example").port(995L).securityType("SSL")
        .username("bob@other.example").password("pw").accountEmail("bob@other.example")
        .accountName("Other").accountFromName("Bob").smtpHost("smtp.other.example").smtpPort(465L).build();
    // One mailbox, tested and saved in the same order as the first test.
    off(() -> { accounts.verifyAccount(pop); return accounts.createAccount(pop, null, null); });
    // A second mailbox, whose row shows under the first one's.
    off(() -> { AccountSettings imap = pop.toBuilder().protocol("imap").host("imap.third.example")
          .username("carol@third.example").accountEmail("carol@third.example").accountName("Third").build();
      // The second mailbox is built from the first with toBuilder, so it keeps the first's port,
      // password and SMTP server and only changes protocol, host and identity.
      accounts.verifyAccount(imap); return accounts.createAccount(imap, null, null); });
    com.minonia.messaging.whitelabelmail.ui.main.MailActivity activity = openMailScreen();
    // settle(5) gives queued work five rounds to run before the navigation call.
    settle(5);
    component.navigationController(activity).openManageAccounts(accountId);
    settle(5);
    androidx.fragment.app.FragmentManager fragments = activity.getSupportFragmentManager();
    // The lambda reads the last fragment each time it is called, so it follows each navigation
    // step.
    java.util.function.Supplier<androidx.fragment.app.Fragment> top = () -> fragments.getFragments().get(fragments.getFragments().size() - 1);
    assertEquals("ManageAccountsListFragment", top.get().getClass().getSimpleName());
    // The page is laid out in the mail screen's pane.
    activity.getWindow().getDecorView().measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
    androidx.recyclerview.widget.RecyclerView mailboxes = top.get().requireView().findViewById(app.concurrency.ViewIds.drawerRecyclerView);
    // Waits at most 20 single settle rounds for the second row to be laid out, then asserts that
    // there are exactly two.
    for (int i = 0; i < 20 && mailboxes.getChildCount() < 2; i++) {
      settle(1);
    }
    // Each row wraps its content, so both mailboxes show in the list at once.
    assertEquals(2, mailboxes.getChildCount());
    // Each row must be shorter than half the list. For a 1800-pixel list, a row must be under 900
    // pixels, so both rows fit on screen.
    assertTrue(mailboxes.getChildAt(0).getHeight() < mailboxes.getHeight() / 2);
    mailboxes.getChildAt(0).performClick();
    settle(5);
    assertEquals("AccountDetailsFragment", top.get().getClass().getSimpleName());
    // The saved mailbox's "Advanced settings" row opens, before Edit and after it, on its hosts.
    androidx.fragment.app.Fragment details = top.get();
    android.widget.TextView email = details.requireView().findViewById(app.concurrency.ViewIds.add_account_email_address);
    // The details screen fills its fields asynchronously; reading them earlier would see empty
    // text.
    await(() -> email.getText().length() > 0);
    android.view.View advanced = details.requireView().findViewById(app.concurrency.ViewIds.add_account_advanced_settings);
    assertTrue(advanced.isEnabled());
    // Edit mode is entered through the menu handler, and advanced settings must stay enabled
    // afterwards.
    details.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(app.concurrency.ViewIds.action_edit));
    settle(2);
    assertTrue(advanced.isEnabled());
    String host = email.getText().toString().equals("bob@other.example") ? "pop.other.example" : "imap.third.example";
    advanced.performClick();
    settle(5);
    assertEquals("AccountAdvancedSettingsFragment", top.get().getClass().getSimpleName());
    assertEquals(host, ((android.widget.TextView) top.get().requireView().findViewById(app.concurrency.ViewIds.incoming_address)).getText().toString());
    // New incoming and outgoing servers, confirmed and saved with the password, reach the server.
    android.view.View servers = top.get().requireView();
    ((android.widget.TextView) servers.findViewById(app.concurrency.ViewIds.incoming_address)).setText("mail.other.example");
    ((android.widget.TextView) servers.findViewById(app.concurrency.ViewIds.incoming_port)).setText("1995");
    ((android.widget.TextView) servers.findViewById(app.concurrency.ViewIds.outgoing_address)).setText("smtp2.other.example");
    ((android.widget.TextView) servers.findViewById(app.concurrency.ViewIds.outgoing_port)).setText("587");
    // Going back with edited fields brings up a confirm dialog; its second button accepts the
    // edits.
    activity.onBackPressed();
    settle(2);
    assertEquals("InfoDialogFragment", top.get().getClass().getSimpleName());
    top.get().requireView().findViewById(app.concurrency.ViewIds.twoButtonSecond).performClick();
    settle(2);
    ((android.widget.TextView) details.requireView().findViewById(app.concurrency.ViewIds.add_account_password)).setText("pw");
    // The save waits for the success toast, because the server update runs off the main thread.
    details.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(app.concurrency.ViewIds.action_save));
    await(() -> RuntimeEnvironment.getApplication().getString(StringRes.add_account_result_message)
        .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    // The saved mailbox is picked out by the address shown on screen, which matches the row that
    // was opened.
    ExternalMailAccount saved = off(() -> component.serviceRegistry.get().getMailExternalAccountService().listAccounts(USER,
        MailExternalAccountService.ListParams.newBuilder().build())).stream()
        .filter(a -> email.getText().toString().equals(a.getAccountEmail())).findFirst().get();
    // Host and port, incoming then outgoing, joined into one string, so a single assertion covers
    // all four edited fields.
    assertEquals("mail.other.example:1995 smtp2.other.example:587",
        saved.getHost() + ":" + saved.getPort() + " " + saved.getSmtpHost() + ":" + saved.getSmtpPort());
  }

  /** The add-mailbox screen's steps (as AddAccountFragment calls them) with a wrong password: the server's test refuses it, the screen gets the reason. */
  @Test
  public void wrongPasswordForAMailboxIsReported() throws Exception {
    // The remote box only accepts "bobs-secret", so the "guess" password below is refused by the
    // server's test.
    server.setRemoteMailboxPassword("pop.other.example", "bob@other.example", "bobs-secret");
    AddAccountViewModel viewModel = component.viewModelFactory.create(AddAccountViewModel.class);
    viewModel.setExternalAccountId(accountId);
    // Setting this flag makes the server settings applied below the ones in use.
    viewModel.setIgnoreServiceConfig(true);
    viewModel.fetchDefaultServerConfig("Bob", "Bob", "bob@other.example", "guess", "pop", null, null);
    // The fetch step must post a result with code 1002 before the settings are applied.
    assertEquals(Integer.valueOf(1002), nextResult(viewModel.getResults()).getCode());
    // Applies the host, port and security that the screen's manual fields supply.
    viewModel.applyUiItem(AccountUiItem.Companion.newBuilder().host("pop.other.example").port(995L).securityType("SSL").build());
    viewModel.saveNewAccount();
    // nextResult takes the result posted after saveNewAccount; a failure means the server's test
    // refused the password.
    Result2<?> refused = nextResult(viewModel.getResults());
    assertFalse(refused.isSuccess());
    assertEquals(RuntimeEnvironment.getApplication().getString(StringRes.error_auth_failed), refused.getMessage());
    // A refused mailbox must leave nothing on the server.
    assertTrue(off(() -> component.serviceRegistry.get().getMailExternalAccountService().listAccounts(USER,
        MailExternalAccountService.ListParams.newBuilder().build())).isEmpty());
  }
}
