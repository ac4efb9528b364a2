/*
 * Adapts a ServiceRegistry provider into a Factory for MailAliasService: get() pulls the registry
 * and hands it to the static provide method, which null-checks the module's answer.
 */
package app.di;

import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.MailAliasService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a MailAliasService from MailProvidersModule.getMailAliasService. Each get() asks the
 * registry provider again and keeps no result.
 */
public final class MailAliasServiceFactory implements Factory<MailAliasService> {
    private final Provider<ServiceRegistry> dradavelProvider;

    public MailAliasServiceFactory(Provider<ServiceRegistry> dradavel) {
        this.dradavelProvider = dradavel;
    }

    /**
     * Only stores the provider; the registry is not resolved until get() runs.
     */
    public static MailAliasServiceFactory create(Provider<ServiceRegistry> dradavel) {
        return new MailAliasServiceFactory(dradavel);
    }

    /**
     * A null service causes checkNotNullFromProvides to throw NullPointerException.
     */
    public static MailAliasService provideMailAliasService(ServiceRegistry dradavel) {
        return Preconditions.checkNotNullFromProvides(MailProvidersModule.getMailAliasService(dradavel));
    }

    @Override
    public MailAliasService get() {
        return provideMailAliasService(this.dradavelProvider.get());
    }
}
