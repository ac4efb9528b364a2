/*
 * Binds a search results screen: a chip group, a result RecyclerView, a header panel with title
 * and subtitle texts, a content frame, a progress bar, a footer, and two views that may be absent.
 * inflate creates the layout from LayoutIds.searchResults and passes it to bind. bind checks the
 * required views in sequence, fetches the optional ones without checking, and throws naming the
 * first required view not found. The root is kept as a plain View, so no particular root type is
 * demanded.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;

public final class SearchResultsBinding {
    /**
     * Stored uncast; getRoot returns it as a View.
     */
    private final View rootView;
    public final ChipGroup chipGroup;
    public final RecyclerView resultList;
    public final LinearLayout headerPanel;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final FrameLayout contentFrame;
    public final ProgressBar progressBar;
    public final View emptyView;
    public final Toolbar toolbar;
    public final View footerView;

    private SearchResultsBinding(View rootView, ChipGroup chipGroup, RecyclerView resultList, LinearLayout headerPanel, MaterialTextView titleText, MaterialTextView subtitleText, FrameLayout contentFrame, ProgressBar progressBar, View emptyView, Toolbar toolbar, View footerView) {
        this.rootView = rootView;
        this.chipGroup = chipGroup;
        this.resultList = resultList;
        this.headerPanel = headerPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentFrame = contentFrame;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
        this.toolbar = toolbar;
        this.footerView = footerView;
    }

    /**
     * Eight views are required and two are optional. If chipGroup is missing, nothing else is
     * looked up and the message names searchChipGroup.
     */
    public static SearchResultsBinding bind(View rootView) {
        int id;
        id = ViewIds.searchChipGroup; ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
        if (chipGroup != null) {
            id = ViewIds.searchResultList; RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
            if (resultList != null) {
                id = ViewIds.searchHeaderPanel; LinearLayout headerPanel = ViewBindings.findChildViewById(rootView, id);
                if (headerPanel != null) {
                    id = ViewIds.searchTitle; MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = ViewIds.searchSubtitle; MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            id = ViewIds.searchContentFrame; FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
                            if (contentFrame != null) {
                                id = ViewIds.searchProgressBar; ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {
                                    // These two views are optional and may be null
                                    id = ViewIds.divider; View emptyView = ViewBindings.findChildViewById(rootView, id);
                                    id = ViewIds.toolbar; Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                    // The required footer is looked up after the two optional
                                    // lookups, and id is reset to its ID before the check. So even
                                    // though id briefly held the optional IDs, a missing footer is
                                    // reported as searchFooter and never as the divider or
                                    // toolbar.
                                    id = ViewIds.searchFooter; View footerView = ViewBindings.findChildViewById(rootView, id);
                                    if (footerView != null) {
                                        // emptyView, fetched with ViewIds.divider, and toolbar may
                                        // both be null here; callers must check them before use.
                                        // Every other field is non-null.
                                        return new SearchResultsBinding(rootView, chipGroup, resultList, headerPanel, titleText, subtitleText, contentFrame, progressBar, emptyView, toolbar, footerView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * The layout is inflated without attaching, so the parent only provides layout parameters. The
     * root is then added by addView when attachToParent is true, and parent must not be null in
     * that case.
     */
    public static SearchResultsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.searchResults, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public View getRoot() {
        return rootView;
    }

}
