package com.minonia.messaging.whitelabelmail.ui.messages;

import com.google.auto.value.AutoValue;

/** An immutable model object that holds the current list options for the message list. */
@AutoValue
public abstract class MessageListOptions {
  /**
   * New builders default hasMore to true and refreshing to false. totalCount has no default, so
   * AutoValue's build() throws unless it is set.
   */
  public static Builder builder() {
    return new LoadMoreState.Builder()
        .setHasMore(true)
        .setRefreshing(false);
  }

  public abstract int getTotalCount();

  abstract boolean isRefreshing();

  public abstract boolean getHasMore();

  public abstract Builder toBuilder();

  @AutoValue.Builder
  public interface Builder {
    Builder setTotalCount(int totalCount);

    Builder setHasMore(boolean hasMore);

    Builder setRefreshing(boolean shouldRefresh);

    MessageListOptions build();
  }
}
