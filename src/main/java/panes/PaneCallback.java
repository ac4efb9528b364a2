package panes;

import android.content.res.Configuration;

/** A pane told by its multi-pane host that the configuration changed. */
public interface PaneCallback {
    void onConfigurationUpdated(Configuration newConfig);
}
