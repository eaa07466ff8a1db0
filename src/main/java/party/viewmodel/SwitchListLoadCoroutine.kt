/*
 * Requests user info for a list of uids in one party and returns it as a uid-to-info map.
 */
package party.viewmodel

import com.sylabex.ofo.business.login.entity.UserInfo

suspend fun loadSwitchList(viewModel: PartySwitchListModel, uids: List<String>, partyId: String): MutableResData<Map<String, UserInfo>> {
    val params = mapOf(Pair("uids", uids), Pair("party_id", partyId));
    val result = viewModel.service.getUsersInfo(params)
    // Unchecked cast. MemberListBuilder looks up each entry of this map by uid.
    @Suppress("UNCHECKED_CAST")
    return result as MutableResData<Map<String, UserInfo>>
}
