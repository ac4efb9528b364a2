/*
 * Builds a MailApplicationDelegate for Dagger from seven providers. The constructor only stores
 * the providers. Each get() resolves the log dispatcher, executors and context at once. The
 * authentication repository, device manager, account preferences store and upgrade checker are
 * instead wrapped with DoubleCheck.lazy, so they are not created until the delegate first asks for
 * them. The static create() builds the factory itself, and newInstance() builds the delegate from
 * values that are already resolved or already wrapped as Lazy.
 */
package app.di;

import android.content.Context;

import account.preferences.AccountPreferencesStore;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import device.DeviceManager;
import javax.inject.Provider;

public final class CoreServiceFactory implements Factory<MailApplicationDelegate> {
  private final Provider<LogDispatcher> dispatcher;

  private final Provider<ExecutorProvider> executors;

  private final Provider<AuthenticationRepository> authenticationRepositoryProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<AccountPreferencesStore> accountPreferencesStoreProvider;

  private final Provider<UpgradeChecker> upgradeCheckerProvider;

  private final Provider<Context> context;

  public CoreServiceFactory(Provider<LogDispatcher> dispatcher,
      Provider<ExecutorProvider> executors, Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<AccountPreferencesStore> accountPreferencesStoreProvider,
      Provider<UpgradeChecker> upgradeCheckerProvider, Provider<Context> context) {
    this.dispatcher = dispatcher;
    this.executors = executors;
    this.authenticationRepositoryProvider = authenticationRepositoryProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.accountPreferencesStoreProvider = accountPreferencesStoreProvider;
    this.upgradeCheckerProvider = upgradeCheckerProvider;
    this.context = context;
  }

  @Override
  public MailApplicationDelegate get() {
    // Each call builds a new delegate with new Lazy wrappers. A DoubleCheck.lazy fetches from its
    // provider once and caches the value, so within one delegate each deferred dependency is
    // obtained at most once. Two delegates from two get() calls do not share those caches.
    return newInstance(dispatcher.get(), executors.get(), DoubleCheck.lazy(authenticationRepositoryProvider), DoubleCheck.lazy(deviceManagerProvider), DoubleCheck.lazy(accountPreferencesStoreProvider), DoubleCheck.lazy(upgradeCheckerProvider), context.get());
  }

  public static CoreServiceFactory create(Provider<LogDispatcher> dispatcher,
      Provider<ExecutorProvider> executors, Provider<AuthenticationRepository> authenticationRepositoryProvider,
      Provider<DeviceManager> deviceManagerProvider, Provider<AccountPreferencesStore> accountPreferencesStoreProvider,
      Provider<UpgradeChecker> upgradeCheckerProvider, Provider<Context> context) {
    return new CoreServiceFactory(dispatcher, executors, authenticationRepositoryProvider, deviceManagerProvider, accountPreferencesStoreProvider, upgradeCheckerProvider, context);
  }

  /**
   * Takes dependencies already resolved or already wrapped as Lazy, so code outside the provider
   * graph can build the delegate with its own values in this argument order.
   */
  public static MailApplicationDelegate newInstance(LogDispatcher dispatcher,
      ExecutorProvider executors, Lazy<AuthenticationRepository> authenticationRepositoryProvider,
      Lazy<DeviceManager> deviceManagerProvider, Lazy<AccountPreferencesStore> accountPreferencesStoreProvider,
      Lazy<UpgradeChecker> upgradeCheckerProvider, Context context) {
    return new MailApplicationDelegate(dispatcher, executors, authenticationRepositoryProvider, deviceManagerProvider, accountPreferencesStoreProvider, upgradeCheckerProvider, context);
  }
}
