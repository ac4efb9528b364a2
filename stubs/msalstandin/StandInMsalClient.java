// Stand-in for Microsoft's side of MSAL sign-in (a sign-in service, not rebuilt), for tests: no network.
package msalstandin;

import android.app.Activity;
import android.content.Context;
import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.PoPAuthenticationScheme;
import com.microsoft.identity.client.PublicClientApplicationConfiguration;
import com.microsoft.identity.client.PublicClientApplicationConfigurationFactory;
import com.microsoft.identity.client.SilentAuthenticationCallback;
import com.microsoft.identity.client.claims.ClaimsRequest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The multiple-account MSAL client as BaseApplication hands it to the SSO screen. It reads the app's own
 * MSAL configuration and answers an interactive sign-in for the user who signs in on Microsoft's page
 * with that user's account and the access token Microsoft's side issued for them; it keeps the
 * signed-in accounts. Members the app never calls throw.
 */
public final class StandInMsalClient implements IMultipleAccountPublicClientApplication {
  private final PublicClientApplicationConfiguration configuration;
  private final String userName;
  private final String accessToken;
  private final List<IAccount> accounts = new CopyOnWriteArrayList<>();

  public StandInMsalClient(Context context, int configResource, String userName, String accessToken) {
    this.configuration = PublicClientApplicationConfigurationFactory.loadConfiguration(context, configResource);
    this.userName = userName;
    this.accessToken = accessToken;
  }

  @Override public PublicClientApplicationConfiguration getConfiguration() { return configuration; }

  /**
   * Calls back at once on the caller's thread, whereas MSAL reads its account cache in the
   * background and delivers the list later.
   */
  @Override public void getAccounts(LoadAccountsCallback callback) { callback.onTaskCompleted(new ArrayList<>(accounts)); }

  @Override public List<IAccount> getAccounts() { return new ArrayList<>(accounts); }

  @Override public void acquireToken(AcquireTokenParameters parameters) {
    // Succeeds at once with the fixed user and token and never fails or cancels, whereas MSAL
    // opens an interactive sign-in and answers asynchronously; each call also adds a new account
    // with a fresh random id, so signing in twice lists the same user twice, where MSAL keeps one
    // cached account per user.
    Account account = new Account(userName, parameters.getAuthority());
    accounts.add(account);
    parameters.getCallback().onSuccess(new Result(account, accessToken, parameters.getScopes()));
  }

  @Override public void removeAccount(IAccount account, RemoveAccountCallback callback) {
    accounts.remove(account);
    callback.onRemoved();
  }

  @Override public boolean removeAccount(IAccount account) { return accounts.remove(account); }

  @Override public void getAccount(String id, GetAccountCallback callback) { throw new UnsupportedOperationException(); }
  @Override public IAccount getAccount(String id) { throw new UnsupportedOperationException(); }
  @Override public void acquireToken(Activity a, String[] scopes, String hint, AuthenticationCallback c) { throw new UnsupportedOperationException(); }
  @Override public void acquireToken(Activity a, String[] scopes, AuthenticationCallback c) { throw new UnsupportedOperationException(); }
  @Override public IAuthenticationResult acquireTokenSilent(AcquireTokenSilentParameters p) { throw new UnsupportedOperationException(); }
  @Override public IAuthenticationResult acquireTokenSilent(String[] scopes, IAccount a, String authority) { throw new UnsupportedOperationException(); }
  @Override public void acquireTokenSilentAsync(AcquireTokenSilentParameters p) { throw new UnsupportedOperationException(); }
  @Override public void acquireTokenSilentAsync(String[] scopes, IAccount a, String authority, SilentAuthenticationCallback c) { throw new UnsupportedOperationException(); }
  @Override public void acquireTokenWithDeviceCode(List<String> scopes, DeviceCodeFlowCallback c, ClaimsRequest r, UUID id) { throw new UnsupportedOperationException(); }
  @Override public void acquireTokenWithDeviceCode(List<String> scopes, DeviceCodeFlowCallback c) { throw new UnsupportedOperationException(); }
  @Override public void acquireTokenWithDeviceCode(String[] scopes, DeviceCodeFlowCallback c) { throw new UnsupportedOperationException(); }
  /**
   * Fixed false here; MSAL reports true when a broker has put the device in shared mode.
   */
  @Override public boolean isSharedDevice() { return false; }
  @Override public boolean isQRPinAvailable() { return false; }
  @Override public String generateSignedHttpRequest(IAccount a, PoPAuthenticationScheme s) { throw new UnsupportedOperationException(); }
  @Override public void generateSignedHttpRequest(IAccount a, PoPAuthenticationScheme s, SignedHttpRequestRequestCallback c) { throw new UnsupportedOperationException(); }

  /** A signed-in account; its id token names the user. */
  private static final class Account implements IAccount {
    private final String userName;
    private final String authority;
    private final String id = UUID.randomUUID().toString();

    Account(String userName, String authority) {
      this.userName = userName;
      this.authority = authority;
    }

    @Override public String getId() { return id; }
    @Override public String getAuthority() { return authority; }
    @Override public String getIdToken() { return "id-token:" + userName; }
    @Override public Map<String, ?> getClaims() { return Collections.singletonMap("preferred_username", userName); }
    @Override public String getUsername() { return userName; }
    @Override public String getTenantId() { return ""; }
  }

  private static final class Result implements IAuthenticationResult {
    private final IAccount account;
    private final String accessToken;
    private final List<String> scopes;

    Result(IAccount account, String accessToken, List<String> scopes) {
      this.account = account;
      this.accessToken = accessToken;
      this.scopes = scopes;
    }

    @Override public String getAccessToken() { return accessToken; }
    @Override public String getAuthorizationHeader() { return "Bearer " + accessToken; }
    @Override public String getAuthenticationScheme() { return "Bearer"; }
    /**
     * Always one hour after this call, not the issued token's own expiry as in MSAL.
     */
    @Override public Date getExpiresOn() { return new Date(System.currentTimeMillis() + 3600_000L); }
    @Override public String getTenantId() { return ""; }
    @Override public IAccount getAccount() { return account; }
    @Override public String[] getScope() { return scopes.toArray(new String[0]); }
    @Override public UUID getCorrelationId() { return UUID.randomUUID(); }
  }
}
