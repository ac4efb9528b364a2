/*
 * Abstract result type with a fluent builder, implemented by AutoValueResult. SUCCESS and FAILURE
 * are shared raw-typed instances that carry only the flag and are built once when the class
 * initializes. The default builder methods are aliases that forward to the abstract setters, so
 * either name writes the same field.
 */
package app.message.list;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Result2<T> {
    public static final Result2 SUCCESS = Result2.builder().setSuccess(true).build();

    public static final Result2 FAILURE = Result2.builder().setSuccess(false).build();

    public abstract Integer getCode();

    public abstract Throwable getException();

    public abstract String getMessage();

    public abstract T getPayload();

    public abstract boolean isSuccess();

    public abstract Builder<T> toBuilder();

    /**
     * success is preset to false, so a result built without calling setSuccess is a failure and
     * build() never reports the flag as missing.
     */
    public static <T> Builder<T> builder() {
        return new AutoValueResult.AutoValueResultBuilder<T>()
                .setSuccess(false);
    }

    @AutoValue.Builder
    public interface Builder<T> {
        Builder<T> message(String message);

        Builder<T> setSuccess(boolean success);

        Builder<T> code(Integer code);

        Builder<T> setException(Throwable throwable);

        Builder<T> setPayload(T payload);

        Result2<T> build();

        /**
         * Each of these aliases only forwards to its setter, so changing a setter changes the
         * alias too.
         */
        default Builder<T> success(boolean success) { return setSuccess(success); }

        default Builder<T> exception(Throwable throwable) { return setException(throwable); }

        default Builder<T> throwable(Throwable throwable) { return setException(throwable); }

        default Builder<T> payload(T payload) { return setPayload(payload); }

        default Builder<T> data(T payload) { return setPayload(payload); }
    }
}
