/*
 * AutoValue bundle for one sync run: LiveData for its state and progress, the paging source
 * factory for its items, and runnables that retry or cancel it. Instances are made only through
 * newBuilder. None of the properties is nullable, so the generated build() throws if any setter
 * was skipped.
 */
package app.repository

import androidx.lifecycle.LiveData
import com.google.auto.value.AutoValue
import com.minonia.messaging.whitelabelmail.repository.impl.StorageItemPagingSourceFactory

@AutoValue
abstract class SyncJob {
    abstract val state: LiveData<Resource>
    abstract val source: StorageItemPagingSourceFactory
    abstract val retryAction: Runnable
    abstract val cancelAction: Runnable
    abstract val progress: LiveData<Resource>

    @AutoValue.Builder
    interface SyncJobBuilder {
        fun setState(state: LiveData<Resource>): SyncJobBuilder
        fun setSource(source: StorageItemPagingSourceFactory): SyncJobBuilder
        fun setRetryAction(retryAction: Runnable): SyncJobBuilder
        fun setCancelAction(cancelAction: Runnable): SyncJobBuilder
        fun setProgress(progress: LiveData<Resource>): SyncJobBuilder
        fun build(): SyncJob
    }

    companion object {
        fun newBuilder(): SyncJobBuilder {
            return AutoValue_SyncJob.Builder()
        }
    }
}
