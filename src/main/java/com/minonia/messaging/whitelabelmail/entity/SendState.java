package com.minonia.messaging.whitelabelmail.entity;

/**
 * Send states come first, then draft-save states. Ordinals follow this declaration order.
 */
public enum SendState {
    PENDING,
    SENDING,
    FAILED,

    // Pending draft save, synced, draft save failed
    DRAFT_PENDING,
    DRAFT_SYNCED,
    DRAFT_FAILED
}
