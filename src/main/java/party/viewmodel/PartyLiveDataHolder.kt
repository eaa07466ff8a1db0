package party.viewmodel

import androidx.lifecycle.z_2
import app.network2.BaseViewModel
import party.PartyApi

/**
 * All four fields are typed Any, so every reader must cast.
 */
class PartyLiveDataHolder(val service: PartyApi) : BaseViewModel() {
    val resultLiveData = z_2<Any>()
    val statusLiveData = z_2<Any>()
    val listLiveData = z_2<Any>()
    val errorLiveData = z_2<Any>()
}
