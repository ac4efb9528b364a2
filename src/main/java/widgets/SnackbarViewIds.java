package widgets;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class SnackbarViewIds {
    public static final int text = R.id.snackbar_text;

    private SnackbarViewIds() {}
}
