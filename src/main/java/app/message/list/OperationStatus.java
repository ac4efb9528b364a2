package app.message.list;

/**
 * Builds the Result2 of an attachment operation. The attachment the operation was about is kept as
 * the result's payload unless a payload is given.
 */
public final class OperationStatus {
    private OperationStatus() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final Result2.Builder<Object> result = Result2.builder();
        private Object payload;
        private Object attachment;

        public Builder success(boolean success) {
            result.setSuccess(success);
            return this;
        }

        public Builder message(String message) {
            result.message(message);
            return this;
        }

        public Builder exception(Throwable throwable) {
            result.setException(throwable);
            return this;
        }

        public Builder payload(Object payload) {
            this.payload = payload;
            return this;
        }

        public Builder attachment(Object attachment) {
            this.attachment = attachment;
            return this;
        }

        public Result2<Object> build() {
            return result.setPayload(payload != null ? payload : attachment).build();
        }
    }
}
