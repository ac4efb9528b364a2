/*
 * Produces MailMessageTagService instances for injection from a ServiceRegistry provider; get()
 * resolves the registry, then calls the static provide method, which is also usable without a
 * factory object.
 */
package app.di;

import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.MailMessageTagService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a MailMessageTagService from MailProvidersModule.getMailMessageTagService. Each get() asks the
 * registry provider again, and nothing is cached in this factory.
 */
public final class MailMessageTagServiceFactory implements Factory<MailMessageTagService> {
    private final Provider<ServiceRegistry> dradavelProvider;

    public MailMessageTagServiceFactory(Provider<ServiceRegistry> dradavel) {
        this.dradavelProvider = dradavel;
    }

    /**
     * Equivalent to the constructor; the registry provider is kept and resolved only later, in
     * get().
     */
    public static MailMessageTagServiceFactory create(Provider<ServiceRegistry> dradavel) {
        return new MailMessageTagServiceFactory(dradavel);
    }

    /**
     * A null from the module triggers NullPointerException in checkNotNullFromProvides.
     */
    public static MailMessageTagService provideMailMessageTagService(ServiceRegistry dradavel) {
        return Preconditions.checkNotNullFromProvides(MailProvidersModule.getMailMessageTagService(dradavel));
    }

    @Override
    public MailMessageTagService get() {
        return provideMailMessageTagService(this.dradavelProvider.get());
    }
}
