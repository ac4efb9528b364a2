/*
 * Creates a ContactSuggestion for one Contact2 value, keeping its other dependencies out of the
 * caller's hands.
 */
package app.contacts2;

public interface ContactSuggestionFactory {
  ContactSuggestion suggest(ContactSuggestion.Contact2 object);
}
