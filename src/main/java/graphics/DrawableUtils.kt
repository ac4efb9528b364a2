package graphics

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources

/** Loads drawables (vector ones included) by resource id or by theme attribute. */
object DrawableUtils {
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    @JvmStatic
    fun loadDrawable(context: Context, resId: Int): Drawable? = getDrawable(context, resId)

    /** resId may be a theme attribute pointing at a drawable, or a drawable itself. */
    @JvmStatic
    fun getThemedDrawable(context: Context, resId: Int): Drawable? {
        val value = TypedValue()
        val id = if (context.theme.resolveAttribute(resId, value, true) && value.resourceId != 0) value.resourceId else resId
        return getDrawable(context, id)
    }
}
