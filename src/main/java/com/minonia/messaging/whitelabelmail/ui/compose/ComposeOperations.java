/*
 * Names the compose screen's trackable events: attachment changes, priority, closing, draft saves
 * and deletes made directly or through sync, alias and contact picks, attach taps, image resizing,
 * the HUGEMAIL steps and AI use.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

/**
 * The compose screen's operations; ComposeAnalytics reports them.
 */
public enum ComposeOperations {
    ADDED_ATTACHMENT,
    REMOVED_ATTACHMENT,
    CHANGED_PRIORITY,
    CLOSE_COMPOSER,
    SAVE_DRAFT,
    DELETE_DRAFT,
    SELECT_ALIAS,
    SEND_MESSAGE,
    SELECT_CONTACT,
    ATTACH_FROM_DEVICE_TAP,
    ATTACH_FROM_CLOUD_TAP,
    IMAGE_RESIZED,
    HUGEMAIL_SENT,
    HUGEMAIL_INIT,
    HANDLED_NEW_ATTACHMENT,
    SYNC_SAVE_DRAFT,
    SYNC_DELETE_DRAFT,
    AI_FEATURE,
}
