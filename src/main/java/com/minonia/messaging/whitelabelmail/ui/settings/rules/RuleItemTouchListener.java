package com.minonia.messaging.whitelabelmail.ui.settings.rules;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listener for the rule drag events when reordering the rules list.
 */
public interface RuleItemTouchListener {
  /**
   * Called with the holder whose drag starts; the end callback carries no holder.
   */
  void onStartDrag(RecyclerView.ViewHolder viewHolder);

  void onDragEnded();
}
