package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import accounts.AccountsUIItem;
import accounts.AccountsViewModel;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import com.minonia.messaging.whitelabelmail.app.ShadowProviderInstaller;
import com.minonia.messaging.whitelabelmail.app.StartLauncher;
import com.minonia.messaging.whitelabelmail.ui.login.LoginViewModel;
import java.util.List;
import mailserver.StandInMailServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A3: the accounts list (AccountsViewModel from the graph) lists, switches and logs out signed-in accounts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderInstaller.class)
public class AccountsJobTest {

  private final StandInMailServer server = new StandInMailServer();

  @After
  public void stopServer() {
    server.stop();
  }

  private static void idle(int rounds) throws InterruptedException {
    for (int i = 0; i < rounds; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }

  @Test
  public void listsSwitchesAndLogsOutAnAccount() throws Exception {
    server.addUser("alice@stand-in.test", "a-pass");
    server.addUser("bob@stand-in.test", "b-pass");
    server.start(0);
    Application app = RuntimeEnvironment.getApplication();
    app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
        .edit().putString("SERVER_URL", server.baseUrl()).commit();
    StartLauncher.startUpProvider(app);
    AppComponent component = (AppComponent) ((BaseApplication) app).getAppComponent();
    for (String user : new String[] {"alice", "bob"}) {
      LoginViewModel login = component.viewModelFactory.create(LoginViewModel.class);
      login.login(user + "@stand-in.test", user.charAt(0) + "-pass", null);
      idle(40);
    }
    assertEquals(2, server.sessionCount());
    assertEquals("bob@stand-in.test", component.activeAccountStore.get().getActiveAccount().displayName());

    AccountsViewModel accounts = component.viewModelFactory.create(AccountsViewModel.class);
    LiveData<List<AccountsUIItem>> items = accounts.getAccountItems();
    items.observeForever(list -> { });
    idle(20);
    assertEquals(2, items.getValue().size());
    AccountsUIItem alice = items.getValue().get(0).getUserName().startsWith("alice") ? items.getValue().get(0) : items.getValue().get(1);
    AccountsUIItem bob = alice == items.getValue().get(0) ? items.getValue().get(1) : items.getValue().get(0);

    accounts.selectAccount(alice);
    idle(20);
    assertEquals("alice@stand-in.test", component.activeAccountStore.get().getActiveAccount().displayName());

    assertTrue(component.accountPreferences.get().getLastLoggedInDate(bob.getAccountId()) > 0);
    accounts.requestLogOut(bob);
    idle(40);
    assertEquals(1, server.sessionCount());
    // The account's row is gone (the list, a Room query, shows what is left) and so are its prefs.
    assertEquals(1, items.getValue().size());
    assertEquals("alice@stand-in.test", items.getValue().get(0).getUserName());
    assertEquals(0, component.accountPreferences.get().getLastLoggedInDate(bob.getAccountId()));
  }
}
