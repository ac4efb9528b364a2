/*
 * Holds an immutable set of list options as a MessageListOptions: a count of loaded messages, the
 * emptyFolder flag and whether more messages exist. New values come from the nested Builder, and
 * toBuilder() copies an existing one so that a single field can change before building again.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

final class LoadMoreState extends MessageListOptions {

  private final int dbLoadedMessageCount;
  private final boolean emptyFolder;
  private final boolean hasMoreMessages;

  private LoadMoreState(int dbLoadedMessageCount, boolean emptyFolder, boolean hasMoreMessages) {
    this.dbLoadedMessageCount = dbLoadedMessageCount;
    this.emptyFolder = emptyFolder;
    this.hasMoreMessages = hasMoreMessages;
  }

  @Override
  public int getTotalCount() {
    return dbLoadedMessageCount;
  }

  /**
   * Returns the emptyFolder field; the builder's setRefreshing writes that same field.
   */
  @Override
  boolean isRefreshing() {
    return emptyFolder;
  }

  @Override
  public boolean getHasMore() {
    return hasMoreMessages;
  }

  @Override
  public MessageListOptions.Builder toBuilder() {
    return new LoadMoreState.Builder(this);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters, so it equals any MessageListOptions with the same three
    // values.
    if (o instanceof MessageListOptions) {
      MessageListOptions that = (MessageListOptions) o;
      if (dbLoadedMessageCount == that.getTotalCount()
          && emptyFolder == that.isRefreshing()
          && hasMoreMessages == that.getHasMore()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    // 1231 and 1237 are the hashes Boolean.hashCode gives for true and false, so each flag shifts
    // the result.
    return ((dbLoadedMessageCount ^ 0xf4243) * 1000003 ^ (emptyFolder ? 1231 : 1237)) * 1000003
        ^ (hasMoreMessages ? 1231 : 1237);
  }

  @Override
  public String toString() {
    return "LoadMoreState{dbLoadedMessageCount=" + dbLoadedMessageCount + ", emptyFolder="
        + emptyFolder + ", hasMoreMessages=" + hasMoreMessages + "}";
  }

  static final class Builder implements MessageListOptions.Builder {
    /**
     * Boxed so build() can spot a value that was never set.
     */
    private Integer dbLoadedMessageCount;
    private Boolean emptyFolder;
    private Boolean hasMoreMessages;

    /**
     * Starts with all three values unset, so each setter must run before build().
     */
    Builder() {}

    /**
     * Copies all three values, so build() succeeds on a builder from toBuilder() with no further
     * setters.
     */
    private Builder(MessageListOptions source) {
      dbLoadedMessageCount = source.getTotalCount();
      emptyFolder = source.isRefreshing();
      hasMoreMessages = source.getHasMore();
    }

    @Override
    public MessageListOptions.Builder setHasMore(boolean value) {
      hasMoreMessages = value;
      return this;
    }

    @Override
    public MessageListOptions.Builder setRefreshing(boolean value) {
      emptyFolder = value;
      return this;
    }

    @Override
    public MessageListOptions build() {
      // Lists every missing name; after only setTotalCount(5) the message ends " emptyFolder
      // hasMoreMessages".
      String missing = "";
      if (dbLoadedMessageCount == null) {
        missing = missing + " dbLoadedMessageCount";
      }
      if (emptyFolder == null) {
        missing = missing + " emptyFolder";
      }
      if (hasMoreMessages == null) {
        missing = missing + " hasMoreMessages";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new LoadMoreState(dbLoadedMessageCount, emptyFolder, hasMoreMessages);
    }

    @Override
    public MessageListOptions.Builder setTotalCount(int value) {
      dbLoadedMessageCount = value;
      return this;
    }
  }
}
