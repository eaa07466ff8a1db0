/*
 * Runs two requests concurrently on the IO dispatcher, waits for both, then sets the model's
 * listData from main-thread work. When the enableRoom config flag is false or missing, an empty
 * list replaces the in-party request. Any failure from either request ends up in the single catch
 * block. That block logs non-API errors and then posts work on the passed scope.
 */
package party.viewmodel

import app.config3.ConfigCache
import app.network.NetworkErrorReporter
import app.network.launchOnMain
import app.util3.logMessage
import com.sylabex.ofo.network.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

// Loads both friend lists in parallel and publishes them together as the chat list header data
internal class ChatListHeaderInfoCoroutine(
    private val model: PartyUserModel,
) {
    suspend fun run(scope: CoroutineScope) {
        try {
            withContext(Dispatchers.IO) {
                val roomDeferred = async {
                    if (ConfigCache.getBoolean("enableRoom", false)) {
                        model.service.getInPartyFriends()
                    } else {
                        ArrayList<Any>()
                    }
                }
                val friendsDeferred = async {
                    model.userService.contactFriends("50", null, 0)
                }

                // awaitAll keeps input order, so index 0 is the room result and 1 the friends
                // result. If either request fails, the whole call throws.
                val results = listOf(roomDeferred, friendsDeferred).awaitAll()
                val inPartyFriends = results[0]
                val activeFriends = results[1]

                launchOnMain({
                    model.listData.value = listOf(inPartyFriends, activeFriends)
                }, this)
            }
        } catch (throwable: Throwable) {
            // ApiException messages are not logged. Other errors are logged only when they carry a
            // message.
            if (throwable !is ApiException) {
                throwable.localizedMessage?.let { message -> logMessage("PartyUserModel", message) }
            }
            launchOnMain({
                // Only fetches the reporter and checks the error type; nothing is shown
                NetworkErrorReporter.getInstance()
                val isApiException = throwable is ApiException
            }, scope)
        }
    }
}
