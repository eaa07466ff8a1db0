package com.sylabex.party.avatar

import androidx.lifecycle.v_2
import avatarapi.AvatarService
import app.network2.BaseViewModel
import com.sylabex.ofo.business.login.entity.LikeAvatarBean

class AvatarViewModel(
    val service: AvatarService
) : BaseViewModel() {

    val avatarCount = v_2<Int>()
    val avatarSettings = v_2<MangaAvatarSettings>()
    val uploadResult = v_2<AvatarUploadResult>()
    val avatarStatus = v_2<AvatarStatus>()
    val historyResult = v_2<AvatarHistoryResult>()
    val saveSuccess = v_2<Boolean>()
    val likedAvatar = v_2<LikeAvatarBean>()
    val likedAvatarUpdate = v_2<LikeAvatarBean>()

    /**
     * Only avatarStatus is written in this class; the other holders are declared here but never
     * set by this model.
     */
    fun fetchAvatarStatus() {
        launchRequest({
            service.getAvatarStatus()
        }, {
            avatarStatus.k(it)
        }, null)
    }
}
