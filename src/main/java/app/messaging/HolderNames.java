/*
 * Exposes ProgressTracker's fully qualified class name, computed once at class initialization.
 */
package app.messaging;

public final class HolderNames {
    private static final String HOLDER_CLASS_NAME = ProgressTracker.class.getName();

    public static final String getHolderClassName() {
        return HOLDER_CLASS_NAME;
    }
}
