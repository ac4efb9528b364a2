package res;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class Drawables {
    public static final int navigation_icon = R.drawable.navigation_icon;

    private Drawables() {}
}
