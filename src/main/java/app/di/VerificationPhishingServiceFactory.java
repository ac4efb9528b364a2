/*
 * Makes VerificationPhishingService injectable from a ServiceRegistry provider: get() resolves the
 * registry and hands it to the static provide method, which callers that already hold a registry
 * can also invoke directly.
 */
package app.di;

import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.VerificationPhishingService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a VerificationPhishingService from MailProvidersModule.getVerificationPhishingService. Each get() asks
 * the registry provider again, and nothing is held between calls.
 */
public final class VerificationPhishingServiceFactory implements Factory<VerificationPhishingService> {
    private final Provider<ServiceRegistry> dradavelProvider;

    public VerificationPhishingServiceFactory(Provider<ServiceRegistry> dradavel) {
        this.dradavelProvider = dradavel;
    }

    /**
     * Only stores the given provider, so no registry is resolved until the first get().
     */
    public static VerificationPhishingServiceFactory create(Provider<ServiceRegistry> dradavel) {
        return new VerificationPhishingServiceFactory(dradavel);
    }

    /**
     * If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
     * passing null on.
     */
    public static VerificationPhishingService provideVerificationPhishingService(ServiceRegistry dradavel) {
        return Preconditions.checkNotNullFromProvides(MailProvidersModule.getVerificationPhishingService(dradavel));
    }

    @Override
    public VerificationPhishingService get() {
        return provideVerificationPhishingService(this.dradavelProvider.get());
    }
}
