package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import account.preferences.Event2;
import app.concurrency.StringRes;
import app.message.list.Result2;

import app.repository.ExternalAccountRepository;
import com.minonia.dradavel.DradavelErrorException;
import com.minonia.dradavel.model.ExternalMailAccount;
import com.minonia.dradavel.service.MailExternalAccountService;
import com.minonia.messaging.whitelabelmail.app.ShadowProviderInstaller;
import com.minonia.messaging.whitelabelmail.entity.AccountSettings;
import com.minonia.messaging.whitelabelmail.ui.settings.account.AccountUiItem;
import com.minonia.messaging.whitelabelmail.ui.settings.account.AddAccountViewModel;
import com.minonia.messaging.whitelabelmail.repository.RepositoryException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import mailserver.StandInMailServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * T13 external mailboxes, as the add-account and manage-accounts view models call the graph's
 * external-account repository: test, create, list locally, delete by the mailbox's row key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderInstaller.class)
public class ExternalMailboxTest {
  private static final String USER = "alice@example.com";

  private final StandInMailServer server = new StandInMailServer();
  private final ExecutorService background = Executors.newSingleThreadExecutor();

  private <T> T off(Callable<T> work) throws Exception {
    return background.submit(work).get();
  }

  @After
  public void tearDown() {
    background.shutdownNow();
    server.stop();
  }

  @Test
  public void popMailboxIsCreatedOnTheServerDeletedByRowKeyAndMissingPasswordIsRefused() throws Exception {
    server.addUser(USER, "secret");
    server.start(0);
    AppComponent component = component();
    long authId = signIn(component);
    ExternalAccountRepository accounts = component.externalAccountRepository();
    AccountSettings pop = AccountSettings.Companion.newBuilder().setId(authId).setAccountRefId(0)
        .protocol("pop").host("pop.other.example").port(995L).securityType("SSL")
        .username("bob@other.example").password("pw").accountEmail("bob@other.example")
        .accountName("Other").accountFromName("Bob").build();

    try {
      off(() -> { accounts.verifyAccount(pop.toBuilder().password("").build()); return null; });
      fail("an empty password passed the server test");
    } catch (java.util.concurrent.ExecutionException e) {
      RepositoryException refused = (RepositoryException) e.getCause();
      assertEquals("mail.externalAccount.authFailed",
          ((DradavelErrorException) refused.getCause()).getError().getData().getMessage().getCode());
    }

    off(() -> { accounts.verifyAccount(pop); return accounts.createAccount(pop, null, null); });
    MailExternalAccountService service = component.serviceRegistry.get().getMailExternalAccountService();
    List<ExternalMailAccount> onServer = off(() -> service.listAccounts(USER,
        MailExternalAccountService.ListParams.newBuilder().build()));
    assertEquals(1, onServer.size());
    assertEquals("pop.other.example", onServer.get(0).getHost());
    List<AccountSettings> local = off(() -> accounts.listAccounts(authId));
    assertEquals(1, local.size());
    assertTrue(local.get(0).getAccountRefId() > 0);

    off(() -> { accounts.deleteAccount(local.get(0).getAccountRefId()); return null; });
    assertTrue(off(() -> service.listAccounts(USER,
        MailExternalAccountService.ListParams.newBuilder().build())).isEmpty());
    assertTrue(off(() -> accounts.listAccounts(authId)).isEmpty());
  }

  /** The add-mailbox screen's steps (as AddAccountFragment calls them) with a wrong password: the server's test refuses it, the screen gets the reason. */
  @Test
  public void wrongPasswordForAMailboxIsReported() throws Exception {
    server.addUser(USER, "secret");
    server.setRemoteMailboxPassword("pop.other.example", "bob@other.example", "bobs-secret");
    server.start(0);
    AppComponent component = component();
    long authId = signIn(component);
    AddAccountViewModel viewModel = component.viewModelFactory.create(AddAccountViewModel.class);
    viewModel.setExternalAccountId(authId);
    viewModel.setIgnoreServiceConfig(true);
    viewModel.fetchDefaultServerConfig("Bob", "Bob", "bob@other.example", "guess", "pop", null, null);
    assertEquals(Integer.valueOf(1002), nextResult(viewModel).getCode());
    viewModel.applyUiItem(AccountUiItem.Companion.newBuilder().host("pop.other.example").port(995L).securityType("SSL").build());
    viewModel.saveNewAccount();
    Result2<?> refused = nextResult(viewModel);
    assertFalse(refused.isSuccess());
    assertEquals(RuntimeEnvironment.getApplication().getString(StringRes.error_auth_failed), refused.getMessage());
    assertTrue(off(() -> component.serviceRegistry.get().getMailExternalAccountService().listAccounts(USER,
        MailExternalAccountService.ListParams.newBuilder().build())).isEmpty());
  }

  private static Result2<?> nextResult(AddAccountViewModel viewModel) throws Exception {
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Event2<? extends Result2<?>> event = (Event2) viewModel.getResults().getValue();
      Result2<?> result = event == null ? null : event.getContentIfNotHandled();
      if (result != null) {
        return result;
      }
      Thread.sleep(25);
    }
    throw new AssertionError("no result posted");
  }

  /** The app's graph, pointed (SERVER_URL) at the started stand-in server. */
  private AppComponent component() {
    Application app = RuntimeEnvironment.getApplication();
    app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
        .edit().putString("SERVER_URL", server.baseUrl()).commit();
    return (AppComponent) ((BaseApplication) app).getAppComponent();
  }

  /** Signs USER in, as the login screen does, and returns the authentication's id. */
  private long signIn(AppComponent component) throws Exception {
    return off(() -> {
      component.authenticationStore.get().validateCredentials(USER, "secret");
      return component.authenticationRepository.get().getAuthenticationByUserName(USER).getId();
    });
  }
}
