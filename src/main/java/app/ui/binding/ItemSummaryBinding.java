/*
 * Binds a summary row whose LinearLayout root holds left and right labels and a detail row.
 * inflate creates it from LayoutIds.itemSummary and delegates to bind, which requires all three
 * children and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.concurrency.LayoutIds;
import app.concurrency.ViewIds;

public final class ItemSummaryBinding {
    private final LinearLayout rootView;
    public final TextView leftLabel;
    public final TextView rightLabel;
    public final LinearLayout detailRow;

    private ItemSummaryBinding(LinearLayout rootView, TextView leftLabel, TextView rightLabel, LinearLayout detailRow) {
        this.rootView = rootView;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.detailRow = detailRow;
    }

    /**
     * The three checks run left label, then right label, then detail row. If only detailRow is
     * absent, id equals summaryDetailRow at the throw. The final cast requires the root to be a
     * LinearLayout.
     */
    public static ItemSummaryBinding bind(View rootView) {
        int id;
        id = ViewIds.summaryLeftLabel; TextView leftLabel = ViewBindings.findChildViewById(rootView, id);
        if (leftLabel != null) {
            id = ViewIds.summaryRightLabel; TextView rightLabel = ViewBindings.findChildViewById(rootView, id);
            if (rightLabel != null) {
                id = ViewIds.summaryDetailRow; LinearLayout detailRow = ViewBindings.findChildViewById(rootView, id);
                if (detailRow != null) {
                    return new ItemSummaryBinding((LinearLayout) rootView, leftLabel, rightLabel, detailRow);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * The parent supplies layout parameters, while attachment is done separately by addView, so
     * bind sees the same root either way. Passing attachToParent true with a null parent throws
     * NullPointerException.
     */
    public static ItemSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(LayoutIds.itemSummary, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

}
