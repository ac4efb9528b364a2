package app.contacts2;

import android.content.ContentResolver;

import app.log.LogDispatcher;

/**
 * Reads all three providers on each createSuggestion call, so every suggestion gets the resolver,
 * settings and flag current at that moment.
 */
public final class ContactSuggestionProvider {
  private final T5.a_2<ContentResolver> resolverProvider;
  private final T5.a_2<LogDispatcher> settingsProvider;
  private final T5.a_2<Boolean> enabledProvider;

  public ContactSuggestionProvider(T5.a_2<ContentResolver> resolverProvider, T5.a_2<LogDispatcher> settingsProvider, T5.a_2<Boolean> enabledProvider) {
    this.resolverProvider = resolverProvider;
    this.settingsProvider = settingsProvider;
    this.enabledProvider = enabledProvider;
  }

  public static ContactSuggestionProvider create(T5.a_2<ContentResolver> resolverProvider,
      T5.a_2<LogDispatcher> settingsProvider, T5.a_2<Boolean> enabledProvider) {
    return new ContactSuggestionProvider(resolverProvider, settingsProvider, enabledProvider);
  }

  /**
   * Static form for callers that already hold resolved dependencies; it builds directly with no
   * provider lookups.
   */
  public static ContactSuggestion newSuggestion(ContentResolver resolver, LogDispatcher settings,
      boolean enabled, ContactSuggestion.Contact2 contact) {
    return new ContactSuggestion(resolver, settings, enabled, contact);
  }

  public ContactSuggestion createSuggestion(ContactSuggestion.Contact2 contact) {
    return newSuggestion(resolverProvider.get(), settingsProvider.get(), enabledProvider.get(), contact);
  }
}
