/*
 * Binds a pair of buttons inside a LinearLayout root from an already inflated view; bind requires
 * both and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import app.concurrency.ViewIds;

public final class TwoButtonBinding {
    private final LinearLayout rootView;

    public final Button negativeButton;
    public final Button positiveButton;

    /**
     * The view found by twoButtonFirst becomes negativeButton, and the one found by
     * twoButtonSecond becomes positiveButton.
     */
    private TwoButtonBinding(LinearLayout rootView, Button firstButton, Button secondButton) {
        this.rootView = rootView;
        this.negativeButton = firstButton;
        this.positiveButton = secondButton;
    }

    /**
     * Looks up the first button before the second, so if both are absent the error names
     * twoButtonFirst.
     */
    public static TwoButtonBinding bind(View rootView) {
        int id = ViewIds.twoButtonFirst;
        Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = ViewIds.twoButtonSecond;
            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                return new TwoButtonBinding((LinearLayout) rootView, firstButton, secondButton);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
