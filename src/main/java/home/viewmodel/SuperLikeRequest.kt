/*
 * Suspending call that sends a super like with the given parameters through the model's
 * userService2.
 */
package home.viewmodel

import com.sylabex.ofo.business.login.entity.FollowResult

class SuperLikeRequest(
    private val model: OfoHomeModel,
    private val params: Map<String, Any>,
) : Coroutine<FollowResult> {
    override suspend fun invoke() = model.userService2.superLike(params)
}
