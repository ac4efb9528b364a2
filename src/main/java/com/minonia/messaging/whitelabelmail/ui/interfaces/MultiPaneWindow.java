/*
 * Declares a window with a left and a right pane that can be shown or reset. PortraitState names
 * LEFT_PANE, RIGHT_PANE or NONE and exposes them as a cached Kotlin EnumEntries list.
 */
package com.minonia.messaging.whitelabelmail.ui.interfaces;

import kotlin.enums.EnumEntriesKt;

public interface MultiPaneWindow {

    void showLeftPane();

    void showRightPane();

    void resetPanes();

    enum PortraitState {
        LEFT_PANE,
        RIGHT_PANE,
        NONE;

        private static final kotlin.enums.EnumEntries<PortraitState> entries = EnumEntriesKt.enumEntries(values());

        public static kotlin.enums.EnumEntries<PortraitState> getEntries() {
            return entries;
        }
    }
}
