/*
 * A callback with one method that receives each message as a String.
 */
package com.minonia.dradavel;

public interface MessageListener {

    void onMessage(String message);
}
