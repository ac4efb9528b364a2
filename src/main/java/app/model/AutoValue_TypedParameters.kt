/*
 * Pairs a string-to-string parameter map with a type string in a data class, so equality, hashing
 * and toString use both fields. The nested Builder collects the two values and checks them when
 * build is called.
 */
package app.model

import com.google.common.collect.ImmutableMap

/** The value class of TypedParameters with its builder, written by hand in AutoValue's shape. */
internal data class AutoValue_TypedParameters(
    override val parameters: ImmutableMap<String, String>,
    override val type: String
) : TypedParameters() {

    class Builder : TypedParameters.Builder {
        private var parameters: ImmutableMap<String, String>? = null
        private var type: String? = null

        override fun parameters(parameters: ImmutableMap<String, String>) = apply { this.parameters = parameters }

        override fun type(type: String) = apply { this.type = type }

        override fun build(): TypedParameters {
            // parameters is checked before type, so when both are unset only parameters is named
            // in the exception.
            val params = parameters ?: throw IllegalStateException("Missing required properties: parameters")
            val name = type ?: throw IllegalStateException("Missing required properties: type")
            return AutoValue_TypedParameters(params, name)
        }
    }
}
