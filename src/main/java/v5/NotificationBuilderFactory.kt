package v5

import android.content.Context
import androidx.core.app.NotificationCompat

class NotificationBuilderFactory {
    fun create(context: Context, channelId: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId)
    }
}
