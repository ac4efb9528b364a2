package com.minonia.dradavel.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.minonia.dradavel.AuthenticationInfo;
import com.minonia.dradavel.AuthenticationStore;
import com.minonia.dradavel.DradavelAuthException;
import com.minonia.dradavel.DradavelErrorException;
import com.minonia.dradavel.ServiceRegistry;
import com.google.common.collect.ImmutableList;
import com.minonia.dradavel.model.AutoSuggestResult;
import com.minonia.dradavel.model.Contact;
import com.minonia.dradavel.model.ContactFilterType;
import com.minonia.dradavel.model.MailFolder;
import com.minonia.dradavel.service.ContactsService;
import com.minonia.dradavel.service.MailFolderService;
import com.minonia.dradavel.service.UserService;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import mailserver.StandInMailServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The JSON-RPC client as the app's DI builds it, against the stand-in mail server. */
public class DradavelClientTest {
  private final StandInMailServer server = new StandInMailServer();
  private final Map<String, String> stored = new HashMap<>();
  private int authRequired;
  private AuthenticationStore authenticator;
  private ServiceRegistry client;

  @Before
  public void setUp() throws Exception {
    server.addUser("alice", "secret");
    server.start(0);
    DefaultAuthenticator.AuthenticationStorage storage = new DefaultAuthenticator.AuthenticationStorage() {
      @Override public String getStoredToken(String user) { return stored.get("token:" + user); }
      @Override public String getClientId() { return "client-1"; }
      @Override public String getStoredRefreshToken(String user) { return stored.get("refresh:" + user); }
      @Override public String getAuthenticatorId() { return "default"; }
      @Override public void saveRefreshToken(String user, String token) { stored.put("refresh:" + user, token); }
      @Override public void saveToken(String user, String token) { stored.put("token:" + user, token); }
    };
    DefaultAuthenticator.AuthenticationListener listener = new DefaultAuthenticator.AuthenticationListener() {
      @Override public void onLogout(String user) { }
      @Override public void onLogin(String user) { }
      @Override public void onAuthRequired(String user) {
        // As the app's prompt does: the user signs in again.
        authRequired++;
        try {
          authenticator.validateCredentials(user, "secret");
        } catch (DradavelAuthException e) {
          throw new AssertionError(e);
        }
      }
    };
    authenticator = new DefaultAuthenticator(storage, () -> client.getAuthNcCookielessService(), listener);
    client = new DradavelServiceFactoryImpl(server.baseUrl(), "UA", "app", "client-1", false,
        message -> { }, authenticator, () -> true, null, null);
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void loginThenAuthenticatedCall() throws Exception {
    authenticator.validateCredentials("alice", "secret");
    assertNotNull(stored.get("refresh:alice"));
    assertEquals("alice", userName());
    assertEquals(0, authRequired);
  }

  @Test
  public void droppedSessionGivesExactlyOneReLogin() throws Exception {
    authenticator.validateCredentials("alice", "secret");
    endSessionOnServer(authenticator.getAuthenticationInfo("alice"));
    assertEquals("alice", userName());
    assertEquals(1, authRequired);
  }

  @Test
  public void wrongPasswordFailsLogin() {
    try {
      authenticator.validateCredentials("alice", "wrong");
      fail();
    } catch (DradavelAuthException e) {
      assertEquals(Integer.valueOf(StandInMailServer.AUTH_ERROR_CODE), e.getError().getCode());
      assertEquals("AUTHENTICATION_FAILURE", e.getError().getData().getType());
    }
  }

  @Test
  public void serverErrorReachesCallerWithItsCode() throws Exception {
    authenticator.validateCredentials("alice", "secret");
    try {
      client.getMailFolderService().deleteFolders("alice", MailFolderService.DeleteParams.newBuilder()
          .accountId("alice").folderPaths(ImmutableList.of("NoSuchFolder")).build());
      fail();
    } catch (Exception thrown) {
      DradavelErrorException e = (DradavelErrorException) thrown;
      assertEquals(Integer.valueOf(StandInMailServer.APP_ERROR_CODE), e.getError().getCode());
      assertEquals("mail.folder.notFound", e.getError().getData().getMessage().getCode());
    }
  }

  @Test
  public void folderTreeAndPolymorphicContacts() throws Exception {
    server.addContact("alice", "Bob Builder", "bob@x.test");
    authenticator.validateCredentials("alice", "secret");
    MailFolder root = client.getMailFolderService().getFolder("alice", MailFolderService.ListParams.newBuilder()
        .folderPath("").accountId("alice").build());
    assertTrue(root.getSubfolders().stream().anyMatch(f -> f.getPath().equals("INBOX")));
    AutoSuggestResult found = client.getContactsService().suggest("alice", ContactsService.SuggestParams.newBuilder()
        .setFilter("bob").setRequiredField("email").setSearchFields(ImmutableList.of("displayName"))
        .setLimit(5L).setFilterTypes(ImmutableList.of(ContactFilterType.CONTACT)).build());
    assertEquals("bob@x.test", ((Contact) found.getContacts().get(0)).getEmail());
  }

  private String userName() throws Exception {
    return client.getUserService().getCurrentUserInfo("alice", UserService.GetCurrentUserInfoParams.newBuilder().build())
        .getUser().getUserName();
  }

  /** The server forgets the session, as after its timeout. */
  private void endSessionOnServer(AuthenticationInfo info) throws Exception {
    HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "json").openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty(info.getSessionIdHeader(), info.getSessionId());
    c.setRequestProperty(StandInMailServer.CSRF_HEADER, info.getCsrfToken());
    try (OutputStream out = c.getOutputStream()) {
      out.write("{\"id\":\"1\",\"jsonRpc\":\"2.0\",\"method\":\"auth.nc.cookieless.logout\",\"params\":{}}"
          .getBytes(StandardCharsets.UTF_8));
    }
    assertEquals(200, c.getResponseCode());
  }
}
