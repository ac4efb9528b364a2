/*
 * Turns a ServiceRegistry provider into a Factory for AiChatService, so get() resolves the
 * registry and hands it to the static provide method.
 */
package app.di;

import com.minonia.dradavel.ServiceRegistry;
import com.minonia.dradavel.service.AiChatService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an AiChatService from MailProvidersModule.getAiChatService. Each get() asks the
 * registry provider again and caches nothing.
 */
public final class AiChatServiceFactory implements Factory<AiChatService> {
    private final Provider<ServiceRegistry> dradavelProvider;

    public AiChatServiceFactory(Provider<ServiceRegistry> dradavel) {
        this.dradavelProvider = dradavel;
    }

    public static AiChatServiceFactory create(Provider<ServiceRegistry> dradavel) {
        return new AiChatServiceFactory(dradavel);
    }

    /**
     * Usable without a factory instance; checkNotNullFromProvides throws NullPointerException if
     * the module returns null, so a null service never reaches the caller.
     */
    public static AiChatService provideAiChatService(ServiceRegistry dradavel) {
        return Preconditions.checkNotNullFromProvides(MailProvidersModule.getAiChatService(dradavel));
    }

    @Override
    public AiChatService get() {
        return provideAiChatService(this.dradavelProvider.get());
    }
}
