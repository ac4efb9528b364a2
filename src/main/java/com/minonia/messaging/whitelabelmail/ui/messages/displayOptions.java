/*
 * Eight package-private constants, collected in the option sets of message rows.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

enum displayOptions {
    IN,
    OUT,
    REPLY,
    REPLY_ALL,
    FORWARD,
    MARK_READ,
    DELETE,
    PIN,
}
