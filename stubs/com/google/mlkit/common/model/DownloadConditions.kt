// Stand-in for ML Kit (com.google.mlkit, not served by a registry): when a model may be downloaded.
package com.google.mlkit.common.model

class DownloadConditions private constructor(val isWifiRequired: Boolean) {
    class Builder {
        private var wifiRequired = false

        fun requireWifi(): Builder = apply { wifiRequired = true }

        fun build(): DownloadConditions = DownloadConditions(wifiRequired)
    }
}
