package app.charisma

import androidx.lifecycle.MutableLiveData

import app.network2.BaseViewModel
import app.party.PartyChatManager
import app.ui.LiteEyeUtils
import com.sylabex.ActivityHolder
import party.PartyApi
import com.sylabex.party.message.handler.CharismaCounterContributors

class CharismaCounterViewModel(val service: PartyApi) : BaseViewModel() {

    /**
     * Nullable Any, so any switch response can be stored without inspection.
     */
    val switchResult = MutableLiveData<Any?>()
    val contributors = MutableLiveData<CharismaCounterContributors>()

    /** Starts the plain charm counter; position is the time-limit row (0 none, 1 five minutes, else 15). */
    fun switchCharmMode(position: Int) = startCounter(null, position)

    /** Starts the hat championship (charm_type hatTag); without a row the time limit is 15 minutes. */
    fun switchToHatChampionship(hatTag: String?, position: Int = -1) = startCounter(hatTag, position)

    fun switchToNormalCharmCounter() = startCounter(null, -1)

    /** Shows the counter's rules over the current screen. */
    fun openRules() {
        LiteEyeUtils.showDialogSafely(ActivityHolder.currentActivity(), CharismaCounterRuleDialog())
    }

    /**
     * Sends switch "1" for the current room, as the start button of the counter dialog does:
     * time_choice 0, 300 or 900 seconds by row; the result goes to switchResult.
     */
    private fun startCounter(hatTag: String?, position: Int) {
        val map = HashMap<String, Any>()
        map["party_id"] = PartyChatManager.getInstance().session?.room?.id ?: ""
        map["time_choice"] = when (position) {
            0 -> 0
            1 -> 300
            else -> 900
        }
        if (hatTag != null) {
            map["charm_type"] = hatTag
        }
        map["switch"] = "1"
        launchWithResult({ switchCounter(this, map) }, SwitchResultHandler(this), null)
    }
}
