package com.minonia.messaging.whitelabelmail.ui.hugemail;

import javax.inject.Provider;

import android.content.res.Resources;
import android.view.View;

/**
 * Mechanism for creating fully-formed HugeMailViewHolder instances. Requires that all HugeMailViewHolder dependencies are provided.
 */

public final class HugeMailViewHolderCreator {
    /**
     * Kept as a provider, not a resolved view model. It is handed as is to every
     * HugeMailViewHolder, so the view holder decides when get() is called.
     */
    private final Provider<HugeMailVhViewModel> viewModelProvider;

    /**
     * @param viewModelProvider {@link HugeMailViewHolder} dependency.
     */
    public HugeMailViewHolderCreator(Provider<HugeMailVhViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    /**
     * @return A new {@link HugeMailViewHolderCreator} populated with references to all {@link HugeMailViewHolder} dependencies.
     */
    public static HugeMailViewHolderCreator create(Provider<HugeMailVhViewModel> viewModelProvider) {
        return new HugeMailViewHolderCreator(viewModelProvider);
    }

    /**
     * No injection.
     *
     * @param viewModelProvider {@link HugeMailViewHolder} dependency.
     * @return A new fully-formed {@link HugeMailViewHolder} instance.
     */
    public static HugeMailViewHolder newViewHolder(View view,
                                             Provider<HugeMailVhViewModel> viewModelProvider, FileStateListener listener,
                                             Resources res) {
        // This is a positional call, so view, provider, listener and res must stay in the
        // HugeMailViewHolder constructor's order.
        return new HugeMailViewHolder(view,viewModelProvider,listener,res);
    }

    /**
     * Creates a {@link HugeMailViewHolder} with the provided view model provider.
     *
     * @return A new fully-formed {@link HugeMailViewHolder} instance.
     */
    public HugeMailViewHolder createViewHolder(View view,FileStateListener listener,Resources res) {
        return newViewHolder(view,viewModelProvider,listener,res);
    }
}
