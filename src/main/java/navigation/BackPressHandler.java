package navigation;

/** A screen that gets the first chance at the back button; true when it used the press. */
public interface BackPressHandler {
    boolean onBackPressed();
}
