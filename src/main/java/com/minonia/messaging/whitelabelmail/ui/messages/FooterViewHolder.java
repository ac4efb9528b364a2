/*
 * Footer row of the message list that shows one of three states: a load-more button with a count,
 * a note that nothing more remains, or a spinner. bind() picks the state from the given
 * MessageListOptions. A button click disables the button, hands control to
 * MessageListActionListener.onLoadMoreClick and switches the row to the spinner. The button stays
 * hidden until a later bind reports more items.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.concurrency.StringRes;
import app.concurrency.ViewIds;

/** A holder for footer view. */
public class FooterViewHolder extends RecyclerView.ViewHolder {

  /**
   * Taken from the row view so bind() can resolve format strings; it is set once in the
   * constructor.
   */
  private Context context;

  private final Button actionButton;
  private final TextView statusText;
  private final ProgressBar progressBar;

  /**
   * Looks up the button, text and spinner once. The click lambda captures the listener passed
   * here, so later binds cannot change who receives load-more clicks.
   */
  FooterViewHolder(View v, MessageListActionListener listener) {
    super(v);
    context = v.getContext();
    actionButton =  v.findViewById(ViewIds.footerButton);
    statusText =  v.findViewById(ViewIds.footerText);
    progressBar = v.findViewById(ViewIds.footerProgress);
    actionButton.setOnClickListener(
        clickedView -> {
          onActionClicked(listener, clickedView);
        }
    );
  }

  /**
   * The button is disabled before the listener is told, so a second tap cannot request another
   * page. v is the clicked button, so it is hidden as well.
   */
  private void onActionClicked(MessageListActionListener listener, View v) {
    actionButton.setEnabled(false);
    listener.onLoadMoreClick();
    v.setVisibility(View.INVISIBLE);
    statusText.setVisibility(View.INVISIBLE);
    progressBar.setVisibility(View.VISIBLE);
  }
  /** Sets the options for the footer once available. */
  public void bind(MessageListOptions options, String folderName, boolean withoutFolderName) {
    // With no options yet, only the spinner shows. INVISIBLE keeps the button and text taking up
    // layout space.
    if (options == null) {
      progressBar.setVisibility(View.VISIBLE);
      actionButton.setVisibility(View.INVISIBLE);
      statusText.setVisibility(View.INVISIBLE);
      return;
    }
    if (options.getHasMore()) {
      String threadCountText =  String.valueOf(options.getTotalCount());
      actionButton.setEnabled(true);
      actionButton.setVisibility(View.VISIBLE);
      statusText.setVisibility(View.VISIBLE);
      // Uses the count-only string when withoutFolderName is true. Otherwise it uses the string
      // that is filled with the folder name first and then the count.
      statusText.setText(withoutFolderName ?
          String.format(context.getString(StringRes.moreMessagesCount),
              threadCountText) : String.format(context.getString(StringRes.moreFolderMessagesCount),
          folderName, threadCountText));
      progressBar.setVisibility(View.GONE);
    } else {
      statusText.setVisibility(View.VISIBLE);
      statusText.setText(withoutFolderName ? context.getString(StringRes.noMoreMessages) : String.format(context.getString(StringRes.noMoreFolderMessages), folderName));
      // With nothing more to load, GONE removes the button and spinner from the layout, leaving
      // only the status text.
      actionButton.setVisibility(View.GONE);
      progressBar.setVisibility(View.GONE);
    }
  }

}
