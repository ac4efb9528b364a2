package mail;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class MenuRes {
    public static final int messageList = R.menu.messageList;

    private MenuRes() {}
}
