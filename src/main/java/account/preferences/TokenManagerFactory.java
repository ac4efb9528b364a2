/*
 * Supplies a new DisplayNameFormatter on each get. It resolves the single TextUtils2 provider,
 * stored in the field settings, and passes the value through provideTokenManager.
 */
package account.preferences;

import html.TextUtils2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenManagerFactory implements Factory<DisplayNameFormatter> {
    private final Provider<TextUtils2> settings;

    public TokenManagerFactory(Provider<TextUtils2> provider) {
        this.settings = provider;
    }

    public static TokenManagerFactory create(Provider<TextUtils2> provider) {
        return new TokenManagerFactory(provider);
    }

    public static DisplayNameFormatter provideTokenManager(TextUtils2 textUtils) {
        return new DisplayNameFormatter(textUtils);
    }

    @Override
    public DisplayNameFormatter get() {
        return provideTokenManager(this.settings.get());
    }
}
