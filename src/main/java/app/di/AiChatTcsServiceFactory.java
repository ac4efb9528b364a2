/*
 * Wraps a ServiceRegistry provider as a Factory for AiChatTcsService; get() resolves the registry
 * first and passes it to provideAiChatTcsService.
 */
package app.di;

import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.AiChatTcsService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an AiChatTcsService from MailProvidersModule.getAiChatTcsService. Each get() asks the
 * registry provider again and keeps no result.
 */
public final class AiChatTcsServiceFactory implements Factory<AiChatTcsService> {
    private final Provider<ServiceRegistry> dradavelProvider;

    public AiChatTcsServiceFactory(Provider<ServiceRegistry> dradavel) {
        this.dradavelProvider = dradavel;
    }

    /**
     * Same as calling the constructor; the provider is stored, not resolved, until get() runs.
     */
    public static AiChatTcsServiceFactory create(Provider<ServiceRegistry> dradavel) {
        return new AiChatTcsServiceFactory(dradavel);
    }

    /**
     * Static so callers already holding a registry can skip the factory; a null from the module
     * makes checkNotNullFromProvides throw NullPointerException instead of returning it.
     */
    public static AiChatTcsService provideAiChatTcsService(ServiceRegistry dradavel) {
        return Preconditions.checkNotNullFromProvides(MailProvidersModule.getAiChatTcsService(dradavel));
    }

    @Override
    public AiChatTcsService get() {
        return provideAiChatTcsService(this.dradavelProvider.get());
    }
}
