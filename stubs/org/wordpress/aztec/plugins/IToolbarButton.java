// Stand-in for the Aztec rich-text editor (org.wordpress.aztec, not served by a registry): an extra button a plug-in adds to the toolbar.
package org.wordpress.aztec.plugins;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import org.wordpress.aztec.toolbar.AztecToolbar;
import org.wordpress.aztec.toolbar.IToolbarAction;

public interface IToolbarButton {
    IToolbarAction getAction();

    Context getContext();

    void toggle();

    boolean matchesKeyShortcut(int keyCode, KeyEvent event);

    void inflateButton(ViewGroup parent);

    void toolbarStateAboutToChange(AztecToolbar toolbar, boolean enable);
}
