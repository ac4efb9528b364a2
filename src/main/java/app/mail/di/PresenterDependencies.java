package app.mail.di;

import javax.inject.Provider;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.res.Resources;

import androidx.core.app.NotificationManagerCompat;

import app.intent.ContentValuesFactory;
import app.intent.IntentHelper;
import app.log.LogDispatcher;
import app.messaging.AttachmentPlayer;
import app.notification.NotificationChannelFactory;
import app.notification.PendingIntentFactory;
import app.storage.DownloadStorage;
import buildinfo.BuildVersionProvider;
import filecopy.FileCopier;
import media.MediaFile;
import v5.NotificationBuilderFactory;
import fileio.FileFactory;
import files.FileInputStreamFactory;
import files.FileOutputStreamFactory;

/**
 * Holds one provider per downloader dependency except the AttachmentPlayer, which each call to
 * createPresenter supplies. Nothing is resolved until that call, so each downloader gets whatever
 * the providers return at that moment.
 */
public final class PresenterDependencies {
    /**
     * Match each field to its parameter by type, not by name. For example, accountProvider carries
     * the MediaFile, syncProvider the LogDispatcher and databaseProvider the FileCopier.
     */
    private final Provider<Application> application;
    private final Provider<MediaFile> accountProvider;
    private final Provider<LogDispatcher> syncProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<DownloadManager> downloadManagerProvider;
    private final Provider<DownloadStorage> connectivityProvider;
    private final Provider<FileFactory> preferencesProvider;
    private final Provider<FileInputStreamFactory> mailboxProvider;
    private final Provider<FileOutputStreamFactory> messageProvider;
    private final Provider<FileCopier> databaseProvider;
    private final Provider<ContentResolver> contentResolverProvider;
    private final Provider<NotificationManagerCompat> notificationProvider;
    private final Provider<NotificationBuilderFactory> analyticsProvider;
    private final Provider<PendingIntentFactory> folderProvider;
    private final Provider<IntentHelper> attachmentProvider;
    private final Provider<NotificationChannelFactory> accountStoreProvider;
    private final Provider<BuildVersionProvider> eventProvider;
    private final Provider<ContentValuesFactory> settingsProvider;

    /**
     * Providers are stored as given, with no null checks. A null provider only shows up as a
     * failure when createPresenter calls get() on it.
     */
    public PresenterDependencies(Provider<Application> application, Provider<MediaFile> accountProvider, Provider<LogDispatcher> syncProvider, Provider<Resources> resourcesProvider, Provider<DownloadManager> downloadManagerProvider, Provider<DownloadStorage> connectivityProvider, Provider<FileFactory> preferencesProvider, Provider<FileInputStreamFactory> mailboxProvider, Provider<FileOutputStreamFactory> messageProvider, Provider<FileCopier> databaseProvider, Provider<ContentResolver> contentResolverProvider, Provider<NotificationManagerCompat> notificationProvider, Provider<NotificationBuilderFactory> analyticsProvider, Provider<PendingIntentFactory> folderProvider, Provider<IntentHelper> attachmentProvider, Provider<NotificationChannelFactory> accountStoreProvider, Provider<BuildVersionProvider> eventProvider, Provider<ContentValuesFactory> settingsProvider) {
        this.application = application;
        this.accountProvider = accountProvider;
        this.syncProvider = syncProvider;
        this.resourcesProvider = resourcesProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.connectivityProvider = connectivityProvider;
        this.preferencesProvider = preferencesProvider;
        this.mailboxProvider = mailboxProvider;
        this.messageProvider = messageProvider;
        this.databaseProvider = databaseProvider;
        this.contentResolverProvider = contentResolverProvider;
        this.notificationProvider = notificationProvider;
        this.analyticsProvider = analyticsProvider;
        this.folderProvider = folderProvider;
        this.attachmentProvider = attachmentProvider;
        this.accountStoreProvider = accountStoreProvider;
        this.eventProvider = eventProvider;
        this.settingsProvider = settingsProvider;
    }

    public AttachmentDownloader createPresenter(AttachmentPlayer attachmentPlayer) {
        // Every provider's get() runs on each call. The argument order must follow newPresenter:
        // the player goes fourth, between the LogDispatcher and the Resources. Since several
        // parameters share no type, swapping two of the same type would still compile and pass the
        // wrong instance.
        return newPresenter(this.application.get(), this.accountProvider.get(), this.syncProvider.get(), attachmentPlayer, this.resourcesProvider.get(), this.downloadManagerProvider.get(), this.connectivityProvider.get(), this.preferencesProvider.get(), this.mailboxProvider.get(), this.messageProvider.get(), this.databaseProvider.get(), this.contentResolverProvider.get(), this.notificationProvider.get(), this.analyticsProvider.get(), this.folderProvider.get(), this.attachmentProvider.get(), this.accountStoreProvider.get(), this.eventProvider.get(), this.settingsProvider.get());
    }

    /**
     * Static counterpart of the constructor with the identical parameter order, so call sites need
     * not use new.
     */
    public static PresenterDependencies create(Provider<Application> application, Provider<MediaFile> accountProvider, Provider<LogDispatcher> syncProvider, Provider<Resources> resourcesProvider, Provider<DownloadManager> downloadManagerProvider, Provider<DownloadStorage> connectivityProvider, Provider<FileFactory> preferencesProvider, Provider<FileInputStreamFactory> mailboxProvider, Provider<FileOutputStreamFactory> messageProvider, Provider<FileCopier> databaseProvider, Provider<ContentResolver> contentResolverProvider, Provider<NotificationManagerCompat> notificationProvider, Provider<NotificationBuilderFactory> analyticsProvider, Provider<PendingIntentFactory> folderProvider, Provider<IntentHelper> attachmentProvider, Provider<NotificationChannelFactory> accountStoreProvider, Provider<BuildVersionProvider> eventProvider, Provider<ContentValuesFactory> settingsProvider) {
        return new PresenterDependencies(application, accountProvider, syncProvider, resourcesProvider, downloadManagerProvider, connectivityProvider, preferencesProvider, mailboxProvider, messageProvider, databaseProvider, contentResolverProvider, notificationProvider, analyticsProvider, folderProvider, attachmentProvider, accountStoreProvider, eventProvider, settingsProvider);
    }

    /**
     * Builds a downloader from instances that are already resolved, bypassing the providers
     * entirely. The parameter order mirrors the AttachmentDownloader constructor, with the player
     * fourth.
     */
    public static AttachmentDownloader newPresenter(Application application, MediaFile mediaFile, LogDispatcher logDispatcher, AttachmentPlayer attachmentPlayer, Resources resources, DownloadManager downloadManager, DownloadStorage downloadStorage, FileFactory fileFactory, FileInputStreamFactory inputStreamFactory, FileOutputStreamFactory outputStreamFactory, FileCopier fileCopier, ContentResolver contentResolver, NotificationManagerCompat notificationHelper, NotificationBuilderFactory notificationAnalytics, PendingIntentFactory pendingIntentFactory, IntentHelper intentHelper, NotificationChannelFactory channelFactory, BuildVersionProvider buildVersionProvider, ContentValuesFactory accountStore) {
        return new AttachmentDownloader(application, mediaFile, logDispatcher, attachmentPlayer, resources, downloadManager, downloadStorage, fileFactory, inputStreamFactory, outputStreamFactory, fileCopier, contentResolver, notificationHelper, notificationAnalytics, pendingIntentFactory, intentHelper, channelFactory, buildVersionProvider, accountStore);
    }
}
