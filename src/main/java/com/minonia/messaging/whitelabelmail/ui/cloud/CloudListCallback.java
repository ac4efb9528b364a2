/*
 * Callback contract with one method that reports the chosen account by its numeric id.
 */
package com.minonia.messaging.whitelabelmail.ui.cloud;

public interface CloudListCallback {

    void onAccountSelected(long accountId);

}
