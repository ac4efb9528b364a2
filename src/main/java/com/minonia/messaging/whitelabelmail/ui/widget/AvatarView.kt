/*
 * Shows a contact avatar as either a supplied bitmap or a color-tinted background with the
 * contact's name text on top. It can also replace that background with a BIMI image fetched
 * through Glide. Both show methods first clear any pending Glide load on the image view, so a
 * request started by an earlier bind cannot land on this view later. loadBimi is reached only from
 * showAvatarWithBimi, when no bitmap is given and the background drawable exists; it reuses that
 * drawable as the placeholder and hides the text once the image arrives.
 */
package com.minonia.messaging.whitelabelmail.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.common.collect.ImmutableList
import contacts.RecipientInfo
import de.hdodenhof.circleimageview.CircleImageView
import app.attachment.GlideCacheManager
import java.util.Objects
import app.concurrency.DrawableIds
import app.concurrency.LayoutIds
import app.concurrency.ViewIds

class AvatarView @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RelativeLayout(
    context,
    attrs,
    defStyle,
) {
    var userImage: CircleImageView
    var profileImageInitial: TextView

    // Inflates the avatar layout with this view as parent, so the two child views can be found by
    // id right after.
    init {
        val linf =
            Objects.requireNonNull(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        linf.inflate(LayoutIds.avatarView, this)

        userImage = findViewById(ViewIds.userImage)
        profileImageInitial = findViewById(ViewIds.profileImageInitial)
    }

    // Expects at least one location, since only domains[0] is loaded and an empty list throws
    // IndexOutOfBoundsException.
    private fun loadBimi(domains: ImmutableList<String>, defaultBackground: Drawable, glideCacheManager: GlideCacheManager) {
        // Loads the first BIMI location; the initial is hidden once the image is ready
        val request =
            glideCacheManager
                .createSvgPlaceholder()
                .load(domains[0])
        request.placeholder(defaultBackground)
            .listener(object : RequestListener<PictureDrawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<PictureDrawable?>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Returning false leaves failure handling to Glide, and the name text stays
                    // visible because only onResourceReady hides it.
                    return false
                }

                override fun onResourceReady(
                    resource: PictureDrawable,
                    model: Any,
                    target: Target<PictureDrawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    profileImageInitial.visibility = View.GONE
                    userImage.visibility = View.VISIBLE
                    // Returning false lets Glide still put the drawable into userImage after the
                    // visibility switch.
                    return false
                }
            })
            .into(userImage)
    }

    fun showAvatar(
        avatar: RecipientInfo,
        bitmap: Bitmap?,
    ) {
        // Cancels any earlier Glide request on userImage, such as a BIMI load from a previous
        // bind, before new content is set.
        Glide.with(context.applicationContext).clear(userImage)
        userImage.visibility = View.VISIBLE
        if (bitmap != null) {
            profileImageInitial.visibility = View.GONE
            userImage.setImageBitmap(bitmap)
            userImage.visibility = View.VISIBLE
        } else {
            profileImageInitial.text = avatar.name
            profileImageInitial.visibility = View.VISIBLE
            val defaultBackground = ContextCompat.getDrawable(context, DrawableIds.avatarBackground)
            if (defaultBackground != null) {
                // SRC_ATOP paints avatar.color only where the background drawable is opaque, so
                // the drawable keeps its shape and takes on the avatar color.
                defaultBackground.colorFilter =
                    BlendModeColorFilter(
                        avatar.color,
                        BlendMode.SRC_ATOP,
                    )
                userImage.setImageDrawable(defaultBackground)
            }
        }
        // Schedules a redraw, and postInvalidate may be called from threads other than the UI
        // thread.
        postInvalidate()
    }

    fun showAvatarWithBimi(
        avatar: RecipientInfo,
        bitmap: Bitmap?,
        bimiLocations: ImmutableList<String>,
        glideUtils: GlideCacheManager,
    ) {
        Glide.with(context.applicationContext).clear(userImage)
        userImage.visibility = View.VISIBLE
        if (bitmap != null) {
            profileImageInitial.visibility = View.GONE
            userImage.setImageBitmap(bitmap)
            userImage.visibility = View.VISIBLE
        } else {
            profileImageInitial.text = avatar.name
            profileImageInitial.visibility = View.VISIBLE
            val defaultBackground = ContextCompat.getDrawable(context, DrawableIds.avatarBackground)
            if (defaultBackground != null) {
                defaultBackground.colorFilter =
                    BlendModeColorFilter(
                        avatar.color,
                        BlendMode.SRC_ATOP,
                    )
                userImage.setImageDrawable(defaultBackground)
                // Only reached when no bitmap was given and the background loaded, so the tinted
                // background serves as the placeholder until the BIMI image is ready.
                loadBimi(bimiLocations, defaultBackground, glideUtils)
            }
        }
        postInvalidate()
    }
}
