package com.minonia.messaging.whitelabelmail.ui.message.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.message.detail.MessageDetailsItem;

/**
 * A base view holder implementation for configure view display for bind.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

  /**
   * The view is fixed for the holder's lifetime; bind and unbind change what it shows as items are
   * reused.
   */
  public BaseViewHolder(View view) {
    super(view);
  }

  /**
   * Bind the view.
   */
  public abstract void bind(MessageDetailsItem item);

  /**
   * Unbind the view.
   */
  public abstract void unbind();
}
