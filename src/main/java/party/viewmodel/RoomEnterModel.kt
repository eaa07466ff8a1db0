package party.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi
import com.sylabex.party.entity.BackgroundInfo

class RoomEnterModel(val service: PartyApi) : BaseViewModel() {
    val backgroundList = MutableLiveData<List<BackgroundInfo>>()
    val backgroundInfo = MutableLiveData<BackgroundInfo>()
    val roomMode = MutableLiveData<Int>()       // 房间模式
    fun enterParty(roomModel: Int, party_id: String) {
        val params = HashMap<String, Any>()
        params["party_id"] = party_id
        // roomMode below takes this requested value, not a value from the response.
        params["room_mode"] = roomModel
        launchWithResult({
            service.changeRoomMode(params)
        }, {
            roomMode.setValue(roomModel)
        }, null)
    }

    /** roomMode under the name the mode dialog observes. */
    val roomModeChanged: MutableLiveData<Int> get() = roomMode

    /** Switches the room to mode; roomModeChanged carries the mode once the server accepts it. */
    fun changeRoomMode(mode: Int, partyId: String) {
        val params = hashMapOf<String, Any>("party_id" to partyId, "room_mode" to mode)
        launchWithResult({ service.changeRoomMode(params) }, { _: Any -> roomMode.setValue(mode) }, null)
    }

    /** The backgrounds in the user's dress-up bag for this room, into backgroundList. */
    fun getBackgrounds(partyId: String) {
        launchWithResult({ service.getDressupResourcesBag("background", partyId) }, { list: MutableList<BackgroundInfo> ->
            backgroundList.setValue(list)
        }, null)
    }
}
