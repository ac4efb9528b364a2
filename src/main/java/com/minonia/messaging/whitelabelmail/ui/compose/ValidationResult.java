package com.minonia.messaging.whitelabelmail.ui.compose;

/**
 * Outcome of checking a message before it is sent. The compose screen compares result codes with
 * these ordinals.
 */
public enum ValidationResult {
    IS_VALID,
    INVALID_EMAIL,
    SINGLE_ATTACHMENT_EXCEEDS_MAX,
    TOTAL_ATTACHMENTS_EXCEED_MAX,
    INLINE_ATTACHMENTS_EXCEED_MAX,
    HUGE_MAIL_ATTACHMENTS,
    HUGE_MAIL_ATTACHMENTS_EXCEED_MAX
}
