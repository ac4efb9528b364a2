package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import account.preferences.Event2;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;
import app.R;
import app.message.list.Result2;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.minonia.dradavel.model.Contact;
import com.minonia.dradavel.service.UserProfileService;
import com.minonia.messaging.whitelabelmail.MailListWidget;
import com.minonia.messaging.whitelabelmail.entity.Email;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.push.MailFirebaseMessagingService;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.ui.common.AccountId;
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeMessageFragment;
import com.minonia.messaging.whitelabelmail.ui.ai.AiQueryType;
import com.minonia.messaging.whitelabelmail.ui.ai.AiResponseBottomSheetDialog;
import com.minonia.messaging.whitelabelmail.ui.ai.AiResponseViewModel;
import com.minonia.messaging.whitelabelmail.ui.ai.Language;
import com.minonia.messaging.whitelabelmail.ui.appwidgets.MailListWidgetService;
import com.minonia.messaging.whitelabelmail.ui.cloud.CloudListContainerFragment;
import com.minonia.messaging.whitelabelmail.ui.cloud.CloudListFragment;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccount;
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity;
import com.minonia.messaging.whitelabelmail.ui.messageswipe.MessageDetailsSwipeFragment;
import com.minonia.messaging.whitelabelmail.ui.profile.ProfileFragment;
import com.minonia.messaging.whitelabelmail.ui.profile.ProfileViewModel;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Push, widget, cloud storage, profile and AI sheet: run through the app's own graph against the stand-in mail server. */
public class ExtrasJobsTest extends SignedInJobTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /** The running test's name: a test named beforeSignIn… runs with nobody signed in. */
  @org.junit.Rule public final org.junit.rules.TestName test = new org.junit.rules.TestName();
  private String email;
  private long mailAccountId;

  @Override
  protected void seed() {
    email = server.addUser(USER, "secret");
  }

  /** Signs in and syncs as the login screen does: the account, the user's profile, the folders, the active account. */
  @Override
  protected void signIn() throws Exception {
    if (test.getMethodName().startsWith("beforeSignIn")) {
      return;
    }
    super.signIn();
    off(() -> {
      component.externalAccountRepository().syncAccounts(accountId);
      component.userInfoRepository.get().syncUserInfo(accountId, false);
      mailAccountId = component.externalAccountRepository().getAccountSettings(accountId).getAccountRefId();
      component.folderRepository.get().syncFolders(mailAccountId);
      component.activeAccountStore.get().setActiveAccount(ActiveAccount.newBuilder().userName(USER)
          .accountId(AccountId.builder().userId(accountId).serviceId(mailAccountId).isDefault(true).build()).build());
      return null;
    });
  }

  /** Hands the push for a new INBOX message to the app as Firebase does; answers the notification posted with its actions. */
  private Notification pushNewMessage(long uid) throws Exception {
    JsonObject fields = new JsonObject();
    fields.addProperty("foldername", "INBOX");
    fields.addProperty("foldertype", "inbox");
    fields.addProperty("uid", uid);
    fields.addProperty("subject", "Lunch on Friday?");
    fields.addProperty("from", "\"Bob Stone\" <bob@elsewhere.test>");
    fields.addProperty("firstline", "Shall we?");
    fields.addProperty("unreadinfolder", 1);
    JsonObject notification = new JsonObject();
    notification.addProperty("userId", email);
    notification.add("fields", fields);
    RemoteMessage push = new RemoteMessage.Builder("push@stand-in.test").addData("notification", notification.toString()).build();

    Robolectric.buildService(MailFirebaseMessagingService.class).create().get().onMessageReceived(push);

    NotificationManager manager = app.getSystemService(NotificationManager.class);
    await(() -> shadowOf(manager).getAllNotifications().stream().anyMatch(n -> n.actions != null));
    return shadowOf(manager).getAllNotifications().stream().filter(n -> n.actions != null).findFirst().get();
  }

  @Test
  public void pushForANewMessagePostsItsNotificationAndMarkReadReachesTheServer() throws Exception {
    long uid = server.deliver(USER, "INBOX", "Bob Stone <bob@elsewhere.test>", "Lunch on Friday?", "Shall we?");
    Notification withActions = pushNewMessage(uid);
    assertEquals("Bob Stone", withActions.extras.getString(Notification.EXTRA_TITLE));
    assertEquals("Lunch on Friday?", withActions.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    assertEquals(3, withActions.actions.length);

    withActions.actions[1].actionIntent.send();
    await(() -> {
      List<JsonObject> inbox = server.messages(USER, "INBOX");
      return inbox.get(0).getAsJsonObject("flags").get("seen").getAsBoolean();
    });
  }

  /** A second new-mail push, handed to a new service instance as the host does, keeps the first message's notification. */
  @Test
  public void secondPushKeepsTheFirstMessagesNotification() throws Exception {
    pushNewMessage(server.deliver(USER, "INBOX", "Bob Stone <bob@elsewhere.test>", "Lunch on Friday?", "Shall we?"));
    pushNewMessage(server.deliver(USER, "INBOX", "Bob Stone <bob@elsewhere.test>", "Lunch on Friday?", "Shall we?"));
    NotificationManager manager = app.getSystemService(NotificationManager.class);
    await(() -> shadowOf(manager).getAllNotifications().stream().filter(n -> n.actions != null).count() == 2);
  }

  /** The notification's delete action (NotificationBroadcastReceiver) moves the message to the server's trash. */
  @Test
  public void notificationDeleteActionDeletesOnTheServer() throws Exception {
    long uid = server.deliver(USER, "INBOX", "Bob Stone <bob@elsewhere.test>", "Lunch on Friday?", "Shall we?");
    pushNewMessage(uid).actions[2].actionIntent.send();
    await(() -> server.messages(USER, "INBOX").isEmpty() && server.messages(USER, "Trash").size() == 1);
  }

  /** A new push token (MailFirebaseMessagingService.onNewToken) registers this device for push on the server (DeviceManager). */
  @Test
  public void newPushTokenRegistersTheDeviceOnTheServer() throws Exception {
    MailFirebaseMessagingService service = Robolectric.buildService(MailFirebaseMessagingService.class).create().get();
    background.submit(() -> service.onNewToken("token-1")).get();
    List<JsonObject> devices = server.devices(USER);
    assertEquals(1, devices.size());
    assertEquals("fcm", devices.get(0).getAsJsonObject("notificationSettings").get("type").getAsString().toLowerCase());
  }

  /** Syncs the inbox (one message) and feeds the widget model as the list does; answers the widget's started row factory. */
  private RemoteViewsService.RemoteViewsFactory widgetRowsOfTheInbox() throws Exception {
    server.deliver(USER, "INBOX", "Carol Reed <carol@elsewhere.test>", "Quarterly report", "Attached.");
    List<Email> inbox = background.submit(() -> {
      long folderId = component.folderRepository.get().getFolderByType(mailAccountId, Folder.Type.INBOX).getUid();
      component.messageRepository().syncFolder(folderId, MessageRepository.SyncType.FULL, false).execute();
      return component.messageRepository().getWidgetMessages(folderId);
    }).get();
    component.accountPreferences.get().setLoggedIn(accountId, true);
    component.mailWidgetModel.get().update(inbox, accountId);
    RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(MailListWidgetService.class).create().get()
        .onGetViewFactory(new android.content.Intent());
    rows.onCreate();
    rows.onDataSetChanged();
    return rows;
  }

  /**
   * The list feeds the widget model with the inbox's stored messages (MessageSummaryViewModel.syncWidgetData); the
   * widget's factory shows them as rows; after a log-out (MailActivity clears the logged-in flag) the factory's next
   * start tells the widget, which shows its logged-out text.
   */
  @Test
  public void widgetRowsShowTheInboxAndLoggingOutShowsItsEmptyState() throws Exception {
    int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(MailListWidget.class, R.layout.mail_list_widget);
    RemoteViewsService.RemoteViewsFactory rows = widgetRowsOfTheInbox();
    assertEquals(1, rows.getCount());
    String row = texts(rows.getViewAt(0).apply(app, new FrameLayout(app)));
    assertTrue(row, row.contains("Carol Reed") && row.contains("Quarterly report"));

    component.accountPreferences.get().setLoggedIn(accountId, false);
    Robolectric.buildService(MailListWidgetService.class).create().get().onGetViewFactory(new android.content.Intent()).onCreate();
    await(() -> app.getString(R.string.widget_logged_out).equals(((TextView) shadowOf(AppWidgetManager.getInstance(app))
        .getViewFor(widget).findViewById(R.id.widgetEmpty)).getText().toString()));
  }

  /** A widget placed before anyone signs in starts its list (on the main thread, as the host does) and shows its no-data text. */
  @Test
  public void beforeSignInTheWidgetShowsItsNoDataText() throws Exception {
    int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(MailListWidget.class, R.layout.mail_list_widget);
    Robolectric.buildService(MailListWidgetService.class).create().get().onGetViewFactory(new android.content.Intent()).onCreate();
    await(() -> app.getString(R.string.widget_no_data).equals(((TextView) shadowOf(AppWidgetManager.getInstance(app))
        .getViewFor(widget).findViewById(R.id.widgetEmpty)).getText().toString()));
  }

  /**
   * Tapping a widget row opens that message in the mail screen, and the widget's compose button opens the composer.
   * The launcher's part is played as it does it: it marks each row as a collection item and lays it out in the widget's list.
   */
  @Test
  public void widgetRowOpensItsMessageAndComposeButtonOpensCompose() throws Exception {
    int widget = shadowOf(AppWidgetManager.getInstance(app)).createWidget(MailListWidget.class, R.layout.mail_list_widget);
    RemoteViewsService.RemoteViewsFactory rows = widgetRowsOfTheInbox();
    View shown = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget);
    android.widget.RemoteViews row = rows.getViewAt(0);
    android.widget.RemoteViews.class.getMethod("addFlags", int.class).invoke(row, 2);
    android.widget.ListView list = shown.findViewById(R.id.widgetMessageList);
    View rowView = row.apply(app, list);
    list.setAdapter(new android.widget.BaseAdapter() {
      @Override public int getCount() { return 1; }
      @Override public Object getItem(int position) { return null; }
      @Override public long getItemId(int position) { return rows.getItemId(position); }
      @Override public View getView(int position, View convertView, ViewGroup parent) { return rowView; }
    });
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 480, 800);
    long messageId = rows.getItemId(0);
    rowView.findViewById(R.id.Na).performClick();
    MailActivity opened = openMailScreen(shadowOf(app).getNextStartedActivity());
    await(() -> opened.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MessageDetailsSwipeFragment
        && f.requireArguments().getLong("messageId") == messageId));

    shown.findViewById(R.id.widgetCompose).performClick();
    MailActivity composing = openMailScreen(shadowOf(app).getNextStartedActivity());
    await(() -> composing.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ComposeMessageFragment));
  }

  /**
   * The cloud screen (as the mail screen opens it) lists the server's cloud folders, with no empty-list placeholder over
   * them; tapping a folder opens that folder's list, which shows what the folder holds.
   */
  @Test
  public void cloudListShowsAServerFolderAndTappingItOpensIt() throws Exception {
    component.cloudListCallback.get().onAccountSelected(accountId);
    await(() -> component.accountPreferences.get().getCloudAccountId(accountId) != null);
    String holiday = off(() -> {
      String cloudAccount = component.accountPreferences.get().getCloudAccountId(accountId);
      String id = component.storageRepository.get().createFolder(accountId, cloudAccount, null, "Holiday photos").getId();
      component.storageRepository.get().createFolder(accountId, cloudAccount, id, "Beach");
      return id;
    });
    androidx.appcompat.app.AppCompatActivity activity = openMailScreen();
    activity.getSupportFragmentManager().beginTransaction()
        .replace(android.R.id.content, CloudListContainerFragment.newInstance(accountId, false, null, null)).commitNow();
    await(() -> texts(activity.getWindow().getDecorView()).contains("Holiday photos"));
    String shown = texts(activity.getWindow().getDecorView());
    assertTrue(shown, !shown.contains(app.getString(R.string.EMPTY_CLOUD_LIST)) && !shown.contains("Beach"));

    androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.cloud_listview);
    list.getChildAt(0).findViewById(R.id.cloud_item_container).performClick();
    await(() -> openCloudFolder(activity, holiday) != null && texts(openCloudFolder(activity, holiday).requireView()).contains("Beach"));
    assertEquals("the open folder's name is the title", "Holiday photos", String.valueOf(activity.getTitle()));

    // The empty folder inside shows the placeholder.
    ((androidx.recyclerview.widget.RecyclerView) openCloudFolder(activity, holiday).requireView().findViewById(R.id.cloud_listview))
        .getChildAt(0).findViewById(R.id.cloud_item_container).performClick();
    await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CloudListFragment && f.getView() != null
        && !holiday.equals(f.requireArguments().getString("folder_id")) && texts(f.requireView()).contains(app.getString(R.string.EMPTY_CLOUD_LIST))));
  }

  /** The cloud list open on the folder with that id, once its view is made; null while there is none. */
  private static CloudListFragment openCloudFolder(androidx.appcompat.app.AppCompatActivity activity, String folderId) {
    return (CloudListFragment) activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CloudListFragment
        && folderId.equals(f.requireArguments().getString("folder_id")) && f.getView() != null).findFirst().orElse(null);
  }

  /**
   * Opens the newest inbox message (one PDF attachment) and saves its attachment to the cloud from its action button
   * ("save to cloud"); answers the cloud list's save flow once it shows the quota it checks.
   */
  private CloudListFragment cloudSaveOfAnAttachment(byte[] pdf) throws Exception {
    long uid = server.deliver(USER, "INBOX", "Bob Stone <bob@elsewhere.test>", "Report", "The report is attached.");
    server.attach(USER, "INBOX", uid, "report.pdf", "application/pdf", pdf);
    component.cloudListCallback.get().onAccountSelected(accountId);
    await(() -> component.accountPreferences.get().getCloudAccountId(accountId) != null);
    long messageId = syncedNewestInboxMessage();
    MailActivity activity = openMailScreen(new android.content.Intent(app, MailActivity.class)
        .putExtra("messageId", messageId).putExtra("authenticationId", accountId));
    await(() -> activity.findViewById(R.id.fileAttachments) != null
        && ((ViewGroup) activity.findViewById(R.id.fileAttachments)).getChildCount() > 0);
    ((ViewGroup) activity.findViewById(R.id.fileAttachments)).getChildAt(0).findViewById(R.id.attachmentActionButton).performClick();
    await(() -> activity.getSupportFragmentManager().findFragmentByTag("ComposeMessageFragment") instanceof app.rules.sheet.SelectionListDialog);
    androidx.recyclerview.widget.RecyclerView options = activity.getSupportFragmentManager().findFragmentByTag("ComposeMessageFragment")
        .requireView().findViewById(R.id.listRecycler);
    // The sheet's second option ("save to cloud"), bound as the list binds it, is tapped.
    androidx.recyclerview.widget.RecyclerView.ViewHolder save = options.getAdapter().createViewHolder(options, options.getAdapter().getItemViewType(1));
    options.getAdapter().bindViewHolder(save, 1);
    save.itemView.findViewById(R.id.selectionItemRow).performClick();
    java.util.function.Predicate<androidx.fragment.app.Fragment> showsQuota = f -> f instanceof CloudListFragment && f.getView() != null
        && ((TextView) f.requireView().findViewById(R.id.cloud_error_msg_al)).getText().length() > 0;
    await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(showsQuota));
    return (CloudListFragment) activity.getSupportFragmentManager().getFragments().stream().filter(showsQuota).findFirst().get();
  }

  /**
   * An attachment saved to the cloud from the message screen (its action button, "save to cloud", then the cloud
   * list's save) puts the attachment's bytes into the user's cloud storage.
   */
  @Test
  public void attachmentSavedToTheCloudFromAMessageHasItsBytesThere() throws Exception {
    byte[] pdf = "%PDF-1.4 stand-in report".getBytes(java.nio.charset.StandardCharsets.UTF_8);
    cloudSaveOfAnAttachment(pdf).attachFileToFolder(); // what the cloud list's save item runs
    await(() -> java.util.Arrays.equals(pdf, server.cloudFileBytes(USER, "report.pdf")));
  }

  /** An attachment larger than the cloud space left is not saved: the save shows the space-full dialog, titled as a save error. */
  @Test
  public void attachmentOverTheCloudQuotaShowsTheSpaceFullDialog() throws Exception {
    server.setQuota(USER, 4);
    CloudListFragment cloud = cloudSaveOfAnAttachment("%PDF-1.4 stand-in report".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    cloud.attachFileToFolder();
    await(() -> cloud.getParentFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.rules.sheet.InfoDialogFragment
        && ((androidx.fragment.app.DialogFragment) f).getDialog() != null));
    androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) cloud.getParentFragmentManager().getFragments()
        .stream().filter(f -> f instanceof app.rules.sheet.InfoDialogFragment).findFirst().get();
    String shown = texts(dialog.getDialog().getWindow().getDecorView());
    assertTrue(shown, shown.contains(app.getString(R.string.messages_cloud_save_error))
        && shown.contains(app.getString(R.string.messages_cloud_space_full)));
    assertTrue(server.cloudFileNames(USER).isEmpty());
  }

  /** A cloud folder with a blank name is refused (the repository reports it) and nothing is made on the server. */
  @Test
  public void blankCloudFolderNameIsRefused() throws Exception {
    component.cloudListCallback.get().onAccountSelected(accountId);
    await(() -> component.accountPreferences.get().getCloudAccountId(accountId) != null);
    try {
      background.submit(() -> component.storageRepository.get().createFolder(accountId,
          component.accountPreferences.get().getCloudAccountId(accountId), null, "  ")).get();
      org.junit.Assert.fail("a blank folder name was accepted");
    } catch (java.util.concurrent.ExecutionException refused) {
      assertTrue(refused.getCause() instanceof com.minonia.messaging.whitelabelmail.repository.RepositoryException);
    }
    assertEquals(0, server.cloudFolderNames(USER).size());
  }

  /** The profile's save (ProfileViewModel.onSaveClicked) puts the edited first and last name on the server. */
  @Test
  public void profileNameSavedHereIsOnTheServer() throws Exception {
    ProfileViewModel profile = component.viewModelFactory.create(ProfileViewModel.class);
    profile.setUserId(accountId);
    profile.onSaveClicked(" Alicia ", "Keys");
    await(() -> {
      Contact onServer = background.submit(() -> component.serviceRegistry.get().getUserProfileService()
          .loadProfile(USER, UserProfileService.LoadParams.newBuilder().build())).get();
      return onServer != null && "Alicia".equals(onServer.getFirstName()) && "Keys".equals(onServer.getLastName());
    });
  }

  /** Opens the profile screen from the drawer header's avatar; answers the screen once its profile sync is done. */
  private ProfileFragment openProfileFromTheDrawer(androidx.appcompat.app.AppCompatActivity activity) throws Exception {
    // The phone navigation opens the inbox once its folder is loaded, in place of what is on top: the tap waits for it.
    await(() -> activity.findViewById(R.id.headerAvatar).hasOnClickListeners() && activity.getSupportFragmentManager().getFragments()
        .stream().anyMatch(f -> f instanceof com.minonia.messaging.whitelabelmail.ui.messages.MessageListFragment2));
    activity.findViewById(R.id.headerAvatar).performClick();
    ProfileFragment screen = shownProfile(activity);
    await(() -> Boolean.FALSE.equals(profileOf(screen).getSaving().getValue()));
    return screen;
  }

  /** Waits for the profile screen to have its view in this activity and returns it. */
  private ProfileFragment shownProfile(androidx.appcompat.app.AppCompatActivity activity) throws Exception {
    await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ProfileFragment && f.getView() != null));
    return (ProfileFragment) activity.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ProfileFragment).findFirst().get();
  }

  private ProfileViewModel profileOf(ProfileFragment screen) {
    return new androidx.lifecycle.ViewModelProvider(screen, component.viewModelFactory).get(ProfileViewModel.class);
  }

  /** The name saved on the profile screen (opened from the drawer header's avatar) is shown in the drawer header. */
  @Test
  public void profileNameSavedHereIsShownInTheDrawerHeader() throws Exception {
    androidx.appcompat.app.AppCompatActivity activity = openMailScreen();
    TextView header = activity.findViewById(R.id.headerSubtitle);
    profileOf(openProfileFromTheDrawer(activity)).onSaveClicked("Alicia", "Keys");
    await(() -> "Alicia Keys".equals(header.getText().toString()));
  }

  /** Before any name is set, the profile screen's full-name line is empty (no "null null"). */
  @Test
  public void profileWithNoNameShowsAnEmptyNameLine() throws Exception {
    ProfileFragment screen = openProfileFromTheDrawer(openMailScreen());
    List<String> fullNames = new java.util.ArrayList<>();
    profileOf(screen).getProfileFullName().observeForever(fullNames::add);
    TextView name = screen.requireView().findViewById(R.id.contactHint);
    await(() -> !fullNames.isEmpty() && fullNames.get(fullNames.size() - 1) != null
        && fullNames.get(fullNames.size() - 1).equals(name.getText().toString()));
    assertEquals("", name.getText().toString());
  }

  /** The profile screen, recreated (as on turning the device) while in edit mode, still shows the account's address. */
  @Test
  public void profileRecreatedInEditModeStillShowsTheAccountsAddress() throws Exception {
    grantMailScreenPermissions();
    org.robolectric.android.controller.ActivityController<MailActivity> mail = Robolectric.buildActivity(MailActivity.class).setup();
    try {
      openProfileFromTheDrawer(mail.get()).onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_edit));
      mail.recreate();
      ProfileFragment screen = shownProfile(mail.get());
      assertTrue(screen.isEditMode());
      await(() -> USER.equals(screen.getBinding().labelView.getText().toString()));
    } finally {
      mail.pause().stop().destroy();
    }
  }

  /** The AI sheet's summary is what the server's AI call computed for the message's text. */
  @Test
  public void aiSummaryIsTheServersSummaryOfTheMessage() throws Exception {
    AiResponseViewModel ai = component.viewModelFactory.create(AiResponseViewModel.class);
    List<Result2<?>> results = new java.util.ArrayList<>();
    ((androidx.lifecycle.LiveData<Event2<Result2<?>>>) (androidx.lifecycle.LiveData) ai.getResults())
        .observeForever(event -> results.add(event.getContentIfNotHandled()));
    ai.selectAccount(accountId);
    ai.summarize("The budget meeting moved to Friday. Coffee is in the kitchen. The budget review needs the budget figures by Friday.");
    await(() -> results.stream().anyMatch(r -> r != null && r.getCode() == 1007));
    Result2<?> summary = results.stream().filter(r -> r != null && r.getCode() == 1007).findFirst().get();
    assertTrue(summary.getMessage(), summary.isSuccess() && summary.getMessage().contains("budget meeting moved to Friday")
        && !summary.getMessage().contains("Coffee"));
  }

  /**
   * The AI sheet, opened on a message as the message screen opens it, asks the server for a smart reply to that message;
   * its reply button opens the composer with that reply in the body.
   */
  @Test
  public void aiSmartReplyInsertedIntoAReplyIsTheServersReplyToTheMessage() throws Exception {
    String text = "Can we move the budget meeting to Friday? The budget meeting needs the figures.";
    server.deliver(USER, "INBOX", "Bob Stone <bob@elsewhere.test>", "Budget", text);
    long messageId = syncedNewestInboxMessage();
    androidx.appcompat.app.AppCompatActivity activity = openMailScreen();
    AiResponseBottomSheetDialog sheet = new AiResponseBottomSheetDialog.Builder().setDescription(text)
        .setQueryType(AiQueryType.AI_ASSISTANT).setMessageId(messageId).setAuthenticationId(accountId).build();
    sheet.show(activity.getSupportFragmentManager(), "AiResponseBottomSheetDialog");
    await(() -> sheet.getView() != null);
    // the sheet's reply options come with the account's AI features, which it loads on opening
    AiResponseViewModel ai = new androidx.lifecycle.ViewModelProvider(sheet, component.viewModelFactory).get(AiResponseViewModel.class);
    await(() -> ai.smartReplyActions() != null);
    sheet.requireView().findViewById(R.id.quick_reply_action).performClick();
    sheet.requireView().findViewById(R.id.message_text).performClick();
    TextView reply = sheet.requireView().findViewById(R.id.primary_label);
    await(() -> reply.getText().length() > 0);
    String computed = reply.getText().toString();
    assertTrue(computed, computed.contains("regarding budget and meeting")
        && computed.contains("You asked: \"Can we move the budget meeting to Friday?\""));
    sheet.requireView().findViewById(R.id.counter_text).performClick();
    await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ComposeMessageFragment
        && f.getView() != null && ((TextView) f.requireView().findViewById(R.id.message_body)).getText().toString().contains(computed.trim())));
  }

  /** Translation (ML Kit stand-in) identifies the text's language and translates it into the language picked. */
  @Test
  public void aiTranslationTranslatesIntoThePickedLanguage() throws Exception {
    AiResponseViewModel ai = component.viewModelFactory.create(AiResponseViewModel.class);
    List<String> translated = new java.util.ArrayList<>();
    ai.getTranslationResults().observeForever(r -> translated.add(r == null ? null : r.getText()));
    ai.setQuery(AiQueryType.GOOGLE_TRANSLATE, "<p>Hello, the meeting is tomorrow.</p>");
    await(() -> "en".equals(ai.getDetectedLanguageLiveData().getValue() == null ? null : ai.getDetectedLanguageLiveData().getValue().getCode()));
    ai.getSelectedLanguageLiveData().setValue(new Language("de"));
    await(() -> translated.contains("Hallo, die besprechung is morgen."));
  }

  /** Syncs the inbox in full, as the list does, and returns its newest message's local id. */
  private long syncedNewestInboxMessage() throws Exception {
    long messageId = background.submit(() -> {
      long folderId = component.folderRepository.get().getFolderByType(mailAccountId, Folder.Type.INBOX).getUid();
      component.messageRepository().syncFolder(folderId, MessageRepository.SyncType.FULL, false).execute();
      return component.messageRepository().getWidgetMessages(folderId).get(0).getId();
    }).get();
    return messageId;
  }
}
