package app.hilt2

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi
import com.sylabex.party.dialog.mine.PartyGiftReceiveContributor

class GiftDetailViewModel(
    val service: PartyApi
) : BaseViewModel() {
    /**
     * Holds the most recently loaded contributors page with its paging flags.
     */
    val contributors = MutableLiveData<PartyGiftReceiveContributor>()
}
