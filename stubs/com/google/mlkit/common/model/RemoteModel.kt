// Stand-in for ML Kit (com.google.mlkit, not served by a registry): a model that can be downloaded to the device.
package com.google.mlkit.common.model

abstract class RemoteModel(private val modelName: String) {
    fun getModelName(): String = modelName

    override fun equals(other: Any?): Boolean =
        other is RemoteModel && other.javaClass == javaClass && other.modelName == modelName

    override fun hashCode(): Int = modelName.hashCode()
}
