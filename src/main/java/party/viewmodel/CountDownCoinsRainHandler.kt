/*
 * A callback that stores each coins rain countdown result it receives in the chat model's
 * coinsRain value.
 */
package party.viewmodel

import com.sylabex.party.redpacket.CountDownCoinsRainRes

class CountDownCoinsRainHandler(
    val vm: PartyChatModel
) : (CountDownCoinsRainRes) -> Unit {

    override fun invoke(res: CountDownCoinsRainRes) {
        vm.coinsRain.setValue(res)
    }
}
