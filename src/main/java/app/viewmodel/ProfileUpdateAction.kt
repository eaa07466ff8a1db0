/*
 * Merges the UserInfo returned after a profile edit into the logged-in user held by LoginModel.
 * For each key present in changedFields, it copies either the submitted value, converted to text,
 * or the value from the returned UserInfo onto currentUser. It then saves the user and publishes
 * it through one of two view-model fields, chosen by saveRemote. Only photo changes post an update
 * event and refresh the chat SDK's cached user.
 */
package app.viewmodel

import android.net.Uri
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import user.UserInfoUpdateEvent as ProfileUpdatedEvent
import io.rong.imkit.userinfo.RongUserInfoManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.dispatch2.ToastUtils as AppToast
import app.util3.JsonUtils

class ProfileUpdateAction( // kotlin.jvm.functions.Function1

    val changedFields: Map<String, Any?>,
    val viewModel: LoginViewModel,
    val firstPhotoChanged: Boolean,
    val changeFirstPhoto: Boolean,
    val saveRemote: Boolean
): Function1<UserInfo, Unit> {

    /**
     * Runs once per callback; the key set of changedFields decides which fields change.
     */
    override fun invoke(p1newUserInfo: UserInfo) {





        val loginSource = LoginModel.loginSource
        val currentUser = LoginModel.currentUser
        var shouldPostUpdateEvent = false
        val newUserInfo = p1newUserInfo
        // Copied on every call, whether or not changedFields mentions photos.
        currentUser.first_photo_info = newUserInfo.first_photo_info
        if (changedFields.containsKey("prefer_distance")) {
            currentUser.prefer_distance = newUserInfo.prefer_distance
        }
        if (changedFields.containsKey("nickname")) {
            // A key mapped to null stores the text "null", since toString on a null Any? returns
            // that.
            currentUser.nickname = changedFields["nickname"].toString()
        }
        if (changedFields.containsKey("birthdate")) {
            currentUser.birthdate = changedFields["birthdate"].toString()
            // Age comes from the returned UserInfo because it is derived from the birthdate.
            currentUser.age = newUserInfo.age
        }
        if (changedFields.containsKey("gender")) {
            currentUser.gender = changedFields["gender"].toString()
        }
        if (changedFields.containsKey("bio")) {
            currentUser.bio = changedFields["bio"].toString()
        }
        if (changedFields.containsKey("tiktok_account")) {
            currentUser.tiktok_account = changedFields["tiktok_account"].toString()
        }
        if (changedFields.containsKey("snapchat_account")) {
            currentUser.snapchat_account = changedFields["snapchat_account"].toString()
        }
        if (changedFields.containsKey("instagram_account")) {
            currentUser.instagram_account = changedFields["instagram_account"].toString()
        }
        if (changedFields.containsKey("facebook_account")) {
            currentUser.facebook_account = changedFields["facebook_account"].toString()
        }
        if (changedFields.containsKey("photos")) {
            // The toast shows only when the submitted list is at least as long as the current one:
            // 3 current and 4 sent shows it, 4 current and 3 sent does not. A non-List value
            // throws here.
            if (currentUser.photos.size <= (changedFields["photos"] as List<*>).size) {
                AppToast.showToast("Upload photo success", R.mipmap.toast_success_icon, 6)
            }
            // The returned list replaces the photos, not the submitted one.
            currentUser.photos = newUserInfo.photos
            shouldPostUpdateEvent = true
        }
        // Writes the same photos field as the "photos" branch above.
        if (changedFields.containsKey("photos_v2")) {
            if (currentUser.photos.size <= (changedFields["photos_v2"] as List<*>).size) {
                AppToast.showToast("Upload photo success", R.mipmap.toast_success_icon, 6)
            }
            currentUser.photos = newUserInfo.photos
            shouldPostUpdateEvent = true
        }
        if (changedFields.containsKey("prefer_age_range")) {
            currentUser.prefer_age_range = changedFields["prefer_age_range"].toString()
        }
        if (changedFields.containsKey("prefer_meet")) {
            currentUser.prefer_meet = changedFields["prefer_meet"].toString()
            // The location call runs in the background only when extraParams has entries.
            if (!OfoApp.extraParams.isNullOrEmpty()) {
                GlobalScope.launch { updateLocByAf(JsonUtils.toJson2(OfoApp.extraParams)) }
            }
        }
        if (firstPhotoChanged) {
            currentUser.has_first_photo = newUserInfo.has_first_photo
        }
        if (newUserInfo.avatar != null) {
            currentUser.avatar = newUserInfo.avatar
        }
        // Set again on every call, so age follows the returned value even without a birthdate
        // change.
        currentUser.age = newUserInfo.age
        LoginModel.saveUser(currentUser)
        currentUser.changeFirstPhoto = changeFirstPhoto
        if (saveRemote) {
            viewModel.match.setValue(currentUser)
        } else {
            viewModel.init.setValue(currentUser)
        }
        if (shouldPostUpdateEvent) {
            EventBus.getDefault().post(ProfileUpdatedEvent())
            // A null avatar is parsed as an empty string.
            val userInfo = io.rong.imlib.model.UserInfo(currentUser.gened_id, currentUser.nickname, Uri.parse(currentUser.avatar ?: ""))
            userInfo.setExtra(JsonUtils.toJson2(currentUser))
            try {
                // Exceptions from the cache refresh are dropped, so the local update still
                // completes.
                RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo)
            } catch (ignored: Exception) {
            }
        }
    }
}
