package util;

import android.view.View;

/** Looks up a view inside a layout; null when the layout has no view with that id. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildView(View root, int id) {
        return root.findViewById(id);
    }
}
