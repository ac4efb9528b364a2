package com.minonia.messaging.whitelabelmail.ui.hugemail;

import dagger.internal.InstanceFactory;

import android.content.res.Resources;
import android.view.View;

/**
 * Implementation of a {@link HugeMailViewHolderFactory} that delegates to a HugeMailViewHolderCreator. Used to inject the HugeMailViewHolder factory, which depends on injection of HugeMailVhViewModel dependencies.
 */

public final class HugeMailViewHolderFactoryImpl implements HugeMailViewHolderFactory {
    /**
     * This creator is the only state, and each create call is forwarded to it with its arguments
     * in the same order.
     */
    private final HugeMailViewHolderCreator creator;

    /**
     * @param creator The object which implements create(...).
     * @see #create
     */
    HugeMailViewHolderFactoryImpl(HugeMailViewHolderCreator creator) {
        this.creator = creator;
    }

    /**
     * Implements {@link HugeMailViewHolderFactory#create(View,FileStateListener,Resources)} by delegating to the exemplar object provided in the constructor.
     */
    @Override
    public HugeMailViewHolder create(View view, FileStateListener listener, Resources res) {
        return creator.createViewHolder(view, listener,res);
    }

    /**
     * @return A provider that returns an implementation of {@link HugeMailViewHolderFactory} backed by {@code creator}.
     */
    public static javax.inject.Provider<HugeMailViewHolderFactory> provide(HugeMailViewHolderCreator creator) {
        // Each call builds a new factory over the given creator, then passes it to InstanceFactory.create.
        return InstanceFactory.create(new HugeMailViewHolderFactoryImpl(creator));
    }

}
