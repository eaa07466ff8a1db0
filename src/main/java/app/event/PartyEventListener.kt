/*
 * Listener contract with three callbacks: the whole list replaced, an item clicked with a
 * callback, and an item's info changed.
 */
package app.event

import resource.VapImageCallback
import resource.VapSlot as EvbeRo2
import resource.PartyRoomInfo as EvbeRoInfo

/**
 * 派对房间交互事件监听器
 */
interface PartyEventListener {
    fun onListUpdated(list: ArrayList<*>)
    fun onItemClicked(room: EvbeRo2, member: VapImageCallback)
    fun onItemChanged(room: EvbeRo2, info: EvbeRoInfo)
}
