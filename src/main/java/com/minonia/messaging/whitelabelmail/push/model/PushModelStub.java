/*
 * Another empty final class in this package, with no members.
 */
package com.minonia.messaging.whitelabelmail.push.model;

public final class PushModelStub {
}
