/*
 * Feeds the expression list to observers through animList LiveData, reusing the helper's cached
 * list when present.
 */
package app.party.avatar

import androidx.lifecycle.MutableLiveData
import app.network.ApiService
import app.network2.BaseViewModel
import com.sylabex.party.dialog.animation.AvatarAnim

class AvatarAnimViewModel : BaseViewModel() {

    val apiLazy = lazy {
        ApiService.api.create(AvatarAnimApi::class.java)
    }
    val animList = MutableLiveData<List<AvatarAnim>>()

    /**
     * A non-empty helper list is posted at once; otherwise the server list is cached in the helper
     * before posting, so later calls skip the request.
     */
    fun loadAnimationRes() {
        if (AvatarAnimHelper.animList.isNotEmpty()) {
            animList.postValue(AvatarAnimHelper.animList)
            return
        }
        launchWithResult({ apiLazy.value.getAvatarExpressions() }, { list ->
            AvatarAnimHelper.cacheAnims(list)
            animList.postValue(list)
        }, null)
    }

    /** The user's own animation has ended, so the list takes a new one again. */
    fun resetSentDoneFlag() {
        AvatarAnimHelper.hasPendingAnim = false
    }
}
