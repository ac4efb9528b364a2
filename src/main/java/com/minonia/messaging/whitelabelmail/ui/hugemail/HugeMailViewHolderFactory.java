package com.minonia.messaging.whitelabelmail.ui.hugemail;

import android.content.res.Resources;
import android.view.View;

/**
 * Facrotry which helps to create instance of {@link HugeMailViewHolder}
 */

public interface HugeMailViewHolderFactory {
    /**
     * The listener and Resources given here reach the view holder constructor unchanged.
     */
    HugeMailViewHolder create(View view, FileStateListener listener, Resources res);
}
