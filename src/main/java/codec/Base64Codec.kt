package codec

import android.util.Base64

/** android.util.Base64 behind an object, so it can be replaced. */
open class Base64Codec {
    open fun encode(input: ByteArray, flags: Int): ByteArray = Base64.encode(input, flags)

    open fun encodeToString(input: ByteArray, flags: Int): String = Base64.encodeToString(input, flags)

    open fun decode(input: String, flags: Int): ByteArray = Base64.decode(input, flags)
}
