package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import app.concurrency.StringRes;
import app.rules.sheet.InfoDialogFragment;
import com.minonia.dradavel.AuthenticationStore;
import com.minonia.messaging.whitelabelmail.entity.Credentials;
import com.minonia.messaging.whitelabelmail.ui.common.AccountId;
import com.minonia.messaging.whitelabelmail.ui.login.LoginActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccount;
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity;
import com.minonia.messaging.whitelabelmail.ui.messages.MessageListFragment2;
import org.robolectric.Robolectric;
import com.minonia.messaging.whitelabelmail.ui.login.SSOLoginFragment;
import com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** SSO sign-in and session expiry, through the app's own wiring against the stand-in server. */
public class SignInJobsTest extends SignedInJobTest {
  /** A screen that holds the account's session, as the mail screen does. */
  public static class SessionActivity extends app.ui.BaseActivity {
    @Override
    protected boolean hasAccountSession() {
      return true;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(app.concurrency.LayoutIds.activityLogin); // holds the fragment container the expiry screen goes into
    }
  }
  private static final String USER = "sso@stand-in.test";

  @Override
  protected void seed() {
    server.addUser(USER, "secret");
    server.addSsoToken("ms-access-token", USER);
  }

  /** No one is signed in before a test: each signs in its own way. */
  @Override
  protected void signIn() {
  }

  /** The SSO screen's button → Microsoft's side (stand-in) → the app's ssomobile.sso call → signed in. */
  @Test
  public void ssoSignInFromTheScreenSignsInAgainstTheServer() throws Exception {
    BaseApplication application = (BaseApplication) RuntimeEnvironment.getApplication();
    // Where MSAL's creation listener hands its client to the app (BaseApplication.initMsalClient).
    BaseApplication.setMsalClient(application, new msalstandin.StandInMsalClient(application, app.concurrency.MsalConfig.msal_config, USER, "ms-access-token"));
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // As LoginActivity adds it where ssoLoginEnabled is set.
    login.getSupportFragmentManager().beginTransaction()
        .replace(app.concurrency.ViewIds.fragmentContainer, SSOLoginFragment.Companion.newInstance(null)).commitNow();
    int sessions = server.sessionCount();
    login.findViewById(app.R.id.signInButton).performClick();
    for (int i = 0; i < 100 && !login.isFinishing(); i++) {
      settle(10);
    }
    assertTrue(login.isFinishing());
    assertEquals(sessions + 1, server.sessionCount());
    // A fresh install has not set "don't show again", so login goes on to the guided tour.
    assertEquals(GuidedTourActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    assertNotNull(off(() -> component.authenticationRepository.get().getAuthenticationByUserName(USER)));
  }

  private static View withText(View view, String text) {
    return first(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
  }

  /** On a phone, once signed in: the inbox list shows the compose button, and the folder drawer is unlocked. */
  @Test
  public void phoneInboxShowsTheComposeButtonAndUnlocksTheDrawer() throws Exception {
    logIn(USER, "secret");
    MailActivity activity = openMailScreen();
    FloatingActionButton compose = activity.findViewById(app.concurrency.ViewIds.composeFab);
    DrawerLayout drawer = activity.findViewById(app.concurrency.ViewIds.drawerLayout);
    for (int i = 0; i < 400 && !(activity.getSupportFragmentManager().findFragmentById(app.concurrency.ViewIds.fragmentContainer) instanceof MessageListFragment2); i++) {
      settle(1);
    }
    assertTrue("no inbox list", activity.getSupportFragmentManager().findFragmentById(app.concurrency.ViewIds.fragmentContainer) instanceof MessageListFragment2);
    assertTrue("compose button hidden", compose.isOrWillBeShown());
    assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
  }

  /** A session the client can't renew brings the sign-in prompt; signing in again ends the expiry. */
  @Test
  public void expiredSessionPromptsSignInAndSigningInAgainRestoresIt() throws Exception {
    AuthenticationStore store = component.authenticationStore.get();
    long accountId = off(() -> {
      store.validateCredentials(USER, "secret");
      Credentials credentials = component.authenticationRepository.get().getAuthenticationByUserName(USER);
      long serviceId = component.externalAccountRepositoryProvider.get().getOrCreateEnabledAccount(credentials.getId()).getAccountRefId();
      component.activeAccountStore.get().setActiveAccount(ActiveAccount.newBuilder().accountId(AccountId.builder()
          .serviceId(serviceId).userId(credentials.getId()).isDefault(true).build()).userName(USER).profileName(USER).build());
      return credentials.getId();
    });
    SessionActivity activity = Robolectric.buildActivity(SessionActivity.class).setup().get();

    // The server answered AUTHENTICATION_REQUIRED: the client drops its session and asks for it again.
    off(() -> {
      store.storeAuthenticationInfo(USER, store.getAuthenticationInfo(USER));
      try {
        store.getAuthenticationInfo(USER);
      } catch (com.minonia.dradavel.DradavelException noSession) {
        // nothing renews it: the listener was asked for a sign-in
      }
      return null;
    });
    settle(10);
    assertTrue(component.accountPreferences.get().isExpiry(accountId));
    InfoDialogFragment prompt = null;
    for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
      prompt = f instanceof InfoDialogFragment ? (InfoDialogFragment) f : prompt;
    }
    assertNotNull("no expiry prompt", prompt);
    View signIn = withText(prompt.getDialog().getWindow().getDecorView(), activity.getString(StringRes.session_expired_sign_in));
    signIn.performClick();
    android.content.Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

    off(() -> {
      store.validateCredentials(USER, "secret");
      return null;
    });
    settle(10);
    assertFalse(component.accountPreferences.get().isExpiry(accountId));
    assertNotNull(off(() -> store.getAuthenticationInfo(USER)));
  }

  /** An external mailbox's refused password brings the prompt; AccountExpiryFragment takes the new one. */
  @Test
  public void refusedMailboxPasswordIsEnteredAgainThroughTheExpiryScreen() throws Exception {
    app.repository.ExternalAccountRepository accounts = component.externalAccountRepository();
    long refId = off(() -> {
      component.authenticationStore.get().validateCredentials(USER, "secret");
      long authId = component.authenticationRepository.get().getAuthenticationByUserName(USER).getId();
      long id = accounts.createAccount(com.minonia.messaging.whitelabelmail.entity.AccountSettings.Companion.newBuilder()
          .setId(authId).setAccountRefId(0).protocol("pop").host("pop.other.example").port(995L).securityType("SSL")
          .username("bob@other.example").password("old-pw").accountEmail("bob@other.example")
          .accountName("Other").accountFromName("Bob").build(), null, null);
      component.activeAccountStore.get().setActiveAccount(ActiveAccount.newBuilder().accountId(AccountId.builder()
          .serviceId(id).userId(authId).isDefault(false).build()).userName("bob@other.example").profileName("Other").build());
      return id;
    });
    SessionActivity activity = Robolectric.buildActivity(SessionActivity.class).setup().get();

    server.setRemoteMailboxPassword("pop.other.example", "bob@other.example", "new-pw");
    off(() -> {
      try {
        component.folderRepository.get().syncFolders(refId);
      } catch (com.minonia.messaging.whitelabelmail.repository.RepositoryException refused) {
        // the mailbox refused its stored password
      }
      return null;
    });
    settle(10);
    InfoDialogFragment prompt = null;
    for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
      prompt = f instanceof InfoDialogFragment ? (InfoDialogFragment) f : prompt;
    }
    assertNotNull("no expiry prompt", prompt);
    withText(prompt.getDialog().getWindow().getDecorView(), activity.getString(StringRes.session_expired_sign_in)).performClick();
    settle(10);
    app.rules.sheet.InputDialogFragment password = null;
    for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
      password = f instanceof app.rules.sheet.InputDialogFragment ? (app.rules.sheet.InputDialogFragment) f : password;
    }
    assertNotNull("no password dialog", password);
    ((android.widget.EditText) password.requireView().findViewById(app.concurrency.ViewIds.editText)).setText("new-pw");
    password.requireView().findViewById(app.concurrency.ViewIds.positiveButton).performClick();
    settle(10);
    // The server keeps the new password: the mailbox's folders sync again.
    off(() -> {
      component.folderRepository.get().syncFolders(refId);
      return null;
    });
    assertEquals(com.minonia.messaging.whitelabelmail.ui.main.MailActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
