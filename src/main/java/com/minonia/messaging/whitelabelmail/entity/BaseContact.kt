/*
 * Shared SmartObject parent of Contact and ContactGroup, adding no members.
 */
package com.minonia.messaging.whitelabelmail.entity

abstract class BaseContact : SmartObject() {
    companion object
}
