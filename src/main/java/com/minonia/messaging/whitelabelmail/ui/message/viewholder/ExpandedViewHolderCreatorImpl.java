/*
 * Adapts an ExpandedViewHolderAssembler to the ExpandedViewHolderCreator interface by forwarding
 * each create() call to createViewHolder(), which resolves the holder's dependencies on every
 * call.
 */
package com.minonia.messaging.whitelabelmail.ui.message.viewholder;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import android.view.View;

import listener.MessageListAdapter;

/**
 * A creator for {@link ExpandedViewHolder} instances.
 */
public final class ExpandedViewHolderCreatorImpl implements ExpandedViewHolderCreator {

  private final ExpandedViewHolderAssembler delegate;

  ExpandedViewHolderCreatorImpl(ExpandedViewHolderAssembler delegate) {
    this.delegate = delegate;
  }

  /**
   * Exposes a new creator bound to delegate through a Provider.
   */
  public static Provider<ExpandedViewHolderCreator> create(
      final ExpandedViewHolderAssembler delegate) {
    // InstanceFactory wraps one creator, so every get() on the returned Provider yields that same
    // creator, while each create() still builds a new holder.
    return InstanceFactory.create(new ExpandedViewHolderCreatorImpl(delegate));
  }

  @Override
  public ExpandedViewHolder create(
      View view,
      MessageListAdapter messageListener) {
    return delegate.createViewHolder(
        view,
        messageListener);
  }
}
