/*
 * Publishes a pack result to the view model. Purchased packs are dropped from gifts, and the
 * relative countdown becomes an end time by adding the current clock.
 */
package starter

import app.core2.TimeUtils
import com.sylabex.party.dialog.starter.PackResult

class PackResultHandler(private val viewModel: StarterViewModel) : (PackResult) -> Unit {
    override fun invoke(result: PackResult) {
        val packs = result.pack_list
        viewModel.gifts.value = packs.filter { !it.is_purchased }

        val countdown = result.countdown
        viewModel.countdown.value = TimeUtils.currentTimeMillis() + countdown
    }
}
