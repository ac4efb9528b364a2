/*
 * A PagingSource that gives the Paging library one fixed list as a single page, without reading
 * the requested key or load size.
 */
package com.minonia.messaging.whitelabelmail.ui.messages;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import java.util.List;

import kotlin.coroutines.Continuation;

class ListPagingSource  extends PagingSource {
    final MessageSummaryViewModel viewModel;
    final List items;

    ListPagingSource(MessageSummaryViewModel viewModel, List items) {
        this.viewModel = viewModel;
        this.items = items;
    }

    /**
     * Null means a refresh starts with no key; load ignores the key anyway, so a refresh returns
     * the same list.
     */
    @Override
    public Object getRefreshKey(PagingState state) {
        return null;
    }

    // Serves the fixed item list as a single page without neighbouring keys
    @Override
    public Object load(final PagingSource.LoadParams params,
                   Continuation continuation) {
        return new PagingSource.LoadResult.Page<>(items, null, null);
    }
}
