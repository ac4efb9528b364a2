package navigation;

/** A pane of a multi-pane screen; the host asks it to redo its menu when the layout changes. */
public interface MultiPaneHost {
    default void refreshMenuState() {
    }
}
