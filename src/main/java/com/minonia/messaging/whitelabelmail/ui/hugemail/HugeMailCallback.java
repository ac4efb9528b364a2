/*
 * Reports a selection change, with whether it came from the cloud fragment and the selected item
 * ids.
 */
package com.minonia.messaging.whitelabelmail.ui.hugemail;

import java.util.List;

public interface HugeMailCallback {
    void onSelectionChanged(boolean isCloudFragment, boolean State, List<Long> selectedItems);
}
