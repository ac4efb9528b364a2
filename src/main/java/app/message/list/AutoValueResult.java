/*
 * Immutable outcome value holding a required success flag plus an optional message, exception,
 * code and payload. Instances come only from the nested builder, either fresh through
 * Result2.builder() or pre-filled from an existing result through toBuilder(). equals reads the
 * other side through Result2's getters, so it can match any Result2 implementation whose five
 * fields are equal. hashCode mixes the same five fields, which keeps it consistent with equals.
 */
package app.message.list;

final class AutoValueResult<T> extends Result2<T> {
    private final boolean success;
    private final String message;
    private final Throwable exception;
    private final Integer code;
    private final T payload;

    private AutoValueResult(boolean success, String message, Throwable exception, Integer code, T payload) {
        this.success = success;
        this.message = message;
        this.exception = exception;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public Throwable getException() {
        return exception;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public T getPayload() {
        return payload;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof Result2) {
            Result2<?> that = (Result2<?>) o;
            // Each field is compared null-safely: two nulls count as equal, and otherwise the
            // field's own equals decides.
            return this.success == that.isSuccess()
                    && (this.message == null ? that.getMessage() == null : this.message.equals(that.getMessage()))
                    && (this.exception == null ? that.getException() == null : this.exception.equals(that.getException()))
                    && (this.code == null ? that.getCode() == null : this.code.equals(that.getCode()))
                    && (this.payload == null ? that.getPayload() == null : this.payload.equals(that.getPayload()));
        } else {
            return false;
        }
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public Builder<T> toBuilder() {
        return new AutoValueResultBuilder<>(this);
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and then XORs in the next field. The boolean contributes
        // 1231 or 1237, the same values Boolean.hashCode uses, and a null field contributes 0. For
        // success=true with everything else null, h = (1*1000003 ^ 1231) and is then multiplied
        // four more times, with each later XOR adding 0.
        int h = 1;
        h *= 1000003;
        h ^= (success) ? 1231 : 1237;
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (exception == null) ? 0 : exception.hashCode();
        h *= 1000003;
        h ^= (code == null) ? 0 : code.hashCode();
        h *= 1000003;
        h ^= (payload == null) ? 0 : payload.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // The label is "Result{" rather than the class name, and null fields print as "null".
        return "Result{"
                + "success=" + success + ", "
                + "message=" + message + ", "
                + "exception=" + exception + ", "
                + "code=" + code + ", "
                + "payload=" + payload
                + "}";
    }

    static final class AutoValueResultBuilder<T> implements Builder<T> {
        /**
         * The field is boxed so that null can mean "never set", which build() checks for.
         */
        private Boolean success;
        private String message;
        private Throwable exception;
        private Integer code;
        private T payload;

        @Override
        public Builder<T> setPayload(T payload) {
            this.payload = payload;
            return this;
        }

        @Override
        public Builder<T> setSuccess(boolean success) {
            this.success = success;
            return this;
        }

        @Override
        public Result2<T> build() {
            // success is the only required property. Result2.builder() presets it to false, so the
            // exception can only come from a builder made with the no-argument constructor
            // directly and never given setSuccess.
            String missing = "";
            if (this.success == null) {
                missing += " success";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValueResult<T>(
                    this.success,
                    this.message,
                    this.exception,
                    this.code,
                    this.payload);
        }

        AutoValueResultBuilder() {
        }
        @Override
        public Builder<T> setException(Throwable exception) {
            this.exception = exception;
            return this;
        }

        @Override
        public Builder<T> code(Integer code) {
            this.code = code;
            return this;
        }

        @Override
        public Builder<T> message(String message) {
            this.message = message;
            return this;
        }

        /**
         * This copy constructor backs toBuilder(). success is always non-null afterwards, so
         * building from a copy never fails the required check.
         */
        private AutoValueResultBuilder(Result2<T> source) {
            this.success = source.isSuccess();
            this.message = source.getMessage();
            this.exception = source.getException();
            this.code = source.getCode();
            this.payload = source.getPayload();
        }
    }

}
