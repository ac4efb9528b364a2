/*
 * Static setters that fill BaseActivity's package-private dependency fields, one field per method,
 * so code in the same package can populate an activity without constructor arguments. These fields
 * must hold values before BaseActivity.onCreate reaches setTheme and its observers, which read
 * activeAccountHolder, accountService, accountStore, settingsStore and sessionSignal.
 */
package app.ui;

import account.preferences.AccountPreferences;

import app.accounts.AccountDao;
import app.auth.AccountRepository;
import app.concurrency.ExecutorProvider;
import app.di.AccountAuthListener;
import app.di.PinningFailureViewModel;
import app.log.EnabledFlagSource;
import app.log.LogDispatcher;
import app.log.LogSender;
import app.navigation.AccountNavigator;
import app.repository.AuthenticationRepository;
import app.toast.ToastPresenter;

import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore;

public final class ActivityInjector {
    
    /**
     * setTheme reads activeAccountHolder to find the stored active account whose theme is applied.
     */
    public static void injectActiveAccountHolder(BaseActivity baseActivity, ActiveAccountStore activeUserManager) {
        baseActivity.activeAccountHolder = activeUserManager;
    }
    
    public static void injectExecutors(BaseActivity baseActivity, ExecutorProvider executors) {
        baseActivity.executors = executors;
    }
    
    /**
     * getName reads contactStore only for default accounts, to get the user name from the
     * account's authentication record.
     */
    public static void injectContactStore(BaseActivity baseActivity, AuthenticationRepository contactStore) {
        baseActivity.contactStore = contactStore;
    }
    
    public static void injectAccountRepository(BaseActivity baseActivity, AccountRepository accountRepository) {
        baseActivity.accountRepository = accountRepository;
    }
    
    /**
     * onCreate observes sessionSignal's enabled flag, and signalSessionCheck sets it to true.
     */
    public static void injectSessionSignal(BaseActivity baseActivity, EnabledFlagSource sessionSignal) {
        baseActivity.sessionSignal = sessionSignal;
    }
    
    /**
     * connectionMonitor builds the three dialogs BaseActivity shows: the expiry dialog, the
     * log-sending progress dialog and the pinning error dialog.
     */
    public static void injectConnectionMonitor(BaseActivity baseActivity, AccountNavigator connectionMonitor) {
        baseActivity.connectionMonitor = connectionMonitor;
    }
    
    /**
     * getName queries mailService on the IO executor to look up account settings by service id.
     */
    public static void injectMailService(BaseActivity baseActivity, AccountDao mailService) {
        baseActivity.mailService = mailService;
    }
    
    public static void injectLogger(BaseActivity baseActivity, LogDispatcher logger) {
        baseActivity.logger = logger;
    }
    
    /**
     * logUploader decides whether the log prompt appears at all and sends the logs when the user
     * accepts.
     */
    public static void injectLogUploader(BaseActivity baseActivity, LogSender logUploader) {
        baseActivity.logUploader = logUploader;
    }
    
    public static void injectAccountStore(BaseActivity baseActivity, AccountAuthListener accountStore) {
        baseActivity.accountStore = accountStore;
    }
    
    /**
     * settingsStore supplies the pinning failure events that onCreate observes.
     */
    public static void injectSettingsStore(BaseActivity baseActivity, PinningFailureViewModel settingsStore) {
        baseActivity.settingsStore = settingsStore;
    }
    
    public static void injectAccountService(BaseActivity baseActivity, AccountPreferences accountService) {
        baseActivity.accountService = accountService;
    }
    
    public static void injectErrorNotifier(BaseActivity baseActivity, ToastPresenter errorNotifier) {
        baseActivity.errorNotifier = errorNotifier;
    }
    
    /**
     * validator decides whether showAccountExpiry marks the expiry as required.
     */
    public static void injectValidator(BaseActivity baseActivity, Validator validator) {
        baseActivity.validator = validator;
    }
}
