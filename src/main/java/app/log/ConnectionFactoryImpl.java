package app.log;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * Default implementation of {@link ConnectionFactory}.
 */
public final class ConnectionFactoryImpl implements ConnectionFactory {

    private final ConnectionFactoryDelegate delegate;

    /**
     * Construct a <code>ConnectionFactoryImpl</code> object with the given
     * delegate.
     *
     * @param delegate The delegate
     */
    ConnectionFactoryImpl(final ConnectionFactoryDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Wrap a new <code>ConnectionFactoryImpl</code> object with the given
     * delegate in a scoped provider.
     *
     * @param delegate The delegate
     * @return The provider of the <code>ConnectionFactoryImpl</code> object
     */
    public static Provider<ConnectionFactory> create(
            final ConnectionFactoryDelegate delegate) {
        // One ConnectionFactoryImpl is built here, eagerly, before it is wrapped. Every object
        // handed out by the returned provider forwards to this same delegate.
        return InstanceFactory.create(new ConnectionFactoryImpl(delegate));
    }

    @Override
    public EncryptedFileHandler create(final String host, final int port,
                                       final int bufferSize, final boolean isSSL) {
        // Adds no checks of its own. Any exception from building the handler, checked ones
        // included, reaches the caller unchanged.
        return delegate.connect(host, port, bufferSize, isSSL);
    }

}
