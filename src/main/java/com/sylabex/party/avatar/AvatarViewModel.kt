/*
 * Keeps avatar data in observable holders for the screen. Only avatarStatus gets a value in this
 * class: fetchAvatarStatus passes a request block and a result block to the inherited
 * launchRequest, and the result block copies the response into the holder. The other holders are
 * never written here.
 */
package com.sylabex.party.avatar

import androidx.lifecycle.MutableLiveData
import avatarapi.AvatarService
import app.network2.BaseViewModel
import com.sylabex.ofo.business.login.entity.LikeAvatarBean

class AvatarViewModel(
    val service: AvatarService
) : BaseViewModel() {

    val avatarCount = MutableLiveData<Int>()
    val avatarSettings = MutableLiveData<MangaAvatarSettings>()
    val uploadResult = MutableLiveData<AvatarUploadResult>()
    val avatarStatus = MutableLiveData<AvatarStatus>()
    val historyResult = MutableLiveData<AvatarHistoryResult>()
    val saveSuccess = MutableLiveData<Boolean>()
    val likedAvatar = MutableLiveData<LikeAvatarBean>()
    val likedAvatarUpdate = MutableLiveData<LikeAvatarBean>()

    fun fetchAvatarStatus() {
        launchRequest({
            service.getAvatarStatus()
        }, {
            // setValue, unlike postValue, must run on the main thread, so this result block has to
            // be called there.
            avatarStatus.setValue(it)
        }, null)
    }
}
