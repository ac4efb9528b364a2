/*
 * Abstract strategy for attaching a suppressed throwable to another throwable; the subclasses here
 * delegate to the platform, use a cache, or discard it.
 */
package app.util.io;

abstract class ThrowableSuppressor {
    public abstract void addSuppressed(Throwable throwable, Throwable suppressed);
}
