package contacts

/**
 * What an avatar shows for one address: the initial, the tint colour and the address its cached
 * bitmap is looked up by.
 */
data class RecipientInfo(
    @get:JvmName("name") val name: String,
    @get:JvmName("address3") val address3: String?,
    @get:JvmName("color") val color: Int
)
