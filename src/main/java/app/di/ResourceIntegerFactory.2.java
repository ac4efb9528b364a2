package app.di;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies an Integer read from Resources by MailProvidersModule.getIntSetting.
 */
public final class ResourceIntegerFactory implements Factory<Integer> {
    private final Provider<Resources> resourcesProvider;

    public ResourceIntegerFactory(Provider<Resources> resources) {
        this.resourcesProvider = resources;
    }

    public static ResourceIntegerFactory create(Provider<Resources> resources) {
        return new ResourceIntegerFactory(resources);
    }

    /**
     * There is no null check because the module returns a primitive int. get() autoboxes it on
     * every call.
     */
    public static int provideResourceInteger(Resources resources) {
        return MailProvidersModule.getIntSetting(resources);
    }

    @Override
    public Integer get() {
        return provideResourceInteger(this.resourcesProvider.get());
    }
}
