/*
 * Supplies a new InlineAttachmentLoader on each get from eight dependencies: resource service, log
 * dispatcher, file factory, output and input stream factories, string lookup, file copier and
 * authentication repository. The constructor or create stores the providers. get resolves them
 * left to right and forwards the values through provideSyncService to the InlineAttachmentLoader
 * constructor in the same order.
 */
package account.preferences;

import app.log.LogDispatcher;
import app.repository.AuthenticationRepository;
import app.messaging.StringLookup;
import com.minonia.dradavel.service.ResourceService;
import filecopy.FileCopier;
import fileio.FileFactory;
import files.FileInputStreamFactory;
import files.FileOutputStreamFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncServiceFactory implements Factory<InlineAttachmentLoader> {
    /**
     * Field names do not follow their types. database holds the LogDispatcher provider, settings
     * the FileFactory, accountProvider the output stream factory, contactsProvider the input
     * stream factory, networkProvider the StringLookup, storageProvider the FileCopier and
     * dispatcher the AuthenticationRepository.
     */
    private final Provider<ResourceService> service;
    private final Provider<LogDispatcher> database;
    private final Provider<FileFactory> settings;
    private final Provider<FileOutputStreamFactory> accountProvider;
    private final Provider<FileInputStreamFactory> contactsProvider;
    private final Provider<StringLookup> networkProvider;
    private final Provider<FileCopier> storageProvider;
    private final Provider<AuthenticationRepository> dispatcher;

    /**
     * The input and output stream factories have different types, so exchanging them, or any other
     * pair, fails to compile.
     */
    public SyncServiceFactory(Provider<ResourceService> resourceServiceProvider, Provider<LogDispatcher> logDispatcherProvider, Provider<FileFactory> fileFactoryProvider, Provider<FileOutputStreamFactory> outputStreamFactoryProvider, Provider<FileInputStreamFactory> inputStreamFactoryProvider, Provider<StringLookup> stringLookupProvider, Provider<FileCopier> fileCopierProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider) {
        this.service = resourceServiceProvider;
        this.database = logDispatcherProvider;
        this.settings = fileFactoryProvider;
        this.accountProvider = outputStreamFactoryProvider;
        this.contactsProvider = inputStreamFactoryProvider;
        this.networkProvider = stringLookupProvider;
        this.storageProvider = fileCopierProvider;
        this.dispatcher = authenticationRepositoryProvider;
    }

    public static SyncServiceFactory create(Provider<ResourceService> resourceServiceProvider, Provider<LogDispatcher> logDispatcherProvider, Provider<FileFactory> fileFactoryProvider, Provider<FileOutputStreamFactory> outputStreamFactoryProvider, Provider<FileInputStreamFactory> inputStreamFactoryProvider, Provider<StringLookup> stringLookupProvider, Provider<FileCopier> fileCopierProvider, Provider<AuthenticationRepository> authenticationRepositoryProvider) {
        return new SyncServiceFactory(resourceServiceProvider, logDispatcherProvider, fileFactoryProvider, outputStreamFactoryProvider, inputStreamFactoryProvider, stringLookupProvider, fileCopierProvider, authenticationRepositoryProvider);
    }

    /**
     * Builds the loader directly from resolved values. The argument order must match the
     * InlineAttachmentLoader constructor.
     */
    public static InlineAttachmentLoader provideSyncService(ResourceService resourceService, LogDispatcher logDispatcher, FileFactory fileFactory, FileOutputStreamFactory fileOutputStreamFactory, FileInputStreamFactory fileInputStreamFactory, StringLookup stringLookup, FileCopier fileCopier, AuthenticationRepository authenticationRepository) {
        return new InlineAttachmentLoader(resourceService, logDispatcher, fileFactory, fileOutputStreamFactory, fileInputStreamFactory, stringLookup, fileCopier, authenticationRepository);
    }

    @Override
    public InlineAttachmentLoader get() {
        // No result is cached. Each call resolves all eight providers and returns a new loader.
        return provideSyncService(this.service.get(), this.database.get(), this.settings.get(), this.accountProvider.get(), this.contactsProvider.get(), this.networkProvider.get(), this.storageProvider.get(), this.dispatcher.get());
    }
}
