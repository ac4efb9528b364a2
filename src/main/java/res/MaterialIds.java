package res;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class MaterialIds {
    public static final int snackbar_text = R.id.snackbar_text;

    private MaterialIds() {}
}
