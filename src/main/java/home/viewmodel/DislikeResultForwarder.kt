/*
 * Function object that posts each dislike result into the model's dislikeLive holder.
 */
package home.viewmodel

import com.sylabex.ofo.business.login.entity.DislikeResult

class DislikeResultForwarder(private val model: OfoHomeModel) : (DislikeResult) -> Unit {
    override fun invoke(p1: DislikeResult) {
        model.dislikeLive.value = p1
    }
}
