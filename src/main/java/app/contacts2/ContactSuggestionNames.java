/*
 * Exposes ContactSuggestion's fully qualified class name, computed once when this class is
 * initialised.
 */
package app.contacts2;

public final class ContactSuggestionNames {
  private static final String CLASS_NAME = ContactSuggestion.class.getName();

  public static final String getClassName() {
    return CLASS_NAME;
  }
}
