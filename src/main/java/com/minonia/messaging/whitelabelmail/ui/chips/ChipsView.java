package com.minonia.messaging.whitelabelmail.ui.chips;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row of chips of a chips field.
 */
public class ChipsView extends LinearLayout {

    /** Told when a chip is added to or removed from the field. */
    public interface ChipListener {
        void onChipAdded(Chip chip);

        void onChipRemoved(Chip chip);
    }

    public ChipsView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
