/*
 * Renders one GuidedTourItem from its arguments as a looping video, an animation, or a static
 * title, image and description. The item's title, desc and mediaId are names that resourceUtils
 * turns into resource ids; a raw media resource goes through mediaFile to choose video or
 * animation, and any other media id is shown as a static image. Views are found in onCreateView
 * and filled in onViewCreated; for video, the playback position is saved in onSaveInstanceState
 * and reapplied on restore and when the player is prepared.
 */
package com.minonia.messaging.whitelabelmail.ui.guidedtour

import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.Fragment
import app.attachments.ResourceIdResolver
import app.concurrency.LayoutIds
import app.concurrency.ViewIds
import app.log.LogDispatcher
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import media.MediaFile
import injection.Injector

/** Fragment representing a single page of the guided tour slideshow */
class GuidedTourPageFragment : Fragment() {

  /**
   * Used from onViewCreated onward; reading any of these before they are assigned throws
   * UninitializedPropertyAccessException.
   */
  lateinit var log: LogDispatcher
  lateinit var resourceUtils: ResourceIdResolver
  lateinit var mediaFile: MediaFile


    private var layout: LinearLayout? = null
    private var title: TextView? = null
    private var image: ImageView? = null
    private var description: TextView? = null
    private var animationView: ImageView? = null
    private var videoContainer: FrameLayout? = null
    private var videoView: VideoView? = null
    private var mediaController: MediaController? = null
    /**
     * Video playback position in milliseconds; 0 means play from the start and start
     * automatically.
     */
    private var currentPosition = 0

  /** Checks whether the resource ID's type is raw */
  private fun isRawResource(resourceId: Int): Boolean {
    // getResourceTypeName gives the resource directory type, for example raw for files under
    // res/raw.
    val type = resources.getResourceTypeName(resourceId)
    return type == "raw"
  }

    /** Gets the GuidedTourItem object from the bundle argument */
    private fun getItemFromBundle(bundle: Bundle): GuidedTourItem? {
        // Android 13 adds the typed overload; older releases only have the untyped, now deprecated
        // one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("guided_tour_item", GuidedTourItem::class.java)
        } else {
            bundle.getParcelable("guided_tour_item")
        }
    }


    private fun loadAnimation(resourceId: Int) {
        // Glide loads the resource asynchronously through this target; the view is made visible
        // right away, before the load completes.
        val target = DrawableImageViewTarget(animationView)
        Glide.with(this).load(resourceId).into(target)
        animationView?.visibility = View.VISIBLE
    }

    private fun showStaticContent(titleRes: Int, imageRes: Int, descRes: Int) {
        layout?.visibility = View.VISIBLE
        title?.setText(titleRes)
        image?.setImageResource(imageRes)
        description?.setText(descRes)
    }

    private fun showResource(resourceId: Int) {
        val outValue = TypedValue()
        // With resolveRefs true, outValue.string holds the resource's file path in the package,
        // such as res/raw/name.ext, which is the key passed to findEntry; no entry, or a type that
        // is neither video nor animation, shows nothing.
        resources.getValue(resourceId, outValue, true)
        mediaFile.findEntry(outValue.string.toString())?.let { entry ->
            if (mediaFile.isVideo(entry.type)) {
                playVideo(resourceId)
            } else if (mediaFile.isAnimation(entry.type)) {
                loadAnimation(resourceId)
            }
        }
    }

    private fun playVideo(resourceId: Int) {
        videoContainer?.visibility = View.VISIBLE
        mediaController?.setAnchorView(videoView)
        try {
            if (activity != null) {
                // The android.resource scheme with package name and numeric id lets VideoView open
                // a raw resource directly.
                val uri = Uri.parse("android.resource://${requireActivity().packageName}/$resourceId")
                videoView?.setVideoURI(uri)
            }
        } catch (e: Exception) {
            log.logSevere(GuidedTourPageFragment::class.java.name, "Error parsing video URI")
        }
        videoView?.requestFocus()
        videoView?.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = true
            // Seeking to the saved position resumes where the video was; with a saved 4200 ms the
            // player seeks there but is not started, while 0 starts playback.
            videoView?.seekTo(currentPosition)
            if (currentPosition == 0) {
                videoView?.start()
            }
            mediaPlayer.setOnVideoSizeChangedListener { _, _, _ ->
                mediaController?.setAnchorView(videoView)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
    // Injection is called before super.onCreate, ahead of every other lifecycle callback of this
    // fragment.
    Injector.inject(this)
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
        val v = inflater.inflate(LayoutIds.guidedTourPage, container, false)
        title = v.findViewById(ViewIds.pageTitle)
        image = v.findViewById(ViewIds.pageImage)
        description = v.findViewById(ViewIds.pageDescription)
        layout = v.findViewById(ViewIds.pageLayout)
        animationView = v.findViewById(ViewIds.animationView)
        videoView = v.findViewById(ViewIds.videoView)
        videoContainer = v.findViewById(ViewIds.videoContainer)
        // A new MediaController is built each time the view is created, using the fragment's
        // current context.
        mediaController = MediaController(context)
        return v
    }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            getItemFromBundle(bundle)?.let { item ->
                val titleResId: Int? = resourceUtils.getResourceId(item.title())
                val mediaResId: Int? = resourceUtils.getResourceId(item.mediaId())
                val descriptionResId: Int? = resourceUtils.getResourceId(item.desc())
                // Without a media id nothing is shown; a raw media resource takes the video or
                // animation path, otherwise a static page needs both title and description ids or
                // nothing is shown.
                mediaResId?.let{
                    if (isRawResource(mediaResId)) {
                        showResource(mediaResId)
                    } else if (titleResId != null && descriptionResId != null) {
                        showStaticContent(titleResId, mediaResId, descriptionResId)
                    }
                }
            }
        }
    }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            // The position is read only when saved state exists; the seek below then applies
            // either the saved or the current value.
            currentPosition = it.getInt("CurrentPosition")
        }
        videoView?.seekTo(currentPosition)
    }

  override fun onSaveInstanceState(savedInstanceState: Bundle) {
    super.onSaveInstanceState(savedInstanceState)
        // The position is stored before pausing, so the restored value is where playback stopped.
        videoView?.let {
            savedInstanceState.putInt("CurrentPosition", it.currentPosition)
            it.pause()
        }
    }

  companion object {

    /**
     * Returns a new GuidedTourPageFragment containing the GuidedTourItem provided.
     *
     * @param item Tour item to display
     * @return GuidedTourPageFragment to display the given content
     */
    fun newInstance(item: GuidedTourItem): GuidedTourPageFragment {
      val fragment = GuidedTourPageFragment()
      val bundle = Bundle()
      // This key must match the one read in getItemFromBundle.
      bundle.putParcelable("guided_tour_item", item)
      fragment.arguments = bundle
      return fragment
    }
  }
}
