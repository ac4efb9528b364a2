package app.rules.sheet;

/**
 * Told about the buttons of a two-button dialog. A tap on the positive button reaches
 * onPositiveClick, which by default is onConfirm; the negative one reaches onNegativeClick, which by
 * default is onCancel.
 */
public interface CommonDialogListener {
    default void onPositiveClick() {
        onConfirm();
    }

    default void onNegativeClick() {
        onCancel();
    }

    default void onConfirm() {
    }

    default void onCancel() {
    }

    default void onDismiss() {
    }

    default void onLoadingStarted() {
    }
}
