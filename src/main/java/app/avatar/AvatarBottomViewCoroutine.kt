/*
 * Runs as a suspend block that posts the factory activity's fileId as the user's avatar with
 * avatar_type 3. On success it copies that id into the logged-in user's virtual_user_info so local
 * state matches the request. No error handler is passed.
 */
package app.avatar

import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.avatar.AvatarFactoryActivity
import kotlinx.coroutines.CoroutineScope
import app.network.ApiService
import app.network.launchInScope
import party.PartyApi

class AvatarBottomViewCoroutine constructor(private val activity: AvatarFactoryActivity) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // A null fileId goes into the body as null, while the success branch stores "" instead.
        val body = hashMapOf<String, Any?>("avatar_type" to 3, "fileid" to activity.fileId)
        launchInScope(scope,
                request = { ApiService.api.create(PartyApi::class.java).changeAvatar(body) },
                success = {
                    LoginModel.currentUser.virtual_user_info.avatar = activity.fileId?: ""
                },
                error = null
        )
    }
}
