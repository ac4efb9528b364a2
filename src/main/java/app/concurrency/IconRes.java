/*
 * Collects ids from three resource kinds under one class. Most fields are R.style ids, OFF and ON
 * are R.string ids, and addAccount, defaultAvatar, editAccount, menu and switchAccount are
 * R.drawable ids. Every field is a static final int set from R when the class is initialized, so
 * the type does not say which kind a field holds. Check the R class named on the right before
 * passing a field to a style, string or drawable call. The five theme_* fields at the end reuse
 * other styles' ids instead of naming new ones.
 */
package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class IconRes {
    public static final int D = R.style.D;
    public static final int E = R.style.E;
    public static final int OFF = R.string.OFF;
    public static final int ON = R.string.ON;
    public static final int PasswordTextAppearance = R.style.PasswordTextAppearance;
    public static final int TextAppearance_Alias = R.style.TextAppearance_Alias;
    public static final int TextAppearance_Alias_Default = R.style.TextAppearance_Alias_Default;
    public static final int addAccount = R.drawable.addAccount;
    public static final int ai_bottom_sheet_content = R.style.ai_bottom_sheet_content;
    public static final int ai_bottom_sheet_dialog = R.style.ai_bottom_sheet_dialog;
    public static final int bodyRead = R.style.bodyRead;
    public static final int bodyUnread = R.style.bodyUnread;
    public static final int create_rule_theme = R.style.create_rule_theme;
    public static final int darkNavyTheme = R.style.darkNavyTheme;
    public static final int defaultAvatar = R.drawable.defaultAvatar;
    public static final int defaultTheme = R.style.defaultTheme;
    public static final int dialog_theme = R.style.dialog_theme;
    public static final int editAccount = R.drawable.editAccount;
    public static final int h = R.style.h;
    public static final int label_description = R.style.label_description;
    public static final int label_description_edit = R.style.label_description_edit;
    public static final int label_display_name = R.style.label_display_name;
    public static final int label_display_name_edit = R.style.label_display_name_edit;
    public static final int label_email = R.style.label_email;
    public static final int label_email_edit = R.style.label_email_edit;
    public static final int label_password = R.style.label_password;
    public static final int label_password_edit = R.style.label_password_edit;
    public static final int menu = R.drawable.menu;
    public static final int mineBlueTheme = R.style.mineBlueTheme;
    public static final int mineMintTheme = R.style.mineMintTheme;
    public static final int minePinkTheme = R.style.minePinkTheme;
    public static final int previewRead = R.style.previewRead;
    public static final int previewStyle = R.style.previewStyle;
    public static final int previewStyleAlt = R.style.previewStyleAlt;
    public static final int previewUnread = R.style.previewUnread;
    public static final int senderStyle = R.style.senderStyle;
    public static final int senderStyleAlt = R.style.senderStyleAlt;
    public static final int sheetTheme = R.style.sheetTheme;
    public static final int subjectRead = R.style.subjectRead;
    public static final int subjectStyle = R.style.subjectStyle;
    public static final int subjectStyleAlt = R.style.subjectStyleAlt;
    public static final int subjectUnread = R.style.subjectUnread;
    public static final int switchAccount = R.drawable.switchAccount;
    /**
     * theme_default and the four fields after it are second names for defaultTheme, mineBlueTheme,
     * darkNavyTheme, minePinkTheme and mineMintTheme. For example, theme_fourth == darkNavyTheme
     * is true. A stored id compared against either name gives the same answer, and changing one of
     * those styles changes what both names show.
     */
    public static final int theme_default = R.style.defaultTheme;
    public static final int theme_fifth = R.style.mineBlueTheme;
    public static final int theme_fourth = R.style.darkNavyTheme;
    public static final int theme_second = R.style.minePinkTheme;
    public static final int theme_third = R.style.mineMintTheme;

    /**
     * The constructor is private and the class is final, so there are no instances.
     */
    private IconRes() {}
}
