/*
 * Single test deciding whether a cloud list item is kept; returning true accepts it.
 */
package com.minonia.messaging.whitelabelmail.ui.cloud;

public interface CloudListFilter2 {
    boolean accept(CloudListUiItem item);
}
