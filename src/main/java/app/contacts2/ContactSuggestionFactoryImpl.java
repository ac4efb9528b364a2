/*
 * Delegates each suggest call to ContactSuggestionProvider, which supplies the resolver, logger
 * and flag; create wraps one instance in a Dagger provider so injections share it.
 */
package app.contacts2;

public final class ContactSuggestionFactoryImpl implements ContactSuggestionFactory {
  private final ContactSuggestionProvider provider;

  ContactSuggestionFactoryImpl(ContactSuggestionProvider provider) {
    this.provider = provider;
  }

  @Override
  public ContactSuggestion suggest(ContactSuggestion.Contact2 object) {
    return provider.createSuggestion(object);
  }

  public static javax.inject.Provider<ContactSuggestionFactory> create(ContactSuggestionProvider provider) {
    return dagger.internal.InstanceFactory.create(new ContactSuggestionFactoryImpl(provider));
  }
}
