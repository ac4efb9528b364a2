package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.concurrency.ViewIds;
import android.app.Application;
import com.minonia.messaging.whitelabelmail.app.StartLauncher;
import com.minonia.messaging.whitelabelmail.ui.login.LoginFragment;
import com.minonia.messaging.whitelabelmail.ui.login.LoginViewModel;
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity;
import org.junit.Test;

/** The accounts screen (AccountsFragment in the mail screen) lists, adds, switches and logs out signed-in accounts. */
public class AccountsJobTest extends SignedInJobTest {
  @Override
  protected void seed() {
    server.addUser("alice@stand-in.test", "a-pass");
    server.addUser("bob@stand-in.test", "b-pass");
  }

  @Override
  protected void startUp(Application app) {
    StartLauncher.startUpProvider(app);
  }

  /** No one is signed in before a test: each signs in through the login view model. */
  @Override
  protected void signIn() {
  }

  @Test
  public void listsSwitchesAndLogsOutAnAccount() throws Exception {
    for (String user : new String[] {"alice", "bob"}) {
      LoginViewModel login = component.viewModelFactory.create(LoginViewModel.class);
      login.login(user + "@stand-in.test", user.charAt(0) + "-pass", null);
      settle(40);
    }
    assertEquals(2, server.sessionCount());
    assertEquals("bob@stand-in.test", component.activeAccountStore.get().getActiveAccount().displayName());

    androidx.fragment.app.FragmentActivity mail = mailScreen();
    androidx.recyclerview.widget.RecyclerView list = list(openAccounts(mail, 5));
    assertEquals(2, list.getAdapter().getItemCount());
    android.view.View aliceRow = row(list, "alice@stand-in.test");
    android.view.View bobRow = row(list, "bob@stand-in.test");

    aliceRow.performClick();
    confirm(mail, "Switch account confirm");
    settle(20);
    assertEquals("alice@stand-in.test", component.activeAccountStore.get().getActiveAccount().displayName());

    long bobId = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() ->
        component.authenticationRepository.get().getAuthenticationByUserName("bob@stand-in.test").getId()).get();
    assertTrue(component.accountPreferences.get().getLastLoggedInDate(bobId) > 0);
    logOut(mail, bobRow, "bob@stand-in.test");
    assertEquals(1, server.sessionCount());
    // The account's row is gone (the list is a Room query) and so are its prefs.
    assertEquals(1, list.getAdapter().getItemCount());
    assertEquals(0, component.accountPreferences.get().getLastLoggedInDate(bobId));
  }

  /** The screen's add button signs another account in while the list is below its accountLimit argument. */
  @Test
  public void addsAnAccountUpToTheLimit() throws Exception {
    component.viewModelFactory.create(LoginViewModel.class).login("alice@stand-in.test", "a-pass", null);
    settle(40);
    androidx.fragment.app.FragmentActivity mail = mailScreen();
    openAccounts(mail, 2).requireView().findViewById(ViewIds.fabProgressFab).performClick();
    settle(10);
    androidx.fragment.app.Fragment add = mail.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof LoginFragment).findFirst().orElseThrow(AssertionError::new);
    ((android.widget.EditText) add.requireView().findViewById(ViewIds.email_input)).setText("bob@stand-in.test");
    ((android.widget.EditText) add.requireView().findViewById(ViewIds.password_input)).setText("b-pass");
    add.requireView().findViewById(ViewIds.login_button).performClick();
    settle(40);
    assertEquals(2, server.sessionCount());
    assertEquals(MailActivity.class.getName(), shadowOf(mail).getNextStartedActivity().getComponent().getClassName());

    // The mail screen again: both accounts listed, and at the limit the add button only explains it.
    mail = mailScreen();
    accounts.AccountsFragment screen = openAccounts(mail, 2);
    assertEquals(2, list(screen).getAdapter().getItemCount());
    screen.requireView().findViewById(ViewIds.fabProgressFab).performClick();
    confirm(mail, "Dialog ok");
    assertTrue(mail.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof LoginFragment));
    assertEquals(2, server.sessionCount());
  }

  private static androidx.fragment.app.FragmentActivity mailScreen() throws InterruptedException {
    androidx.fragment.app.FragmentActivity mail = openMailScreen();
    settle(20);
    return mail;
  }

  /** The screen as the mail screen shows it (NavigationController.openFolderEditor adds it the same way). */
  private static accounts.AccountsFragment openAccounts(androidx.fragment.app.FragmentActivity mail, int limit)
      throws InterruptedException {
    accounts.AccountsFragment screen = accounts.AccountsFragment.Companion.newInstance(null, limit);
    mail.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
    settle(40);
    return screen;
  }

  private static androidx.recyclerview.widget.RecyclerView list(accounts.AccountsFragment screen) {
    androidx.recyclerview.widget.RecyclerView list = screen.requireView().findViewById(ViewIds.fabProgressRecyclerList);
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    return list;
  }

  private static android.view.View row(androidx.recyclerview.widget.RecyclerView list, String userName) {
    for (int i = 0; i < list.getChildCount(); i++) {
      if (texts(list.getChildAt(i)).contains(userName)) {
        return list.getChildAt(i);
      }
    }
    throw new AssertionError("no row for " + userName);
  }

  /** Clicks the dialog's button with the given label. */
  private static void confirm(androidx.fragment.app.FragmentActivity activity, String label) throws InterruptedException {
    settle(5);
    for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
      java.util.List<androidx.fragment.app.Fragment> all = new java.util.ArrayList<>(f.getChildFragmentManager().getFragments());
      all.add(f);
      for (androidx.fragment.app.Fragment d : all) {
        if (d instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) d).getDialog() != null
            && click(((androidx.fragment.app.DialogFragment) d).getDialog().getWindow().getDecorView(), label)) {
          return;
        }
      }
    }
    throw new AssertionError("no dialog button " + label);
  }

  private static boolean click(android.view.View view, String label) {
    if (view instanceof android.widget.TextView && label.contentEquals(((android.widget.TextView) view).getText())) {
      return view.performClick();
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        if (click(((android.view.ViewGroup) view).getChildAt(i), label)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Manage accounts' add, given an address on the server's own domain, opens the accounts screen, whose add
   * dialog signs it in; the accounts screen then switches back and to it again and logs the first out.
   */
  @Test
  public void manageAccountsOpensTheAccountsScreenForAnAddressOnTheServersDomain() throws Exception {
    logIn("alice@stand-in.test", "a-pass");
    long aliceId = off(() -> component.authenticationRepository.get().getAuthenticationByUserName("alice@stand-in.test").getId());
    androidx.fragment.app.FragmentActivity mail = mailScreen();
    component.navigationController(mail).openManageAccounts(aliceId);
    LoginFragment add = addThroughManageAccounts(mail, "bob@stand-in.test");
    assertEquals("bob@stand-in.test", ((android.widget.EditText) add.requireView().findViewById(ViewIds.email_input)).getText().toString());
    ((android.widget.EditText) add.requireView().findViewById(ViewIds.password_input)).setText("b-pass");
    add.requireView().findViewById(ViewIds.login_button).performClick();
    await(() -> server.sessionCount() == 2 && "bob@stand-in.test".equals(component.activeAccountStore.get().getActiveAccount().displayName()));

    // A switch opens the mail screen anew; its accounts screen switches back.
    accounts.AccountsFragment screen = null;
    for (String user : new String[] {"alice@stand-in.test", "bob@stand-in.test"}) {
      mail = mailScreen();
      screen = openAccounts(mail, 5);
      row(list(screen), user).performClick();
      confirm(mail, "Switch account confirm");
      await(() -> user.equals(component.activeAccountStore.get().getActiveAccount().displayName()));
    }
    logOut(mail, row(list(screen), "alice@stand-in.test"), "alice@stand-in.test");
    assertEquals(1, server.sessionCount());
  }

  /** Logs the row's account out through its dialog and waits for the end the user sees: the screen's toast, the row gone. */
  private static void logOut(androidx.fragment.app.FragmentActivity mail, android.view.View row, String user) throws Exception {
    androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) row.getParent();
    int rows = list.getAdapter().getItemCount();
    row.findViewById(ViewIds.Q5).performClick();
    confirm(mail, "Dialog ok");
    String loggedOut = mail.getString(app.concurrency.StringRes.loggedOutMessage, user);
    await(() -> loggedOut.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == rows - 1);
  }

  /**
   * The accounts screen's add dialog, given an address on another domain (Next), closes and hands the address to
   * Manage accounts, whose add dialog opens with it; Back from there returns to the settings screen it was opened from.
   */
  @Test
  public void addDialogHandsAnAddressOnAnotherDomainToManageAccounts() throws Exception {
    logIn("alice@stand-in.test", "a-pass");
    androidx.fragment.app.FragmentActivity mail = mailScreen();
    mail.findViewById(ViewIds.headerLeftIcon).performClick();
    settle(5);
    click(shown(mail, com.minonia.messaging.whitelabelmail.ui.settings.SettingsFragment.class).requireView(),
        mail.getString(app.concurrency.StringRes.manage_accounts_title));
    android.widget.EditText email = addThroughManageAccounts(mail, "bob@stand-in.test").requireView().findViewById(ViewIds.email_input);
    email.setText("dan@other.example");
    email.requestFocus();
    email.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_NEXT);
    app.rules.sheet.InputDialogFragment address = shown(mail, app.rules.sheet.InputDialogFragment.class);
    assertEquals("dan@other.example", address.editText.getText().toString());
    androidx.fragment.app.FragmentManager screens = mail.getSupportFragmentManager();
    assertTrue(screens.findFragmentById(ViewIds.fragmentContainer)
        instanceof com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts.ManageAccountsListFragment);
    assertTrue(screens.getFragments().stream().noneMatch(f -> f instanceof LoginFragment || f instanceof accounts.AccountsFragment));

    address.dismiss();
    mail.onBackPressed();
    settle(5);
    assertTrue(screens.findFragmentById(ViewIds.fragmentContainer) instanceof com.minonia.messaging.whitelabelmail.ui.settings.SettingsFragment);
  }

  /** Manage accounts' add, given an address on the server's own domain: the accounts screen opens its add dialog with it. */
  private static LoginFragment addThroughManageAccounts(androidx.fragment.app.FragmentActivity mail, String user) throws Exception {
    android.view.View manage = shown(mail, com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts.ManageAccountsListFragment.class)
        .requireView();
    // Its list (of the mailboxes) has come: the list or the footer that stands for none is hidden.
    await(() -> manage.findViewById(ViewIds.footer).getVisibility() == android.view.View.GONE
        || manage.findViewById(ViewIds.drawerRecyclerView).getVisibility() == android.view.View.GONE);
    manage.findViewById(ViewIds.fab).performClick();
    app.rules.sheet.InputDialogFragment address = shown(mail, app.rules.sheet.InputDialogFragment.class);
    address.editText.setText(user);
    address.requireView().findViewById(ViewIds.positiveButton).performClick();
    shown(mail, accounts.AccountsFragment.class);
    return shown(mail, LoginFragment.class);
  }

  /** The fragment of the type the screen shows, waited for. */
  private static <T extends androidx.fragment.app.Fragment> T shown(androidx.fragment.app.FragmentActivity activity, Class<T> type)
      throws Exception {
    java.util.function.Supplier<java.util.Optional<androidx.fragment.app.Fragment>> find = () -> activity.getSupportFragmentManager()
        .getFragments().stream().filter(f -> type.isInstance(f) && f.getView() != null).findFirst();
    await(() -> find.get().isPresent());
    return type.cast(find.get().get());
  }
}
