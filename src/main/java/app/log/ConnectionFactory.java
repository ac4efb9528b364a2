package app.log;

/**
 * Creator of {@link EncryptedFileHandler} objects.
 */
public interface ConnectionFactory {

    /**
     * Every implementation takes all four values, including the SSL flag, on each call.
     */
    EncryptedFileHandler create(final String host, final int port,
                                final int bufferSize, final boolean isSSL);

}
