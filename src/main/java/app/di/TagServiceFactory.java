/*
 * Exposes TagService to injection by resolving a ServiceRegistry from its provider in get() and
 * delegating to the static provideTagService.
 */
package app.di;

import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.TagService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a TagService from MailProvidersModule.getTagService. Each get() asks the registry
 * provider again and keeps nothing.
 */
public final class TagServiceFactory implements Factory<TagService> {
    private final Provider<ServiceRegistry> dradavelProvider;

    public TagServiceFactory(Provider<ServiceRegistry> dradavel) {
        this.dradavelProvider = dradavel;
    }

    /**
     * Builds a fresh factory on each call, unlike the factories without inputs, which share one
     * instance.
     */
    public static TagServiceFactory create(Provider<ServiceRegistry> dradavel) {
        return new TagServiceFactory(dradavel);
    }

    /**
     * Usable statically with a registry already at hand; checkNotNullFromProvides turns a null
     * module result into a NullPointerException.
     */
    public static TagService provideTagService(ServiceRegistry dradavel) {
        return Preconditions.checkNotNullFromProvides(MailProvidersModule.getTagService(dradavel));
    }

    @Override
    public TagService get() {
        return provideTagService(this.dradavelProvider.get());
    }
}
