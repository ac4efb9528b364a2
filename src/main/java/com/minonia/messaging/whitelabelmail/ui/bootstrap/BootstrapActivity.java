/*
 * Launch gate that decides which screen the app opens first. On resume it requires a stored server
 * URL, then on the IO executor refreshes the session and asks ProviderInstaller, from the main
 * thread, to install or update the security provider. After a successful install, and only if the
 * Play Services checker needs a refresh, it syncs and reads the config off the main thread and
 * checks the config's version limit against this build on the main thread. A build at or above the
 * limit moves on to the login, mail or compose screen; otherwise a non-cancelable update dialog
 * blocks. Install failures show a Play Services resolution dialog or a toast and close the
 * activity.
 */
package com.minonia.messaging.whitelabelmail.ui.bootstrap;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;

import com.minonia.messaging.whitelabelmail.entity.SyncAccount;
import com.minonia.messaging.whitelabelmail.repository.RepositoryException;
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeActivity;
import com.minonia.messaging.whitelabelmail.ui.environmentselect.EnvironmentSelectActivity;
import com.minonia.messaging.whitelabelmail.ui.login.LoginActivity;
import com.minonia.messaging.whitelabelmail.ui.main.MailActivity;

import app.concurrency.BoolRes;
import app.concurrency.ExecutorProvider;
import app.concurrency.LayoutIds;
import app.concurrency.StringRes;

import app.di.BaseApplication;

import app.log.LogDispatcher;

import app.repository.AuthenticationRepository;
import app.repository.ConfigRepository;

import app.navigation.AccountNavigator;

import session.PlayServicesChecker;
import app.auth.AccountRepository;

import util.AppVersions;

/**
 * The first user facing activity Displayed upon launching the app from the app
 * icon or the compose intent. Displays a login screen or opens the main inbox
 * if already logged.
 */
public class BootstrapActivity extends AppCompatActivity implements ProviderInstaller.ProviderInstallListener {

    ExecutorProvider executors;
    /**
     * Lazy wrappers: each repository is created on the first get() and that same instance is
     * reused afterwards.
     */
    dagger.Lazy<AuthenticationRepository> accountsProvider;
    dagger.Lazy<AccountRepository> sessionManagerProvider;
    PlayServicesChecker playServicesChecker;
    dagger.Lazy<ConfigRepository> configRepositoryProvider;
    AccountNavigator dialogFactory;
    LogDispatcher logger;
    Resources resources;
    /**
     * Set by onActivityResult when the Play Services resolution (request code 9000) returns;
     * onPostResume reads it to retry the provider install and then clears it.
     */
    private boolean resolutionRequested;
    private boolean serverUrlAsked;

    /**
     * Static bridge so UpdateDialogListener, in the same package, can reach the private
     * openPlayStore.
     */
    static void openPlayStoreFrom(BootstrapActivity bootstrapActivity) {
        bootstrapActivity.openPlayStore();
    }

    private void checkMinAppVersion(SyncAccount syncAccount) {
        // Proceeds when there is no config, no limit, or this build meets the limit: with limit
        // 120, build 118 shows the update dialog, while build 120 or a null limit goes on.
        if (syncAccount == null || syncAccount.getLimit() == null || AppVersions.getBuildNumber(((BaseApplication) getApplication()).getApiKey()) >= syncAccount.getLimit().intValue()) {
            // This method runs on the main executor, but launchNextScreen queries the accounts
            // repository, so it is handed back to the IO executor.
            executors.getIoExecutor().execute(new Runnable() {
                @Override
                public final void run() {
                    launchNextScreen();
                }
            });
        } else {
            logger.logFiner("BootstrapActivity", "AppVersion - checkMinAppVersion-config:" + syncAccount.getLimit() + " build:" + AppVersions.getBuildNumber(((BaseApplication) getApplication()).getApiKey()));
            DialogFragment createCommonDialog = this.dialogFactory.createCommonDialog(StringRes.updateRequiredTitle, StringRes.updateRequiredMessage, StringRes.updateAction, new UpdateDialogListener(this));
            // Not cancelable, so the user cannot dismiss it with Back; the update button opens the
            // store listing and finishes this activity.
            createCommonDialog.setCancelable(false);
            createCommonDialog.show(getSupportFragmentManager(), "CommonDialog");
        }
    }
    
    private void fetchConfig() {
        // Runs on the IO executor; the result moves to the main executor because
        // checkMinAppVersion may show a dialog fragment.
        SyncAccount syncAccount = configRepositoryProvider.get().getConfig();
        executors.getMainExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                checkMinAppVersion(syncAccount);
            }
        });
    }

    private void loadConfigInBackground() {
        executors.getIoExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                fetchConfig();
            }
        });
    }

    private void requestPermissions() {
        // Asynchronous; the outcome arrives through onProviderInstalled or
        // onProviderInstallFailed, both implemented on this activity.
        ProviderInstaller.installIfNeededAsync(this, this);
    }

    private void scheduleRequestPermissions() {
        // runResumeTasks calls this from the IO thread, so the install request is posted to the
        // main executor to start on the main thread.
        executors.getMainExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                requestPermissions();
            }
        });
    }

    public void registerSession() {
        sessionManagerProvider.get().refreshSession(this);
    }

    /**
     * Runs on the IO executor: the session refresh call returns before the provider install is
     * scheduled.
     */
    private void runResumeTasks() {
        registerSession();
        scheduleRequestPermissions();
    }

    private void syncConfig() {
        try {
            configRepositoryProvider.get().syncConfig();
        } catch (RepositoryException exception) {
            logger.logSevereWithThrowable("BootstrapActivity", "Failed to sync config", exception);
        }
    }

    private void syncConfigInBackground() {
        executors.getIoExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                // The sync runs first so the config read by loadConfigInBackground reflects it.
                syncConfig();
                loadConfigInBackground();
            }
        });
    }

    @Override
    public void onProviderInstalled() {
        // Config sync, the version check and the move to the next screen all start here, and only
        // when the checker reports that a refresh is needed.
        if (playServicesChecker.needsRefresh()) {
            syncConfigInBackground();
        }
        // Independently of the sync, a boolean resource decides whether the checker is marked as
        // refreshed.
        if (resources.getBoolean(BoolRes.markPlayServicesRefreshed)) {
            playServicesChecker.markRefreshed();
        }
    }

    private void finishOnCancel(DialogInterface dialogInterface) {
        finish();
    }

    private void finishOnDismiss(DialogInterface dialogInterface) {
        finish();
    }

    @Override
    public void onProviderInstallFailed(int i, Intent intent) {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // An error the user cannot resolve ends the activity after a toast; a resolvable one gets
        // the Play Services dialog, whose result comes back through onActivityResult with request
        // code 9000.
        if (!availability.isUserResolvableError(i)) {
            showToastAndFinish();
            return;
        }
        Dialog errorDialog = availability.getErrorDialog(this, i, 9000);
        // If no dialog is returned nothing is shown and the activity stays open; cancelling a
        // shown dialog finishes the activity.
        if (errorDialog != null) {
            errorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    finishOnCancel(dialogInterface);
                }
            });
            errorDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 9000) {
            resolutionRequested = true;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Injection comes before super.onCreate so the fields are set before any restored
        // fragments can use them.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(bundle);
        setContentView(LayoutIds.activityBootstrap);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // A return from the resolution dialog retries the provider install; clearing the flag
        // afterwards means one resolution causes one retry.
        if (resolutionRequested) {
            scheduleRequestPermissions();
        }
        resolutionRequested = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh install has no server URL yet: the user picks it (EnvironmentSelectActivity stores
        // it and finishes) and this screen goes on when resumed; backing out of the picker closes it.
        if (getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE).getString("SERVER_URL", null) == null) {
            if (serverUrlAsked) {
                finish();
            } else {
                startActivity(new Intent(this, EnvironmentSelectActivity.class));
            }
            serverUrlAsked = true;
            return;
        }
        executors.getIoExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                BootstrapActivity.this.runResumeTasks();
            }
        });
    }

    @SuppressLint("UnsafeIntentLaunch")
    private void launchNextScreen() {
        Intent intent;
        // With no stored accounts the login screen opens. Otherwise a launcher start opens the
        // mailbox flagged as a new launch, and any other intent, such as the compose intent, is
        // retargeted to ComposeActivity, keeping its action, data and extras.
        if (accountsProvider.get().getAll().isEmpty()) {
            intent = new Intent(getApplicationContext(), LoginActivity.class);
        } else {
            if ("android.intent.action.MAIN".equals(getIntent().getAction())) {
                intent = new Intent(getApplicationContext(), MailActivity.class);
                intent.putExtra("isNewLaunch", true);
            } else {
                intent = getIntent().setClass(getApplicationContext(), ComposeActivity.class);
            }
        }
        startActivity(intent);
        // Finishing drops this gate from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private void showToastAndFinish() {
        // Duration 1 is Toast.LENGTH_LONG; the finish is then posted to the main looper with a 1
        // ms delay instead of running inline.
        Toast.makeText(this, getString(StringRes.playServicesUnavailableMessage), 1).show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                BootstrapActivity.this.finish();
            }
        }, 1L);
    }

    private void openPlayStore() {
        Intent intent = new Intent("android.intent.action.VIEW");
        // Opens this app's own store listing, limited to the Play Store app package, then finishes
        // this activity.
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationInfo().packageName));
        intent.setPackage("com.android.vending");
        startActivity(intent);
        finish();
    }
}
