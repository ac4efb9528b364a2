/*
 * Callback with one method that receives the view that was clicked.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import android.view.View;

public interface ViewClickHandler {

  void onClick(View view);
}
