/*
 * Bridges a ServiceRegistry provider to injection points that want a LogService, resolving the
 * registry on each get() and passing it to the static provide method.
 */
package app.di;

import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.LogService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a LogService from MailProvidersModule.getLogService. Each get() asks the registry
 * provider again and caches nothing.
 */
public final class LogServiceFactory implements Factory<LogService> {
    private final Provider<ServiceRegistry> dradavelProvider;

    public LogServiceFactory(Provider<ServiceRegistry> dradavel) {
        this.dradavelProvider = dradavel;
    }

    public static LogServiceFactory create(Provider<ServiceRegistry> dradavel) {
        return new LogServiceFactory(dradavel);
    }

    /**
     * Callable directly with a registry; checkNotNullFromProvides throws NullPointerException when
     * the module yields null, so no null LogService is injected.
     */
    public static LogService provideLogService(ServiceRegistry dradavel) {
        return Preconditions.checkNotNullFromProvides(MailProvidersModule.getLogService(dradavel));
    }

    @Override
    public LogService get() {
        return provideLogService(this.dradavelProvider.get());
    }
}
