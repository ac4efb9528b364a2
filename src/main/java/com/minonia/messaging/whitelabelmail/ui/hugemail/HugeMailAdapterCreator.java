package com.minonia.messaging.whitelabelmail.ui.hugemail;

import javax.inject.Provider;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Mechanism for creating fully-formed HugeMailAdapter instances. Requires that all HugeMailAdapter dependencies are provided.
 */

public final class HugeMailAdapterCreator {
    /**
     * Providers are kept, not instances. get() on each is called once per createAdapter call,
     * never in the constructor.
     */
    private final Provider<HugeMailViewHolderFactory> viewHolderFactory;
    private final Provider<Resources> resourcesProvider;

    /**
     * @param viewHolderFactory {@link HugeMailAdapter} dependency.
     */
    public HugeMailAdapterCreator(Provider<HugeMailViewHolderFactory> viewHolderFactory, Provider<Resources> resourcesProvider) {
        this.viewHolderFactory = viewHolderFactory;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * @return A new {@link HugeMailAdapterCreator} populated with references to all {@link HugeMailAdapter} dependencies.
     */
    public static HugeMailAdapterCreator create(
            Provider<HugeMailViewHolderFactory> viewHolderFactory,
            Provider<Resources> resourcesProvider) {
        return new HugeMailAdapterCreator(viewHolderFactory, resourcesProvider);
    }

    /**
     * No injection.
     *
     * @param viewHolderFactory {@link HugeMailAdapter} dependency.
     * @return A new fully-formed {@link HugeMailAdapter} instance.
     */
    public static HugeMailAdapter newHugeMailAdapter(HugeMailViewHolderFactory viewHolderFactory,
                                                     Resources resources,
                                                     ArrayList<HugeMailUiItem> list,
                                                     long currentAccount,
                                                     String seriesId,
                                                     String folderName,
                                                     HugeMailCallback callback,
                                                     ExecutorService executorService) {
        // Arguments are positional. list, seriesId and folderName must stay in the adapter
        // constructor's order, and the compiler cannot catch a swap between the two Strings.
        return new HugeMailAdapter(viewHolderFactory,resources,list,currentAccount, seriesId,folderName,callback,executorService);
    }

    /**
     * Creates a {@link HugeMailAdapter} with the provided dependencies.
     * @return A new fully-formed {@link HugeMailAdapter} instance.
     */
    public HugeMailAdapter createAdapter(ArrayList<HugeMailUiItem> list,
                                         long currentAccount,
                                          String seriesId,
                                          String folderName,
                                          HugeMailCallback callback,
                                          ExecutorService executorService
    ) {
        // Both providers are resolved at call time. The caller's arguments then go through
        // unchanged, in the same order.
        return newHugeMailAdapter(
                viewHolderFactory.get(),
                resourcesProvider.get(),
                list,
                currentAccount,
                seriesId,
                folderName,
                callback,
                executorService
        );
    }
}
