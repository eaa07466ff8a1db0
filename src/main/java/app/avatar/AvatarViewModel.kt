package app.avatar

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import com.sylabex.ofo.business.login.entity.LikeAvatarBean
import com.sylabex.party.avatar.AvatarHistoryResult
import com.sylabex.party.avatar.AvatarStatus
import com.sylabex.party.avatar.AvatarUploadResult
import com.sylabex.party.avatar.MangaAvatarSettings

/**
 * Each request publishes to its own LiveData, so observers subscribe per result type.
 */
class AvatarViewModel(val service: AvatarApi) : BaseViewModel() {
    val count = MutableLiveData<Int>()
    /** The avatar screen's status (count) under the name the big-avatar click reads. */
    val styleType: MutableLiveData<Int> get() = count
    val mangaSettings = MutableLiveData<MangaAvatarSettings>()
    val uploadResult = MutableLiveData<AvatarUploadResult>()
    val avatarStatus = MutableLiveData<AvatarStatus>()
    val historyResult = MutableLiveData<AvatarHistoryResult>()
    val flag = MutableLiveData<Boolean>()
    /**
     * Likes and unlikes use separate streams so that observers can tell the two outcomes apart.
     */
    val likedAvatar = MutableLiveData<LikeAvatarBean>()
    val unlikedAvatar = MutableLiveData<LikeAvatarBean>()

    fun getAvatarStatus() {
        launchWithResult(
            block = { service.getAvatarStatus() },
            success = { avatarStatus.value = it },
            failure = null,
        )
    }

    fun getMangaAvatarSettings() {
        launchWithResult(
            block = { service.getMangaAvatarSettings() },
            success = { mangaSettings.value = it },
            failure = null,
        )
    }

    /** The name the avatar upload screen calls getMangaAvatarSettings by. */
    fun loadSettings() = getMangaAvatarSettings()

    /** Reloads the avatar status, which the preview screen's status observer acts on. */
    fun refresh() = getAvatarStatus()
}
