/*
 * Holds a Resource's status and optional error. The constructor rejects a null status, so every
 * instance has one, while error may stay null. equals, hashCode and toString use both fields, and
 * the builder checks status before constructing.
 */
package app.repository;

import com.minonia.messaging.whitelabelmail.repository.Status;

/**
 * The value class of Resource (AutoValue's output for it), with its builder.
 */
final class AutoValue_Resource extends Resource {
  private final Status status;
  private final Throwable error;

  AutoValue_Resource(Status status, Throwable error) {
    if (status == null) {
      throw new NullPointerException("Null status");
    }
    this.status = status;
    this.error = error;
  }

  @Override
  public Status getStatus() {
    return status;
  }

  @Override
  public Throwable getError() {
    return error;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof Resource)) {
      return false;
    }
    Resource that = (Resource) o;
    // Objects.equals accepts nulls, so two resources with equal status and no error are equal.
    return java.util.Objects.equals(status, that.getStatus())
        && java.util.Objects.equals(error, that.getError());
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Objects.hashCode(null) is 0, so a null error leaves only the multiply step in the second
    // line.
    h = h * 1000003 ^ java.util.Objects.hashCode(status);
    h = h * 1000003 ^ java.util.Objects.hashCode(error);
    return h;
  }

  @Override
  public String toString() {
    return "Resource{"
        + "status=" + status
        + ", error=" + error
        + "}";
  }

  static final class Builder implements Resource.ResourceBuilder {
    private Status status;
    private Throwable error;

    Builder() {
    }

    private Builder(Resource source) {
      this.status = source.getStatus();
      this.error = source.getError();
    }

    @Override
    public Resource.ResourceBuilder setStatus(Status status) {
      this.status = status;
      return this;
    }

    @Override
    public Resource.ResourceBuilder setError(Throwable error) {
      this.error = error;
      return this;
    }

    @Override
    public Resource build() {
      // Checking here means a missing status raises IllegalStateException from build, before the
      // constructor's NullPointerException could be reached.
      String missing = "";
      if (this.status == null) {
        missing += " status";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Resource(this.status, this.error);
    }
  }
}
