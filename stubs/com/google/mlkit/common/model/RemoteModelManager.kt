// Stand-in for ML Kit (com.google.mlkit, not served by a registry): keeps track of the models on the device. The stand-in's models need no data, so a download only records the model.
package com.google.mlkit.common.model

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class RemoteModelManager private constructor() {
    private val downloaded = LinkedHashSet<RemoteModel>()

    fun download(model: RemoteModel, conditions: DownloadConditions): Task<Void?> {
        synchronized(downloaded) { downloaded.add(model) }
        return Tasks.forResult(null)
    }

    fun deleteDownloadedModel(model: RemoteModel): Task<Void?> {
        synchronized(downloaded) { downloaded.remove(model) }
        return Tasks.forResult(null)
    }

    fun isModelDownloaded(model: RemoteModel): Task<Boolean> =
        Tasks.forResult(synchronized(downloaded) { model in downloaded })

    fun <T : RemoteModel> getDownloadedModels(type: Class<T>): Task<Set<T>> =
        Tasks.forResult(synchronized(downloaded) { downloaded.filter { type.isInstance(it) }.map { type.cast(it)!! }.toSet() })

    companion object {
        private val instance = RemoteModelManager()

        @JvmStatic
        fun getInstance(): RemoteModelManager = instance
    }
}
