/*
 * Makes SsoMobileService injectable by resolving a RootServiceProvider on each get() and passing
 * it to the static provide method, keeping nothing between calls.
 */
package app.di;

import com.minonia.dradavel.RootServiceProvider;
import com.minonia.dradavel.service.SsoMobileService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an SsoMobileService from MailProvidersModule.getRootService, using a
 * RootServiceProvider rather than the ServiceRegistry used by sibling factories.
 */
public final class SsoMobileServiceFactory implements Factory<SsoMobileService> {
    private final Provider<RootServiceProvider> dradavelProvider;

    public SsoMobileServiceFactory(Provider<RootServiceProvider> dradavel) {
        this.dradavelProvider = dradavel;
    }

    /**
     * Stores the provider only; it is resolved when get() runs.
     */
    public static SsoMobileServiceFactory create(Provider<RootServiceProvider> dradavel) {
        return new SsoMobileServiceFactory(dradavel);
    }

    /**
     * Callable directly with a RootServiceProvider; a null result makes checkNotNullFromProvides
     * throw NullPointerException.
     */
    public static SsoMobileService provideSsoMobileService(RootServiceProvider dradavel) {
        return Preconditions.checkNotNullFromProvides(MailProvidersModule.getRootService(dradavel));
    }

    @Override
    public SsoMobileService get() {
        return provideSsoMobileService(this.dradavelProvider.get());
    }
}
