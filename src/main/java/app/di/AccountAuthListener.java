/*
 * Turns authentication callbacks into login prompts for mail accounts. Token callbacks resolve
 * credentials through accountIdFromToken, which also stores the credentials id in lastAccountId so
 * the AccountPreferences expiry flag can be set right after. Numeric callbacks use accountIdFor
 * and leave that field alone. A required login becomes an AuthRequest on the LiveData when the
 * account is active and the lifecycle is not exactly CREATED; otherwise it becomes a notification
 * that opens LoginActivity. A login clears the pending request with null and cancels that
 * notification. When a token is given, it also hands the token and the user id to SettingsStore.
 */
package app.di;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import account.preferences.AccountPreferences;
import app.concurrency.Drawable2;
import app.concurrency.StringRes;
import app.intent.IntentHelper;
import app.log.LogDispatcher;
import app.notification.PendingIntentFactory;
import app.notifications.SettingsStore;
import app.repository.AuthenticationRepository;
import app.repository.ExternalAccountLoginListener;
import app.repository.ExternalAccountRepository;
import com.google.auto.value.AutoValue;
import com.minonia.messaging.whitelabelmail.entity.AccountSettings;
import com.minonia.messaging.whitelabelmail.entity.Credentials;
import com.minonia.messaging.whitelabelmail.ui.common.AccountId;
import com.minonia.messaging.whitelabelmail.ui.login.LoginActivity;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccount;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore;
import com.minonia.dradavel.impl.DefaultAuthenticator;
import v5.NotificationBuilderFactory;

public class AccountAuthListener
    implements DefaultAuthenticator.AuthenticationListener, ExternalAccountLoginListener {

  /**
   * Pending login requests for the UI, where null means none is pending. postValue may be called
   * from any thread, and observers see only the latest value.
   */
  private final MutableLiveData<AuthRequest> accountRequests = new MutableLiveData<>();

  private final Context context;
  private final NotificationManagerCompat notificationManager;
  private final SettingsStore accountStore;
  private final Lifecycle lifecycle;
  private final ActiveAccountStore activeAccountProvider;
  private final LogDispatcher logger;
  private final javax.inject.Provider<ExternalAccountRepository> accountRepositoryProvider;
  private final AuthenticationRepository accountIdMapper;
  private final IntentHelper intentFactory;
  private final NotificationBuilderFactory syncScheduler;
  private final PendingIntentFactory accountDao;
  private final AccountPreferences notificationCenter;
  /**
   * Credentials id from the latest accountIdFromToken call. onAuthRequired and onLogin read it
   * right after that call, and it is null until a token callback runs.
   */
  private Long lastAccountId;

  AccountAuthListener(
      Context context,
      NotificationManagerCompat notificationManager,
      SettingsStore accountStore,
      Lifecycle lifecycle,
      ActiveAccountStore activeAccountProvider,
      LogDispatcher logger,
      javax.inject.Provider<ExternalAccountRepository> accountRepositoryProvider,
      AuthenticationRepository accountIdMapper,
      IntentHelper intentFactory,
      NotificationBuilderFactory syncScheduler,
      PendingIntentFactory accountDao,
      AccountPreferences notificationCenter) {
    this.context = context;
    this.notificationManager = notificationManager;
    this.accountStore = accountStore;
    this.lifecycle = lifecycle;
    this.activeAccountProvider = activeAccountProvider;
    this.logger = logger;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.accountIdMapper = accountIdMapper;
    this.intentFactory = intentFactory;
    this.syncScheduler = syncScheduler;
    this.accountDao = accountDao;
    this.notificationCenter = notificationCenter;
  }

  /**
   * Matches only the CREATED state, so INITIALIZED, STARTED, RESUMED and DESTROYED all return
   * false. In those states an active account gets an AuthRequest instead of a notification.
   */
  private boolean isLifecycleCreated() {
    return lifecycle.getCurrentState().equals(Lifecycle.State.CREATED);
  }

  /**
   * Returns null when accountName gives null, and onLoginRequired then shows nothing. The channel
   * id is read from SettingsStore under the decimal user id. The PendingIntent request code and
   * the notification id are both the service id plus 77777777, so service id 5 gives 77777782.
   * That shared id lets onLoggedIn cancel the notification, and FLAG_UPDATE_CURRENT refreshes the
   * extras of an earlier intent for the same account.
   */
  private Notification buildNotification(AccountId accountId) {
    String accountName = accountName(accountId);
    String channelId = accountStore.getString(String.valueOf(accountId.userId()));

    if (accountName != null) {
      // setDefaults(7) combines the sound, vibrate and lights default flags (1 + 2 + 4).
      // Auto-cancel removes the notification once it is tapped.
      return syncScheduler.create(context, channelId)
          .setSmallIcon(Drawable2.ic_notification)
          .setContentTitle(context.getString(StringRes.login_required_title))
          .setContentText(context.getString(StringRes.login_required_message))
          .setPriority(1)
          .setDefaults(7)
          .setContentIntent(
              accountDao.createActivityPendingIntent(
                  context,
                  notificationId(accountId) + 77777777,
                  loginIntent(accountId, accountName),
                  PendingIntent.FLAG_UPDATE_CURRENT))
          .setAutoCancel(true)
          .build();
    }

    return null;
  }

  /**
   * The flag becomes isDefault, which later decides whether accountName and isActiveAccount go by
   * user id or by service id.
   */
  private AccountId makeAccountId(long accountRefId, long accountId, boolean dradavelAccount) {
    return AccountId.builder()
        .serviceId(accountRefId)
        .userId(accountId)
        .isDefault(dradavelAccount)
        .build();
  }

  /**
   * The cast keeps only the low 32 bits of the service id, so an id within int range is unchanged:
   * 5 stays 5.
   */
  private int notificationId(AccountId accountId) {
    return (int) accountId.serviceId();
  }

  /**
   * Default accounts take the user name from the authentication record found by the settings id;
   * other accounts use the name stored in their settings.
   */
  private String accountName(AccountId accountId) {
    AccountSettings accountSettings =
        accountRepositoryProvider.get().getAccountSettings(accountId.serviceId());

    if (!accountId.isDefault()) {
      return accountSettings.getAccountName();
    } else {
      return accountIdMapper.getAuthentication(accountSettings.getId()).getUserName();
    }
  }

  /**
   * On the numeric path the given id becomes the service id and the settings id becomes the user
   * id, with isDefault false.
   */
  private AccountId accountIdFor(long id) {
    AccountSettings accountSettings = accountRepositoryProvider.get().getOrCreateEnabledAccount(id);
    return makeAccountId(id, accountSettings.getId(), false);
  }

  /**
   * Starts LoginActivity in a new task after clearing the existing one, with the AccountId and the
   * name as extras under ACCOUNT_ID and ACCOUNT_NAME.
   */
  private Intent loginIntent(AccountId accountId, String accountName) {
    return intentFactory.newIntent(context, LoginActivity.class)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
        .putExtra("ACCOUNT_ID", accountId)
        .putExtra("ACCOUNT_NAME", accountName);
  }

  /**
   * Looks the token up as a user name and sets lastAccountId as a side effect. It then builds a
   * default AccountId from the settings' account ref id and the credentials id.
   */
  private AccountId accountIdFromToken(String token) {
    Credentials credentials = accountIdMapper.getAuthenticationByUserName(token);
    lastAccountId = credentials.getId();
    return makeAccountId(
        accountRepositoryProvider.get().getOrCreateEnabledAccount(credentials.getId()).getAccountRefId(),
        credentials.getId(),
        true);
  }

  private void onLoggedIn(String token, AccountId accountId) {
    logger.logFiner("MailAuthenticationListener", "onLoggedIn: " + accountId);
    // Null clears any AuthRequest that onLoginRequired posted.
    accountRequests.postValue(null);
    // Uses the same id as buildNotification, so the matching login-required notification
    // disappears.
    notificationManager.cancel(notificationId(accountId) + 77777777);
    // onAccountChanged passes null here, so only token logins write to the store.
    if (token != null) {
      accountStore.putString(token, String.valueOf(accountId.userId()));
    }
  }

  /**
   * Drops only the SettingsStore entry under the decimal user id; a notification already shown
   * stays in place.
   */
  private void onLoggedOut(AccountId accountId) {
    logger.logFiner("MailAuthenticationListener", "onLoggedOut: " + accountId);
    accountStore.remove(String.valueOf(accountId.userId()));
  }

  /**
   * Chooses the in-app request only for the active account while the lifecycle is not exactly
   * CREATED. Every other case falls back to a notification, which is skipped when
   * buildNotification returns null. The lint suppression covers notify, which needs the
   * notification permission on newer Android versions.
   */
  @SuppressLint("MissingPermission")
  private void onLoginRequired(AccountId accountId) {
    logger.logFiner("MailAuthenticationListener", "onLoginRequired: " + accountId);

    if (!isLifecycleCreated() && isActiveAccount(accountId)) {
      accountRequests.postValue(AuthRequest.create().setAccountId(accountId).build());
    } else {
      Notification notification = buildNotification(accountId);
      if (notification != null) {
        notificationManager.notify(notificationId(accountId) + 77777777, notification);
      }
    }
  }

  /**
   * Default accounts match the active account on user id and other accounts on service id. Returns
   * false when no account is active.
   */
  private boolean isActiveAccount(AccountId accountId) {
    ActiveAccount activeAccount = activeAccountProvider.getActiveAccount();

    if (activeAccount != null) {
      if (accountId.isDefault()) {
        return accountId.userId() == activeAccount.accountId().userId();
      } else {
        return accountId.serviceId() == activeAccount.accountId().serviceId();
      }
    }

    return false;
  }

  @Override
  public void onLogout(String token) {
    onLoggedOut(accountIdFromToken(token));
  }

  @Override
  public void onAccountRemoved(long accountId) {
  }

  @Override
  public void onAuthRequired(String token) {
    onLoginRequired(accountIdFromToken(token));
    // Relies on the earlier argument evaluation in onLoginRequired having set lastAccountId from
    // this token; marks that account as expired.
    notificationCenter.setExpiry(lastAccountId, true);
  }

  @Override
  public void onAuthFailed(long accountId) {
    // On the numeric path, lastAccountId and the expiry flag stay untouched.
    onLoginRequired(accountIdFor(accountId));
  }

  @Override
  public void onLogin(String token) {
    onLoggedIn(token, accountIdFromToken(token));
    // Clears the expiry flag for the credentials id that accountIdFromToken just stored.
    notificationCenter.setExpiry(lastAccountId, false);
  }

  @Override
  public void onAccountChanged(long accountId) {
    // Handled as a login without a token: clears the pending request and the notification but
    // writes nothing to SettingsStore.
    onLoggedIn(null, accountIdFor(accountId));
  }

  public LiveData<AuthRequest> getAuthRequests() {
    return accountRequests;
  }

  /**
   * Immutable value carrying the AccountId that needs a login, built through the nested builder.
   * AutoValue supplies equals, hashCode and toString from that single property.
   */
  @AutoValue
  public abstract static class AuthRequest {

    public static AuthRequestBuilder create() {
      return new AutoValue_AccountAuthListener_AuthRequest.Builder();
    }

    public abstract AccountId getAccountId();

    @AutoValue.Builder
    public interface AuthRequestBuilder {

      AuthRequestBuilder setAccountId(AccountId accountId);

      AuthRequest build();
    }
  }
}
