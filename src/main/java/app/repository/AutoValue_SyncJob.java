/*
 * Bundles one job's state and progress streams, its paging source factory, and its retry and
 * cancel actions into an immutable value. The builder collects the five parts and build rejects
 * any unset one. The constructor then rejects nulls again, so every instance has all five. Getters
 * return the stored references unchanged.
 */
package app.repository;

import androidx.lifecycle.LiveData;
import com.minonia.messaging.whitelabelmail.repository.impl.StorageItemPagingSourceFactory;

/**
 * The value class of SyncJob (AutoValue's output for it), with its builder.
 */
final class AutoValue_SyncJob extends SyncJob {
  /**
   * state and progress have the same type, LiveData of Resource, so the field name is all that
   * tells the two streams apart.
   */
  private final LiveData<Resource> state;
  private final StorageItemPagingSourceFactory source;
  private final Runnable retryAction;
  private final Runnable cancelAction;
  private final LiveData<Resource> progress;

  /**
   * Each field is checked just before it is assigned, so the first null found in argument order is
   * the one named.
   */
  AutoValue_SyncJob(LiveData<Resource> state, StorageItemPagingSourceFactory source, Runnable retryAction, Runnable cancelAction, LiveData<Resource> progress) {
    if (state == null) {
      throw new NullPointerException("Null state");
    }
    this.state = state;
    if (source == null) {
      throw new NullPointerException("Null source");
    }
    this.source = source;
    if (retryAction == null) {
      throw new NullPointerException("Null retryAction");
    }
    this.retryAction = retryAction;
    if (cancelAction == null) {
      throw new NullPointerException("Null cancelAction");
    }
    this.cancelAction = cancelAction;
    if (progress == null) {
      throw new NullPointerException("Null progress");
    }
    this.progress = progress;
  }

  /**
   * Returns the stored reference itself; callers observe the same LiveData the builder was given.
   */
  @Override
  public LiveData<Resource> getState() {
    return state;
  }

  @Override
  public StorageItemPagingSourceFactory getSource() {
    return source;
  }

  @Override
  public Runnable getRetryAction() {
    return retryAction;
  }

  @Override
  public Runnable getCancelAction() {
    return cancelAction;
  }

  @Override
  public LiveData<Resource> getProgress() {
    return progress;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SyncJob)) {
      return false;
    }
    SyncJob that = (SyncJob) o;
    // Runnables and LiveData are compared with their own equals. Unless those classes override it,
    // two jobs are equal only when they share the very same objects.
    return java.util.Objects.equals(state, that.getState())
        && java.util.Objects.equals(source, that.getSource())
        && java.util.Objects.equals(retryAction, that.getRetryAction())
        && java.util.Objects.equals(cancelAction, that.getCancelAction())
        && java.util.Objects.equals(progress, that.getProgress());
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each step multiplies by 1000003 and then xors in the next field's hash, so field order
    // affects the result. For example, h becomes 1000003 ^ hash(state) after the first line.
    h = h * 1000003 ^ java.util.Objects.hashCode(state);
    h = h * 1000003 ^ java.util.Objects.hashCode(source);
    h = h * 1000003 ^ java.util.Objects.hashCode(retryAction);
    h = h * 1000003 ^ java.util.Objects.hashCode(cancelAction);
    h = h * 1000003 ^ java.util.Objects.hashCode(progress);
    return h;
  }

  @Override
  public String toString() {
    return "SyncJob{"
        + "state=" + state
        + ", " + "source=" + source
        + ", " + "retryAction=" + retryAction
        + ", " + "cancelAction=" + cancelAction
        + ", " + "progress=" + progress
        + "}";
  }

  static final class Builder implements SyncJob.SyncJobBuilder {
    private LiveData<Resource> state;
    private StorageItemPagingSourceFactory source;
    private Runnable retryAction;
    private Runnable cancelAction;
    private LiveData<Resource> progress;

    Builder() {
    }

    @Override
    public SyncJob.SyncJobBuilder setState(LiveData<Resource> state) {
      this.state = state;
      return this;
    }

    @Override
    public SyncJob.SyncJobBuilder setSource(StorageItemPagingSourceFactory source) {
      this.source = source;
      return this;
    }

    @Override
    public SyncJob.SyncJobBuilder setRetryAction(Runnable retryAction) {
      this.retryAction = retryAction;
      return this;
    }

    @Override
    public SyncJob.SyncJobBuilder setCancelAction(Runnable cancelAction) {
      this.cancelAction = cancelAction;
      return this;
    }

    @Override
    public SyncJob.SyncJobBuilder setProgress(LiveData<Resource> progress) {
      this.progress = progress;
      return this;
    }

    /**
     * Gathers every unset part so that one exception names them all. With only retryAction and
     * progress unset, the message is "Missing required properties: retryAction progress".
     */
    @Override
    public SyncJob build() {
      String missing = "";
      if (this.state == null) {
        missing += " state";
      }
      if (this.source == null) {
        missing += " source";
      }
      if (this.retryAction == null) {
        missing += " retryAction";
      }
      if (this.cancelAction == null) {
        missing += " cancelAction";
      }
      if (this.progress == null) {
        missing += " progress";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when all five parts are set, so the constructor's null checks pass.
      return new AutoValue_SyncJob(this.state, this.source, this.retryAction, this.cancelAction, this.progress);
    }
  }
}
