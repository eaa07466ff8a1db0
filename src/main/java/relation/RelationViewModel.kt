/*
 * Each call starts one SnsApi request through BaseViewModel.launchWithResult and posts the reply
 * or failure to LiveData. Like and dislike replies share relationResult, super like replies go to
 * superLikeResult, and failures of all three go to error.
 */
package relation

import androidx.lifecycle.MutableLiveData
import app.network.ApiService
import app.network2.BaseViewModel
import com.sylabex.ofo.business.home.superlike.SuperLikeSource
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.FollowResult
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.LitNetError

/**
 * Like, dislike and super like of one user from a profile.
 */
class RelationViewModel(val userService: SnsApi = ApiService.api.create(SnsApi::class.java)) : BaseViewModel() {
    /**
     * Typed Any because both the follow and the dislike reply land here, so an observer cannot
     * tell them apart by type alone.
     */
    val relationResult = MutableLiveData<Any>()
    val superLikeResult = MutableLiveData<FollowResult>()
    val error = MutableLiveData<LitNetError>()

    fun addFollow(picRank: Int, info: UserInfo, source: String, tab: String, picNum: Int) {
        launchWithResult({ userService.follow(info.user_id, source, picRank, picNum, tab) }, { relationResult.setValue(it) }, { error.setValue(it) })
    }

    fun dislike(picRank: Int, info: UserInfo, tab: String, action: String?, picNum: Int) {
        // user_id is read from LoginModel when dislike is called, so it is the user signed in at
        // that moment.
        val params = mutableMapOf<String, Any>(
            "other_user_id" to info.user_id,
            "user_id" to LoginModel.currentUser.user_id,
            "tab" to tab,
            "picture_rank" to picRank,
            "picture_num" to picNum,
        )
        // The key is added only for a non-null action; a null leaves it out of the request
        // entirely.
        action?.let { params["action"] = it }
        launchWithResult({ userService.dislike(params) }, { relationResult.setValue(it) }, { error.setValue(it) })
    }

    fun sendSuperLike(info: UserInfo, picRank: Int, picNum: Int, source: SuperLikeSource, doubleLike: Boolean) {
        // Only GUIDE_POPUP maps to a named source; any other source sends an empty string.
        val params = mutableMapOf("source" to when (source) {
            SuperLikeSource.GUIDE_POPUP -> "guided_popup"
            else -> ""
        }, "picture_rank" to picRank, "picture_num" to picNum, "other_user_id" to info.user_id, "leave_message" to "")
        launchWithResult({ userService.superLike(params) }, {
            // The reply is tagged with its source before it is posted, so observers know which
            // entry point sent the super like.
            it.fromSource = source
            superLikeResult.setValue(it)
        }, { error.setValue(it) })
    }
}
