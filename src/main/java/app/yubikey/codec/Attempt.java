/*
 * Holds either a produced value or an error and defers throwing until getOrThrow is called.
 * fromCallable turns a Callable into one of these by catching any Exception it throws.
 */
package app.yubikey.codec;

import java.util.concurrent.Callable;

public class Attempt<T, E extends Throwable> {
    private final T value;
    private final E error;

    private Attempt(T value, E error) {
        this.value = value;
        this.error = error;
    }

    public static <T, E extends Throwable> Attempt<T, E> failure(E t) {
        return new Attempt<>(null, t);
    }

    /**
     * Only Exception is caught, so an Error thrown by the callable still propagates out of this
     * method.
     */
    public static <T> Attempt<T, Exception> fromCallable(Callable<T> callable) {
        try {
            return success(callable.call());
        } catch (Exception e) {
            return failure(e);
        }
    }

    public static <T, E extends Throwable> Attempt<T, E> success(T result) {
        return new Attempt<>(result, null);
    }

    /**
     * Returns the value when no error is stored, otherwise throws the stored error.
     */
    public T getOrThrow() throws E {
        // Only the stored error decides the outcome, so failure(null) behaves like a success with
        // a null value.
        if (error != null) {
            throw error;
        }
        return value;
    }
}
