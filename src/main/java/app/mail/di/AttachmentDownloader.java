/*
 * Saves an attachment's file into the public download directory and opens attachment files in an
 * outside viewer. saveFile chooses the path by SDK level. Below Android Q it copies to a
 * collision-free file under the public directory and registers that file with DownloadManager.
 * From Q on it inserts a MediaStore Downloads row, streams the file into it and posts a completion
 * notification. Failures are logged and reported through the AttachmentPlayer's setSource as a
 * localized message, and a partly written destination is removed. Both paths share the same
 * file-name and MIME-type fallbacks.
 */
package app.mail.di;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.concurrency.Drawable2;
import app.concurrency.StringRes;
import app.intent.ContentValuesFactory;
import app.intent.IntentHelper;
import app.log.LogDispatcher;
import app.messaging.AttachmentPlayer;
import app.attachments.FileOpener;
import app.notification.NotificationChannelFactory;
import app.notification.PendingIntentFactory;
import app.storage.DownloadStorage;

import buildinfo.BuildVersionProvider;

import com.minonia.messaging.whitelabelmail.entity.Attachment;
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.model.UrlStatus;

import filecopy.FileCopier;

import media.MediaFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import v5.NotificationBuilderFactory;

import fileio.FileFactory;
import files.FileInputStreamFactory;
import files.FileOutputStreamFactory;

public class AttachmentDownloader
{
    private static final String TAG = "N4.c";

    /**
     * Static, so it is shared by every instance; each posted notification takes the current value
     * and increments it, so successive download notifications get ids 135, 136, 137 and do not
     * replace one another.
     */
    private static int notificationId = 135;

    /**
     * Used for channel strings, the notification builder and the package name passed when opening
     * files.
     */
    private final Application context;

    private final MediaFile mimeTypeResolver;

    private final LogDispatcher logger;

    /**
     * Receives every user-visible error message, through setSource.
     */
    private final AttachmentPlayer messageModel;

    private final Resources resources;

    private final DownloadManager downloadManager;

    private final DownloadStorage downloadDirectory;

    /**
     * Absolute path of the public download directory, resolved once in the constructor;
     * resolveFile builds legacy destination paths from it.
     */
    private final String downloadDirPath;

    private final FileFactory fileFactory;

    private final FileInputStreamFactory inputStreamOpener;

    private final FileOutputStreamFactory outputStreamOpener;

    private final FileCopier streamCopier;

    private final ContentResolver contentResolver;

    private final NotificationManagerCompat notificationManager;

    private final NotificationBuilderFactory notificationBuilderFactory;

    private final PendingIntentFactory pendingIntentFactory;

    private final IntentHelper intentFactory;

    private final NotificationChannelFactory channelFactory;

    private final BuildVersionProvider sdkVersionProvider;

    private final ContentValuesFactory valuesFactory;

    public AttachmentDownloader(Application context, MediaFile mimeTypeResolver, LogDispatcher logger,
            AttachmentPlayer messageModel, Resources resources, DownloadManager downloadManager,
        DownloadStorage downloadDirectory, FileFactory fileFactory, FileInputStreamFactory inputStreamOpener,
            FileOutputStreamFactory outputStreamOpener, FileCopier streamCopier,
            ContentResolver contentResolver, NotificationManagerCompat notificationManager,
            NotificationBuilderFactory notificationBuilderFactory,
            PendingIntentFactory pendingIntentFactory, IntentHelper intentFactory,
            NotificationChannelFactory channelFactory, BuildVersionProvider sdkVersionProvider,
            ContentValuesFactory valuesFactory)
    {
        this.context = context;
        this.mimeTypeResolver = mimeTypeResolver;
        this.logger = logger;
        this.messageModel = messageModel;
        this.resources = resources;
        this.downloadManager = downloadManager;
        this.downloadDirectory = downloadDirectory;
        // Resolved once here, so the destination directory stays fixed for the life of this
        // object.
        this.downloadDirPath = downloadDirectory.getPublicDirectory(downloadDirectory.getDirectoryName()).getAbsolutePath();
        this.fileFactory = fileFactory;
        this.inputStreamOpener = inputStreamOpener;
        this.outputStreamOpener = outputStreamOpener;
        this.streamCopier = streamCopier;
        this.contentResolver = contentResolver;
        this.notificationManager = notificationManager;
        this.notificationBuilderFactory = notificationBuilderFactory;
        this.pendingIntentFactory = pendingIntentFactory;
        this.intentFactory = intentFactory;
        this.channelFactory = channelFactory;
        this.sdkVersionProvider = sdkVersionProvider;
        this.valuesFactory = valuesFactory;
    }

    /**
     * Returns true only when the whole stream copied without an IOException; try-with-resources
     * closes both streams on success and on failure. A missing source or an unopenable destination
     * yields false.
     */
    private boolean copyFile(String attachmentFilePath, String internalDestinationPath)
    {
        try (InputStream inputStream = inputStreamOpener.open(attachmentFilePath);
             OutputStream outputStream = outputStreamOpener.open(internalDestinationPath))
        {
            streamCopier.copyStream(inputStream, outputStream);
            return true;
        }

        catch (FileNotFoundException ex)
        {
            // FileNotFoundException is a subclass of IOException, so it has to be caught first to
            // get its own log message.
            logger.logSevereWithThrowable(TAG, "File Not found", ex);
        }

        catch (IOException ex)
        {
            logger.logSevereWithThrowable(TAG, "IOException", ex);
        }

        return false;
    }

    /**
     * resolveFile picks a name that does not exist yet, so an earlier download is never
     * overwritten.
     */
    private void saveLegacy(Attachment attachment, File file)
    {
        File destination = resolveFile(attachment);
        String mimeType = getMimeType(attachment);
        if (mimeType == null)
        {
            mimeType = "application/octet-stream";
        }

        if (copyFile(file.getAbsolutePath(), destination.getAbsolutePath()))
        {
            // Registers the copy with DownloadManager so it shows among the downloads, using the
            // file name as both title and description. The length is taken from the source, since
            // the copy holds the same bytes.
            downloadManager.addCompletedDownload(destination.getName(), destination.getName(), true, mimeType, destination.getAbsolutePath(), file.length(), true);
        }

        else
        {
            // Removes whatever part of the copy was written before the failure.
            destination.delete();
            messageModel.setSource(resources.getString(StringRes.DOWNLOAD_FAILED));
        }
    }

    private void saveToMediaStore(Attachment attachment, File file)
    {
        ContentValues values = buildValues(attachment);
        // insert creates the Downloads row that the file's bytes are then written into; a null Uri
        // means no row was created.
        Uri uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);

        if (uri != null)
        {
            boolean success = false;

            // The display name is read back from the inserted row, not reused from the values, and
            // the notification shows that name.
            try (Cursor cursor = contentResolver.query(uri, new String[] {MediaStore.MediaColumns.DISPLAY_NAME}, null, null);
                 OutputStream outputStream = contentResolver.openOutputStream(uri);
                 InputStream inputStream = inputStreamOpener.open(file))
            {
                // If the cursor is empty or no output stream is returned, nothing is copied and
                // success stays false, so the row is deleted below.
                if (cursor != null && cursor.moveToFirst() && outputStream != null)
                {
                    streamCopier.copyStream(inputStream, outputStream);
                    showDownloadNotification(cursor.getString(0));
                    success = true;
                }
            }

            catch (IOException e)
            {
                logger.logSevereWithThrowable(TAG, "Failed to copy file", e);
            }

            if (!success)
            {
                // Deleting the row keeps an empty or half-written entry out of Downloads.
                contentResolver.delete(uri, null, null);
                messageModel.setSource(resources.getString(StringRes.DOWNLOAD_FAILED));
            }
        }

        else
        {
            messageModel.setSource(resources.getString(StringRes.DOWNLOAD_FAILED));
        }
    }

    private ContentValues buildValues(Attachment attachment)
    {
        // Capacity 3 matches the three columns put below.
        ContentValues values = valuesFactory.create(3);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, getFileName(attachment));
        String mimeType = getMimeType(attachment);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType != null ? mimeType : "application/octet-stream");
        // Both save paths use getDirectoryName: here as the relative path, and in the constructor
        // to resolve the public directory.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, downloadDirectory.getDirectoryName());
        return values;
    }

    /**
     * Returns the text after the last dot, or null when there is no dot or the only dot is at
     * index 0. "report.final.pdf" gives "pdf", ".profile" gives null, and "a." gives an empty
     * string, not null.
     */
    private String getExtension(String fileName)
    {
        int index = fileName.lastIndexOf('.');

        if (index > 0)
        {
            String extension = fileName.substring(index + 1);
            return extension;
        }

        return null;
    }

    private static String getFileName(Attachment attachment)
    {
        // The name is used as the file name. Backslashes count as separators and only the
        // last segment is kept, so "a\b/c.pdf" gives "c.pdf". Null, empty, "." and ".." fall back
        // to "file", so nothing outside the download directory is named.
        String name = attachment.getName();

        if (name != null)
        {
            name = new File(name.replace('\\', '/')).getName();
        }

        if (name == null || name.isEmpty() || name.equals(".") || name.equals(".."))
        {
            return "file";
        }

        return name;
    }

    /**
     * Uses the same index > 0 rule as getExtension, so "report.final.pdf" gives "report.final" and
     * ".profile" is returned unchanged.
     */
    private String stripExtension(String fileName)
    {
        int index = fileName.lastIndexOf('.');
        if (index > 0)
        {
            return fileName.substring(0, index);
        }

        return fileName;
    }

    private String getMimeType(Attachment attachment)
    {
        // Parameters after ';' are dropped from the content type, so
        // "text/plain; charset=utf-8" gives "text/plain". A null or empty value falls back to a
        // lookup by name, which may still return null.
        String contentFolder = attachment.getContentType();
        String mimeType = contentFolder;

        if(contentFolder != null)
        {
            int index = contentFolder.indexOf(';');

            if(index > 0)
            {
                mimeType = contentFolder.substring(0, index);
            }
        }

        if (mimeType == null || mimeType.isEmpty())
        {
            mimeType = mimeTypeResolver.getMimeTypeForName(attachment.getName());
        }

        return mimeType;
    }

    @SuppressLint({"DefaultLocale"})
    private File resolveFile(Attachment attachment)
    {
        String attachmentType = getFileName(attachment);
        String path = String.format("%s/%s", downloadDirPath, attachmentType);
        File destination = this.fileFactory.create(path);

        if (!destination.exists())
        {
            return destination;
        }

        String base = stripExtension(attachmentType);
        String ext = getExtension(attachmentType);

        // Append a counter until a free file name is found.
        int i = 1;
        while (true)
        {
            if (ext != null)
            {
                path = String.format("%s/%s (%d).%s", downloadDirPath, base, i++, ext);
            }

            else
            {
                path = String.format("%s/%s (%d)", downloadDirPath, attachmentType, i++);
            }

            destination = fileFactory.create(path);
            if (!destination.exists())
            {
                return destination;
            }
        }
    }

    private void openFile(String filePath, String mimeType)
    {
        // Loaded before the try so both failure branches show the same message.
        String errorMessage = resources.getString(StringRes.OPEN_FAILED);
        try
        {
            FileOpener fileOpener = new FileOpener(this.context);

            // A false return is reported without logging; an exception, including one thrown while
            // building the FileOpener, is logged and reported.
            if (!fileOpener.openFile(filePath, mimeType, context.getPackageName()))
            {
                messageModel.setSource(errorMessage);
            }
        }

        catch (Exception ex)
        {
            logger.logSevereWithThrowable(TAG, "Open file failed", ex);
            messageModel.setSource(errorMessage);
        }
    }

    @SuppressLint("MissingPermission")
    private synchronized void showDownloadNotification(String fileName)
    {
        // The channel is built and registered on every call, before the notify that posts to it.
        NotificationChannel channel = channelFactory.createChannel("downloadChannelId", context.getString(StringRes.DOWNLOAD_CHANNEL_NAME), NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(context.getString(StringRes.DOWNLOAD_CHANNEL_DESCRIPTION));
        this.notificationManager.createNotificationChannel(channel);

        // Tapping the notification opens the system downloads list, and auto-cancel removes the
        // notification on that tap.
        Intent intent = intentFactory.newActionIntent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        int flags = 0;
        PendingIntent pendingIntent = this.pendingIntentFactory.createActivityPendingIntent(context, 0, intent, flags);

        Notification notification = notificationBuilderFactory.create(context, "downloadChannelId")
                .setSmallIcon(Drawable2.NOTIFICATION_ICON)
                .setContentTitle(fileName)
                .setContentText(context.getString(StringRes.DOWNLOAD_COMPLETE_MESSAGE))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

        notificationManager.notify(notificationId++, notification);
    }

    @SuppressLint("NewApi")
    public void saveFile(Attachment attachment, File file)
    {
        if (sdkVersionProvider.getSdkVersion() < Build.VERSION_CODES.Q)
        {
            this.saveLegacy(attachment, file);
        }

        else
        {
            this.saveToMediaStore(attachment, file);
        }
    }

    /**
     * The UrlStatus label is passed to openFile as the file path, with the attachment's MIME type;
     * a null label reports the no-URL message.
     */
    public void open(Attachment attachment, UrlStatus urlStatus)
    {
        String label = urlStatus.getLabel();

        if(label != null)
        {
            this.openFile(label, getMimeType(attachment));
        }

        else
        {
            messageModel.setSource(resources.getString(StringRes.NO_URL));
        }
    }

    void openFromUrl (String url)
    {
        String mimeType = mimeTypeResolver.getMimeTypeForName(url);
        openFile(url, mimeType == null ? "image/*" : mimeType);
    }
}
