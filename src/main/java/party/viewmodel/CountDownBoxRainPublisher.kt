/*
 * Callback that stores each received CountDownBoxRainRes in the chat model's boxRain LiveData,
 * replacing the previous value.
 */
package party.viewmodel

import com.sylabex.party.mysterybox.CountDownBoxRainRes

class CountDownBoxRainPublisher(
    private val viewModel: PartyChatModel
) : (CountDownBoxRainRes) -> Unit {

    override fun invoke(value: CountDownBoxRainRes) {
        viewModel.boxRain.value = value
    }
}
