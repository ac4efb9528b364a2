package com.minonia.messaging.whitelabelmail.ui.message.viewholder;

import scope.ProviderFactory;
import scope.ScopedProvider;

import android.view.View;

import listener.MessageListAdapter;

/**
 * A creator for {@link ExpandedViewHolder2} instances.
 */
public final class ExpandedViewHolderFactoryImpl implements ExpandedViewHolderFactory {

  private final ExpandedViewHolderProvider delegate;

  ExpandedViewHolderFactoryImpl(ExpandedViewHolderProvider delegate) {
    this.delegate = delegate;
  }

  /**
   * Exposes a new factory bound to delegate through a ScopedProvider.
   */
  public static ScopedProvider<ExpandedViewHolderFactory> create(
      final ExpandedViewHolderProvider delegate) {
    return ProviderFactory.create(new ExpandedViewHolderFactoryImpl(delegate));
  }

  @Override
  public ExpandedViewHolder2 create(
      View view,
      MessageListAdapter messageListener) {
    // Each call yields a new holder from the provider; this class keeps no other state.
    return delegate.get(
        view,
        messageListener);
  }
}
