package app.rules.sheet;

/** Told when a dialog goes away. */
public interface DismissListener {
    void onDismiss();
}
