/*
 * A preview card for a downloaded file. It shows a progress area until a thumbnail load starts,
 * then a Glide-loaded thumbnail with the file's name and formatted size. bindFile chooses a video
 * or image path from the media type found for the path, posts the load so it runs on the UI
 * thread, and fills in the name and size right away. Each load step first checks that the file
 * exists; if it does not, the progress area stays up. If starting a load throws, the error is
 * logged and the whole view is hidden.
 */
package com.minonia.messaging.whitelabelmail.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.attachments.FileSizeFormatter
import java.io.File
import java.util.Objects
import app.log.LogDispatcher
import media.MediaFile
import app.concurrency.LayoutIds
import app.concurrency.ViewIds

@SuppressLint("VisibleForTests")
open class FilePreviewView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
    ) : ActionButtonView(context, attrs, defStyle) {
        protected lateinit var thumbnail: ImageView
        protected var fileName: TextView
        protected var fileSize: TextView
        protected lateinit var previewContainer: ViewGroup
        protected lateinit var progressContainer: ViewGroup
        protected var videoView: VideoView
        // Looks up media entries by path, and bindFile uses it only to decide whether a file is a
        // video.
        private var previewChecker = MediaFile()

        init {
            val linf =
                Objects.requireNonNull(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            linf.inflate(LayoutIds.filePreviewView, this)
            thumbnail = findViewById(ViewIds.thumbnail)
            fileName = findViewById(ViewIds.fileName)
            fileSize = findViewById(ViewIds.fileSize)
            previewContainer = findViewById(ViewIds.previewContainer)
            progressContainer = findViewById(ViewIds.progressContainer)
            // Progress shows from creation, and only a preview load for an existing file hides it.
            progressContainer.visibility = View.VISIBLE
            videoView = findViewById(ViewIds.videoView)
            // Assigns the base class's button so the inherited action-button setters act on this
            // view's own button.
            actionButton = findViewById(ViewIds.previewActionButton)
        }

        /**
         * Update the contents of this view to display the file with name and path, using the
         * provided log object.
         *
         * @param log the log object to write errors to.
         * @param path the full path name for the file to display.
         * @param name the displayable file name for the file.
         */
        fun bindFile(
            log: LogDispatcher,
            path: String,
            name: String,
        ) {
            // A path with no media entry passes type 0 to isVideo, which then decides the branch.
            val downloadFile = File(path)
            // Video files load through a file Uri with a low-resolution thumbnail first.
            // Other paths load directly with automatic disk caching. Both loads are posted, so
            // they run on the UI thread, after attachment if the view is not attached yet.
            if (previewChecker.isVideo(previewChecker.getEntry(path)?.type ?: 0)) {
                schedulePreview(log, path, name)
            } else {
                post {
                    showImagePreview(
                        downloadFile,
                        this,
                        path,
                        log,
                    )
                }
            }
            // Runs immediately, before either posted load, so the name and size show while the
            // thumbnail is still pending. For a missing file, File.length() gives 0.
            updateFileInfo(downloadFile, name)
        }

        private fun schedulePreview(
            log: LogDispatcher,
            filePathName: String,
            fileDisplayName: String,
        ) {
            val downloadFile = File(filePathName)
            post {
                showLocalUriPreview(
                    downloadFile,
                    this,
                    filePathName,
                    log,
                )
            }
        }

        // Starts a full image load by path with Glide's automatic disk-cache choice. A missing
        // file leaves the progress area visible and the thumbnail untouched.
        @Suppress("TooGenericExceptionCaught")
        private fun showImagePreview(
            downloadFile: File,
            thisOwner: FilePreviewView,
            filePathName: String,
            log: LogDispatcher,
        ) {
            if (downloadFile.exists()) {
                try {
                    thisOwner.progressContainer.visibility = View.GONE
                    thisOwner.previewContainer.visibility = View.VISIBLE
                    Glide.with(thisOwner.context)
                        .load(filePathName)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(thisOwner.thumbnail)
                } catch (e: Exception) {
                    log.logSevereWithThrowable(thisOwner.javaClass.name, "exception", e)
                    // Hides the whole card, not just the preview, once the load could not be
                    // started.
                    thisOwner.visibility = View.GONE
                }
            }
        }

        // Loads the file through a file Uri, and thumbnail(0.1f) first shows a version at one
        // tenth of the full size until the full load completes.
        @Suppress("TooGenericExceptionCaught")
        private fun showLocalUriPreview(
            downloadFile: File,
            thisOwner: FilePreviewView,
            filePathName: String,
            log: LogDispatcher,
        ) {
            if (downloadFile.exists()) {
                try {
                    thisOwner.progressContainer.visibility = View.GONE
                    thisOwner.previewContainer.visibility = View.VISIBLE
                    Glide.with(thisOwner.context)
                        .load(Uri.fromFile(File(filePathName)))
                        .thumbnail(0.1f)
                        .into(thisOwner.thumbnail)
                } catch (e: Exception) {
                    log.logSevereWithThrowable(thisOwner.javaClass.name, "exception", e)
                    thisOwner.visibility = View.GONE
                }
            }
        }

        protected fun updateFileInfo(
            file: File,
            name: String,
        ) {
            fileName.text = name
            fileSize.text = FileSizeFormatter.formatFileSize(context, file.length())
            // Makes the preview area visible even when the file does not exist, in which case the
            // progress area is still shown as well.
            previewContainer.visibility = View.VISIBLE
        }

        fun setFileDetails(
            fileDisplayName: String?,
            size: Long?,
        ) {
            fileName.text = fileDisplayName
            // A null size keeps whatever size text was shown before.
            if (size != null) {
                fileSize.text = FileSizeFormatter.formatFileSize(context, size)
            }
        }
    }
