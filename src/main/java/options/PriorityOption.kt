package options

import app.model.ListItem
import com.minonia.messaging.whitelabelmail.entity.Priority

/** A row of the compose screen's priority list: its icon, its label and the priority it sets. */
class PriorityOption(iconRes: Int, title: String?, val priority: Priority) : ListItem(iconRes, title)
