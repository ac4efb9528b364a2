/*
 * Checks the JSON-RPC client end to end against a StandInMailServer loaded from a seed resource,
 * started before and stopped after each test. setUp wires a DefaultAuthenticator, whose tokens
 * live in an in-memory map and whose listener signs in again when asked, into the service factory
 * that serves as the ServiceRegistry. Most tests sign in first, call one or more services and
 * check either the response or the server's own state through its inspection methods such as
 * messages, devices and logs.
 */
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
import com.minonia.dradavel.model.EmailAddress;
import com.minonia.dradavel.model.File;
import com.minonia.dradavel.model.MailFolder;
import com.minonia.dradavel.model.UploadResourceDescriptor;
import com.minonia.dradavel.model.StorageFolder;
import com.minonia.dradavel.model.DradavelResourceDescriptor;
import com.minonia.dradavel.model.DownloadResponse;
import com.minonia.dradavel.model.Device;
import com.minonia.dradavel.model.DeviceNotificationSettings;
import com.minonia.dradavel.model.AiSmartReplyActions;
import com.minonia.dradavel.model.LogLevel;
import com.minonia.dradavel.model.SsoMobileResponse;
import com.minonia.dradavel.service.BootstrapService;
import com.minonia.dradavel.service.ClientConfigService;
import com.minonia.dradavel.service.UserProfileService;
import com.minonia.dradavel.service.PrefsService;
import com.minonia.dradavel.service.StorageAccountService;
import com.minonia.dradavel.service.StorageFolderService;
import com.minonia.dradavel.service.StorageFileService;
import com.minonia.dradavel.service.ResourceService;
import com.minonia.dradavel.service.DeviceService;
import com.minonia.dradavel.service.AiChatTcsService;
import com.minonia.dradavel.service.AiChatService;
import com.minonia.dradavel.service.VerificationPhishingService;
import com.minonia.dradavel.service.LogService;
import com.minonia.dradavel.service.SsoMobileService;
import com.minonia.dradavel.model.MessageFormat;
import com.minonia.dradavel.model.MailTag;
import com.minonia.dradavel.model.SuperUid;
import com.minonia.dradavel.model.MailAlias;
import com.minonia.dradavel.model.MailFilter;
import com.minonia.dradavel.model.MailFilterRule;
import com.minonia.dradavel.model.OctaneVacationMessage;
import com.minonia.dradavel.service.TagService;
import com.minonia.dradavel.service.MailMessageTagService;
import com.minonia.dradavel.service.MailAliasService;
import com.minonia.dradavel.service.MailFilterService;
import com.minonia.dradavel.service.MailVacationMessageService;
import com.minonia.dradavel.service.MailAllowedSenderService;
import com.minonia.dradavel.service.MailBlockedSenderService;
import com.minonia.dradavel.model.MessageSelection;
import com.minonia.dradavel.model.MessageStatistics;
import com.minonia.dradavel.model.Pagination;
import com.minonia.dradavel.service.ContactsService;
import com.minonia.dradavel.service.MailFolderService;
import com.minonia.dradavel.service.MailMessageService;
import com.minonia.dradavel.service.UserService;
import com.google.common.io.ByteStreams;
import java.io.ByteArrayInputStream;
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
  /**
   * JUnit makes a new instance for each test method, so every test gets its own server and its own
   * token map.
   */
  private final StandInMailServer server = new StandInMailServer();
  /**
   * Keys are "token:" or "refresh:" followed by the user name, as written by the storage in setUp.
   */
  private final Map<String, String> stored = new HashMap<>();
  private String aliceAddress;
  /**
   * Counts onAuthRequired calls, so tests can tell a plain call from one that needed a new
   * sign-in.
   */
  private int authRequired;
  /**
   * authenticator and client refer to each other: the authenticator reaches the client only
   * through a lambda, and the listener calls back into the authenticator.
   */
  private AuthenticationStore authenticator;
  private ServiceRegistry client;

  @Before
  public void setUp() throws Exception {
    // A missing resource makes getResourceAsStream return null and the reader constructor throw
    // NullPointerException; try-with-resources closes the reader after loading.
    try (java.io.Reader seed = new java.io.InputStreamReader(getClass().getResourceAsStream("/mailserver-seed.json"), StandardCharsets.UTF_8)) {
      server.loadSeed(seed);
    }
    aliceAddress = "alice@stand-in.test";
    server.start(0);
    // A user with nothing saved reads back null, as HashMap.get gives; the client id matches the
    // one handed to the service factory and to readBootstrap.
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
      // The counter is raised before the new sign-in, and a failed sign-in is rethrown as an
      // AssertionError.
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
    // The lambda reads client only when the authenticator calls it, so client being null at this
    // point does no harm as long as the factory is built before any sign-in.
    authenticator = new DefaultAuthenticator(storage, () -> client.getAuthNcCookielessService(), listener);
    // The same authenticator instance goes into the factory, so the client works with the sessions
    // tests open through validateCredentials.
    client = new DradavelServiceFactoryImpl(server.baseUrl(), "UA", "app", "client-1", false,
        message -> { }, authenticator, () -> true, null, null);
  }

  @After
  public void tearDown() {
    // Stopping here, even when a test fails, frees the server before the next test's instance
    // starts its own.
    server.stop();
  }

  @Test
  public void loginThenAuthenticatedCall() throws Exception {
    // A successful sign-in saves a refresh token through the storage, the next call is
    // authenticated, and no new sign-in is asked for.
    authenticator.validateCredentials("alice", "secret");
    assertNotNull(stored.get("refresh:alice"));
    assertEquals("alice", userName());
    assertEquals(0, authRequired);
  }

  @Test
  public void droppedSessionGivesExactlyOneReLogin() throws Exception {
    authenticator.validateCredentials("alice", "secret");
    // Ends the session without the authenticator knowing; the next call still returns the user,
    // and exactly one onAuthRequired call shows a single new sign-in recovered it.
    endSessionOnServer(authenticator.getAuthenticationInfo("alice"));
    assertEquals("alice", userName());
    assertEquals(1, authRequired);
  }

  @Test
  public void wrongPasswordFailsLogin() {
    try {
      authenticator.validateCredentials("alice", "wrong");
      // fail() throws AssertionError, which the catch below does not take, so a sign-in that
      // succeeds fails the test.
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
      // The folder does not exist, so the server answers with an application error carrying
      // APP_ERROR_CODE.
      client.getMailFolderService().deleteFolders("alice", MailFolderService.DeleteParams.newBuilder()
          .accountId("alice").folderPaths(ImmutableList.of("NoSuchFolder")).build());
      fail();
    } catch (Exception thrown) {
      // Casting rather than catching DradavelErrorException makes any other exception fail with
      // ClassCastException, while fail()'s AssertionError is an Error and passes through catch
      // (Exception).
      DradavelErrorException e = (DradavelErrorException) thrown;
      assertEquals(Integer.valueOf(StandInMailServer.APP_ERROR_CODE), e.getError().getCode());
      assertEquals("mail.folder.notFound", e.getError().getData().getMessage().getCode());
    }
  }

  @Test
  public void folderTreeAndPolymorphicContacts() throws Exception {
    server.addContact("alice", "Bob Builder", "bob@x.test");
    authenticator.validateCredentials("alice", "secret");
    // An empty folder path asks for the root, whose subfolders must include INBOX.
    MailFolder root = client.getMailFolderService().getFolder("alice", MailFolderService.ListParams.newBuilder()
        .folderPath("").accountId("alice").build());
    assertTrue(root.getSubfolders().stream().anyMatch(f -> f.getPath().equals("INBOX")));
    // The first suggestion is cast to Contact, so anything else in that place fails with
    // ClassCastException; the contact was added on the server before sign-in.
    AutoSuggestResult found = client.getContactsService().suggest("alice", ContactsService.SuggestParams.newBuilder()
        .setFilter("bob").setRequiredField("email").setSearchFields(ImmutableList.of("displayName"))
        .setLimit(5L).setFilterTypes(ImmutableList.of(ContactFilterType.CONTACT)).build());
    assertEquals("bob@x.test", ((Contact) found.getContacts().get(0)).getEmail());
  }

  @Test
  public void messagesListGetFlagMoveDeleteSendAndDrafts() throws Exception {
    // deliver returns the new message's uid, which selects it for getMessage, updateFlags and
    // move.
    long uid = server.deliver("alice", "INBOX", "bob@x.test", "Hi", "Hello Alice");
    String bob = "bob@stand-in.test";
    authenticator.validateCredentials("alice", "secret");
    MailMessageService mail = client.getMailMessageService();
    assertEquals("Hi", mail.listMessages("alice", MailMessageService.ListParams.builder().accountId("alice")
        .folderPath("INBOX").page(Pagination.builder().offset(0L).size(10L).build()).build())
        .getMessages().get(0).getSubject());
    assertEquals("Hello Alice", mail.getMessage("alice", MailMessageService.GetParams.builder().accountId("alice")
        .folderPath("INBOX").messageUid(uid).format(MessageFormat.PLAINTEXT).build()).getBody().getContent());
    MessageSelection one = MessageSelection.builder().uids(ImmutableList.of(uid)).build();
    mail.updateFlags("alice", MailMessageService.MultiFlagParams.builder().accountId("alice").folderPath("INBOX")
        .selection(one).set(ImmutableList.of("flagged")).build());
    assertTrue(server.messages("alice", "INBOX").get(0).getAsJsonObject("flags").get("flagged").getAsBoolean());
    // After the move, the message's uid in Trash is read from the server instead of reusing the
    // INBOX uid.
    MessageStatistics moved = mail.move("alice", MailMessageService.MoveParams.builder().accountId("alice")
        .folderPath("INBOX").destFolderPath("Trash").selection(one).build());
    assertEquals(Long.valueOf(1), moved.getAffectedMessageCount());
    long trashed = server.messages("alice", "Trash").get(0).get("uid").getAsLong();
    mail.delete("alice", MailMessageService.DeleteParams.builder().accountId("alice").folderPath("Trash")
        .selection(MessageSelection.builder().uids(ImmutableList.of(trashed)).build()).build());
    // Both folders empty shows that move took the message out of INBOX and delete removed it from
    // Trash.
    assertTrue(server.messages("alice", "INBOX").isEmpty() && server.messages("alice", "Trash").isEmpty());
    EmailAddress from = EmailAddress.builder().address(aliceAddress).build();
    // The sent message lands in the recipient's INBOX on the same server.
    mail.send("alice", MailMessageService.SendParams.builder().accountId("alice").from(from).to(bob).subject("Lunch")
        .body("At noon").bodyType("text/plain").attachments(ImmutableList.of()).build());
    assertEquals("Lunch", server.messages("bob", "INBOX").get(0).get("subject").getAsString());
    // A draft with only a subject and no attachments is stored in the sender's Drafts.
    mail.saveDraft("alice", MailMessageService.SaveDraftParams.builder().accountId("alice").subject("Later")
        .attachments(ImmutableList.of()).build());
    assertEquals("Later", server.messages("alice", "Drafts").get(0).get("subject").getAsString());
  }

  @Test
  public void tagsCreateSetListAndDelete() throws Exception {
    long uid = server.deliver("alice", "INBOX", "bob@x.test", "Hi", "Hello");
    authenticator.validateCredentials("alice", "secret");
    TagService tags = client.getTagService();
    // The server assigns the tag id; setTag addresses the message by folder path and uid.
    MailTag work = tags.createTag("alice", TagService.CreateParams.newBuilder()
        .setTag(MailTag.builder().name("Work").color("#ff0000").build()).build());
    client.getMailMessageTagService().setTag("alice", MailMessageTagService.SetParams.newBuilder().setTagId(work.getId())
        .messages(ImmutableList.of(SuperUid.builder().folderPath("INBOX").uid(uid).build())).virtualFolderId("").build());
    assertEquals(work.getId(), server.messages("alice", "INBOX").get(0).getAsJsonArray("tagIds").get(0).getAsString());
    assertEquals("Work", tags.listTags("alice", TagService.ListParams.newBuilder().build()).getResults().get(0).getName());
    tags.deleteTag("alice", TagService.DeleteParams.newBuilder().setIds(ImmutableList.of(work.getId())).build());
    // Deleting the tag also removes it from the message, leaving an empty tagIds array.
    assertEquals(0, server.messages("alice", "INBOX").get(0).getAsJsonArray("tagIds").size());
  }

  @Test
  public void mailSettingsAliasesRulesVacationAndSenders() throws Exception {
    authenticator.validateCredentials("alice", "secret");
    MailAlias alias = client.getMailAliasService().createAlias("alice", MailAliasService.CreateParams.newBuilder()
        .setObject(MailAlias.builder().name("sales@stand-in.test").preferredName("Sales").build()).build());
    // The alias is found by preferred name among all listed aliases, and its id must match the one
    // createAlias returned.
    assertEquals(alias.getId(), client.getMailAliasService().listAliases("alice",
        MailAliasService.ListParams.newBuilder().build()).stream().filter(a -> "Sales".equals(a.getPreferredName()))
        .findFirst().get().getId());
    MailFilterRule rule = MailFilterRule.builder().name("news").enabled(true).build();
    client.getMailFilterService().saveFilter("alice", MailFilterService.SaveParams.newBuilder()
        .setMailFilter(MailFilter.builder().rules(ImmutableList.of(rule)).build()).build());
    assertEquals("news", client.getMailFilterService().loadFilter("alice", MailFilterService.LoadParams.newBuilder().build())
        .getRules().get(0).getName());
    client.getMailVacationMessageService().saveVacationMessage("alice", MailVacationMessageService
        .MailVacationMessageSaveParams.newBuilder().setObject(OctaneVacationMessage.builder().enabled(true)
        .message("Away").build()).build());
    assertEquals("Away", client.getMailVacationMessageService().loadVacationMessage("alice",
        MailVacationMessageService.MailVacationMessageLoadParams.newBuilder().build()).getMessage());
    // The allowed sender is added in mixed case and read back in lower case, while the blocked one
    // is already lower case, so both lists end up lower case.
    client.getMailAllowedSenderService().modifySenders("alice", MailAllowedSenderService.ModifyParams.newBuilder()
        .add(ImmutableList.of("Friend@x.test")).remove(ImmutableList.of()).build());
    client.getMailBlockedSenderService().modifySenders("alice", MailBlockedSenderService.ModifyParams.newBuilder()
        .setAdd(ImmutableList.of("spam@x.test")).setRemove(ImmutableList.of()).build());
    assertEquals(ImmutableList.of("friend@x.test"), client.getMailAllowedSenderService().loadSettings("alice",
        MailAllowedSenderService.LoadParams.newBuilder().build()).getSenders());
    assertEquals(ImmutableList.of("spam@x.test"), client.getMailBlockedSenderService().loadSettings("alice",
        MailBlockedSenderService.LoadParams.newBuilder().build()).getSenders());
  }

  @Test
  public void configUserProfileAndPreferences() throws Exception {
    server.setMinAppVersion("42");
    // Runs before any sign-in: 25 × 1024 × 1024 is 26,214,400 bytes of maximum upload, and the
    // minimum version set on the server comes back through readBootstrap.
    assertEquals(Long.valueOf(25L * 1024 * 1024), client.getBootstrapService().getConfig(
        BootstrapService.GetConfigParams.builder().build()).getMail().getMaxUploadBytes());
    assertEquals("42", client.getClientConfigService().readBootstrap(ClientConfigService.ReadBootstrapParams.builder()
        .clientId("client-1").build()).getConfig().getMinAppVersion());
    authenticator.validateCredentials("alice", "secret");
    // The display name saved here comes back both from loadProfile and as the realName preference.
    client.getUserProfileService().saveProfile("alice", UserProfileService.SaveParams.newBuilder()
        .setProfile(Contact.builder().type("Contact").displayName("Alice A").build()).build());
    assertEquals("Alice A", client.getUserProfileService().loadProfile("alice",
        UserProfileService.LoadParams.newBuilder().build()).getDisplayName());
    assertEquals("Alice A", client.getPrefsService().getPrefs("alice",
        PrefsService.PrefsGetParams.newBuilder().build()).get("realName"));
    assertEquals(aliceAddress, client.getUserService().getCurrentUserInfo("alice",
        UserService.GetCurrentUserInfoParams.newBuilder().build()).getUser().getEmail());
  }

  @Test
  public void cloudStorageFoldersFilesAndQuota() throws Exception {
    authenticator.validateCredentials("alice", "secret");
    // The first storage account's id serves as accountId for every call below, and the new folder
    // goes under the parent id root.
    String root = client.getStorageAccountService().listAccounts("alice",
        StorageAccountService.StorageAccountListParams.newBuilder().build()).get(0).getId();
    StorageFolder docs = client.getStorageFolderService().createFolder("alice", StorageFolderService
        .StorageFolderCreateParams.newBuilder().accountId(root).parentId("root").name("Docs").build());
    String content = "some notes";
    // The file is uploaded first and then created from its descriptor; the quota total equals
    // content.length(), 10 for these ASCII characters, so it matches the byte count.
    DradavelResourceDescriptor uploaded = upload("notes.txt", content);
    client.getStorageFileService().createFile("alice", StorageFileService.StorageFileCreateParams.newBuilder()
        .accountId(root).parentId(docs.getId()).setResource(uploaded).build());
    assertEquals("notes.txt", client.getStorageFolderService().listItems("alice", StorageFolderService
        .StorageFolderListParams.newBuilder().accountId(root).id(docs.getId()).build()).get(0).getName());
    assertEquals(Long.valueOf(content.length()), client.getStorageAccountService().getQuota("alice", StorageAccountService
        .StorageAccountGetQuotaParams.newBuilder().accountId(root).build()).getTotal());
  }

  @Test
  public void resourceUploadThenDownload() throws Exception {
    authenticator.validateCredentials("alice", "secret");
    // The descriptor from upload feeds downloadResource, and the whole stream read back must
    // decode to the same text.
    DownloadResponse back = client.getResourceService().downloadResource("alice", ResourceService
        .ResourceDownloadParams.newBuilder().setDescriptor(upload("a.txt", "attached text")).build());
    assertEquals("attached text", new String(ByteStreams.toByteArray(back.getInputStream()), StandardCharsets.UTF_8));
  }

  @Test
  public void devicePushTokenRegistration() throws Exception {
    authenticator.validateCredentials("alice", "secret");
    Device made = client.getDeviceService().createDevice("alice", DeviceService.CreateParams.newBuilder()
        .setObject(Device.builder().name("phone").notificationSettings(DeviceNotificationSettings.builder()
        .token("push-1").build()).build()).build());
    // The id returned by createDevice must match the first device the server stored, along with
    // its push token.
    assertEquals(made.getId(), server.devices("alice").get(0).get("id").getAsString());
    assertEquals("push-1", server.devices("alice").get(0).getAsJsonObject("notificationSettings").get("token").getAsString());
  }

  @Test
  public void aiPhishingAndLogUpload() throws Exception {
    // The host is registered before the URL check, which is given a URL on a subdomain of it.
    server.addPhishingHost("bad.test");
    authenticator.validateCredentials("alice", "secret");
    assertTrue(client.getAiChatTcsService().accept("alice", AiChatTcsService.AcceptParams.builder().build()));
    String text = "The plan covers budget and timeline. Can we meet on Monday?";
    String reply = client.getAiChatService().smartReply("alice", AiChatService.SmartReplyParams.builder().text(text)
        .options(AiSmartReplyActions.builder().action("accept").build()).build());
    // With the accept action the reply must open with a greeting followed by Yes and end with the
    // user name; summarize must return this text unchanged.
    assertTrue(reply.startsWith("Hi,\n\nYes") && reply.endsWith("alice"));
    assertEquals(text, client.getAiChatService().summarize("alice",
        AiChatService.SummarizeParams.builder().text(text).build()));
    assertEquals("phishing", client.getVerificationPhishingService().verifyUrls("alice", VerificationPhishingService
        .VerifyUrlsParams.newBuilder().setUrls(ImmutableList.of("http://x.bad.test/a")).build()).getResult());
    client.getLogService().writeLog("alice", LogService.LogParams.newBuilder().setLevel(LogLevel.WARN).message("m1").build());
    // The server records the log line as the lower-case level, a colon and the message.
    assertEquals(ImmutableList.of("warn: m1"), server.logs());
  }

  @Test
  public void ssoTokenLoginThenLogout() throws Exception {
    server.addSsoToken("access-1", "alice");
    // SSO goes through a separate SsoServiceFactoryImpl with the same base URL and authenticator;
    // ssoLogin turns the access token registered above into a user id and auth token, which login
    // hands to the authenticator.
    SsoMobileResponse sso = new SsoServiceFactoryImpl(server.baseUrl(), "UA", "app", "client-1", false, message -> { },
        authenticator, () -> true, null, null).getRootService().ssoLogin(SsoMobileService.SsoMobileSsoParams
        .newBuilder().setAccessToken("access-1").authenticatorId("default").build());
    authenticator.login(sso.getUserId(), sso.getAuthToken());
    assertEquals("alice", userName());
    // Removing the user's authentication info must end the session on the server too, leaving
    // none.
    authenticator.removeAuthenticationInfo("alice");
    assertEquals(0, server.sessionCount());
  }

  /**
   * Uploads the text as UTF-8 with null as the third argument, takes the first file in the
   * response and wraps its id and file name in a descriptor with resolver Upload, which createFile
   * and downloadResource accept.
   */
  private DradavelResourceDescriptor upload(String name, String text) throws Exception {
    File file = client.getResourceService().upload("alice", ResourceService.ResourceUploadParams.newBuilder()
        .setStream(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))).setContentType("text/plain")
        .setFileName(name).build(), null).getResponse().getFiles().get(0);
    return UploadResourceDescriptor.builder().id(file.getId()).filename(file.getFilename()).resolver("Upload").build();
  }

  /**
   * An authenticated call, so it is the one that meets a dropped session and sets off a new
   * sign-in.
   */
  private String userName() throws Exception {
    return client.getUserService().getCurrentUserInfo("alice", UserService.GetCurrentUserInfoParams.newBuilder().build())
        .getUser().getUserName();
  }

  /** The server forgets the session, as after its timeout. */
  private void endSessionOnServer(AuthenticationInfo info) throws Exception {
    // Posts a JSON-RPC logout straight to the server's json endpoint, bypassing the client; the
    // session id header and CSRF token from the stored info let the server match the session, and
    // the authenticator is not told.
    HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "json").openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty(info.getSessionIdHeader(), info.getSessionId());
    c.setRequestProperty(StandInMailServer.CSRF_HEADER, info.getCsrfToken());
    try (OutputStream out = c.getOutputStream()) {
      out.write("{\"id\":\"1\",\"jsonRpc\":\"2.0\",\"method\":\"auth.nc.cookieless.logout\",\"params\":{}}"
          .getBytes(StandardCharsets.UTF_8));
    }
    // getResponseCode sends the request and waits for the answer; 200 is required before the test
    // goes on.
    assertEquals(200, c.getResponseCode());
  }
}
