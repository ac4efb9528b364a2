package app.di;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a String from MailProvidersModule.resolveDradavelUrl. Both Resources and the input url
 * come from providers and are re-read on every get().
 */
public final class ResourceStringFactory implements Factory<String> {
    private final Provider<Resources> resourcesProvider;
    private final Provider<String> urlProvider;

    public ResourceStringFactory(Provider<Resources> resources, Provider<String> url) {
        this.resourcesProvider = resources;
        this.urlProvider = url;
    }

    public static ResourceStringFactory create(Provider<Resources> resources, Provider<String> url) {
        return new ResourceStringFactory(resources, url);
    }

    /**
     * Unlike most sibling factories, this one does not null-check the result, so whatever the
     * module returns is injected unchanged.
     */
    public static String provideResourceString(Resources resources, String url) {
        return MailProvidersModule.resolveDradavelUrl(resources, url);
    }

    @Override
    public String get() {
        return provideResourceString(this.resourcesProvider.get(), this.urlProvider.get());
    }
}
