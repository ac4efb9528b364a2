package app.log;

/**
 * Delegate to make {@link EncryptedFileHandler EncryptedFileHandler}'s.
 */
public final class ConnectionFactoryDelegate {

    /**
     * Construct an instance of a <code>ConnectionFactoryDelegate</code> object.
     *
     * @return The <code>ConnectionFactoryDelegate</code> object
     */
    public static ConnectionFactoryDelegate newInstance() {
        // Holds no state, so a new instance on every call costs nothing shared.
        return new ConnectionFactoryDelegate();
    }

    /**
     * Create an <code>EncryptedFileHandler</code> object.
     *
     * @param host The host
     * @param port The port
     * @param bufferSize The buffer size
     * @param isSSL True if SSL
     * @return The <code>EncryptedFileHandler</code> object
     */
    public static EncryptedFileHandler newConnection(
            final String host, final int port, final int bufferSize, final boolean isSSL) {
        try {
            return new EncryptedFileHandler(host, port, bufferSize, isSSL);
        } catch (Throwable thrown) {
            // Catches everything and rethrows the same object without wrapping it. Checked
            // exceptions from the constructor therefore escape undeclared. Callers that want to
            // catch one must catch Exception or Throwable, because the compiler won't accept
            // catching an undeclared checked type here.
            throw rethrow(thrown);
        }
    }

    /**
     * Provide an {@link EncryptedFileHandler} object.
     *
     * @param host The host
     * @param port The port
     * @param bufferSize The buffer size
     * @param isSSL True if SSL
     * @return The {@link EncryptedFileHandler} object
     */
    public EncryptedFileHandler connect(final String host, final int port,
                                        final int bufferSize, final boolean isSSL) {
        // Forwards to the static method, so each call builds a new handler.
        return newConnection(host, port, bufferSize, isSSL);
    }

    // Rethrows the given throwable as is, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable is thrown as is. At the call
        // site T is inferred as RuntimeException, so no throws clause is needed there. The
        // RuntimeException return type lets the caller write "throw rethrow(...)", which the
        // compiler sees as ending the path.
        throw (T) thrown;
    }

}
