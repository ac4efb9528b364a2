/*
 * Supplies a new AccountPreferences on each get, built from an AccountPreferencesStore, the app
 * Resources and an ActiveAccountStore. get resolves the three providers and passes them through
 * provideThemeHelper to the constructor.
 */
package account.preferences;

import android.content.res.Resources;

import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThemeHelperFactory implements Factory<AccountPreferences> {
    /**
     * helper holds the AccountPreferencesStore provider, and mainActivityProvider below holds the
     * ActiveAccountStore provider.
     */
    private final Provider<AccountPreferencesStore> helper;
    private final Provider<Resources> resources;
    private final Provider<ActiveAccountStore> mainActivityProvider;

    public ThemeHelperFactory(Provider<AccountPreferencesStore> storeProvider, Provider<Resources> resourcesProvider, Provider<ActiveAccountStore> activeAccountStoreProvider) {
        this.helper = storeProvider;
        this.resources = resourcesProvider;
        this.mainActivityProvider = activeAccountStoreProvider;
    }

    public static ThemeHelperFactory create(Provider<AccountPreferencesStore> storeProvider, Provider<Resources> resourcesProvider, Provider<ActiveAccountStore> activeAccountStoreProvider) {
        return new ThemeHelperFactory(storeProvider, resourcesProvider, activeAccountStoreProvider);
    }

    public static AccountPreferences provideThemeHelper(AccountPreferencesStore accountPreferencesStore, Resources resources, ActiveAccountStore activeAccountStore) {
        return new AccountPreferences(accountPreferencesStore, resources, activeAccountStore);
    }

    @Override
    public AccountPreferences get() {
        // All three providers run on every call, and the AccountPreferences result is never cached
        // here.
        return provideThemeHelper(this.helper.get(), this.resources.get(), this.mainActivityProvider.get());
    }
}
