/*
 * Holds the party service and a live list of love status items, which starts empty.
 */
package party.viewmodel

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi
import com.sylabex.party.entity.LoveStatusItem

class LoveStatusViewModel(val service: PartyApi) : BaseViewModel() {
    val loveStatusList = MutableLiveData<List<LoveStatusItem>>(ArrayList())
}
