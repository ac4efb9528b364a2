package app.mail.di;

import app.messaging.AttachmentPlayer;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;

/**
 * Creates an {@link AttachmentDownloader} for a given player, with the other dependencies supplied by
 * {@link PresenterDependencies}.
 */
public final class PresenterFactory implements AttachmentDownloaderFactory {
    /**
     * The dependencies are held, not resolved, so one factory can keep producing downloaders.
     */
    private final PresenterDependencies createPresenter;

    PresenterFactory(PresenterDependencies dependencies) {
        this.createPresenter = dependencies;
    }

    @Override
    public AttachmentDownloader create(AttachmentPlayer player) {
        // Each call builds a new AttachmentDownloader for the given player. Instances are never
        // reused across players.
        return this.createPresenter.createPresenter(player);
    }

    /**
     * Wraps a single factory built from these dependencies so it can be injected as a provider.
     */
    public static Provider<AttachmentDownloaderFactory> create(PresenterDependencies dependencies) {
        return InstanceFactory.create(new PresenterFactory(dependencies));
    }
}
