/*
 * Base activity that injects its dependencies, applies the active account's theme and then
 * observes three streams: auth requests, pinning failures and the log-sending flag. A session
 * expiry moves across threads. The observer hands it to the IO executor to resolve the account
 * name, and the main executor then shows the expiry dialog and notifies the mail list widget.
 * Fragments are added to ViewIds.fragmentContainer and tagged with their class name. Back presses
 * hide the keyboard and then either move the task to the background or let the top fragment
 * consume the press before popping.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.accounts.AccountDao;
import app.attachments.SoftKeyboardUtil;
import app.auth.AccountRepository;
import app.concurrency.ExecutorProvider;
import app.concurrency.IconRes;
import app.concurrency.StringRes;
import app.concurrency.ViewIds;
import app.di.AccountAuthListener;
import app.di.PinningFailureViewModel;
import injection.Injector;
import app.log.EnabledFlagSource;
import app.log.LogDispatcher;
import app.log.LogSender;
import app.navigation.AccountNavigator;
import app.repository.AuthenticationRepository;
import app.toast.ToastPresenter;
import navigation.BackPressHandler;
import navigation.MultiPaneHost;

import account.preferences.AccountPreferences;

import com.datatheorem.android.trustkit.pinning.PinningValidationResult;
import com.datatheorem.android.trustkit.reporting.PinningFailureReport;
import com.minonia.messaging.whitelabelmail.MailListWidget;
import com.minonia.messaging.whitelabelmail.entity.AccountSettings;
import com.minonia.messaging.whitelabelmail.ui.common.AccountId;
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator;
import com.minonia.messaging.whitelabelmail.ui.login.LoginActivity;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccount;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore;
import com.minonia.messaging.whitelabelmail.ui.settings.oauth.AccountExpiryFragment;

import app.rules.sheet.CommonDialogListener;
import app.rules.sheet.InfoDialogFragment;

import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * setTheme only checks whether a stored theme id is among these values. A stored id that is
     * not listed falls back to the default theme.
     */
    private static final HashMap<String, Integer> themeIds = new HashMap<String, Integer>();
    static {
        themeIds.put("default_theme", IconRes.defaultTheme);
        themeIds.put("theme_mine_mint", IconRes.mineMintTheme);
        themeIds.put("theme_mine_pink", IconRes.minePinkTheme);
        themeIds.put("theme_mine_blue", IconRes.mineBlueTheme);
        themeIds.put("theme_dark_navy", IconRes.darkNavyTheme);
    }

    @Nullable
    protected  InfoDialogFragment progressDialog;


	AccountRepository accountRepository;

    /**
     * Holds the last expiry dialog so that a new session expiry does not open a second prompt
     * while this one is still visible.
     */
    @Nullable InfoDialogFragment expiryDialog;

    /**
     * Returns true when no expiry dialog is visible, meaning the fragment is null, has no dialog,
     * or its dialog is not showing. showSessionExpired continues only in that case.
     */
    private boolean isExpiryDialogShowing() {
        return expiryDialog == null || expiryDialog.getDialog() == null || !expiryDialog.getDialog().isShowing();
    }
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
    /**
     * On a positive click, a default account opens LoginActivity with its account id as an extra.
     * Any other account opens AccountExpiryFragment with sessionExpired false. A negative click
     * only closes the dialog.
     */
    private void showExpiryFlow(final AccountAuthListener.AuthRequest account, final String accountName) {
        final AccountId accountId = account.getAccountId();

        expiryDialog = connectionMonitor.createAccountDialog(false, new CommonDialogListener() {
            @Override
            public void onPositiveClick() {
                if (accountId.isDefault()) {
                    startActivity(new Intent(BaseActivity.this, LoginActivity.class).putExtra("ACCOUNT_ID", account.getAccountId()));
                }
                else
                {
                    showAccountExpiry(accountName, accountId, false);
                }
            }

            @Override
            public void onNegativeClick() {
                // Do nothing
            }
        });
        // Any open log-sending progress dialog is dismissed first, so only the expiry prompt stays
        // on screen.
        dismissProgressDialog();
        showDialog(expiryDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must run first because setTheme reads activeAccountHolder and accountService.
        // The theme must be set before super.onCreate so that it applies to the views created
        // afterwards.
        Injector.inject(this);
        setTheme();
        super.onCreate(savedInstanceState);
        onSetupHook();
        // The observers are bound to this activity's lifecycle, so events are delivered only while
        // it is active and stop after it is destroyed.
        accountStore.getAuthRequests().observe(this,
                t -> handleSessionExpired(t));
        settingsStore.getPinningFailures()
                .observe(this, t -> showPinningFailure(t.getContentIfNotHandled()));
        sessionSignal.getEnabledFlag().observe(this,
                t -> handleLogSending(t));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The account session is refreshed on every resume, not just on first creation.
        refreshAccountSession();
    }
	 public void refreshAccountSession() {
        accountRepository.refreshSession(this);
    }


    private void onSetupHook() {
    }

    /**
     * Despite its name, this adds the fragment and pushes a back stack entry. Both the tag and the
     * entry name are the class name, and getTopFragment and BaseFragment.isTopFragment rely on
     * that.
     */
    protected void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(ViewIds.fragmentContainer, fragment, fragment.getClass().getName()).addToBackStack(fragment.getClass().getName()).commit();
    }


    protected void showAccountExpiry(String accountName, @Nullable AccountId accountId, boolean sessionExpired) {
        // Whether the expiry is required is derived from the account name through
        // isAccountExpiryRequired.
        replaceFragment(AccountExpiryFragment.newInstance(accountName, accountId, isAccountExpiryRequired(accountName), sessionExpired));
    }

    protected abstract boolean hasAccountSession();

    protected boolean isAccountExpiryRequired(String email) {
          return validator.isGmailAddress(email);
    }

    @Nullable
    private Fragment getTopFragment(FragmentManager fm) {
        if (fm.getBackStackEntryCount() > 0) {
            String topFragmentTag = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
            return fm.findFragmentByTag(topFragmentTag);
        }
        return null;
    }


    /**
     * Subclasses return true to allow the log-sending prompt. With the default false,
     * handleLogSending always returns early.
     */
    protected boolean shouldSendLogs() {
        return false;
    }

    /**
     * Runs on the IO executor. Returns null when no account row has the service id, which
     * suppresses the expiry prompt.
     */
    private String getName(AccountAuthListener.AuthRequest account) {
        AccountId accountId = account.getAccountId();
        AccountSettings accountSettings = mailService.findById(accountId.getServiceId());
        if (accountSettings != null) {
            if (accountSettings.isDefaultAccount()) {
                // Default accounts take the user name from their authentication record, and other
                // accounts use the name stored in their settings.
                return contactStore.getAuthentication(accountSettings.getId()).getUserName();
            } else {
                return accountSettings.getAccountName();
            }
        }
        return null;
    }
    private boolean isProgressDialogShowing() {
        // A dialog fragment counts as showing only while it is added, so a dismissed fragment does
        // not block a new prompt.
        return progressDialog != null && progressDialog.isAdded();
    }
    private void showSessionExpired(AccountAuthListener.AuthRequest account, String accountName) {
        if (isExpiryDialogShowing()) {
            // let the mail list widget know that the session expired
            Intent intent = new Intent(getApplicationContext(), MailListWidget.class);
            intent.setAction("sessionExpired");
            getApplicationContext().sendBroadcast(intent);
            showExpiryFlow(account, accountName);
        }
    }
    /**
     * This runs on the IO executor and switches to the main executor for the UI work. A null name
     * drops the request without showing anything.
     */
    private void prepareSessionExpired(AccountAuthListener.AuthRequest account) {
        String accountName = getName(account);
        if (accountName != null) {
            executors.getMainExecutor().execute(() -> showSessionExpired(account, accountName));
        }
    }
    @MainThread
    private void handleSessionExpired(@Nullable AccountAuthListener.AuthRequest account) {
        // Requests are ignored unless the subclass reports an account session. The name lookup
        // goes to the IO executor because it queries mailService.
        if (account != null && hasAccountSession()) {
            executors.getIoExecutor().execute(() -> prepareSessionExpired(account));
        }
    }
    private void handleLogSending(Boolean loggingStarted) {
        // Unboxing throws NullPointerException if the observed flag is null.
        boolean started = loggingStarted;
        // The prompt is skipped when the subclass does not opt in, when a progress dialog is
        // already added, when the flag is false, or when there are no non-empty log files.
        if (!shouldSendLogs() || isProgressDialogShowing() || !started || !logUploader.hasNonEmptyLogFiles()) {
            return;
        }

        CommonDialogListener dialogListener = new CommonDialogListener() {
            // This runs on the IO executor. A failed send is logged as severe and reported to the
            // user with a short toast.
            private void sendLogsInBackground() {
                try {
                    logUploader.sendLogs();
                } catch (Exception e) {
                    logger.logSevereWithThrowable("BaseActivity", "Failed to send logs", e);
                    errorNotifier.showShortToast(getString(StringRes.sendLogsFailed));
                }
            }

            @Override
            public void onPositiveClick() {
                executors.getIoExecutor().execute(this::sendLogsInBackground);
            }

            @Override
            public void onNegativeClick() {
                // Declining shows a toast only if log files still exist.
                if (logUploader.hasLogFiles()) {
                    errorNotifier.showShortToast(getString(StringRes.sendLogsNotSent));
                }
            }
        };
        // The dialog is kept in progressDialog so that isProgressDialogShowing blocks a second
        // prompt and dismissProgressDialog can close it.
        progressDialog = connectionMonitor.createProgressDialog(dialogListener);
        showDialog(progressDialog);
    }
	 @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
                   SoftKeyboardUtil.hideKeyboard(BaseActivity.this);
        // Example: with one back stack entry, a back press moves the task to the background
        // instead of popping that last fragment, so the activity keeps its screen.
        if (fm.getBackStackEntryCount() < 2) {
            moveTaskToBack(true);
        } else {
            popBackStackOrFinish(fm);
            // After the pop, the new top fragment, if it is a MultiPaneHost, refreshes its pane
            // and menu state.
            Fragment topFragment = getTopFragment(fm);
            if (topFragment instanceof MultiPaneHost) {
                MultiPaneHost multiPaneFragment = (MultiPaneHost) topFragment;
                multiPaneFragment.refreshMenuState();
            }
        }
    }

    protected void signalSessionCheck() {
        // Setting the flag to true reaches handleLogSending through the observer registered in
        // onCreate.
        sessionSignal.getEnabledFlag().setValue(true);
    }

    private void showPinningFailure(PinningFailureReport report) {
        // Only non-success results show the error dialog, once: a report another screen already
        // handled comes as null.
        if (report != null && report.getValidationResult() != PinningValidationResult.SUCCESS) {
            showDialog(connectionMonitor.createErrorDialog(getString(StringRes.pinningFailureTitle), getString(StringRes.pinningFailureMessage)));
        }
    }

    protected void showDialog(DialogFragment dialogFragment) {
        // Every dialog shown through this method shares the tag "BaseActivity".
        dialogFragment.show(getSupportFragmentManager(), "BaseActivity");
    }
    public void popBackStackOrFinish(FragmentManager fm) {
        Fragment topFragment = getTopFragment(fm);
        // Only a top fragment implementing BackPressHandler can consume the press. Any other
        // fragment falls through to the default pop.
        if (topFragment instanceof BackPressHandler) {
            // handle own 'back' press
            BackPressHandler hostedFragment = (BackPressHandler) topFragment;
            if (!hostedFragment.onBackPressed()) {
                // back press not consumed by the fragment: go to previous fragment in the
                // back stack or finish the activity if no more fragments left
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Unlike replaceFragment, this swaps the container content without a back stack entry, so
     * getTopFragment and the back press count do not see this fragment.
     */
    protected void addFragment(@NonNull Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(ViewIds.fragmentContainer, fragment, fragment.getClass().getName())
                .commit();
    }

    private void setTheme() {
        ActiveAccount activeAccount = activeAccountHolder.getStoredActiveAccount();
        if (null != activeAccount) {
            int theme = accountService.getCurrentTheme(activeAccount.accountId().getUserId());
            // Example: a stored theme of -1, or an id not among themeIds, falls back to
            // IconRes.defaultTheme. The default theme is also used when there is no active
            // account.
            if (theme == -1 || !themeIds.containsValue(theme))
                super.setTheme(IconRes.defaultTheme);
            else
                super.setTheme(theme);
        } else {
            super.setTheme(IconRes.defaultTheme);
        }
    }
    /**
     * ActivityInjector assigns these package-private fields before onCreate uses them.
     */
    AccountDao mailService;
    AccountPreferences accountService;
    protected AccountNavigator connectionMonitor;
    AccountAuthListener accountStore;

    AuthenticationRepository contactStore;
    PinningFailureViewModel settingsStore;
    ExecutorProvider executors;
    LogSender logUploader;
    EnabledFlagSource sessionSignal;

    protected LogDispatcher logger;
    ToastPresenter errorNotifier;
    ActiveAccountStore activeAccountHolder;

    Validator validator;
}
