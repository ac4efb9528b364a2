/*
 * Holds one literal id and a copy of an R.xml id.
 */
package app.concurrency;

import app.R;

public final class StyleIds {
  public static final int STYLE_7F140000 = 2132017152;
  public static final int swipeActionsPreferences = R.xml.swipeActionsPreferences;
}
