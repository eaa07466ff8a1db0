package app.party.envelope

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.party.lover.MarriedInfo

class PartyMicLoverViewModel(val userService: SnsApi) : BaseViewModel() {

    /**
     * Stays empty until a caller assigns it; LoadUserCoroutine sends it unchanged.
     */
    var userId: String = ""
    val marriedInfo = MutableLiveData<MarriedInfo?>()

    /** Loads the married info once the lover panel is shown. */
    fun loverScreenEffect() = LoverScreenEffect(this).run()
}
