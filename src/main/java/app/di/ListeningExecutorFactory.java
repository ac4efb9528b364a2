/*
 * Builds a Guava ListeningExecutorService from an ExecutorProvider via
 * MailProvidersModule.createListeningExecutor. get() resolves the ExecutorProvider from its
 * provider each time and passes it to the static provide method, so whether callers share an
 * executor depends on that module method, not on this factory.
 */
package app.di;

import app.concurrency.ExecutorProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ListeningExecutorFactory implements Factory<com.google.common.util.concurrent.ListeningExecutorService> {
    private final Provider<ExecutorProvider> executorProvider;

    public ListeningExecutorFactory(Provider<ExecutorProvider> executorProviderProvider) {
        this.executorProvider = executorProviderProvider;
    }

    public static ListeningExecutorFactory create(Provider<ExecutorProvider> executorProviderProvider) {
        return new ListeningExecutorFactory(executorProviderProvider);
    }

    /**
     * Throws NullPointerException through checkNotNullFromProvides if the module returns null.
     */
    public static com.google.common.util.concurrent.ListeningExecutorService provideListeningExecutor(ExecutorProvider executorProvider) {
        return Preconditions.checkNotNullFromProvides(MailProvidersModule.createListeningExecutor(executorProvider));
    }

    @Override
    public com.google.common.util.concurrent.ListeningExecutorService get() {
        return provideListeningExecutor(this.executorProvider.get());
    }
}
