/*
 * Static setters that each assign one injected dependency to a package-private field of
 * BootstrapActivity. They must run before the activity touches those fields, which
 * BootstrapActivity ensures by injecting at the very start of onCreate, ahead of super.onCreate.
 */
package com.minonia.messaging.whitelabelmail.ui.bootstrap;

import android.content.res.Resources;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import app.repository.ConfigRepository;

import app.navigation.AccountNavigator;

import session.PlayServicesChecker;
import app.auth.AccountRepository;

public final class BootstrapActivity_MembersInjector {
    public static void setExecutors(BootstrapActivity instance, ExecutorProvider executorProvider) {
        instance.executors = executorProvider;
    }

    /**
     * Stores the dagger.Lazy wrapper itself, so the repository is only built when the activity
     * first calls get() on it.
     */
    public static void setAccountsProvider(BootstrapActivity instance, dagger.Lazy<AuthenticationRepository> provider) {
        instance.accountsProvider = provider;
    }

    public static void setSessionManagerProvider(BootstrapActivity instance, dagger.Lazy<AccountRepository> provider) {
        instance.sessionManagerProvider = provider;
    }

    public static void setPlayServicesChecker(BootstrapActivity instance, PlayServicesChecker playServicesChecker) {
        instance.playServicesChecker = playServicesChecker;
    }

    public static void setConfigRepositoryProvider(BootstrapActivity instance, dagger.Lazy<ConfigRepository> provider) {
        instance.configRepositoryProvider = provider;
    }

    /**
     * The AccountNavigator stored here is what checkMinAppVersion uses to build the
     * update-required dialog.
     */
    public static void setDialogFactory(BootstrapActivity instance, AccountNavigator accountNavigator) {
        instance.dialogFactory = accountNavigator;
    }

    public static void setLogger(BootstrapActivity instance, LogDispatcher logDispatcher) {
        instance.logger = logDispatcher;
    }

    public static void setResources(BootstrapActivity instance, Resources resources) {
        instance.resources = resources;
    }
}
