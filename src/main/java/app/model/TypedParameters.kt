/*
 * An AutoValue value type that pairs a type name with a string-to-string parameter map. It is
 * built through newBuilder, whose generated builder fails in build when either property is unset.
 */
package app.model

import com.google.auto.value.AutoValue
import com.google.common.collect.ImmutableMap

/**
 * A type name together with its string parameters.
 */
@AutoValue
abstract class TypedParameters {

  abstract val parameters: ImmutableMap<String, String>

  abstract val type: String

  @AutoValue.Builder
  interface Builder {
    fun parameters(parameters: ImmutableMap<String, String>): Builder

    fun build(): TypedParameters

    fun type(type: String): Builder
  }

  companion object {
    fun newBuilder(): Builder = AutoValue_TypedParameters.Builder()
  }
}
