package com.minonia.messaging.whitelabelmail.ui.hugemail;

import dagger.internal.InstanceFactory;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Implementation of a {@link HugeMailAdapterFactory} that delegates to a HugeMailAdapterCreator. Used to inject the HugeMailAdapter factory, which depends on injection of HugeMailViewHolderFactory dependencies.
 */

public final class HugeMailAdapterFactoryImpl implements HugeMailAdapterFactory {
    /**
     * This delegate is the only state, and every create call is forwarded to it.
     */
    private final HugeMailAdapterCreator delegate;

    /**
     * @param delegate The object which implements create(...).
     * @see HugeMailAdapterFactory#create
     */
    HugeMailAdapterFactoryImpl(HugeMailAdapterCreator delegate) {
        this.delegate = delegate;
    }

    /**
     * Implements {@link #create} by delegating to the exemplar object provided in the constructor.
     */
    @Override
    public HugeMailAdapter create(ArrayList<HugeMailUiItem> list,
                                  long currentAccount,
                                  String keepAliveId,
                                  String folderName,
                                  HugeMailCallback callback,

                                  ExecutorService executorService) {
        // createAdapter calls its third parameter seriesId. The two String arguments are
        // positional, so swapping them would still compile.
        return delegate.createAdapter(list, currentAccount, keepAliveId, folderName, callback, executorService);
    }

    /**
     * @return A provider that returns an implementation of {@link HugeMailAdapterFactory} backed by {@code delegate}.
     */
    public static javax.inject.Provider<HugeMailAdapterFactory> provide(HugeMailAdapterCreator delegate) {
        // Each call builds a new factory over the given delegate, then passes it to InstanceFactory.create.
        return InstanceFactory.create(new HugeMailAdapterFactoryImpl(delegate));
    }

}
