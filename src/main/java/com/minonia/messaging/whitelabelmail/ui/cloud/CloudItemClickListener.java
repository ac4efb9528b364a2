/*
 * Callback for a tap or a long press on a list item, given its view and position.
 */
package com.minonia.messaging.whitelabelmail.ui.cloud;

import android.view.View;

public interface CloudItemClickListener {
    void onItemClick(View v, int pos);
    void onItemLongClick(View v, int pos);
}
