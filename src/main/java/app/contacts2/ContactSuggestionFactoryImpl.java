package app.contacts2;

/**
 * Forwards every call to the provider, so each suggest call yields a new suggestion.
 */
public final class ContactSuggestionFactoryImpl implements ContactSuggestionFactory {
  private final ContactSuggestionProvider provider;

  ContactSuggestionFactoryImpl(ContactSuggestionProvider provider) {
    this.provider = provider;
  }

  @Override
  public ContactSuggestion suggest(ContactSuggestion.Contact2 object) {
    return provider.createSuggestion(object);
  }

  public static Q5.i_2<ContactSuggestionFactory> create(ContactSuggestionProvider provider) {
    return Q5.f_2.a(new ContactSuggestionFactoryImpl(provider));
  }
}
