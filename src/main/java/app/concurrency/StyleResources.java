package app.concurrency;

import app.R;

/** Resource ids the code reads under this name; each is the aapt-generated R field. */
public final class StyleResources {
    public static final int Layout_WhiteLabelMail_Xml_Settings_Rules_RuleCondition = R.style.Layout_WhiteLabelMail_Xml_Settings_Rules_RuleCondition;

    private StyleResources() {}
}
