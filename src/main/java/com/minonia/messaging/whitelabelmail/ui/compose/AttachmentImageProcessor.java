/*
 * Prepares three copies of an image attachment in the app cache: a byte-for-byte copy and two
 * downscaled versions, each in its own folder under cache/temp/attachment<id>. The constructor
 * does all the work. It creates the folders and derives the three paths, then prepareImages
 * decodes the source through a content URI, copies it, writes any missing resized file and records
 * the file sizes. Callers then read the file URIs, call notifySizes to hand the byte sizes to the
 * ResizeListener, and call cleanUp to delete the whole temp folder.
 */
package com.minonia.messaging.whitelabelmail.ui.compose;

import android.app.Application;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.minonia.messaging.whitelabelmail.entity.Attachment;

import app.attachments.FileOpener;
import app.bitmap.ImageScaler;
import storage.MockableBitmapFactory;
import android.util.SparseArray;
import app.log.LogDispatcher;
import media.MediaFile;
import app.text.TextNormalizer;
import filecopy.FileCopier;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class AttachmentImageProcessor {

  private static final String TAG = "com.minonia.messaging.whitelabelmail.ui.compose.f1";
  // Size factor to folder name; saveResized divides the image dimensions by the factor.
  private static final SparseArray<String> SIZE_LABELS = new SparseArray<>();

  static {
    SIZE_LABELS.put(1, "original");
    SIZE_LABELS.put(2, "medium");
    SIZE_LABELS.put(5, "small");
  }

  private final Attachment attachment;
  private final LogDispatcher logger;
  private final ContentResolver contentResolver;
  private final String fileName;
  private final String sourcePath;
  private final MediaFile formatDetector;
  private final MockableBitmapFactory bitmapDecoder;
  private final ImageScaler scaler;
  private final FileCopier fileManager;
  private final ResizeListener listener;
  private final FileOpener uriResolver;
  private final String providerAuthority;
  private final String smallPath;
  private final String mediumPath;
  private final String originalPath;
  private File tempDir;
  private File attachmentDir;

  private long originalSize;
  private long smallSize;
  private long mediumSize;

  AttachmentImageProcessor(Application context, LogDispatcher logger,
      String path, Attachment attachment,
      MediaFile formatDetector, MockableBitmapFactory bitmapDecoder, ImageScaler scaler,
      FileCopier fileManager, ResizeListener listener, FileOpener uriResolver,
      String providerAuthority) {

    this.attachment = attachment;
    this.logger = logger;
    this.contentResolver = context.getApplicationContext().getContentResolver();
    // The normalized attachment type is used as the file name inside each of the three size
    // folders, so all three files share one name.
    this.fileName = TextNormalizer.normalize(attachment.getType());
    this.sourcePath = path;
    this.uriResolver = uriResolver;

    this.formatDetector = formatDetector;
    this.bitmapDecoder = bitmapDecoder;
    this.scaler = scaler;
    this.fileManager = fileManager;
    this.listener = listener;

    // Must run before the buildPath calls below, which read attachmentDir and would fail while it
    // is still null.
    createTempDirs(context.getApplicationContext().getCacheDir().getPath());

    smallPath = buildPath(5);
    mediumPath = buildPath(2);
    originalPath = buildPath(1);

    // Assigned before prepareImages on the next line, which passes it to the URI resolver; moving
    // this below that call would resolve the source with a null authority.
    this.providerAuthority = providerAuthority;

    prepareImages();
  }

  /**
   * Copies the source as raw bytes, opening it as a plain file path, while prepareImages decodes
   * the same path through a content URI; a failure is only logged.
   */
  private void copyOriginalImage() {
    try (FileInputStream fis = new FileInputStream(sourcePath);
        FileOutputStream fos = new FileOutputStream(originalPath)) {
      fileManager.copyStream(fis, fos);
    } catch (IOException e) {
      logger.logSevereWithThrowable(TAG, "Could not copy original image.", e);
    }
  }

  /**
   * Directories are created parent first because ensureDirectory uses mkdir, which makes one level
   * only; an attachment id of 42 gives temp/attachment42.
   */
  private void createTempDirs(String cacheDir) {

    this.tempDir = ensureDirectory(new File(cacheDir, "temp"));
    this.attachmentDir = ensureDirectory(
        new File(tempDir, String.format("attachment%s", attachment.getId())));
    ensureDirectory(new File(attachmentDir, "medium"));
    ensureDirectory(new File(attachmentDir, "small"));
    ensureDirectory(new File(attachmentDir, "original"));
  }

  /**
   * Resolves the path to a content URI with the provider authority and decodes it; a null stream,
   * a bad argument, an I/O error or running out of memory all give null after logging, and
   * saveResized then writes nothing.
   */
  private Bitmap decodeFromContentUri(String uri) {
    try (InputStream inputStream = contentResolver
          .openInputStream(uriResolver.getFileUri(uri, providerAuthority))) {

      if (inputStream != null) {
        return bitmapDecoder.decodeStream(inputStream);
      }

    } catch (IllegalArgumentException | IOException | OutOfMemoryError e) {
      logger.logSevereWithThrowable(TAG, "Can't open content input stream.", e);
    }

    return null;
  }

  private Bitmap decodeFile(String filePath) {
    return BitmapFactory.decodeFile(filePath);
  }

  private void prepareImages() {
    // Without a resolver or a source path no files are made and all three sizes stay 0.
    if (contentResolver == null || sourcePath == null) {
      return;
    }

    Bitmap original = decodeFromContentUri(sourcePath);
    // Medium and small files left from an earlier run for the same attachment id are decoded only
    // to test that they exist; a non-null bitmap skips regenerating that size.
    Bitmap medium = decodeFile(mediumPath);
    Bitmap small = decodeFile(smallPath);

    copyOriginalImage();

    if (medium == null) {
      saveResized(fileName, original, 2);
    }

    if (small == null) {
      saveResized(fileName, original, 5);
    }

    File originalFile = new File(sourcePath);
    File mediumFile = new File(mediumPath);
    File smallFile = new File(smallPath);

    // originalSize is the length of the source file, not of the copy; a missing file reads as 0.
    originalSize = originalFile.length();
    mediumSize = mediumFile.length();
    smallSize = smallFile.length();

    // Recycling waits until both resized files are written, because saveResized still reads the
    // original bitmap.
    recycleBitmap(original);
    recycleBitmap(medium);
    recycleBitmap(small);
  }

  private File ensureDirectory(File dir) {
    if (!dir.exists()) {
      dir.mkdir();
    }

    return dir;
  }

  private void recycleBitmap(Bitmap bitmap) {
    if (bitmap != null) {
      bitmap.recycle();
    }
  }

  /**
   * Scales each side by integer division: a 1000x750 image gives 500x375 at factor 2 and 200x150
   * at factor 5. Quality 80 applies to JPEG and WEBP, and PNG ignores it.
   */
  private void saveResized(String fileName, Bitmap original, int factor) {
    if (original == null) {
      return;
    }

    Bitmap resized = null;

    try (FileOutputStream fos = new FileOutputStream(buildPath(factor))) {
      resized = scaler.createScaledBitmap(original, original.getWidth() / factor,
          original.getHeight() / factor, false);
      resized.compress(getCompressFormat(fileName), 80, fos);
      fos.flush();
    } catch (IOException | IllegalArgumentException | OutOfMemoryError e) {
      logger.logSevereWithThrowable(TAG, "Can't save resized image.", e);
    }

    // Recycled outside the try so that a bitmap made before a failed compress is still released.
    recycleBitmap(resized);
  }

  /**
   * Removes cache/temp as a whole, including folders of any other attachment processed into it.
   */
  void cleanUp() {
    fileManager.deleteFolder(tempDir.getPath());
  }

  long getAttachmentId() {
    return attachment.getId();
  }

  /**
   * Looks the file name up in the media table: file type 33 gives PNG, file type 36 gives WEBP,
   * and any other type or an unknown name gives JPEG.
   */
  Bitmap.CompressFormat getCompressFormat(String fileName) {
    MediaFile.MediaFileEntry mediaFile = formatDetector.getEntry(fileName);

    if (mediaFile != null) {
      if (33 == mediaFile.getFileType()) {
        return Bitmap.CompressFormat.PNG;
      }

      if (36 == mediaFile.getFileType()) {
        return Bitmap.CompressFormat.WEBP;
      }
    }
    return Bitmap.CompressFormat.JPEG;
  }

  /**
   * The three URI getters point at the computed paths whether or not the files were written.
   */
  Uri getMediumUri() {
    return Uri.fromFile(new File((mediumPath)));
  }

  Uri getOriginalUri() {
    return Uri.fromFile(new File(originalPath));
  }

  Uri getSmallUri() {
    return Uri.fromFile(new File(smallPath));
  }

  /**
   * Builds <attachmentDir>/<label>/<fileName>; factor 5 maps to small, 2 to medium and 1 to
   * original, the only factors SIZE_LABELS holds.
   */
  String buildPath(int size) {
    return String.format("%s/%s/%s", attachmentDir.getPath(),
        TextNormalizer.normalize(SIZE_LABELS.get(size)), fileName);
  }

  /**
   * Sends the sizes recorded by prepareImages; this is the only way they leave the class.
   */
  void notifySizes() {
    listener.onSizesComputed(originalSize, mediumSize, smallSize);
  }

  /**
   * Receives the three byte sizes in the order original, medium, small.
   */
  public interface ResizeListener {
    void onSizesComputed(long originalSize, long mediumSize, long smallSize);
  }
}
