/*
 * Connects a ServiceRegistry provider to MailFilterService injection points; get() resolves the
 * registry and forwards it to provideMailFilterService, which can also be called statically with a
 * registry already in hand.
 */
package app.di;

import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.MailFilterService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a MailFilterService from MailProvidersModule.getMailFilterService. Each get() asks the
 * registry provider again and keeps no result.
 */
public final class MailFilterServiceFactory implements Factory<MailFilterService> {
    private final Provider<ServiceRegistry> dradavelProvider;

    public MailFilterServiceFactory(Provider<ServiceRegistry> dradavel) {
        this.dradavelProvider = dradavel;
    }

    public static MailFilterServiceFactory create(Provider<ServiceRegistry> dradavel) {
        return new MailFilterServiceFactory(dradavel);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module method returns null, so
     * consumers get either a non-null filter service or an exception.
     */
    public static MailFilterService provideMailFilterService(ServiceRegistry dradavel) {
        return Preconditions.checkNotNullFromProvides(MailProvidersModule.getMailFilterService(dradavel));
    }

    @Override
    public MailFilterService get() {
        return provideMailFilterService(this.dradavelProvider.get());
    }
}
