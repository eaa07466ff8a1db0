/*
 * Callback that posts each received value to errorLiveData; postValue may be called from any
 * thread.
 */
package party.viewmodel

import party.viewmodel.PartyLiveDataHolder as BombNumberViewModel

class ForwardObserver(private val model: BombNumberViewModel) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        model.errorLiveData.postValue(p1)
    }
}
