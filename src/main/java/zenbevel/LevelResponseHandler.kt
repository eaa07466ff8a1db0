/*
 * Publishes a level response to the model's level LiveData, and setValue must run on the main
 * thread.
 */
package zenbevel

import com.sylabex.party.gift.zenbevel.LevelResponse

class LevelResponseHandler(private val model: ZenbeVelModel) : Function1<LevelResponse, Unit> {
    override fun invoke(response: LevelResponse) {
        model.levelLiveData.setValue(response)
    }
}
