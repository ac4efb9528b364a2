package navigation;

import android.graphics.drawable.Drawable;

/**
 * The screen's toolbar as fragments see it. The host implements the parts it has; the other
 * spellings callers use lead to those.
 */
public interface ActionBarHost {
    default void setTitle(int resId) {
    }

    default void setTitle(String title) {
        setTitleAndCount(title, null);
    }

    default void setTitle(String title, Long messageCount) {
        setTitleAndCount(title, messageCount);
    }

    default void setTitleAndCount(String title, Long messageCount) {
    }

    default void updateTitle(String title, Long messageCount) {
        setTitleAndCount(title, messageCount);
    }

    default void setSubtitle(int resId) {
        setSubtitleRes(resId);
    }

    default void setSubtitleRes(int resId) {
    }

    default void setToolbarSubtitle(String subtitle) {
    }

    default void setToolbarBackground(Drawable drawable) {
    }

    default void clearMenu() {
    }

    default void setNavigationIcon(Drawable icon) {
    }
}
