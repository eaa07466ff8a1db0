/*
 * Sends the user's daily-recommendation choices to the user service concurrently and reports one
 * outcome on the main thread. Each liked or swiped bean, and the batch list as a whole, becomes
 * its own async call in the caller's scope. Every call turns an Exception into a failed IResult
 * with result -1, so those failures do not reach awaitAll as throws. Once all calls finish, any
 * success sets loadingLive; otherwise the last failure message goes to tabLive.
 */
package home.viewmodel

import analytics.GAEvent
import app.network.launchOnMain
import com.sylabex.ofo.business.home.tipsdialog.RecommendBean
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.IResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class RecommendLikeCoroutine(
    private val likeBeans: List<RecommendBean>,
    private val batchBeans: List<RecommendBean>,
    private val rightSlideBeans: List<RecommendBean>,
    private val leftSlideBeans: List<RecommendBean>,
    private val model: OfoHomeModel
) {
    /**
     * Secondary constructor ignores its extra continuation argument and delegates to the primary
     * one.
     */
    constructor(likeBeans: List<RecommendBean>, batchBeans: List<RecommendBean>, rightSlideBeans: List<RecommendBean>, leftSlideBeans: List<RecommendBean>, model: OfoHomeModel, continuation: Any?) : this(likeBeans, batchBeans, rightSlideBeans, leftSlideBeans, model)

    suspend fun run(vs: CoroutineScope) {
        val jobList = mutableListOf<Deferred<IResult<*>>>()
        if (likeBeans.isNotEmpty()) {
            likeBeans.forEach {
                // Each liked user gets a separate receiveFollow call tagged with the daily
                // recommendations tab.
                val job = vs.async {
                    try {
                        model.userService2.receiveFollow(
                            it.userInfo.user_id,
                            "daily recommendations"
                        )
                    } catch (e: Exception) {
                        IResult<Nothing?>(-1, "", null, false)
                    }
                }
                jobList.add(job)
            }
        }
        if (batchBeans.isNotEmpty()) {
            // All batch users share one removeFollowers call, so they succeed or fail together.
            val job = vs.async {
                try {
                    val user_ids = batchBeans.map { it.userInfo.user_id }.toList()
                    val params =
                        mapOf("follower_user_ids" to user_ids, "tab" to "daily recommendations")
                    model.userService2.removeFollowers(params)
                } catch (e: Exception) {
                    IResult<Nothing?>(-1, "", null, false)
                }
            }
            jobList.add(job)
        }
        if (rightSlideBeans.isNotEmpty()) {
            rightSlideBeans.forEach {
                // One right_slide event is tracked per bean before its request starts, whatever
                // the request's outcome.
                GAEvent("right_slide").setPageName("home").setPageElement("picture")
                    .putString("tab", "daily recommendations").setCampaign("social").track2()
                val job = vs.async {
                    try {
                        val data = model.userService2.follow(
                            it.userInfo.user_id,
                            "",
                            0,
                            0,
                            "home"
                        )
                        // Keeps only the result code, message and success flag, dropping the
                        // response data.
                        IResult<Nothing?>(data.result, data.message, null, data.success)
                    } catch (e: Exception) {
                        IResult<Nothing?>(-1, "", null, false)
                    }
                }
                jobList.add(job)
            }
        }
        if (leftSlideBeans.isNotEmpty()) {
            leftSlideBeans.forEach {
                GAEvent("left_slide").setPageName("home").setPageElement("picture")
                    .putString("tab", "daily recommendations").setCampaign("social").track2()
                val job = vs.async {
                    try {
                        val data = model.userService2.dislike(
                            mutableMapOf(
                                "other_user_id" to it.userInfo.user_id,
                                "user_id" to LoginModel.currentUser.user_id,
                                "tab" to "home"
                            )
                        )
                        IResult<Nothing?>(data.result, data.message, null, data.success)
                    } catch (e: Exception) {
                        IResult<Nothing?>(-1, "", null, false)
                    }
                }
                jobList.add(job)
            }
        }
        // Suspends until every job finishes, in the order added: likes, batch, right slides, left
        // slides. With no beans at all, jobs is empty, tip stays null and neither live value
        // changes.
        val jobs =
            jobList.awaitAll()
        launchOnMain(vs) {
            var tip: String? = null
            jobs.forEach {
                // Example: results [-1 "A", 0, -1 "B"] stop at the second job and set loadingLive
                // with no tip; [-1 "A", -1 "B"] leave tip as "B".
                if (it.result != 0) {
                    tip = it.message
                } else {
                    model.loadingLive.value = true
                    // one success ends the check; no failure tip is shown then
                    return@launchOnMain
                }
            }
            if (tip != null) {
                model.tabLive.value = tip
            }
        }
    }
}
