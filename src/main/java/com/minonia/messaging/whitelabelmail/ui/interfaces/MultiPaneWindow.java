package com.minonia.messaging.whitelabelmail.ui.interfaces;

import kotlin.enums.a_2;

public interface MultiPaneWindow {

    void showLeftPane();

    void showRightPane();

    void resetPanes();

    enum PortraitState {
        LEFT_PANE,
        RIGHT_PANE,
        NONE;

        /**
         * Built once from values(), so getEntries() always returns this same object holding all
         * three states.
         */
        private static final X5.a_2<PortraitState> entries = a_2.a(values());

        public static X5.a_2<PortraitState> getEntries() {
            return entries;
        }
    }
}
