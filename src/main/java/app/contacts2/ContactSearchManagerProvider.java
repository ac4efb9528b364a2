package app.contacts2;

import android.content.Context;
import android.os.Handler;

import account.preferences.AccountPreferences;
import app.concurrency.ExecutorProvider;
import app.log.LogDispatcher;
import app.repository.ContactRepository;

/**
 * Builds a new ContactSearchManager on every get(), so each caller gets its own search state,
 * cache and loaded-address list.
 */
public final class ContactSearchManagerProvider implements Q5.e_2<ContactSearchManager> {
  private final T5.a_2<Context> contextProvider;
  private final T5.a_2<ExecutorProvider> executorSourceProvider;
  private final T5.a_2<LogDispatcher> loggerProvider;
  private final T5.a_2<ContactRepository> contactRepositoryProvider;
  private final T5.a_2<AccountPreferences> accountPolicyProvider;
  private final T5.a_2<Handler> handlerProvider;
  private final T5.a_2<BitmapLoadTaskFactory> factoryProvider;

  public ContactSearchManagerProvider(T5.a_2<Context> contextProvider,
      T5.a_2<ExecutorProvider> executorSourceProvider,
      T5.a_2<LogDispatcher> loggerProvider,
      T5.a_2<ContactRepository> contactRepositoryProvider,
      T5.a_2<AccountPreferences> accountPolicyProvider,
      T5.a_2<Handler> handlerProvider,
      T5.a_2<BitmapLoadTaskFactory> factoryProvider) {
    this.contextProvider = contextProvider;
    this.executorSourceProvider = executorSourceProvider;
    this.loggerProvider = loggerProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.accountPolicyProvider = accountPolicyProvider;
    this.handlerProvider = handlerProvider;
    this.factoryProvider = factoryProvider;
  }

  public static ContactSearchManagerProvider create(T5.a_2<Context> contextProvider,
      T5.a_2<ExecutorProvider> executorSourceProvider, T5.a_2<LogDispatcher> loggerProvider,
      T5.a_2<ContactRepository> contactRepositoryProvider,
      T5.a_2<AccountPreferences> accountPolicyProvider, T5.a_2<Handler> handlerProvider,
      T5.a_2<BitmapLoadTaskFactory> factoryProvider) {
    return new ContactSearchManagerProvider(contextProvider, executorSourceProvider, loggerProvider, contactRepositoryProvider, accountPolicyProvider, handlerProvider, factoryProvider);
  }

  /**
   * Static form for callers that already hold the dependencies; the handler stays a provider here
   * too.
   */
  public static ContactSearchManager newInstance(Context context, ExecutorProvider executorSource,
      LogDispatcher logger, ContactRepository contactRepository, AccountPreferences accountPolicy,
      T5.a_2<Handler> handler, BitmapLoadTaskFactory bitmapLoadTaskFactory) {
    return new ContactSearchManager(context, executorSource, logger, contactRepository, accountPolicy, handler, bitmapLoadTaskFactory);
  }

  @Override
  public ContactSearchManager get() {
    // The Handler provider itself is passed, not a resolved Handler; the manager calls get() each
    // time it posts or removes a search.
    return newInstance(contextProvider.get(), executorSourceProvider.get(), loggerProvider.get(), contactRepositoryProvider.get(), accountPolicyProvider.get(), handlerProvider, factoryProvider.get());
  }
}
