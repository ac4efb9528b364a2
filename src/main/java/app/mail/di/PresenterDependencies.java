/*
 * Builds AttachmentDownloader instances by pairing a caller-supplied AttachmentPlayer with
 * eighteen injected collaborators for files, downloads, content access, notifications, intents and
 * build information. The constructor, and the static create that calls it, only store the Provider
 * objects; nothing is resolved until createPresenter runs. createPresenter calls get() on every
 * provider and hands the results, with the player, to the static newPresenter, which invokes the
 * AttachmentDownloader constructor. One instance can therefore build any number of downloaders,
 * each for its own player.
 */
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

public final class PresenterDependencies {
    /**
     * Named without the Provider suffix that the other fields use, yet it holds a Provider like
     * them and is resolved on each createPresenter call.
     */
    private final Provider<Application> application;
    private final Provider<MediaFile> mediaFileProvider;
    private final Provider<LogDispatcher> logDispatcherProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<DownloadManager> downloadManagerProvider;
    private final Provider<DownloadStorage> downloadStorageProvider;
    private final Provider<FileFactory> fileFactoryProvider;
    private final Provider<FileInputStreamFactory> fileInputStreamFactoryProvider;
    private final Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider;
    private final Provider<FileCopier> fileCopierProvider;
    private final Provider<ContentResolver> contentResolverProvider;
    /**
     * Supplies the NotificationManagerCompat that newPresenter receives as notificationHelper.
     */
    private final Provider<NotificationManagerCompat> notificationProvider;
    /**
     * Its value reaches newPresenter in the parameter named notificationAnalytics.
     */
    private final Provider<NotificationBuilderFactory> notificationBuilderFactoryProvider;
    private final Provider<PendingIntentFactory> pendingIntentFactoryProvider;
    private final Provider<IntentHelper> intentHelperProvider;
    private final Provider<NotificationChannelFactory> notificationChannelFactoryProvider;
    /**
     * A Provider of the BuildVersionProvider type, resolved to that instance in createPresenter.
     */
    private final Provider<BuildVersionProvider> buildVersionProviderProvider;
    private final Provider<ContentValuesFactory> contentValuesFactoryProvider;

    /**
     * Only stores the providers and calls no get(), so building this object creates none of the
     * dependencies. No argument is checked for null, and a null provider surfaces as a
     * NullPointerException only when createPresenter calls get() on it.
     */
    public PresenterDependencies(Provider<Application> application, Provider<MediaFile> mediaFileProvider, Provider<LogDispatcher> logDispatcherProvider, Provider<Resources> resourcesProvider, Provider<DownloadManager> downloadManagerProvider, Provider<DownloadStorage> downloadStorageProvider, Provider<FileFactory> fileFactoryProvider, Provider<FileInputStreamFactory> fileInputStreamFactoryProvider, Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider, Provider<FileCopier> fileCopierProvider, Provider<ContentResolver> contentResolverProvider, Provider<NotificationManagerCompat> notificationProvider, Provider<NotificationBuilderFactory> notificationBuilderFactoryProvider, Provider<PendingIntentFactory> pendingIntentFactoryProvider, Provider<IntentHelper> intentHelperProvider, Provider<NotificationChannelFactory> notificationChannelFactoryProvider, Provider<BuildVersionProvider> buildVersionProviderProvider, Provider<ContentValuesFactory> contentValuesFactoryProvider) {
        this.application = application;
        this.mediaFileProvider = mediaFileProvider;
        this.logDispatcherProvider = logDispatcherProvider;
        this.resourcesProvider = resourcesProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.downloadStorageProvider = downloadStorageProvider;
        this.fileFactoryProvider = fileFactoryProvider;
        this.fileInputStreamFactoryProvider = fileInputStreamFactoryProvider;
        this.fileOutputStreamFactoryProvider = fileOutputStreamFactoryProvider;
        this.fileCopierProvider = fileCopierProvider;
        this.contentResolverProvider = contentResolverProvider;
        this.notificationProvider = notificationProvider;
        this.notificationBuilderFactoryProvider = notificationBuilderFactoryProvider;
        this.pendingIntentFactoryProvider = pendingIntentFactoryProvider;
        this.intentHelperProvider = intentHelperProvider;
        this.notificationChannelFactoryProvider = notificationChannelFactoryProvider;
        this.buildVersionProviderProvider = buildVersionProviderProvider;
        this.contentValuesFactoryProvider = contentValuesFactoryProvider;
    }

    /**
     * Calls get() on all 18 providers each time this method runs, in field order, and inserts the
     * caller's player fourth, after the LogDispatcher. Whether repeated calls share dependency
     * instances depends on how each Provider is bound, not on this class. The player is a
     * parameter rather than a provider, so one instance can build downloaders for different
     * players.
     */
    public AttachmentDownloader createPresenter(AttachmentPlayer attachmentPlayer) {
        return newPresenter(this.application.get(), this.mediaFileProvider.get(), this.logDispatcherProvider.get(), attachmentPlayer, this.resourcesProvider.get(), this.downloadManagerProvider.get(), this.downloadStorageProvider.get(), this.fileFactoryProvider.get(), this.fileInputStreamFactoryProvider.get(), this.fileOutputStreamFactoryProvider.get(), this.fileCopierProvider.get(), this.contentResolverProvider.get(), this.notificationProvider.get(), this.notificationBuilderFactoryProvider.get(), this.pendingIntentFactoryProvider.get(), this.intentHelperProvider.get(), this.notificationChannelFactoryProvider.get(), this.buildVersionProviderProvider.get(), this.contentValuesFactoryProvider.get());
    }

    /**
     * Keeps the constructor's parameter order. Each parameter is a Provider of a different type
     * and Java generics are invariant, so two providers passed in swapped positions fail to
     * compile instead of wiring the wrong dependency.
     */
    public static PresenterDependencies create(Provider<Application> application, Provider<MediaFile> mediaFileProvider, Provider<LogDispatcher> logDispatcherProvider, Provider<Resources> resourcesProvider, Provider<DownloadManager> downloadManagerProvider, Provider<DownloadStorage> downloadStorageProvider, Provider<FileFactory> fileFactoryProvider, Provider<FileInputStreamFactory> fileInputStreamFactoryProvider, Provider<FileOutputStreamFactory> fileOutputStreamFactoryProvider, Provider<FileCopier> fileCopierProvider, Provider<ContentResolver> contentResolverProvider, Provider<NotificationManagerCompat> notificationProvider, Provider<NotificationBuilderFactory> notificationBuilderFactoryProvider, Provider<PendingIntentFactory> pendingIntentFactoryProvider, Provider<IntentHelper> intentHelperProvider, Provider<NotificationChannelFactory> notificationChannelFactoryProvider, Provider<BuildVersionProvider> buildVersionProviderProvider, Provider<ContentValuesFactory> contentValuesFactoryProvider) {
        return new PresenterDependencies(application, mediaFileProvider, logDispatcherProvider, resourcesProvider, downloadManagerProvider, downloadStorageProvider, fileFactoryProvider, fileInputStreamFactoryProvider, fileOutputStreamFactoryProvider, fileCopierProvider, contentResolverProvider, notificationProvider, notificationBuilderFactoryProvider, pendingIntentFactoryProvider, intentHelperProvider, notificationChannelFactoryProvider, buildVersionProviderProvider, contentValuesFactoryProvider);
    }

    /**
     * Takes resolved instances in the exact order of the AttachmentDownloader constructor call
     * below, with attachmentPlayer between logDispatcher and resources. createPresenter reaches
     * that constructor only through this method, so a change to the constructor's parameters needs
     * matching edits here and in createPresenter's argument list.
     */
    public static AttachmentDownloader newPresenter(Application application, MediaFile mediaFile, LogDispatcher logDispatcher, AttachmentPlayer attachmentPlayer, Resources resources, DownloadManager downloadManager, DownloadStorage downloadStorage, FileFactory fileFactory, FileInputStreamFactory inputStreamFactory, FileOutputStreamFactory outputStreamFactory, FileCopier fileCopier, ContentResolver contentResolver, NotificationManagerCompat notificationHelper, NotificationBuilderFactory notificationAnalytics, PendingIntentFactory pendingIntentFactory, IntentHelper intentHelper, NotificationChannelFactory channelFactory, BuildVersionProvider buildVersionProvider, ContentValuesFactory contentValuesFactory) {
        return new AttachmentDownloader(application, mediaFile, logDispatcher, attachmentPlayer, resources, downloadManager, downloadStorage, fileFactory, inputStreamFactory, outputStreamFactory, fileCopier, contentResolver, notificationHelper, notificationAnalytics, pendingIntentFactory, intentHelper, channelFactory, buildVersionProvider, contentValuesFactory);
    }
}
