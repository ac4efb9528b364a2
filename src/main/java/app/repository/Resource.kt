/*
 * Immutable AutoValue value that pairs a sync status with an optional error. The companion holds
 * shared success and loading instances and builds failures that carry their cause.
 */
package app.repository

import com.google.auto.value.AutoValue
import com.minonia.messaging.whitelabelmail.repository.Status

@AutoValue
abstract class Resource {
    abstract val status: Status
    /**
     * Null for success and loading, because their builders never set it.
     */
    abstract val error: Throwable?

    companion object {
        val success: Resource = newBuilder().setStatus(Status.SUCCESS).build()

        val loading: Resource = newBuilder().setStatus(Status.RUNNING).build()

        fun newBuilder(): ResourceBuilder {
            return AutoValue_Resource.Builder()
        }

        fun failure(throwable: Throwable): Resource {
            return newBuilder().setStatus(Status.FAILED).setError(throwable).build()
        }
    }

    @AutoValue.Builder
    interface ResourceBuilder {
        fun setStatus(status: Status): ResourceBuilder
        fun setError(error: Throwable): ResourceBuilder
        fun build(): Resource
    }
}
