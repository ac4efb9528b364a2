package app.syvoria

/**
 * What a sender row reports: a tap, a long press and a tap on its remove icon.
 */
interface SyvoRiaListener {
    fun onItemClicked(item: SyvoRiaItem)
    fun onItemLongPressed(item: SyvoRiaItem)
    fun onItemRemoveRequested(item: SyvoRiaItem)
}
