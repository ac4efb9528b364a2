package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class CancellableTask {
    public static final int defaultAttachmentIcon = R.drawable.defaultAttachmentIcon;

    private CancellableTask() {}
}
