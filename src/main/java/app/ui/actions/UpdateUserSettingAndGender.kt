/*
 * Saves the user's profile fields and aptitude settings to the server and mirrors them in the
 * locally stored current user. The extension function runs both requests concurrently on the IO
 * dispatcher, waits for both, then posts the goal list to goalListLive on the main thread. The
 * class wraps that call as a suspend block that takes a coroutine scope.
 */
package app.ui.actions

import app.network.launchOnMain
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.RelationshipGoal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun TagsViewModel.updateUserSettingAndGender(
    settingMap: Map<String, Any>,
    showAptitude: Boolean,
    aptitudes: List<RelationshipGoal>?
) {
    // A failure in either request cancels the other and is swallowed here, so goalListLive gets no
    // value in that case.
    runCatching {
        withContext(Dispatchers.IO) {
            // Both requests run in parallel; the goal list is published on the main thread once they are done.
            listOf(
                launch {
                    val response = userService.updateUserInfo(settingMap, "")
                    // Gender and prefer_meet change locally only when the response has data and
                    // only for keys present in the map; values are stored as their toString text.
                    response.data?.let {
                        if (settingMap.containsKey("gender")) {
                            val user = LoginModel.currentUser
                            user.gender = settingMap["gender"].toString()
                            LoginModel.saveUser(user)
                        }

                        if (settingMap.containsKey("prefer_meet")) {
                            val user = LoginModel.currentUser
                            user.prefer_meet = settingMap["prefer_meet"].toString()
                            LoginModel.saveUser(user)
                        }
                    }
                },
                launch {
                    val result = userService.updateUserSetting(
                        mapOf(
                            "aptitude_tag" to aptitudes.orEmpty().map { it.tag },
                            "on_or_off_aptitude" to showAptitude
                        )
                    )
                    // The local user takes the new aptitudes and switch once the call returns,
                    // without checking its result.
                    val user = LoginModel.currentUser
                    user.aptitudes = aptitudes
                    user.show_aptitude = showAptitude
                    LoginModel.saveUser(user)
                }
            ).joinAll()

            launchOnMain({ goalListLive.value = aptitudes }, this)
        }
    }
}

/**
 * updateUserSettingAndGender as the block the sexual orientation dialog launches: the settings,
 * the aptitude switch and the goal list that goalListLive (whose observer closes the dialog) gets.
 */
class UpdateUserSettingAndGender(
    private val viewModel: TagsViewModel,
    private val settingMap: Map<String, Any>,
    private val showAptitude: Boolean,
    private val aptitudes: List<RelationshipGoal>?,
    continuation: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        viewModel.updateUserSettingAndGender(settingMap, showAptitude, aptitudes)
}
