package app.floating

import app.match.MatchModel
import com.sylabex.app.R
import com.sylabex.ofo.business.match.entity.StartMatchResult
import com.sylabex.third.floatingview.MatchFloatingView

/**
 * Runs one action chosen by tag; target must be the type cast for that tag, or the cast throws.
 * Only tag 0 (the match floating view) is built by app code; any other tag does nothing.
 */
class TaskRunner(private val target: Any, private val tag: Int) : Runnable{
    override fun run() {
        when(tag){
            0 -> (target as MatchFloatingView).run {
                val startResult: StartMatchResult? = MatchModel.startResult
                // Without a match result the floating view is removed and the one-second loop
                // stops.
                if (startResult == null){
                        FloatingViewManager.getInstance().detachFloating()
                    return
                }
                // Only type "voice" gets the voice icon; any other type gets the instant chat
                // icon.
                binding.ivMatchType.setImageResource( if (startResult.type== "voice") R.mipmap.match_voice_icon else R.mipmap.match_instant_chat_icon)
                // Reposts every 1000 ms while a result exists.
                mainHandler.postDelayed(runnable,1000)
            }
        }
    }
}
