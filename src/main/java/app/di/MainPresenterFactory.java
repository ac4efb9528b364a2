/*
 * Builds a NotificationUpgradeHandler for Dagger. The constructor stores four providers. Each
 * get() resolves all four immediately, with no Lazy wrapping, and passes them to newInstance.
 * Every call therefore yields a new handler built from whatever the providers return at that
 * moment.
 */
package app.di;

import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.notifications.SettingsStore;
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MainPresenterFactory implements Factory<NotificationUpgradeHandler> {
  private final Provider<ExecutorProvider> executors;

  private final Provider<ActiveAccountStore> mainPresenterProvider;

  private final Provider<SettingsStore> syncProvider;

  private final Provider<LogDispatcher> dispatcher;

  public MainPresenterFactory(Provider<ExecutorProvider> executors,
      Provider<ActiveAccountStore> mainPresenterProvider,
      Provider<SettingsStore> syncProvider, Provider<LogDispatcher> dispatcher) {
    this.executors = executors;
    this.mainPresenterProvider = mainPresenterProvider;
    this.syncProvider = syncProvider;
    this.dispatcher = dispatcher;
  }

  @Override
  public NotificationUpgradeHandler get() {
    return newInstance(executors.get(), mainPresenterProvider.get(), syncProvider.get(), dispatcher.get());
  }

  public static MainPresenterFactory create(Provider<ExecutorProvider> executors,
      Provider<ActiveAccountStore> mainPresenterProvider,
      Provider<SettingsStore> syncProvider, Provider<LogDispatcher> dispatcher) {
    return new MainPresenterFactory(executors, mainPresenterProvider, syncProvider, dispatcher);
  }

  /**
   * Lets callers that already hold the four dependencies build the handler without providers, in
   * the same argument order the constructor takes.
   */
  public static NotificationUpgradeHandler newInstance(ExecutorProvider executors,
      ActiveAccountStore mainPresenterProvider, SettingsStore syncProvider,
      LogDispatcher dispatcher) {
    return new NotificationUpgradeHandler(executors, mainPresenterProvider, syncProvider, dispatcher);
  }
}
