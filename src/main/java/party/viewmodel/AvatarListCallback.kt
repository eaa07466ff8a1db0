/*
 * Posts avatar_list into model.avatarList, or an empty ArrayList when avatar_list is null.
 */
package party.viewmodel

import com.sylabex.party.avatar.AvatarInfo
import com.sylabex.party.avatar.AvatarInfoList

class AvatarListCallback(private val model: PartyHomeModel) : (AvatarInfoList) -> Unit {
    override fun invoke(list: AvatarInfoList) {
        this.model.avatarList.postValue(list.avatar_list ?: ArrayList<AvatarInfo>())
    }
}
