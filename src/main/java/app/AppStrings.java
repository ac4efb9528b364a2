package app;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class AppStrings {
    public static final int add_rule_unavailable = R.string.add_rule_unavailable;
    public static final int delete_rule_negative = R.string.delete_rule_negative;
    public static final int delete_rule_positive = R.string.delete_rule_positive;
    public static final int rules_title = R.string.rules_title;

    private AppStrings() {}
}
