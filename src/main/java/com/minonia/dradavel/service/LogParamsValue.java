/*
 * Immutable value pairing a log message with a LogLevel for a logging request. Equality and
 * hashing combine both fields in the order message then level, and toString prints them in that
 * order. The nested builder sets each field through a chained method and builds the generated
 * subclass with no presence check.
 */
package com.minonia.dradavel.service;

import com.minonia.dradavel.model.LogLevel;
import com.google.gson.annotations.SerializedName;

abstract class LogParamsValue extends LogService.LogParams {
  private final String message;

  /**
   * May be null; a null level still makes a valid value as far as this class is concerned.
   */
  private final LogLevel level;

  LogParamsValue(
      String message,
      LogLevel level) {
    this.message = message;
    this.level = level;
  }

  @SerializedName("level")
  @Override
  public LogLevel getLevel() {
    return level;
  }

  @SerializedName("message")
  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogService.LogParams) {
      LogService.LogParams that = (LogService.LogParams) o;
      // Both message and level must match, each compared null-safely through the other object's
      // getters.
      return (this.message == null ? that.getMessage() == null : this.message.equals(that.getMessage()))
           && (this.level == null ? that.getLevel() == null : this.level.equals(that.getLevel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Message is mixed in before level, so swapping those steps would change every hash.
    int h = 1;
    h *= 1000003;
    h ^= (message == null) ? 0 : message.hashCode();
    h *= 1000003;
    h ^= (level == null) ? 0 : level.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "LogParams{"
         + "message=" + message + ", "
         + "level=" + level
        + "}";
  }

  static class LogParamsBuilder implements LogService.LogParams.LogParamsBuilder {
    private String message;
    private LogLevel level;
    LogParamsBuilder() {}
    @Override
    public LogService.LogParams.LogParamsBuilder setLevel(LogLevel level) {
      this.level = level;
      return this;
    }

    @Override
    public LogService.LogParams build() {
      // Arguments follow the constructor order, message then level, regardless of the order the
      // setters were called in.
      return new AutoValue_LogService_LogParams(message, level);
    }

    @Override
    public LogService.LogParams.LogParamsBuilder message(String message) {
      this.message = message;
      return this;
    }

  }
}
