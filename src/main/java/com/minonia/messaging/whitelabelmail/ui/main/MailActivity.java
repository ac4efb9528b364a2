/*
 * Runs the main mail screen: a drawer with the folder tree and account header, compose buttons, an
 * account switcher, logout and optional single sign-on cleanup through the MSAL client. onCreate
 * injects fields and binds views, then permissions are checked, and loadSyncUserInfo runs on
 * executors2.background() to resolve the active account from the launch intent or accountStore2.
 * View and LiveData work is then posted back through executors2.mainThread(). currentAccountId,
 * currentUserName and lastSubtitle are shared by nearly every method: they are written when an
 * account loads or switches and read by navigation calls, header updates and avatar loading.
 * Results posted by folderViewModel drive account switches, logout and dialogs.
 */
package com.minonia.messaging.whitelabelmail.ui.main;

import app.message.list.Result2;

import account.preferences.AccountPreferences;
import account.preferences.BitmapCache;
import account.preferences.Event2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.collect.ImmutableList;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.SilentAuthenticationCallback;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalServiceException;
import com.microsoft.identity.client.exception.MsalUiRequiredException;
import com.microsoft.identity.common.java.authorities.Authority;
import com.minonia.messaging.whitelabelmail.MailListWidget;
import com.minonia.messaging.whitelabelmail.entity.Email;
import com.minonia.messaging.whitelabelmail.entity.Folder;
import com.minonia.messaging.whitelabelmail.entity.FeatureToggle;
import com.minonia.messaging.whitelabelmail.entity.MailSettings;
import com.minonia.messaging.whitelabelmail.entity.UserAttributes;
import com.minonia.messaging.whitelabelmail.repository.MessageRepository;
import com.minonia.messaging.whitelabelmail.ui.common.AccountId;
import com.minonia.messaging.whitelabelmail.ui.common.validation.FolderNameValidationTask;
import com.minonia.messaging.whitelabelmail.ui.common.validation.ValidationCallback;
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeMessageType;
import com.minonia.messaging.whitelabelmail.ui.folder.FolderListener;
import com.minonia.messaging.whitelabelmail.ui.folder.FolderTreeAdapter;
import com.minonia.messaging.whitelabelmail.ui.folder.FolderUIItem;
import com.minonia.messaging.whitelabelmail.ui.folder.FolderViewBinder;
import com.minonia.messaging.whitelabelmail.ui.folder.FolderViewModel;
import com.minonia.messaging.whitelabelmail.ui.guidedtour.GuidedTourActivity;
import com.minonia.messaging.whitelabelmail.ui.interfaces.MultiPaneWindow;
import com.minonia.messaging.whitelabelmail.ui.login.LoginActivity;
import com.minonia.messaging.whitelabelmail.ui.login.SsoAccount;
import com.minonia.messaging.whitelabelmail.ui.messages.MessageListFragment;
import com.minonia.messaging.whitelabelmail.ui.messages.MessageListFragment2;
import com.minonia.messaging.whitelabelmail.ui.messageswipe.MessageDetailsSwipeFragment;
import com.minonia.messaging.whitelabelmail.ui.settings.account.MailboxOperations;
import com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts.AccountSummary;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import app.concurrency.BoolRes;
import app.concurrency.ColorResources;
import app.concurrency.DimenRes;
import app.concurrency.DrawableIds;
import app.concurrency.ExecutorProvider;
import app.concurrency.IconRes;
import app.concurrency.LayoutIds;
import app.concurrency.RawIds;
import app.concurrency.StringRes;
import app.concurrency.ViewIds;

import app.di.AppUpdateChecker;
import app.di.BaseApplication;

import app.ui.BaseActivity;
import app.ui.MultiPaneFragment;

import app.repository.ExternalAccountRepository;
import app.repository.PreferencesRepository;
import app.repository.UserInfoRepository;
import app.repository.AuthenticationRepository;

import app.widget.MailWidgetModel;
import app.ads2.AdDisplay;
import app.factory.NetworkUtil;
import app.notifications.SettingsStore;
import app.toast.ToastPresenter;
import app.contacts2.ContactSearchManager;
import app.common.AddressFormatter;
import app.rules.sheet.ActionSheetCallback;
import app.rules.sheet.CommonDialogListener;
import app.rules.sheet.InfoDialogFragment;
import app.rules.sheet.InputDialogFragment;
import app.rules.sheet.SelectionListDialog;

import storage.MockableBitmapFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.inject.Inject;

import prefs.Preferences;
import progress.ProgressOverlay;
import dagger.android.HasAndroidInjector;
import navigation.ActionModeHost;
import navigation.NavigationController;
import navigation.ProgressController;
import navigation.ActionBarHost;
import injection.Injector;
import graphics.DrawableUtils;
import com.google.common.base.Strings;
import app.model.ListItem;
import widgets.SnackbarViewIds;

/**
 * Acts as the callback target for folder taps, progress display, folder-name validation, dialog
 * buttons, selection action mode and the multi-pane layout, so child screens and dialogs reach
 * back into this activity through these interfaces.
 */
public class MailActivity extends BaseActivity
    implements FolderListener,
        ProgressController,
        ValidationCallback,
        ActionBarHost,
        CommonDialogListener,
        HasAndroidInjector,
        ActionModeHost,
        MultiPaneWindow {
  /**
   * Tag for every logger call, and also the key under which onResume registers and onPause
   * unregisters the preference listener.
   */
  private static final String logTag = MailActivity.class.getName();

  /**
   * Header subtitle last shown. updateUserNameFromEntity writes an email address here and
   * updateHeaderFromProfile writes a formatted name, so the later emission wins. Each writer
   * compares before writing so that an unchanged value causes no further work. switchAccountAsync
   * and applyAccountSelection also pass this value on.
   */
  private String lastSubtitle;
  /**
   * Set only in onFolderSelected. onComposeFabClick reads it to decide whether compose opens with
   * a target fragment and request code 9001, which it does when the folder type is DRAFT.
   */
  private FolderUIItem selectedFolder;

  private DrawerLayout drawerLayout;
  private RecyclerView folderList;
  private final LiveData<List<FolderUIItem>> folderListData = new MutableLiveData<>();
  private TextView titleText;
  private TextView subtitleText;
  private ImageView avatarImage;
  private ImageView leftActionIcon;
  private ImageView rightActionIcon;
  private FolderViewModel folderViewModel;
  /**
   * Holds the sheet from the latest showAccountSwitcher call, so that onNegativeClick can dismiss
   * it. Its positive button leads to clearAccountState.
   */
  private InfoDialogFragment accountSheet;
  private ProgressBar progressBar;
  private Button primaryButton;

  private Toolbar toolbar;
  private FloatingActionButton composeFab;

  private ImageView composeIcon;
  private ImageView accountMenuButton;

  private FolderTreeAdapter folderAdapter;
  /**
   * Create-folder input dialog. Its buttons are disabled while a name is validated and are
   * re-enabled or the dialog dismissed in onValidationResult. A null value makes validation
   * results be ignored.
   */
  private InputDialogFragment folderDialog;

  @Inject ViewModelProvider.Factory viewModelFactory;
  /**
   * Source and sink of the ActiveAccount. loadSyncUserInfo and loadActiveAccount read it on a
   * background thread, and saveActiveAccount writes it.
   */
  @Inject ActiveAccountStore accountStore2;
  @Inject PreferencesRepository folderRepository;
  @Inject AuthenticationRepository accountRepository2;

  /**
   * Profile bitmaps keyed by currentUserName. It is filled by loadAvatarFromStore and
   * loadFallbackAvatar and read by loadAvatarFromCacheAsync.
   */
  @Inject BitmapCache profileImageCache;
  @Inject ContactSearchManager pictureStore;
  /**
   * Provides background() and mainThread() executors. Views, LiveData values and observers are
   * touched only inside mainThread() tasks or runOnUiThread, while repository and bitmap reads go
   * to background().
   */
  @Inject ExecutorProvider executors2;

  /**
   * All screen navigation goes through this object: compose, inbox, message details, folders,
   * profile, settings and add-account.
   */
  @Inject NavigationController messageComposer;
  @Inject ToastPresenter messenger;
  @Inject NetworkUtil networkMonitor;
  @Inject SettingsStore notificationManager;
  @Inject AccountPreferences deviceConfig;
  @Inject MockableBitmapFactory bitmapCache;
  @Inject ProgressOverlay progressOverlay;
  @Inject MessageRepository messageRepository;
  @Inject ExternalAccountRepository accountDao;
  @Inject UserInfoRepository folderDataSource;
  @Inject AddressFormatter nameFormatter;
  @Inject Preferences preferenceStore;
  @Inject AppUpdateChecker updateChecker;
  /**
   * Keyed by the current userId. handleNewLaunch calls schedule, and onSyncFinished calls
   * shouldShow and show.
   */
  @Inject AdDisplay syncScheduler;
  @Inject MailWidgetModel widgetManager;
  @Inject DispatchingAndroidInjector<Object> androidInjector;

  /**
   * Set only by clearAccountState. Once true, hasAccountSession returns false, initMsal removes
   * the matched SSO account, and handleLogout falls back to the login screen when SSO details are
   * missing.
   */
  private boolean loggingOut;
  /**
   * True when the latest account summary list was non-empty. updateComposeVisibility uses it to
   * show or hide primaryButton.
   */
  private boolean hasAccounts;
  /**
   * Starts as a default placeholder with zero ids, assigned in bindViews, and is replaced once an
   * account loads or switches. Many methods call userId() on it, so it must be set before any of
   * them run; isDefaultAccount also treats null as default.
   */
  private AccountId currentAccountId;
  /**
   * Display name of the active account. It is the key for profileImageCache and contact photos, is
   * compared with MSAL usernames in initMsal, and is passed to folderViewModel.setAccount.
   */
  private String currentUserName;
  private SelectionListDialog accountListDialog;
  private IMultipleAccountPublicClientApplication msalApp;
  private SsoAccount ssoAccount;
  /**
   * -1 means idle. handleNewLaunch sets it to 0 only while a sync is being scheduled and resets it
   * straight after, so outside that call it reads -1.
   */
  private int pendingLaunchState = -1;
  private ActionBarDrawerToggle drawerToggle;
  /**
   * Kept apart from currentAccountId because an account switch between onResume and onPause
   * changes currentAccountId, and unregistering with the new userId would miss the listener that
   * was registered.
   */
  private long listenerUserId;
  /**
   * Emits 0L on every resetFolderScroll call and is exposed through getAccountIdLiveData. It is
   * written with setValue, so writes must happen on the main thread.
   */
  public MutableLiveData<Long> refreshTrigger = new MutableLiveData<>();
  /**
   * Gains a MailSettings source in each observeFolderAccount call, and its value mirrors the
   * FeatureToggle enabled flag. It forwards values only while observeProfilePicture keeps an
   * active observer on it, and that observer calls onSyncFinished.
   */
  private MediatorLiveData<Boolean> accountMediator = new MediatorLiveData<>();

  /**
   * Acts only for a non-default account. For a default account the header is instead filled by the
   * MailSettings and UserAttributes observers, which in turn act only for the default account.
   */
  private void applyActiveAccount(ActiveAccount account) {
    if (!isDefaultAccount()) {
      this.currentAccountId = account.accountId();
      updateHeader(account.displayName(), account.emailAddress());
    }
  }

  private void hideProgress() {
    progressBar.setVisibility(View.GONE);
  }

  /**
   * Observers are removed after the first emission, so later updates to the same message row do
   * not open compose or details a second time.
   */
  private void handleMessageLoaded(Intent intent, LiveData data, Email message) {
    handleMessageIntent(intent, message);
    data.removeObservers(this);
  }

  /**
   * Runs on the main thread through loadAccountAsync after loadSyncUserInfo has set
   * currentAccountId and currentUserName for the account named by the intent. It attaches the two
   * account observers and rebuilds an ActiveAccount from the current fields for the header.
   */
  private void applyAccountSelection(long accountId) {
    this.observeFolderAccount(accountId);
    this.observeUnreadCount(accountId);
    this.applyActiveAccount(
        ActiveAccount.newBuilder().accountId(this.currentAccountId).userName(this.currentUserName)
            .profileName(this.lastSubtitle).build());
  }

  /**
   * The order matters here. The placeholder account id is set before the view model is created and
   * before any observer can read userId(). folderViewModel must exist before observeWorkInfo,
   * requestRequiredPermissions and observeSyncStatus, because each of these dereferences it.
   */
  private void bindViews() {
    Toolbar toolbar = (Toolbar) this.findViewById(ViewIds.toolbar);
    this.setSupportActionBar(toolbar);
    this.toolbar = toolbar;
    this.avatarImage = this.findViewById(ViewIds.headerAvatar);
    this.drawerLayout = this.findViewById(ViewIds.drawerLayout);
    this.progressBar = this.findViewById(ViewIds.progressBar);
    this.primaryButton = this.findViewById(ViewIds.accountsButton);
    this.folderList = this.findViewById(ViewIds.folderList);
    this.composeFab = this.findViewById(ViewIds.composeFab);
    this.subtitleText = this.findViewById(ViewIds.headerSubtitle);
    this.titleText = this.findViewById(ViewIds.headerTitle);
    this.leftActionIcon = this.findViewById(ViewIds.headerLeftIcon);
    this.rightActionIcon = this.findViewById(ViewIds.headerRightIcon);
    this.accountMenuButton = this.findViewById(ViewIds.addFolderButton);
    this.composeIcon = this.findViewById(ViewIds.addTagButton);

    this.accountMenuButton.setOnClickListener(
        view -> {
          this.onSwitchAccountClick(view);
        });
    this.composeIcon.setOnClickListener(
        view -> {
          this.onComposeIconClick(view);
        });
    // A default id with serviceId 0 and userId 0 lets userId() reads made before the real account
    // loads return 0 rather than fail on null.
    this.currentAccountId = AccountId.builder().isDefault(true).serviceId(0L).userId(0L).build();
    this.primaryButton.setOnClickListener(
        view -> {
          this.onPrimaryButtonClick(view);
        });

    this.registerBackStackListener();
    this.folderViewModel =
        new ViewModelProvider(this, this.viewModelFactory).get(FolderViewModel.class);
    this.observeWorkInfo();
    // This call either starts loadSyncUserInfo directly or defers it until
    // onRequestPermissionsResult, so account loading always begins from here.
    this.requestRequiredPermissions();
    this.observeSyncStatus();
    this.resetFolderScroll();

    this.signalSessionCheck();
  }

  /**
   * Every back stack change refreshes the toolbar, so the home arrow, drawer lock and compose FAB
   * follow the fragment now on top.
   */
  private void registerBackStackListener() {
    this.getSupportFragmentManager().addOnBackStackChangedListener(() -> this.onBackStackChanged());
  }

  private void onBackStackChanged() {
    this.logger.logFiner(logTag, "Change fragment");
    this.updateActionBar();
  }

  /**
   * Starts logout. It shows the logout overlay, tells the view model, and marks the user as logged
   * out in deviceConfig. Leaving the screen happens later in handleLogout, which is reached from a
   * LOGOUT_SUCCEEDED result or from an MSAL error callback.
   */
  private void clearAccountState() {
    this.loggingOut = true;
    this.drawerLayout.closeDrawers();
    this.progressOverlay.configure(
        this.getString(StringRes.logoutProgress), RawIds.logoutAnimation, RawIds.logoutBackground);
    this.progressOverlay.setVisible(true);
    this.folderViewModel.onLogout();
    this.deviceConfig.setLoggedIn(this.currentAccountId.userId(), false);
    // The broadcast is explicit to MailListWidget and is sent only when at least one widget id
    // exists, so no intent goes out when there are no home screen widgets.
    int[] widgetIds = this.widgetManager.getWidgetIds(this.getApplicationContext());
    // Tell the home screen widgets that the active account logged out
    if (widgetIds.length != 0) {
      Intent intent = new Intent(this.getApplicationContext(), MailListWidget.class);
      intent.setAction("activeAccountLogout");
      this.getApplicationContext().sendBroadcast(intent);
    }
  }

  /**
   * Returns true only for a non-default target that equals some summary's account id; a null list
   * or a default target gives false. For example, a default currentAccountId with userId 5 yields
   * false even if a summary matches, so onAccountsLoaded falls through to switchToLinkedAccount.
   */
  private boolean containsAccount(List accounts, AccountId targetId) {
    if (accounts != null) {
      Iterator accountManager = accounts.iterator();
      while (accountManager.hasNext()) {
        AccountSummary summary = (AccountSummary) accountManager.next();
        if (!targetId.isDefault() && targetId.equals(summary.getAccountId())) {
          return true;
        }
      }
    }
    return false;
  }

  private View.OnClickListener createAccountSelectListener(long accountId) {
    return view -> MailActivity.this.onAccountSelected(accountId, view);
  }

  private View.OnClickListener createAccountSwitcherListener() {
    return view -> MailActivity.this.onAccountSwitcherClick(view);
  }

  private View.OnClickListener createAddAccountListener() {
    return view -> MailActivity.this.onAddAccountClick(view);
  }

  private View.OnClickListener createEditAccountListener(long accountId) {
    return view -> MailActivity.this.onAccountSettingsClick(accountId, view);
  }

  /**
   * Can be called from background callbacks. Because View.VISIBLE is 0, passing it shows the
   * account-switch overlay in updateSyncOverlay, and any other value, such as 8 from the result
   * handlers, dismisses it.
   */
  private void postOverlayVisibility(int visibility) {
    this.runOnUiThread(() -> MailActivity.this.updateSyncOverlay(visibility));
  }

  /**
   * Looks the fragment up by using the back stack entry name as its tag, so the result is null
   * when no fragment was added under that tag.
   */
  private Fragment findFragment(FragmentManager.BackStackEntry backStackEntry) {
    return this.getSupportFragmentManager().findFragmentByTag(backStackEntry.getName());
  }

  /**
   * Does nothing when the back stack is empty. In landscape, a top fragment that is a
   * MultiPaneFragment gets both panes shown and then receives the new configuration, while other
   * fragments are left as they are. Any other orientation calls showRightPane.
   */
  private void handleOrientationChange(Configuration newConfig) {
    FragmentManager manager = this.getSupportFragmentManager();
    int count = manager.getBackStackEntryCount();
    if (count > 0) {
      FragmentManager.BackStackEntry topEntry = manager.getBackStackEntryAt(count - 1);
      if (newConfig.orientation == 2) {
        if (this.isPaneFragment(topEntry)) {
          this.resetPanes();
          this.applyConfigToFragment(topEntry, newConfig);
        }
      } else {
        this.showRightPane();
      }
    }
  }

  private void applyConfigToFragment(
      FragmentManager.BackStackEntry backStackEntry, Configuration newConfig) {
    Fragment main = this.findFragment(backStackEntry);
    if (main instanceof MultiPaneFragment) {
      ((MultiPaneFragment) main).onConfigurationChanged(newConfig);
    }
  }

  /**
   * Branches on the launch extras. A found message with isReply true opens a reply to the
   * messageId extra and passes notificationId, default 0, to setMode. A found message with a
   * messageId opens details, with thread mode defaulting to the account's setting. Anything else
   * opens the inbox, and a null message also shows a not-found dialog, even when isReply was set.
   */
  private void handleMessageIntent(Intent intent, Email message) {
    if (message != null && intent.hasExtra("isReply") && intent.getBooleanExtra("isReply", false)) {
      this.messageComposer.openCompose(
          this.currentAccountId,
          intent.getLongExtra("messageId", 0L),
          ComposeMessageType.REPLY,
          false,
          null,
          0,
          null);
      int notificationId = intent.getIntExtra("notificationId", 0);
      this.notificationManager.setMode(notificationId);
    } else if (message != null && intent.hasExtra("messageId")) {
      boolean useThreads =
          intent.getBooleanExtra(
              "threadMode", this.deviceConfig.isThreadsEnabled(this.currentAccountId.userId()));
      this.messageComposer.openMessageDetails(
          this.currentAccountId,
          null,
          null,
          intent.getLongExtra("messageId", 0L),
          message.getFolderId(),
          useThreads,
          null,
          null,
          "ATTACHMENT_NOTIFICATION_KEY");
      this.hideLoading();
    } else {
      this.messageComposer.openAccountInbox(this.currentAccountId);
      if (message == null) {
        this.showDialog(
            this.connectionMonitor.createInfoDialog(
                this.getString(StringRes.messageNotFoundTitle),
                this.getString(StringRes.messageNotFoundMessage)));
      }
    }
  }

  /**
   * Disabling the buttons stops a second submission while validation runs. onValidationResult
   * re-enables them for a rejected name and dismisses the dialog for a valid one.
   */
  private void createFolderWithName(String folderName) {
    if (this.folderDialog != null) {
      this.folderDialog.setButtonsEnabled(false);
    }
    this.folderViewModel.validateFolderName(this, folderName);
  }

  /**
   * Runs from the show_categories_pref listener. Passing false rebuilds the folder tree without
   * adding another account summary observer.
   */
  private void notifyDataSetChanged() {
    this.folderListData.removeObservers(this);
    this.executors2.background().execute(() -> this.reloadFolders(false));
  }

  /**
   * Both callbacks end on the login screen. On success the new activity starts and this one
   * finishes. On error navigateToLogin also adds CLEAR_TOP and NEW_TASK flags.
   */
  private void removeSsoAccount(SsoAccount ssoAccount, IMultipleAccountPublicClientApplication client) {
    ssoAccount.removeAccount(
        client,
        new IMultipleAccountPublicClientApplication.RemoveAccountCallback() {
          @Override
          public void onRemoved() {
            MailActivity.this.startActivity(new Intent(getApplicationContext(), LoginActivity.class));
            MailActivity.this.finish();
          }

          @Override
          public void onError(MsalException exception) {
            System.out.print("SSOAppLogout-OnError-exception" + exception.getMessage());
            MailActivity.this.navigateToLogin();
          }
        });
  }

  /**
   * Called from onCreate and from every onResume while msalEnabled is true. It does nothing
   * without a client. Otherwise it loads MSAL accounts asynchronously, keeps those whose username
   * equals currentUserName, and starts a silent token request for the first match. If logout has
   * begun, the same match is removed as well.
   */
  public void initMsal() {
    this.msalApp = this.getMsalApplication();
    if (this.msalApp == null) return;

    this.msalApp.getAccounts(
        new IPublicClientApplication.LoadAccountsCallback() {
          @Override
          public void onTaskCompleted(List<IAccount> result) {
            // An empty account list or no username match leaves ssoAccount unchanged. The onError
            // below is empty, so load failures also leave it unchanged.
            if (!result.isEmpty()) {
              List<IAccount> accountList =
                  result.stream()
                      .filter(account -> this.matchesUsername(account))
                      .collect(Collectors.toList());

              if (!accountList.isEmpty()) {
                List<SsoAccount> ssoAccounts = SsoAccount.Companion.fromAccounts(accountList);
                // Only the first matching account is kept when several share the username.
                MailActivity.this.ssoAccount = ssoAccounts.get(0);

                // The scope list holds exactly one entry, the client id from the MSAL
                // configuration. The authority comes from the first configured authority.
                List<String> scope = new ArrayList<>();
                scope.add(MailActivity.this.msalApp.getConfiguration().getClientId());
                String authorityURL =
                    ((Authority)
                            MailActivity.this
                                .msalApp
                                .getConfiguration()
                                .getAuthorities()
                                .get(0))
                        .getAuthorityURL()
                        .toString();

                MailActivity.this.ssoAccount.acquireTokenSilently(
                    MailActivity.this.msalApp,
                    MailActivity.this.ssoAccount.authorityFor(authorityURL),
                    scope,
                    MailActivity.this.createSilentCallback(),
                    MailActivity.this.getAuthorityUrlString());

                // During logout the removal is started right after the silent request, and each
                // path inside removeSsoAccount ends on the login screen.
                if (MailActivity.this.loggingOut) {
                  MailActivity.this.removeSsoAccount(
                      MailActivity.this.ssoAccount, MailActivity.this.msalApp);
                }
              }
            }
          }

          @Override
          public void onError(MsalException exception) {}

          private boolean matchesUsername(IAccount account) {
            return account.getUsername().equals(MailActivity.this.currentUserName);
          }
        });
  }

  /**
   * The isNewLaunch extra is only checked for presence. When present, the state becomes 0, a sync
   * is scheduled for the current userId and the state returns to -1; when absent nothing is
   * scheduled.
   */
  private void handleNewLaunch() {
    int i = this.getIntent().hasExtra("isNewLaunch") ? 0 : -1;
    this.pendingLaunchState = i;
    if (i == 0) {
      this.scheduleSyncForAccount();
      this.pendingLaunchState = -1;
    }
  }

  /**
   * A null event or null content is ignored. Otherwise the result's success flag chooses between
   * the two handlers below.
   */
  private void handleSyncResult(Event2 event) {
    if (event != null) {
      Result2 result = (Result2) event.getContentIfNotHandled();
      if (result != null) {
        if (result.isSuccess()) {
          this.handleSuccessResult(result);
        } else {
          this.handleErrorResult(result);
        }
      }
    }
  }

  /**
   * Every success shows its message as a short toast first. Codes are then checked in order and
   * the first match wins: the LOGOUT_SUCCEEDED ordinal logs out; 3003 switches to the
   * AccountSummary payload; 3004 refreshes accounts, opens the inbox and hides the overlay, but
   * only while a message list is on top; the CREATE_TAG ordinal refreshes composeIcon.
   */
  private void handleSuccessResult(Result2 result) {
    this.messenger.showShortToast(result.getMessage());
    Integer code = result.getCode();
    if (code != null && code == MailActivityOperations.LOGOUT_SUCCEEDED.ordinal()) {
      this.handleLogout();
    } else if (code != null && code == 3003) {
      AccountSummary summary = (AccountSummary) result.getPayload();
      if (summary != null) {
        this.switchAccount(summary.getAccountId(), summary.getTitle(), summary.getEmail());
      }
    } else if (code != null && code == 3004 && this.isOnMessageListFragment()) {
      this.folderViewModel.onMailboxOperation(MailboxOperations.ACCOUNTS_CHANGED);
      this.messageComposer.openAccountInbox(this.currentAccountId);
      this.postOverlayVisibility(8);
    } else if (code != null && code == MailActivityOperations.CREATE_TAG.ordinal()) {
      this.updateInboxIcon();
    }
  }

  /**
   * Errors with code 3003 or 3004 hide the switch overlay and show a dialog, with a null message
   * shown as an empty string. The FOLDER_LIMIT ordinal shows a dialog, and every other code,
   * including null, shows a long toast.
   */
  private void handleErrorResult(Result2 result) {
    Integer errorCode = result.getCode();
    String errorMessage = result.getMessage();
    if (errorCode != null && (errorCode == 3003 || errorCode == 3004)) {
      this.postOverlayVisibility(8);
      String displayMessage = errorMessage == null ? "" : errorMessage;
      this.showDialog(
          this.connectionMonitor.createInfoDialog(
              this.getString(StringRes.accountErrorTitle), displayMessage));
    } else if (errorCode != null && errorCode == MailActivityOperations.FOLDER_LIMIT.ordinal()) {
      this.showDialog(
          this.connectionMonitor.createInfoDialog(
              this.getString(StringRes.folderLimitTitle), errorMessage));
    } else {
      this.messenger.showLongToast(errorMessage);
    }
  }

  private void observeSyncStatus() {
    this.folderViewModel.getResults().observe(this, this::handleSyncResult);
  }

  /**
   * API level 33 and above uses the view model's media permission set, and older levels use the
   * device set. If any is missing, the request goes out with code 200 and loading waits for
   * onRequestPermissionsResult.
   */
  private void requestRequiredPermissions() {
    String[] permissions;
    if (Build.VERSION.SDK_INT >= 33) {
      permissions = this.folderViewModel.getMediaPermissions();
    } else {
      permissions = this.folderViewModel.getDevicePermissions();
    }
    if (!this.hasPermissions(permissions)) {
      this.requestPermissions(permissions, 200);
      return;
    }
    this.loadAccountsInBackground();
  }

  /**
   * Runs on a background thread from loadAccountsInBackground. A messageId extra, or a widget
   * launch whose authenticationId is not -1, selects the intent's account. Otherwise the stored
   * active account is used. Folder loading and the initial screen are queued even when no active
   * account is stored.
   */
  private void loadSyncUserInfo() {
    boolean linkedToMessage = this.getIntent().hasExtra("messageId");
    boolean widgetDriven = this.getIntent().getBooleanExtra("isWidgetLaunch", false);
    if (widgetDriven) {
      this.folderViewModel.onMailboxOperation(MailboxOperations.WIDGET_SELECTED);
    }

    ActiveAccount activeAccount = this.accountStore2.getActiveAccount();
    if (activeAccount != null) {
      this.currentUserName = activeAccount.displayName();

      this.logger.logFiner(logTag, ("SyncUserInfoWorker-activeAccount userName:") + (this.currentUserName));

      // The userId here is still the placeholder 0 on a first load, so a missing authenticationId
      // extra falls back to 0.
      long serviceId = this.currentAccountId.userId();

      // For example, a notification launch with messageId set and authenticationId 42 takes this
      // branch. The user name is read for 42, buildAccountId(42) becomes the current id,
      // notifications are cleared and applyAccountSelection(42) is posted.
      if (linkedToMessage || this.hasAuthenticationExtra(widgetDriven, serviceId)) {
        serviceId = this.getIntent().getLongExtra("authenticationId", serviceId);
        this.currentUserName = this.accountRepository2.getAuthentication(serviceId).getUserName();
        this.currentAccountId = this.buildAccountId(serviceId);

        this.notificationManager.clear();
        this.loadAccountAsync(serviceId);
      } else {
        this.currentAccountId = activeAccount.accountId();
        // The ActiveAccount is captured in the lambda, so the main-thread task uses the account
        // read here even if the store changes in between.
        this.executors2.mainThread().execute(() -> this.initActiveAccount(activeAccount, widgetDriven));
      }
    } else {
      this.logger.logFiner(logTag, "SyncUserInfoWorker-activeAccount null");
    }

    // reloadFolders(true) also attaches the account summary observer. That observer is added only
    // on this path and not in notifyDataSetChanged.
    this.reloadFolders(true);
    this.scheduleInitialLoad(linkedToMessage);
  }

  private void scheduleInitialLoad(boolean linkedToMessage) {
    this.executors2.mainThread().execute(() -> MailActivity.this.initUi(linkedToMessage));
  }

  /**
   * True only when the first argument is true and the authenticationId extra is not -1. Because a
   * missing extra falls back to accountId, an absent extra counts as present unless accountId
   * itself is -1. For example, with accountId 0 and no extra: 0 != -1, so the result is true.
   */
  private boolean hasAuthenticationExtra(boolean linkedToMessage, long accountId) {
    return linkedToMessage && this.getIntent().getLongExtra("authenticationId", accountId) != -1L;
  }

  /**
   * Runs on the main thread because it attaches LiveData observers. loadSyncUserInfo passes
   * widgetDriven as the second argument, so the network callback is skipped for widget launches.
   */
  private void initActiveAccount(ActiveAccount activeAccount, boolean linkedToMessage) {
    this.observeFolderAccount(this.currentAccountId.userId());
    this.observeUnreadCount(this.currentAccountId.userId());
    this.applyActiveAccount(activeAccount);
    if (!linkedToMessage) {
      this.folderViewModel.registerNetworkCallback(this,
          this.currentAccountId.serviceId(), this.messageRepository);
    }
  }

  /**
   * The default screen is opened only on an empty back stack, so fragments already restored there
   * stay in place. The remaining calls then wire the drawer, FAB, avatar, name, toolbar and the
   * mediator observer.
   */
  private void initUi(boolean linkedToMessage) {
    if (this.getSupportFragmentManager().getBackStackEntryCount() < 1) {
      this.openDefaultScreen(linkedToMessage);
    }
    this.setupDrawerAndLayout();
    this.setupComposeFab();
    this.refreshProfilePicture();
    this.updateUserNameText();
    this.updateActionBar();
    this.updateComposeVisibility();
    this.observeProfilePicture();
  }

  /**
   * Checked in order. A widget FAB launch opens a new compose with detailContainer's fragment as
   * target. Otherwise a message-linked launch loads that message, and any other launch opens the
   * inbox.
   */
  private void openDefaultScreen(boolean showList) {
    Intent intent = this.getIntent();
    if (this.getIntent().getBooleanExtra("isWidgetFab", false)) {
      this.messageComposer.openCompose(
          this.currentAccountId,
          null,
          ComposeMessageType.NEW,
          false,
          this.getSupportFragmentManager().findFragmentById(ViewIds.detailContainer),
          0,
          null);
    } else if (showList) {
      this.openMessageFromIntent(intent);
    } else {
      this.messageComposer.openAccountInbox(this.currentAccountId);
    }
  }

  /**
   * A missing messageId extra becomes -1. The first emission, which can be a null message, is
   * handled once by handleMessageLoaded, and that call then removes these observers.
   */
  private void openMessageFromIntent(Intent intent) {
    long messageId = intent.getLongExtra("messageId", -1L);
    LiveData data = this.messageRepository.observeMessage(messageId);
    data.observe(
        this,
        (Observer<Email>) email -> {
          this.handleMessageLoaded(intent, data, email);
        });
  }

  /**
   * Opening the drawer reports the event to the view model and refreshes the user name, since
   * currentUserName may have changed while the drawer was closed.
   */
  private void setupDrawerAndLayout() {
    this.setupDrawerToggle();
    this.drawerLayout.addDrawerListener(
        new DrawerLayout.SimpleDrawerListener() {
          @Override
          public void onDrawerOpened(View drawerView) {
            MailActivity.this.folderViewModel.onOpenNavDrawer();
            MailActivity.this.updateUserNameText();
          }
        });
    this.folderList.setLayoutManager(new LinearLayoutManager(this));
    // The avatar listener also reads the current userId when tapped.
    this.avatarImage.setOnClickListener(
        view -> this.onAccountSelected(this.currentAccountId.userId(), view));
    this.updateHeaderIcons();
  }

  /**
   * The previous toggle is removed before the new one is added, because updateActionBar calls this
   * on every back stack change and would otherwise pile up toggle listeners. syncState matches the
   * toolbar icon to the drawer's current state.
   */
  private void setupDrawerToggle() {
    ActionBarDrawerToggle toggle =
        new ActionBarDrawerToggle(
            this, this.drawerLayout, this.toolbar, StringRes.drawerOpen, StringRes.drawerClose);
    if (this.drawerToggle != null) {
      this.drawerLayout.removeDrawerListener(this.drawerToggle);
    }
    this.drawerToggle = toggle;
    this.drawerLayout.addDrawerListener(toggle);
    toggle.syncState();
  }

  private void setupComposeFab() {
    this.composeFab.setOnClickListener(
        view -> {
          this.onComposeFabClick(view);
        });
  }

  private boolean isPaneFragment(FragmentManager.BackStackEntry backStackEntry) {
    Fragment fragment = this.findFragment(backStackEntry);
    return fragment instanceof MultiPaneFragment;
  }

  /**
   * The composeIcon tap path. It calls openAddTag with the current userId and fixed null and
   * boolean arguments.
   */
  private void composeNewMessage() {
    long serviceId = this.currentAccountId.userId();
    this.messageComposer.openAddTag(null, false, null, null, serviceId, null, true);
  }

  /**
   * The first call builds the adapter with one FolderViewBinder, reads the indent dimension and
   * attaches the adapter to the list. Later calls only refresh the models. reloadFolders clears
   * folderAdapter to force the first branch again.
   */
  private void setupFolderAdapter(List models) {
    if (this.folderAdapter == null) {
      FolderViewBinder binder = new FolderViewBinder(this, this);
      this.folderAdapter = new FolderTreeAdapter(this, models,
          Collections.singletonList(binder));
      int indent = (int) this.getResources().getDimension(DimenRes.folderIndent);
      this.folderAdapter.setIndentation(indent);
      this.folderList.setAdapter(this.folderAdapter);
    } else {
      this.folderAdapter.refresh(models);
    }
  }

  /**
   * Catching Throwable keeps a failing update check on the background executor from ending the
   * thread; the error is logged instead.
   */
  private void checkForUpdates() {
    try {
      this.updateChecker.checkForAppUpdates(this);
    } catch (Throwable throwable) {
      this.logger.logSevereWithThrowable(logTag, "Failed to check for updates", throwable);
    }
  }

  private void checkUpdatesAsync() {
    this.executors2.background().execute(this::checkForUpdates);
  }

  private void loadDefaultAvatar() {
    this.executors2.mainThread().execute(this::showDefaultAvatar);
  }

  /**
   * The store is read on the background thread and the result is handed to the main thread, where
   * the dialog is built.
   */
  private void loadActiveAccount() {
    ActiveAccount activeAccount = this.accountStore2.getActiveAccount();
    this.executors2.mainThread().execute(() -> this.loadAccountsFromRepo(activeAccount));
  }

  /**
   * The button disabled in onPrimaryButtonClick is re-enabled first, so every path below,
   * including offline, a null account and an empty list, leaves it usable again. The dialog
   * appears only when online with a non-empty account list.
   */
  private void loadAccountsFromRepo(ActiveAccount activeAccount) {
    this.primaryButton.setEnabled(true);
    if (this.networkMonitor.isConnected()) {
      if (activeAccount != null) {
        AccountId activeAccountId = activeAccount.accountId();
        ImmutableList<AccountSummary> accounts = this.folderViewModel.getAccountSwitchItems(activeAccountId);
        if (accounts != null && !accounts.isEmpty()) {
          this.showAccountSwitcherDialog(accounts);
        }
      }
    } else {
      this.messenger.showLongToast(this.getString(StringRes.noNetwork));
    }
  }

  /**
   * Picking an item shows the switch overlay before the selection work starts and dismisses the
   * dialog afterwards. onConfirm does nothing.
   */
  private void showAccountSwitcherDialog(ImmutableList<AccountSummary> accounts) {
    this.accountListDialog = this.connectionMonitor.createSelectionDialog(accounts,
        new ActionSheetCallback<ListItem>() {
          @Override
          public void onItemSelected(ListItem item) {
            MailActivity.this.postOverlayVisibility(View.VISIBLE);
            MailActivity.this.selectAccountInRepo((AccountSummary) item);
            if (MailActivity.this.accountListDialog != null) {
              MailActivity.this.accountListDialog.dismiss();
            }
          }

          @Override
          public void onConfirm() {
          }
        });
    this.showDialog(this.accountListDialog);
  }

  /**
   * Selecting the current account does nothing. When isPop reports a switch is required, the view
   * model handles it through switchAccountItem on a background thread; otherwise switchAccount
   * runs here directly. The scroll reset follows both paths.
   */
  private void selectAccountInRepo(AccountSummary summary) {
    if (summary != null) {
      AccountId accountId = summary.getAccountId();
      if (!Objects.equals(this.currentAccountId, accountId)) {
        this.drawerLayout.closeDrawers();
        boolean switchRequired =
            this.folderViewModel.isPop(accountId, summary.getAccountType());
        this.folderViewModel.onMailboxOperation(
            accountId.isDefault()
                ? MailboxOperations.DEFAULT_ACCOUNT_SELECTED
                : MailboxOperations.MAILBOX_SELECTED);
        if (switchRequired) {
          this.executors2.background().execute(() -> this.updateSelectedAccount(summary));
        } else {
          this.switchAccount(accountId, summary.getTitle(), summary.getEmail());
        }
        this.resetFolderScroll();
      }
    }
  }

  private void loadAccountAsync(long accountId) {
    this.executors2.mainThread().execute(() -> MailActivity.this.applyAccountSelection(accountId));
  }

  private void showDefaultAvatar() {
    this.avatarImage.setImageResource(IconRes.defaultAvatar);
  }

  /**
   * MediatorLiveData forwards source values only while it has an active observer, so this observer
   * also keeps syncPictureFromEntity running.
   */
  private void observeProfilePicture() {
    this.accountMediator.observe(this, this::onSyncFinished);
  }

  /**
   * An empty or null list hides primaryButton. When the current account is missing from the list,
   * or is a default account, which containsAccount never matches, the activity switches to the
   * linked account built from the current userId.
   */
  private void onAccountsLoaded(ImmutableList accounts) {
    this.hasAccounts = accounts != null && !accounts.isEmpty();
    this.updateComposeVisibility();
    if (this.hasAccounts && this.containsAccount(accounts, this.currentAccountId)) {
      this.logger.logFiner(logTag, "Linked account exists in updated accounts list");
    } else {
      this.executors2.background().execute(MailActivity.this::switchToLinkedAccount);
    }
  }

  /**
   * Runs on the background executor, so buildAccountId's read from accountDao happens there. Only
   * the switch itself is posted to the main thread.
   */
  private void switchToLinkedAccount() {
    AccountId linkedAccountId = this.buildAccountId(this.currentAccountId.userId());
    this.executors2.mainThread().execute(() -> MailActivity.this.switchAccountAsync(linkedAccountId));
  }

  /**
   * Builds a default id from a userId. For example, userId 7 whose settings carry account ref id 3
   * gives serviceId 3, userId 7 and isDefault true.
   */
  private AccountId buildAccountId(long accountId) {
    return AccountId.builder()
        .serviceId(this.accountDao.getAccountSettings(accountId).getAccountRefId())
        .userId(accountId)
        .isDefault(true)
        .build();
  }

  /**
   * Despite the name, only primaryButton's visibility changes here: it is shown when hasAccounts
   * is true and removed from layout otherwise.
   */
  private void updateComposeVisibility() {
    if (this.hasAccounts) {
      this.primaryButton.setVisibility(View.VISIBLE);
    } else {
      this.primaryButton.setVisibility(View.GONE);
    }
  }

  /**
   * Acts only on a true value while syncScheduler.shouldShow() holds. handleNewLaunch runs first,
   * so a new-launch sync is scheduled before show is called for the same userId.
   */
  private void onSyncFinished(Boolean isFinished) {
    if (isFinished != null && isFinished && this.syncScheduler.shouldShow()) {
      this.handleNewLaunch();
      this.syncScheduler.show(this.currentAccountId.userId(), this);
    }
  }

  /**
   * Runs on a background thread. A stored picture path is decoded, and it is cached and shown only
   * for a default account with a known user name; any other outcome shows the default avatar. A
   * null or empty path falls back to a contact photo.
   */
  private void loadAvatarFromStore() {
    String snapshotUri = this.deviceConfig.getProfilePicture(this.currentAccountId.userId());
    if (snapshotUri != null && !snapshotUri.isEmpty()) {
      Bitmap snapshotBitmap = this.loadCachedBitmap(snapshotUri);
      if (this.currentUserName != null && snapshotBitmap != null && this.isDefaultAccount()) {
        this.profileImageCache.setBitmap(this.currentUserName, snapshotBitmap);
        this.updateAvatarAsync(snapshotBitmap);
      } else {
        this.loadDefaultAvatar();
      }
    } else {
      this.loadFallbackAvatar();
    }
  }

  /**
   * Uses the contact photo for currentUserName when one exists, caching it under that name.
   * Otherwise, or when the name is null, the default avatar is shown.
   */
  private void loadFallbackAvatar() {
    if (this.currentUserName != null) {
      Bitmap userPicture = this.pictureStore.loadContactPhoto(this.currentUserName);
      if (userPicture != null) {
        this.profileImageCache.setBitmap(this.currentUserName, userPicture);
        this.updateAvatarAsync(userPicture);
        return;
      }
    }
    this.loadDefaultAvatar();
  }

  /**
   * A cached bitmap is used only for a default account. A cache miss, a null name or a non-default
   * account goes through the stored-picture path instead.
   */
  private void loadAvatarFromCacheAsync() {
    Bitmap cachedAvatar = this.currentUserName != null ?
        this.profileImageCache.getBitmap(this.currentUserName) : null;
    if (cachedAvatar == null || !this.isDefaultAccount()) {
      this.loadAvatarFromStore();
    } else {
      this.updateAvatarAsync(cachedAvatar);
    }
  }

  /**
   * An OutOfMemoryError while decoding is logged and turned into null, which the caller treats as
   * no picture and answers with the default avatar.
   */
  private Bitmap loadCachedBitmap(String path) {
    Bitmap snapshotBitmap = null;
    try {
      snapshotBitmap = this.bitmapCache.decodeFile(path);
    } catch (OutOfMemoryError err) {
      this.logger.logSevereWithThrowable(logTag, "Can't load bitmap from preference", err);
    }
    return snapshotBitmap;
  }

  /**
   * Bitmaps are decoded on the background thread, and only the ImageView update is posted to the
   * main thread.
   */
  private void updateAvatarAsync(Bitmap snapshotBitmap) {
    this.executors2.mainThread().execute(() -> MailActivity.this.showAvatar(snapshotBitmap));
  }

  private void showAvatar(Bitmap bitmap) {
    if (bitmap != null) {
      this.avatarImage.setImageBitmap(bitmap);
    }
  }

  /**
   * The same MailSettings LiveData feeds two consumers: a direct observer updates the header, and
   * the mediator source carries the feature flag on to onSyncFinished.
   */
  private void observeFolderAccount(long serviceId) {
    LiveData data = this.folderDataSource.observeMailSettings(serviceId);
    data.observe(
        this,
        (Observer<MailSettings>) entity -> {
          this.updateUserNameFromEntity(entity);
        });
    this.accountMediator.addSource(
        data,
        (Observer<MailSettings>) entity -> {
          this.syncPictureFromEntity(entity);
        });
  }

  /**
   * Despite the name, this observes UserAttributes for the given id and uses them to fill the
   * header subtitle.
   */
  private void observeUnreadCount(long serviceId) {
    LiveData unreadData = this.folderRepository.observeUserAttributes(serviceId);
    unreadData.observe(
        this,
        (Observer<UserAttributes>) count -> {
          this.updateHeaderFromProfile(count);
        });
  }

  /**
   * The enabled flag is copied only when it differs from the mediator's value, so repeated equal
   * emissions trigger no further onSyncFinished calls. For example, a null value and then true
   * sets true; a following true is skipped.
   */
  private void syncPictureFromEntity(MailSettings entity) {
    if (entity != null) {
      FeatureToggle prefs = entity.getPreferences();
      if (prefs != null
          && prefs.getEnabled() != null
          && !prefs.getEnabled().equals(this.accountMediator.getValue())) {
        this.accountMediator.setValue(prefs.getEnabled());
      }
    }
  }

  /**
   * Only the default account is handled. A changed email address is saved as the active account's
   * subtitle and shown in the header, while an unchanged one skips both steps.
   */
  private void updateUserNameFromEntity(MailSettings entity) {
    if (entity != null) {
      String lowerEmail = nameFormatter.extractEmailAddress(entity);
      if (this.isDefaultAccount() && !lowerEmail.equals(this.lastSubtitle)) {
        this.lastSubtitle = lowerEmail;
        persistAccount(this.currentAccountId, this.currentUserName, this.lastSubtitle);

        updateHeader(this.currentUserName, this.lastSubtitle);
      }
    }
  }

  /**
   * A null id counts as default, which lets the header and avatar paths run before any account id
   * exists.
   */
  private boolean isDefaultAccount() {
    return this.currentAccountId == null || this.currentAccountId.isDefault();
  }

  /**
   * Both name parts turn null into an empty string before formatting, and trim drops the edge
   * whitespace a missing part leaves behind. For example, a first name with a null last name shows
   * just the first name. The header is written only when the text changes.
   */
  private void updateHeaderFromProfile(UserAttributes profile) {
    if (profile != null && this.isDefaultAccount()) {
      String first = Strings.nullToEmpty(profile.getFirstName());
      String second = Strings.nullToEmpty(profile.getLastName());
      String formatted = String.format(this.getString(StringRes.fullNameFormat), first, second).trim();
      if (formatted != null && !formatted.equals(this.lastSubtitle)) {
        this.lastSubtitle = formatted;
        this.subtitleText.setText(this.lastSubtitle);
      }
    }
  }

  /**
   * The view is looked up on each call, since it is not among the fields set in bindViews.
   */
  private void updateUserNameText() {
    TextView userEmailView = this.findViewById(ViewIds.headerUserName);
    userEmailView.setText(this.currentUserName);
  }

  /**
   * Does nothing when the id is unchanged. Otherwise the new id is persisted and shown first, and
   * then the view model is switched. The view model receives currentUserName rather than the name
   * argument. A non-default account always gets the default avatar.
   */
  private void switchAccount(AccountId accountId, String name, String email) {
    if (!Objects.equals(this.currentAccountId, accountId)) {
      this.currentAccountId = accountId;
      this.persistAccount(this.currentAccountId, name, email);
      this.updateHeader(name, email);
      this.folderViewModel.setAccount(this.currentAccountId,
          this.currentUserName);
      this.folderViewModel.switchAccount(this.currentAccountId);
      this.drawerLayout.closeDrawers();
      if (!this.isDefaultAccount()) {
        this.loadDefaultAvatar();
      }
    }
  }

  private void persistAccount(AccountId accountId, String displayName, String subtitle) {
    ActiveAccount activeAccount =
        ActiveAccount.newBuilder().accountId(accountId).userName(displayName).profileName(subtitle).build();
    this.saveActiveAccount(activeAccount);
  }

  /**
   * A null argument leaves the matching TextView unchanged rather than clearing it.
   */
  private void updateHeader(String displayName, String subtitle) {
    if (displayName != null) {
      this.titleText.setSelected(true);

      this.titleText.setText(displayName);
    }
    if (subtitle != null) {
      this.subtitleText.setText(subtitle);
    }
  }

  /**
   * Stops at the first permission not granted; an empty array returns true.
   */
  private boolean hasPermissions(String... perms) {
    for (String cur : perms) {
      if (ContextCompat.checkSelfPermission(this, cur) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  /**
   * Wired to accountMenuButton in bindViews. It opens the create-folder dialog, not an account
   * switcher.
   */
  private void onSwitchAccountClick(View view) {
    this.onCreateFolderClick();
  }

  /**
   * A new dialog is built on each tap. Its submit path is createFolderWithName, then
   * validateFolderName, then onValidationResult.
   */
  private void onCreateFolderClick() {
    this.folderViewModel.onAddFolderTap();
    this.folderDialog =
        this.connectionMonitor.createEditDialog(this.getString(StringRes.createFolder), null,
            folderName -> this.createFolderWithName(folderName));
    this.showDialog(this.folderDialog);
  }

  private void onNavigationClick(View view) {
    this.onBackPressed();
  }

  /**
   * With an empty back stack the toolbar shows the main title, no up arrow, and the drawer is
   * locked closed. Otherwise shouldShowBackArrow decides between an unlocked drawer with the FAB
   * shown and an up arrow that triggers back, with the drawer locked and the FAB hidden.
   */
  public void updateActionBar() {
    FragmentManager manager = this.getSupportFragmentManager();
    ActionBar actionBar = this.getSupportActionBar();
    FloatingActionButton composeFab =
        (FloatingActionButton) this.findViewById(ViewIds.composeFab);
    if (actionBar != null) {
      Drawable menuIcon = DrawableUtils.getThemedDrawable(this, IconRes.menu);
      actionBar.setHomeAsUpIndicator(menuIcon);
      if (manager.getBackStackEntryCount() < 1) {
        actionBar.setDisplayHomeAsUpEnabled(false);
        this.toolbar.setTitle(this.getString(StringRes.mainTitle));
        this.setupDrawerToggle();
        this.drawerLayout.setDrawerLockMode(1); // lock closed
        return;
      }

      if (!this.shouldShowBackArrow(manager)) {
        actionBar.setDisplayHomeAsUpEnabled(false);
        this.setupDrawerToggle();
        this.drawerLayout.setDrawerLockMode(0); // unlock drawer
        composeFab.show();
      } else {
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(
            view -> {
              this.onNavigationClick(view);
            });
        this.drawerLayout.setDrawerLockMode(1);
        composeFab.hide();
      }
    }
  }

  /**
   * With the global feature off, the arrow appears only when more than one entry is stacked, for
   * example 2 entries gives an arrow and 1 gives the drawer. With it on, the decision depends on
   * the top fragment's type.
   */
  private boolean shouldShowBackArrow(FragmentManager manager) {
    return !this.deviceConfig.isGlobalFeatureEnabled()
        ? manager.getBackStackEntryCount() > 1
        : this.shouldShowBackArrowForFragment(manager);
  }

  /**
   * Returns false when the global feature is off or the stack is empty. Otherwise the top fragment
   * decides: a MessageListFragment never gets the arrow, and a MessageDetailsSwipeFragment also
   * gets none while isFeatureEnabled is true.
   */
  private boolean shouldShowBackArrowForFragment(FragmentManager manager) {
    if (!this.deviceConfig.isGlobalFeatureEnabled()) {
      return false;
    }
    int count = manager.getBackStackEntryCount();
    if (count <= 0) {
      return false;
    }
    FragmentManager.BackStackEntry lastEntry = manager.getBackStackEntryAt(count - 1);
    Fragment f = this.findFragment(lastEntry);
    if (!this.deviceConfig.isFeatureEnabled()) {
      return !(f instanceof MessageListFragment);
    }
    return !(f instanceof MessageDetailsSwipeFragment)
        && !(f instanceof MessageListFragment);
  }

  /**
   * Compares the top entry's name, ignoring case, with the class names of three list fragments. A
   * null name or an empty stack gives false.
   */
  private boolean isOnMessageListFragment() {
    FragmentManager manager = this.getSupportFragmentManager();
    int count = manager.getBackStackEntryCount();
    if (count > 0) {
      String name = manager.getBackStackEntryAt(count - 1).getName();
      if (name != null
          && (name.equalsIgnoreCase(MessageListFragment2.class.getName())
              || name.equalsIgnoreCase(app.message.list.MessageListFragment.class.getName())
              || name.equalsIgnoreCase(MessageListFragment.class.getName()))) {
        return true;
      }
    }
    return false;
  }

  /**
   * A boolean resource picks the header layout. When it is set, the left icon edits the account
   * and the right one adds an account; when it is not, the left icon opens the account switcher
   * and the right one edits the account.
   */
  private void updateHeaderIcons() {
    if (this.getResources().getBoolean(BoolRes.account_feature_enabled)) {
      // Listeners read the current userId when tapped.
      this.leftActionIcon.setOnClickListener(
          view -> this.onAccountSettingsClick(this.currentAccountId.userId(), view));

      this.leftActionIcon.setImageDrawable(
          DrawableUtils.getThemedDrawable(this, IconRes.editAccount));
      this.leftActionIcon.setContentDescription(getString(StringRes.editAccountDescription));

      this.rightActionIcon.setOnClickListener(createAddAccountListener());

      this.rightActionIcon.setImageDrawable(
          ContextCompat.getDrawable(
              getApplicationContext(), IconRes.addAccount));
      this.rightActionIcon.setContentDescription(getString(StringRes.addAccountDescription));
    } else {
      this.leftActionIcon.setOnClickListener(createAccountSwitcherListener());

      this.leftActionIcon.setImageDrawable(
          DrawableUtils.getThemedDrawable(this, IconRes.switchAccount));
      this.leftActionIcon.setContentDescription(getString(StringRes.switchAccountDescription));

      this.rightActionIcon.setOnClickListener(
          view -> this.onAccountSettingsClick(this.currentAccountId.userId(), view));
      this.rightActionIcon.setImageDrawable(
          DrawableUtils.getThemedDrawable(this, IconRes.editAccount));

      this.rightActionIcon.setContentDescription(getString(StringRes.editAccountDescription));
    }
  }

  private void saveActiveAccount(ActiveAccount activeAccount) {
    this.accountStore2.setActiveAccount(activeAccount);
  }

  /**
   * composeIcon is shown only when sending is enabled and the account is default, and hidden in
   * every other case.
   */
  private void updateInboxIcon() {
    if (this.folderViewModel.isSendEnabled() && this.isDefaultAccount()) {
      this.composeIcon.setVisibility(View.VISIBLE);
    } else {
      this.composeIcon.setVisibility(View.GONE);
    }
  }

  /**
   * Any request code, granted or not, ends in loadAccountsInBackground, so the screen still loads
   * when permissions are denied. The view model sees the results only for code 200.
   */
  @Override
  public void onRequestPermissionsResult(
      int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 200) {
      this.folderViewModel.requestPermissions(permissions);
    }

    this.loadAccountsInBackground();
  }

  private void loadAccountsInBackground() {
    this.executors2.background().execute(() -> MailActivity.this.loadSyncUserInfo());
  }

  /**
   * Offline taps show a toast and open nothing.
   */
  private void onAccountSwitcherClick(View view) {
    if (!this.networkMonitor.isConnected()) {
      this.messenger.showLongToast(this.getString(StringRes.offlineMessage));
      return;
    }
    this.showAccountSwitcher();
  }

  private void showAccountSwitcher() {
    // A new sheet is built on every tap; onNegativeClick closes the latest one.
    this.accountSheet = this.createAccountSheet();
    this.showDialog(this.accountSheet);
  }

  private InfoDialogFragment createAccountSheet() {
    return new InfoDialogFragment.InfoDialogBuilder()
        .setTitle(this.getResources().getString(StringRes.accountSheetTitle))
        .setDescription(this.getResources().getString(StringRes.accountSheetMessage))
        .setPositiveButtonText(this.getResources().getString(StringRes.accountSheetPositive))
        .setNegativeButtonText(this.getResources().getString(StringRes.accountSheetNegative))
        .setListener(this)
        .build();
  }

  /**
   * An open drawer takes back presses first; only a closed drawer lets the default back handling
   * run.
   */
  @Override
  public void onBackPressed() {
    if (this.drawerLayout.isDrawerOpen(8388611)) {
      this.drawerLayout.closeDrawer(8388611);
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Runs on every resume: an update check on a background thread, a preference listener for the
   * current userId, and another MSAL account pass when enabled.
   */
  @Override
  protected void onResume() {
    super.onResume();
    this.checkUpdatesAsync();
    // The listener is keyed by the userId current at resume. onPause unregisters with that same
    // userId.
    this.listenerUserId = this.currentAccountId.userId();
    this.deviceConfig.registerListener(
        this.listenerUserId,
        (sharedPrefs, key) -> MailActivity.this.onPreferenceChanged(sharedPrefs, key),
        logTag);

    if (getResources().getBoolean(BoolRes.msalEnabled)) {
      initMsal();
    }
  }

  /**
   * Ignored for non-default accounts. The profile opens for the given id and the drawer closes if
   * it exists.
   */
  private void onAccountSelected(long selectedAccountId, View view) {
    if (this.isDefaultAccount()) {
      this.folderViewModel.onOpenProfile();

      this.messageComposer.openProfile(selectedAccountId);
      if (this.drawerLayout != null) {
        this.drawerLayout.closeDrawers();
      }
    }
  }

  /**
   * A null user name is passed to the settings screen as an empty string.
   */
  private void onAccountSettingsClick(final long selectedAccountId, View view) {
    this.folderViewModel.onOpenSettings();
    this.messageComposer.openSettings(
        selectedAccountId,
        this.currentUserName != null
            ? this.currentUserName
            : "");
    this.drawerLayout.closeDrawers();
  }

  /**
   * Composing from a DRAFT folder passes request code 9001 and a target fragment, taken from
   * detailContainer with the global feature on and from mainContainer with it off. Any other
   * folder opens a plain compose with code 0. The scroll reset follows only when isFeatureEnabled
   * is false.
   */
  private void onComposeFabClick(View view) {
    this.folderViewModel.onNewMessageComposer();

    if (this.selectedFolder != null
        && this.selectedFolder.getFolderId().getType() == Folder.Type.DRAFT) {
      if (this.deviceConfig.isGlobalFeatureEnabled()) {
        this.messageComposer.openCompose(
            this.currentAccountId,
            null,
            ComposeMessageType.NEW,
            false,
            this.getSupportFragmentManager().findFragmentById(ViewIds.detailContainer),
            9001,
            null);
      } else {
        this.messageComposer.openCompose(
            this.currentAccountId,
            null,
            ComposeMessageType.NEW,
            false,
            this.getSupportFragmentManager().findFragmentById(ViewIds.mainContainer),
            9001,
            null);
      }
    } else {
      this.messageComposer.openCompose(
          this.currentAccountId, null, ComposeMessageType.NEW, false, null, 0, null);
    }
    if (!this.deviceConfig.isFeatureEnabled()) {
      this.resetFolderScroll();
    }
  }

  private void onComposeIconClick(View view) {
    this.composeNewMessage();
  }

  /**
   * Starts add-account for the current userId with an empty second argument and null extras, then
   * closes the drawer.
   */
  private void onAddAccountClick(View view) {
    this.folderViewModel.onMailboxOperation(MailboxOperations.ADD_MAILBOX_START);

    this.messageComposer.openAddAccount(this.currentAccountId.userId(), "", null, null);
    this.drawerLayout.closeDrawers();
  }

  /**
   * The button stays disabled until loadAccountsFromRepo re-enables it on the main thread, so
   * repeated taps cannot start parallel loads.
   */
  private void onPrimaryButtonClick(View view) {
    this.folderViewModel.onManageAccounts();
    this.primaryButton.setEnabled(false);
    this.executors2.background().execute(() -> MailActivity.this.loadActiveAccount());
  }

  /**
   * Only two keys matter: show_categories_pref rebuilds the folder tree and profile_picture_pref
   * reloads the avatar. Other keys are ignored.
   */
  private void onPreferenceChanged(SharedPreferences sharedPrefs, String key) {
    if (!"show_categories_pref".equals(key)) {
      if ("profile_picture_pref".equals(key)) {
        this.refreshProfilePicture();
      }
    } else {
      this.notifyDataSetChanged();
    }
  }

  /**
   * The value is stored as a string. A missing entry reads as "false", and parseBoolean accepts
   * "true" in any letter case.
   */
  private boolean shouldShowWhatsNew() {
    String show = this.preferenceStore.getString("showWhatsNewPref", "false");
    return Boolean.parseBoolean(show);
  }

  private void openGuidedTour() {
    Intent intent = new Intent(this.getApplicationContext(), GuidedTourActivity.class);
    intent.putExtra("showWhatsNew", true);
    this.startActivity(intent);
      // The flag is cleared right after the tour starts, so the next onCreate does not open it
      // again.
      this.markWhatsNewShown();
  }

  // Mark the "What's New" guided tour as shown
  void markWhatsNewShown() {
    this.preferenceStore.putString("showWhatsNewPref",
        String.valueOf(false));
  }

  private void observeWorkInfo() {
    this.folderViewModel.getWorkInfoLiveData().observe(
        this,
        infos -> {
          this.onSyncWorkInfo(infos);
        });
  }

  /**
   * Only RUNNING and SUCCEEDED change the UI: RUNNING shows the progress bar if it is not already
   * visible, and SUCCEEDED hides it. Every other state leaves the bar as it is.
   */
  private void onSyncWorkInfo(List infos) {
    if (infos != null) {
      Iterator infoManager = infos.iterator();
      while (infoManager.hasNext()) {
        WorkInfo info = (WorkInfo) infoManager.next();
        switch (info.getState()) {
          case ENQUEUED:
            this.logger.logFiner(logTag, "SyncUserInfoWorker - Work Enqueued");
            break;
          case RUNNING:
            this.logger.logFiner(logTag, "SyncUserInfoWorker - Work Running");
            if (this.progressBar.getVisibility() != View.VISIBLE) {
              this.showLoading();
            }
            break;
          case SUCCEEDED:
            this.logger.logFiner(logTag, "SyncUserInfoWorker - Work Succeeded");
            this.hideLoading();
            break;
          default:
            break;
        }
      }
    }
  }

  /**
   * A visibility of 0, which is View.VISIBLE, configures and shows the account-switch overlay; any
   * other value dismisses it.
   */
  private void updateSyncOverlay(int visibility) {
    if (visibility == 0) {
      this.progressOverlay.configure(
          this.getString(StringRes.switchAccountProgress),
          RawIds.switchAccountAnimation,
          RawIds.switchAccountBackground);
      this.progressOverlay.setVisible(true);
    } else {
      this.progressOverlay.dismiss();
    }
  }

  /**
   * Reports no session once logout has begun in clearAccountState.
   */
  @Override
  protected boolean hasAccountSession() {
    return !this.loggingOut;
  }

  @Override
  protected boolean shouldSendLogs() {
    return true;
  }

  /**
   * The positive button of the account sheet starts logout.
   */
  @Override
  public void onPositiveClick() {
    this.clearAccountState();
  }

  // Reload folder items from repository
  private void reloadFolders(boolean observeAccounts) {
    // Dropping the adapter makes the next folder emission build a new FolderTreeAdapter and
    // re-read the indent, instead of calling refresh on the old one.
    this.folderAdapter = null;

    // setAccount (it sets LiveData values) and LiveData.observe must run on the main thread, and
    // reloadFolders can run on a background thread (from loadSyncUserInfo and
    // notifyDataSetChanged), so both are posted.
    this.executors2.mainThread().execute(() -> {
      this.folderViewModel.setAccount(this.currentAccountId, this.currentUserName);
      MailActivity.this.observeFolders(observeAccounts);
    });
  }

  /**
   * Each call adds a new folder observer for this activity. Account summaries are observed only
   * when the argument is true, which happens only on the loadSyncUserInfo path.
   */
  private void observeFolders(boolean observeAccounts) {
    this.folderViewModel.getFolderUIModel().observe(
        this,
        models -> {
          this.onFolderUiModels(models);
        });
    if (observeAccounts) {
      this.folderViewModel.getAccountSummaries().observe(
          this,
          accounts -> {
            this.onAccountsLoaded(accounts);
          });
    }
  }

  /**
   * Null model lists are ignored. Non-null ones are grouped by the view model before the adapter
   * is built or refreshed.
   */
  private void onFolderUiModels(List models) {
    this.logger.logFiner(logTag, "folderUIModel observer fired");
    if (models != null) {
      this.logger.logFiner(logTag, "set tree adapter");
      List adapterModels = this.folderViewModel.groupFolders(models);
      this.setupFolderAdapter(adapterModels);
    }
  }

  private void updateSelectedAccount(AccountSummary selectedAccount) {
    this.folderViewModel.switchAccountItem(selectedAccount);
  }

  /**
   * Reuses the current name and subtitle. switchAccount does nothing when the linked id already
   * equals currentAccountId.
   */
  private void switchAccountAsync(AccountId newAccountId) {
    this.switchAccount(newAccountId, this.currentUserName, this.lastSubtitle);
  }

  // Handles folder selection by the user
  @Override
  public void onFolderSelected(FolderUIItem item) {
    // The folder is kept so the compose FAB can check for DRAFT. Then the folder's messages open,
    // the drawer closes and the scroll trigger fires.
    this.selectedFolder = item;
    this.folderViewModel.onFolderSelected();

    this.messageComposer.openFolderMessages(item.getFolderId(), null, null);

    if (this.drawerLayout != null) {
      this.drawerLayout.closeDrawers();
    }

    this.resetFolderScroll();
  }

  /**
   * Uses setValue, so callers must be on the main thread. Callers are bindViews,
   * selectAccountInRepo, onFolderSelected and onComposeFabClick.
   */
  public void resetFolderScroll() {
    this.refreshTrigger.setValue(0L);
  }

  @Override
  protected void onPause() {
    super.onPause();
    this.deviceConfig.unregisterListener(this.listenerUserId, logTag);
  }

  /**
   * Shows both panes, which handleOrientationChange uses for landscape.
   */
  @Override
  public void resetPanes() {
    this.setPanesVisibility(View.VISIBLE, View.VISIBLE);
  }

  @Override
  public void showLeftPane() {
    this.setPanesVisibility(View.VISIBLE, View.GONE);
  }

  @Override
  public void showRightPane() {
    this.setPanesVisibility(View.GONE, View.VISIBLE);
  }

  // Toggles visibility of the dual panes
  private void setPanesVisibility(int firstPaneVisibility, int secondPaneVisibility) {
    // The first argument is applied to detailPane and the second to mainContainer. A pane missing
    // from the current layout is skipped.
    View firstPane = this.findViewById(ViewIds.mainContainer);
    View secondPane = this.findViewById(ViewIds.detailPane);

    if (secondPane != null) {
      secondPane.setVisibility(firstPaneVisibility);
    }
    if (firstPane != null) {
      firstPane.setVisibility(secondPaneVisibility);
    }
  }

  @Override
  public void onValidationResult(FolderNameValidationTask.Result result, String folderName) {
    // Results are dropped when no folder dialog exists. A valid name creates the folder and
    // dismisses the dialog; a duplicate re-enables the buttons and shows an inline error; invalid
    // characters re-enable the buttons and open a separate dialog. Other results leave the buttons
    // disabled.
    if (this.folderDialog != null) {
      switch (result) {
        case IS_VALID:
          this.folderViewModel.createFolder(folderName);
          this.folderDialog.dismiss();
          break;

        case ALREADY_EXISTS:
          this.folderDialog.setButtonsEnabled(true);
          this.folderDialog.setErrorMessage(this.getString(StringRes.folderAlreadyExists));
          break;

        case INVALID_CHARACTERS:
          this.folderDialog.setButtonsEnabled(true);
          this.showDialog(
              this.connectionMonitor.createInfoDialog(
                  this.getString(StringRes.invalidFolderNameTitle),
                  this.getString(StringRes.invalidFolderNameMessage)));
          break;

        default:
          break;
      }
    }
  }

  public void showSnackbar(String myAddress) {
    // The address is inserted into the snackbarMessage format string. The action calls dismiss,
    // which hides the progress bar.
    String msg = String.format(this.getString(StringRes.snackbarMessage), myAddress);
    Snackbar snackbar = Snackbar.make(this.findViewById(android.R.id.content), msg, Snackbar.LENGTH_LONG);

    snackbar.setAction(this.getString(StringRes.snackbarAction),
        view -> MailActivity.this.onSnackbarAction(view));

    snackbar.setActionTextColor(this.getColor(ColorResources.snackbarAction));
    TextView textView =
        ((FrameLayout) snackbar.getView()).findViewById(SnackbarViewIds.text);
    textView.setTextColor(android.graphics.Color.WHITE);
    snackbar.getView().setBackground(
        ContextCompat.getDrawable(this, DrawableIds.snackbarBackground));
    // Anchoring to composeFab keeps the snackbar above the button rather than over it.
    snackbar.setAnchorView(this.composeFab);
    snackbar.show();
  }

  private void onSnackbarAction(View view) {
    this.dismiss();
  }

  @Override
  public void showLoading() {
    // A null progressBar, which is the case before bindViews, makes this a no-op. runOnUiThread
    // runs the change at once on the main thread or posts it from any other thread.
    if (this.progressBar != null) {
      this.runOnUiThread(() -> MailActivity.this.showProgress());
    }
  }

  private void showProgress() {
    this.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void dismiss() {
    if (this.progressBar != null) {
      this.runOnUiThread(() -> MailActivity.this.hideProgress());
    }
  }

  // Dismisses the account sheet if visible
  @Override
  public void onNegativeClick() {
    if (this.accountSheet != null) {
      this.accountSheet.dismiss();
    }
  }

  @Override
  public void enableNavigation() {
    // Undoes startSelectionActionMode: the drawer is unlocked and the FAB shown again.
    this.drawerLayout.setDrawerLockMode(0); // Unlock drawer
    this.composeFab.show();
  }

  // Locks the drawer and hides the compose FAB while the action mode runs
  @Override
  public ActionMode startSelectionActionMode(ActionMode.Callback callback) {
    this.drawerLayout.setDrawerLockMode(1); // Lock drawer
    this.composeFab.hide();
    return this.startActionMode(callback);
  }

  private void scheduleSyncForAccount() {
    // Schedules for the current userId; handleNewLaunch is the only caller.
    this.syncScheduler.schedule(this.currentAccountId.userId());
  }

  @Override
  public void hideLoading() {
    if (this.progressBar != null) {
      this.runOnUiThread(() -> MailActivity.this.hideLoadingBar());
    }
  }

  private void hideLoadingBar() {
    this.progressBar.setVisibility(View.GONE);
  }

  /**
   * Exposes refreshTrigger as read-only LiveData; each emission is the 0L written by
   * resetFolderScroll.
   */
  public LiveData<Long> getAccountIdLiveData() {
    return this.refreshTrigger;
  }

  /**
   * The whole chain runs on a background thread: cache, then stored picture, then contact photo,
   * then default avatar. Each step posts only its final ImageView change to the main thread.
   */
  public void refreshProfilePicture() {
    this.executors2.background().execute(() -> MailActivity.this.loadAvatarFromCacheAsync());
  }

  @Override
  public AndroidInjector<Object> androidInjector() {
    return this.androidInjector;
  }

  /**
   * A success is only logged. A client, service or UI-required MSAL error leads to handleLogout,
   * while any other error type is only logged.
   */
  private SilentAuthenticationCallback createSilentCallback() {
    return new SilentAuthenticationCallback() {
      @Override
      public void onSuccess(IAuthenticationResult authenticationResult) {
        MailActivity.this.logger.logFiner(logTag, "SSO-onSuccess result:" + authenticationResult);
      }

      @Override
      public void onError(MsalException exception) {
        MailActivity.this.logger.logFiner(logTag, "SSO-Authentication failed: " + exception);
        if (exception instanceof MsalClientException
            || exception instanceof MsalServiceException
            || exception instanceof MsalUiRequiredException) {
          MailActivity.this.logger.logSevere(logTag, "An MSAL-related exception occurred: " + exception.getMessage());
          MailActivity.this.handleLogout();
        }
      }
    };
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Orientation and toolbar handling run only while the global feature flag is on.
    if (this.deviceConfig.isGlobalFeatureEnabled()) {
      this.handleOrientationChange(newConfig);
      this.updateActionBar();
    }
  }

  /**
   * The client comes from BaseApplication; a null result makes initMsal return at once.
   */
  private IMultipleAccountPublicClientApplication getMsalApplication() {
    return ((BaseApplication) getApplication()).getMsalClient();
  }

  /**
   * Reads the first configured authority, the same one initMsal passes to authorityFor.
   */
  private String getAuthorityUrlString() {
    return ((Authority)
            this.msalApp.getConfiguration().getAuthorities().get(0))
        .getAuthorityURL()
        .toString();
  }

  /**
   * With SSO login disabled, the app goes straight to login. Otherwise known SSO details trigger
   * account removal, and during logout without those details the app goes to login. In any other
   * case, for example a silent-token error before any account matched outside logout, nothing
   * happens.
   */
  private void handleLogout() {
    if (!this.getResources().getBoolean(BoolRes.ssoLoginEnabled)) {
      this.navigateToLogin();
      return;
    }

    if (this.ssoAccount != null && this.msalApp != null) {
      this.removeSsoAccount(this.ssoAccount, this.msalApp);
    } else if (this.loggingOut) {
      this.logger.logFiner(logTag, "SSO details missing during logout, navigating to LoginActivity.");
      this.navigateToLogin();
    }
  }

  private void navigateToLogin() {
    Intent intent = new Intent(this.getApplicationContext(), LoginActivity.class);
    // CLEAR_TOP together with NEW_TASK makes the login screen start as the top activity of its
    // task, and finish then closes this one.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    this.startActivity(intent);
    this.finish();
  }

  /**
   * Handles widget FAB taps that arrive while the activity already exists. Removing the extra 500
   * ms later stops openDefaultScreen, which reads the same flag from getIntent(), from opening
   * compose a second time.
   */
  private void handleWidgetFabIntent(Intent intent) {
    if (intent != null && intent.getBooleanExtra("isWidgetFab", false)) {
      if (this.messageComposer != null) {
          this.messageComposer.openCompose(
              this.currentAccountId,
              null,
              ComposeMessageType.NEW,
              false,
              this.getSupportFragmentManager().findFragmentById(ViewIds.detailContainer),
              0,
              null);

        new Handler(this.getMainLooper())
            .postDelayed(
                () -> MailActivity.this.clearWidgetFabExtra(), 500L);
      }
    }
  }

  private void clearWidgetFabExtra() {
    if (this.getIntent() != null) {
      this.getIntent().removeExtra("isWidgetFab");
    }
  }

  @Override
  protected void onDestroy() {
    // The overlay is dismissed before the activity goes away. Glide.clearMemory empties Glide's
    // in-memory caches and must be called on the main thread, which holds here.
    if (this.progressOverlay != null) {
      this.progressOverlay.dismiss();
    }
    com.bumptech.glide.Glide.get(this).clearMemory();
    super.onDestroy();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes later getIntent() reads, such as openDefaultScreen and clearWidgetFabExtra,
    // see the new extras.
    this.setIntent(intent);
    this.handleWidgetFabIntent(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so the injected fields are set before any restored
    // fragment attaches and reaches back into this activity.
    Injector.inject(this);
    super.onCreate(savedInstanceState);
    this.setContentView(LayoutIds.activityMail);

    // bindViews assigns the placeholder currentAccountId. initMsal reads currentAccountId after
    // it, so it must not run first. A widget compose request is opened by openDefaultScreen once
    // the account is loaded.
    bindViews();

    // Checked on every creation; openGuidedTour clears the flag, so the tour opens once per stored
    // true value.
    if (this.shouldShowWhatsNew()) {
      this.openGuidedTour();
    }

    if (MailActivity.this.getResources().getBoolean(BoolRes.msalEnabled)) {
      MailActivity.this.initMsal();
    }
  }
}
