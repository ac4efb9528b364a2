package core;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class Drawables {
    public static final int ic_cloud_link = R.drawable.ic_cloud_link;
    public static final int attachment_generic = R.drawable.attachment_generic;
    public static final int ic_file_expired = R.drawable.ic_file_expired;
    public static final int ic_huge_mail = R.drawable.ic_huge_mail;
    public static final int ic_priority_high = R.drawable.ic_priority_high;
    public static final int ic_priority_low = R.drawable.ic_priority_low;
    public static final int ic_priority_normal = R.drawable.ic_priority_normal;
    public static final int ic_resize_large = R.drawable.ic_resize_large;
    public static final int ic_resize_medium = R.drawable.ic_resize_medium;
    public static final int ic_resize_small = R.drawable.ic_resize_small;
    public static final int ic_state_off = R.drawable.ic_state_off;
    public static final int ic_state_on = R.drawable.ic_state_on;

    private Drawables() {}
}
