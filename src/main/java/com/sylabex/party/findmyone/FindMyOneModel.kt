/*
 * Sends find-my-one requests through BaseViewModel.request and publishes the results as LiveData:
 * the user's own card, its visibility flag and who was greeted. In sayHi and setIsShow the
 * LiveData gets the argument that was sent, not the service's reply, and only from the request's
 * result callback.
 */
package com.sylabex.party.findmyone

import androidx.lifecycle.MutableLiveData
import app.hilt.base.FindMyOneService
import app.network2.BaseViewModel

class FindMyOneModel(service : FindMyOneService) : BaseViewModel(){
    private val service = service
    val findResult = MutableLiveData<FindMineOneResult>()
    val selfCardInfo = MutableLiveData<SelfCardInfo>()//查询卡片信息
    val isShow = MutableLiveData<Boolean>()//改变卡片显示状态
    val sayHiTarget = MutableLiveData<String>()
    val nowState = MutableLiveData<NowStateInfo>()


    fun getSelfCard() {
        request({ service.getCard() }, {
            selfCardInfo.setValue(it)
        }, null)
    }

    fun sayHi(target_real_user_id: String) {
        request({ service.sayHi(target_real_user_id) }, {
            sayHiTarget.setValue(target_real_user_id)
        }, null)
    }

    /**
     * Observers see the new visibility only once the request's callback runs; the local value is
     * not changed first.
     */
    fun setIsShow(v: Boolean) {
        request({ service.setIsShow(v) }, {
            isShow.setValue(v)
        }, null)
    }
}
