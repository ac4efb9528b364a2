/*
 * Dagger factory that builds a ContactSearchManager from seven providers. Each get call resolves
 * six of them and passes the Handler provider through unresolved, so the manager obtains its
 * Handler whenever it posts or removes a callback. Every get call builds a new manager, since this
 * class keeps no instance.
 */
package app.contacts2;

import android.content.Context;
import android.os.Handler;

import account.preferences.AccountPreferences;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.ContactRepository;

public final class ContactSearchManagerProvider implements dagger.internal.Factory<ContactSearchManager> {
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<ExecutorProvider> executorSourceProvider;
  private final javax.inject.Provider<LogDispatcher> loggerProvider;
  private final javax.inject.Provider<ContactRepository> contactRepositoryProvider;
  private final javax.inject.Provider<AccountPreferences> accountPolicyProvider;
  private final javax.inject.Provider<Handler> handlerProvider;
  private final javax.inject.Provider<BitmapLoadTaskFactory> factoryProvider;

  public ContactSearchManagerProvider(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ExecutorProvider> executorSourceProvider,
      javax.inject.Provider<LogDispatcher> loggerProvider,
      javax.inject.Provider<ContactRepository> contactRepositoryProvider,
      javax.inject.Provider<AccountPreferences> accountPolicyProvider,
      javax.inject.Provider<Handler> handlerProvider,
      javax.inject.Provider<BitmapLoadTaskFactory> factoryProvider) {
    this.contextProvider = contextProvider;
    this.executorSourceProvider = executorSourceProvider;
    this.loggerProvider = loggerProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.accountPolicyProvider = accountPolicyProvider;
    this.handlerProvider = handlerProvider;
    this.factoryProvider = factoryProvider;
  }

  public static ContactSearchManagerProvider create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ExecutorProvider> executorSourceProvider, javax.inject.Provider<LogDispatcher> loggerProvider,
      javax.inject.Provider<ContactRepository> contactRepositoryProvider,
      javax.inject.Provider<AccountPreferences> accountPolicyProvider, javax.inject.Provider<Handler> handlerProvider,
      javax.inject.Provider<BitmapLoadTaskFactory> factoryProvider) {
    // Only stores the providers; none of them is resolved until get.
    return new ContactSearchManagerProvider(contextProvider, executorSourceProvider, loggerProvider, contactRepositoryProvider, accountPolicyProvider, handlerProvider, factoryProvider);
  }

  /**
   * Builds a manager from already resolved dependencies, except the Handler, which stays a
   * provider.
   */
  public static ContactSearchManager newInstance(Context context, ExecutorProvider executorSource,
      LogDispatcher logger, ContactRepository contactRepository, AccountPreferences accountPolicy,
      javax.inject.Provider<Handler> handler, BitmapLoadTaskFactory bitmapLoadTaskFactory) {
    return new ContactSearchManager(context, executorSource, logger, contactRepository, accountPolicy, handler, bitmapLoadTaskFactory);
  }

  @Override
  public ContactSearchManager get() {
    // The manager calls handler.get() separately at each post, postDelayed or removeCallbacks.
    return newInstance(contextProvider.get(), executorSourceProvider.get(), loggerProvider.get(), contactRepositoryProvider.get(), accountPolicyProvider.get(), handlerProvider, factoryProvider.get());
  }
}
