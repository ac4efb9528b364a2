/*
 * Supplies a new AccountPreferencesStore on each get, built from a Context, a
 * BuildVersionProvider, a FileFactory, an AuthenticationRepository and a FileCopier. get resolves
 * the five providers in that order and passes the values through provideStorage to the
 * constructor.
 */
package account.preferences;

import android.content.Context;

import app.repository.AuthenticationRepository;
import buildinfo.BuildVersionProvider;
import filecopy.FileCopier;
import fileio.FileFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorageFactory implements Factory<AccountPreferencesStore> {
    private final Provider<Context> context;
    /**
     * Field names here do not follow their types. preferences holds the BuildVersionProvider
     * provider, settings the FileFactory one, accountProvider the AuthenticationRepository one and
     * cacheProvider the FileCopier one.
     */
    private final Provider<BuildVersionProvider> preferences;
    private final Provider<FileFactory> settings;
    private final Provider<AuthenticationRepository> accountProvider;
    private final Provider<FileCopier> cacheProvider;

    /**
     * Every parameter has a distinct type argument, so swapping two of them fails to compile.
     */
    public StorageFactory(Provider<Context> contextProvider, Provider<BuildVersionProvider> versionProvider, Provider<FileFactory> fileFactoryProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<FileCopier> fileCopierProvider) {
        this.context = contextProvider;
        this.preferences = versionProvider;
        this.settings = fileFactoryProvider;
        this.accountProvider = authenticationRepositoryProvider;
        this.cacheProvider = fileCopierProvider;
    }

    public static StorageFactory create(Provider<Context> contextProvider, Provider<BuildVersionProvider> versionProvider, Provider<FileFactory> fileFactoryProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider, Provider<FileCopier> fileCopierProvider) {
        return new StorageFactory(contextProvider, versionProvider, fileFactoryProvider, authenticationRepositoryProvider, fileCopierProvider);
    }

    /**
     * Builds the store from values that are already resolved, bypassing the providers.
     */
    public static AccountPreferencesStore provideStorage(Context context, BuildVersionProvider buildVersionProvider, FileFactory fileFactory, AuthenticationRepository authenticationRepository, FileCopier fileCopier) {
        return new AccountPreferencesStore(context, buildVersionProvider, fileFactory, authenticationRepository, fileCopier);
    }

    @Override
    public AccountPreferencesStore get() {
        // All five providers run on every call, so each store gets whatever instances they return
        // at that moment.
        return provideStorage(this.context.get(), this.preferences.get(), this.settings.get(), this.accountProvider.get(), this.cacheProvider.get());
    }
}
