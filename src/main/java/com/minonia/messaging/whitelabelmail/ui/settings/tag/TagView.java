/*
 * Callbacks for a tag screen: empty state, item added or removed, refresh, loading, close.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.tag;

public interface TagView {

    void showEmpty();

    void onTagAdded(TagItem tagItem);

    void onTagRemoved(TagItem tagItem);

    void refresh();

    void setLoading(boolean loading);

    void close();
}
