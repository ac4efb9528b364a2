package com.minonia.messaging.whitelabelmail.ui.guidedtour;

/** What the user did to leave the guided tour. */
public enum GuidedTourOperations {
   DO_NOT_SHOW_AGAIN,
   CLOSE,
   SKIP
}
