/*
 * Holds one vacation-message record as six final values: a mode, an id, message text, an enabled
 * flag and start and end dates kept as strings. Values enter through the constructor or the nested
 * Builder and are never checked or parsed. equals, hashCode and toString all cover the same six
 * fields. toBuilder() copies a record into a Builder so one field can be changed and a new record
 * built.
 */
package com.minonia.dradavel.model;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_OctaneVacationMessage extends OctaneVacationMessage {

  private final OctaneVacationMessageMode mode;
  private final String endDate;
  private final String id;
  private final String message;
  private final Boolean enabled;
  private final String startDate;

  /**
   * The parameter order must match Builder.build(). Swapping endDate and startDate here would
   * compile and silently reverse the range.
   */
  $AutoValue_OctaneVacationMessage(
      OctaneVacationMessageMode mode,
      String endDate,
      String id,
      String message,
      Boolean enabled,
      String startDate) {
    this.mode = mode;
    this.endDate = endDate;
    this.id = id;
    this.message = message;
    this.enabled = enabled;
    this.startDate = startDate;
  }

  @Override
  @SerializedName("mode")
  public OctaneVacationMessageMode getMode() {
    return mode;
  }

  @Override
  @SerializedName("endDate")
  public String getEndDate() {
    return endDate;
  }

  @Override
  @SerializedName("id")
  public String getId() {
    return id;
  }

  @Override
  @SerializedName("message")
  public String getMessage() {
    return message;
  }

  @Override
  @SerializedName("enabled")
  public Boolean getEnabled() {
    return enabled;
  }

  @Override
  @SerializedName("startDate")
  public String getStartDate() {
    return startDate;
  }

  @Override
  public String toString() {
    return "OctaneVacationMessage{"
         + "mode=" + mode + ", "
         + "endDate=" + endDate + ", "
         + "id=" + id + ", "
         + "message=" + message + ", "
         + "enabled=" + enabled + ", "
         + "startDate=" + startDate
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OctaneVacationMessage) {
      OctaneVacationMessage that = (OctaneVacationMessage) o;
      // The dates are compared as plain strings, character by character. Two spellings of the same
      // day are therefore unequal. Mode uses its own equals(), and a null field matches only null.
      return ((this.mode == null) ? (that.getMode() == null) : this.mode.equals(that.getMode()))
           && ((this.endDate == null) ? (that.getEndDate() == null) : this.endDate.equals(that.getEndDate()))
           && ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
           && ((this.message == null) ? (that.getMessage() == null) : this.message.equals(that.getMessage()))
           && ((this.enabled == null) ? (that.getEnabled() == null) : this.enabled.equals(that.getEnabled()))
           && ((this.startDate == null) ? (that.getStartDate() == null) : this.startDate.equals(that.getStartDate()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The enabled flag adds the standard Boolean hash, 1231 for true and 1237 for false, or 0 when
    // null. A record whose enabled value is null therefore hashes differently from one whose value
    // is false.
    int h = 1;
    h *= 1000003;
    h ^= (mode == null) ? 0 : this.mode.hashCode();
    h *= 1000003;
    h ^= (endDate == null) ? 0 : this.endDate.hashCode();
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (message == null) ? 0 : this.message.hashCode();
    h *= 1000003;
    h ^= (enabled == null) ? 0 : this.enabled.hashCode();
    h *= 1000003;
    h ^= (startDate == null) ? 0 : this.startDate.hashCode();
    return h;
  }

  @Override
  public OctaneVacationMessage.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Each slot starts as null. Setters overwrite and return this same Builder, and build() does not
   * check for missing values.
   */
  static class Builder implements OctaneVacationMessage.Builder {
    private OctaneVacationMessageMode mode;
    private String endDate;
    private String id;
    private String message;
    private Boolean enabled;
    private String startDate;
    Builder() {
    }
    private Builder(OctaneVacationMessage source) {
      this.mode = source.getMode();
      this.endDate = source.getEndDate();
      this.id = source.getId();
      this.message = source.getMessage();
      this.enabled = source.getEnabled();
      this.startDate = source.getStartDate();
    }
    @Override
    public OctaneVacationMessage.Builder mode(OctaneVacationMessageMode mode) {
      this.mode = mode;
      return this;
    }
    @Override
    public OctaneVacationMessage.Builder endDate(String endDate) {
      this.endDate = endDate;
      return this;
    }
    @Override
    public OctaneVacationMessage.Builder id(String id) {
      this.id = id;
      return this;
    }
    @Override
    public OctaneVacationMessage.Builder message(String message) {
      this.message = message;
      return this;
    }
    @Override
    public OctaneVacationMessage.Builder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }
    @Override
    public OctaneVacationMessage.Builder startDate(String startDate) {
      this.startDate = startDate;
      return this;
    }
    @Override
    public OctaneVacationMessage build() {
      // Each call creates a fresh record from the current slots, so the Builder can be reused
      // without affecting records it already built.
      return new AutoValue_OctaneVacationMessage(
          this.mode,
          this.endDate,
          this.id,
          this.message,
          this.enabled,
          this.startDate);
    }
  }

}
