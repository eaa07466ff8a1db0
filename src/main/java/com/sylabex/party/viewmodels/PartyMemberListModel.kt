/*
 * Sends member removals for a party room and reports which local members were removed.
 * removeMembers posts the uids and room id. Only when the response code is 100000 does it build
 * the removed list from allUsersList and publish it through membersResult.
 */
package com.sylabex.party.viewmodels

import androidx.lifecycle.MutableLiveData
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyMember
import app.network2.BaseViewModel
import party.PartyApi

class PartyMemberListModel(val service: PartyApi) : BaseViewModel() {
    val membersResult = MutableLiveData<ListResult<PartyMember>>()
    val usersResult = MutableLiveData<ListResult<UserInfo>>()
    val userResult = MutableLiveData<UserInfo>()
    var pageIndex = 0
    var pageSize = 1


    fun removeMembers(roomId: String, uids: List<String>, allUsersList: List<PartyMember>, isAll: Boolean) {
        request({
            service.removeMembers(hashMapOf("uids" to uids,
              "party_id" to roomId))
        }, {
            if (it.code == 100000) {
                var list = arrayListOf<PartyMember>()
                if (isAll) {
                    // allUsersList must really be an ArrayList here, otherwise the cast throws;
                    // the caller's own list object is published, not a copy.
                    list = allUsersList as ArrayList<PartyMember>// 清空全部 移除所有
                } else {
                    //单个删除
                    allUsersList.forEach { item ->
                        uids.forEach lite@ { uid ->
                            if (item.user_info.virtual_uid.equals(uid)) {
                                // Each member is compared against every uid, because return@lite
                                // only skips to the next uid, so a duplicated uid adds the same
                                // member twice. With members A, B, C and uids [uid of B] the
                                // result is [B].
                                list.add(item)
                                return@lite //只要删除相同的就好了
                            }
                        }
                    }
                }
                membersResult.value = ListResult(0, local_removeResult = list) //只赋值removeResult
            }
        }, null)
    }

}
