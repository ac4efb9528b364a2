package app.rules.sheet;

/** Told which row of a selection list was tapped, and when the choice is confirmed. */
public interface ActionSheetCallback<T> {
    void onItemSelected(T item);

    default void onConfirm() {
    }
}
