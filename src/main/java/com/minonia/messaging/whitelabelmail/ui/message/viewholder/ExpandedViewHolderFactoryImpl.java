/*
 * Adapts an ExpandedViewHolderProvider to the ExpandedViewHolderFactory interface by forwarding
 * each create() call to its get(view, listener).
 */
package com.minonia.messaging.whitelabelmail.ui.message.viewholder;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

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
   * Exposes a new factory bound to delegate through a Provider.
   */
  public static Provider<ExpandedViewHolderFactory> create(
      final ExpandedViewHolderProvider delegate) {
    // The returned Provider always hands out this one factory instance. Each create() on it still
    // builds a new ExpandedViewHolder2 with freshly resolved dependencies.
    return InstanceFactory.create(new ExpandedViewHolderFactoryImpl(delegate));
  }

  @Override
  public ExpandedViewHolder2 create(
      View view,
      MessageListAdapter messageListener) {
    return delegate.get(
        view,
        messageListener);
  }
}
