package resources;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class Strings {
    public static final int unknown_contact_name = R.string.unknown_contact_name;

    private Strings() {}
}
