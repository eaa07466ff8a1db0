/*
 * Drives a gift animation layout from three board messages: a gift is added to the layout's queue
 * and a showNextGift call is posted 200 ms later. A pause marks the layout detached and drops its
 * queue and pending posts. A resume clears its child views and marks it attached again.
 */
package party.bomb

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.FlyMicGiftBinding
import app.util3.write
import com.sylabex.app.R
import com.sylabex.party.gift.FlyMicGiftMsg
import party.board.BaseBoard

class FlyMicGiftBoard : BaseBoard() {

    private lateinit var binding: FlyMicGiftBinding
    private var rootView: View? = null

    override fun getMessageTypes(): ArrayList<String> = arrayListOf(
        "start_fly_mic_anim",
        "party_chat_on_pause",
        "party_chat_on_resume"
    )

    /**
     * Inflates only on the first call and then returns the cached root, so bindViews and every
     * later call share the same view.
     */
    override fun createView(): View {
        if (rootView == null) {
            rootView = LayoutInflater.from(boardContext.root.context)
                .inflate(R.layout.board_fly_mic_gift, parentView, false)
        }
        return rootView!!
    }

    override fun bindViews() {
        binding = FlyMicGiftBinding.bind(createView())
    }

    override fun handleMessage(data: Any?, message: String): Boolean {
        when (message) {
            "start_fly_mic_anim" -> {
                if (data is FlyMicGiftMsg) {
                    val layout = binding.root
                    // Gifts are queued only while the layout is attached to the chat.
                    if (!layout.isDetached) {
                        val msgQueue = layout.msgQueue
                        msgQueue.add(data)
                        if (msgQueue.isNotEmpty()) {
                            // Each queued gift posts its own delayed call, so three gifts in quick
                            // succession give three posts.
                            layout.animHandler.postDelayed({ layout.showNextGift() }, 200L)
                        }
                    }
                }
            }

            "party_chat_on_pause" -> {
                // Set before clearing, so gifts that arrive after the pause are dropped by the
                // isDetached check above.
                binding.root.isDetached = true
                val layout = binding.root
                // A null token removes every pending callback and message on this handler,
                // including queued showNextGift posts.
                layout.animHandler.removeCallbacksAndMessages(null)
                layout.msgQueue.clear()
            }

            "party_chat_on_resume" -> {
                val layout = binding.root
                // A failure while removing children is logged at level 2 and does not stop the
                // layout from being marked attached again.
                try {
                    layout.removeAllViews()
                } catch (e: Exception) {
                    val builder = StringBuilder()
                    val text = "clearChildrenView ${e.message}"
                    if (!TextUtils.isEmpty(text)) {
                        builder.append(text)
                    }
                    val logMessage = builder.toString()
                    if (!TextUtils.isEmpty("FlyMicGiftLayout") && !TextUtils.isEmpty(logMessage)) {
                        write(2, "FlyMicGiftLayout", logMessage)
                    }
                }
                binding.root.isDetached = false
            }
        }
        // Every message reports false, whichever branch ran.
        return false
    }

    override fun onDetach() {

    }
}
