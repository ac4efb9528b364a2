package html

import android.text.TextUtils

/** android.text.TextUtils checks behind an object, so they can be replaced. */
open class TextUtils2 {
    open fun isEmpty(text: CharSequence?): Boolean = TextUtils.isEmpty(text)

    /** True for null, empty, or only whitespace. */
    open fun isBlank(text: CharSequence?): Boolean = text == null || TextUtils.getTrimmedLength(text) == 0
}
