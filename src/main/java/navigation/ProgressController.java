package navigation;

/** A progress indicator a screen can show and take away. */
public interface ProgressController {
    default void show() {
        showLoading();
    }

    default void showLoading() {
    }

    default void hideLoading() {
        dismiss();
    }

    void dismiss();

    default void hide() {
        dismiss();
    }

    /** Forgets pending progress without closing the indicator. */
    default void clear() {
    }

    default void release() {
        dismiss();
    }
}
