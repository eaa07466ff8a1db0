/*
 * Each instance holds one target and one action id, and run branches on the id and casts the
 * target to the type that id expects. Ids 0 and 1 drive the party chat gift animation and a
 * speaking avatar's ripple, and id 2 calls endCall on a VoiceCallManager. Ids 3 to 7, and every
 * other id, pass the target to a function of the class paired with that id.
 */
package com.sylabex.party.view

import android.view.View
import com.sylabex.third.voice.VoiceCallManager
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel
import org.libpag.PAGScaleMode

// Runs the deferred task that actionId selects on the given target.
class ViewTaskRunnable(target: Any, actionId: Int) : Runnable {
    private val target: Any = target
    private val actionId: Int = actionId

    override fun run() {
        val obj = target
        // If the target has the wrong type for its id, the cast in that branch throws
        // ClassCastException.
        when (actionId) {
            0 -> {
                //礼物特效
                val binding = (obj as PartyChatLayout).binding
                // The current animation always stops first; when pagFile is null, stopping is all
                // that happens.
                binding.pagAnimationView.stop()
                if (obj.pagFile != null) {
                    binding.pagAnimationView.visibility = View.VISIBLE
                    binding.pagAnimationView.setComposition(obj.pagFile)
                    binding.pagAnimationView.setScaleMode(PAGScaleMode.LetterBox)
                    // One listener per layout is created on first use and reused afterwards. It
                    // removes itself when an animation ends, so adding it here before each play
                    // doesn't register it twice after a completed run.
                    if (obj.pagViewListener == null) {
                        obj.pagViewListener = GiftAnimationListener(obj, binding.pagAnimationView)
                    }
                    binding.pagAnimationView.addListener(obj.pagViewListener)
                    binding.pagAnimationView.play()
                }
                return
            }

            1 -> {
                val avatarView = obj as PartyMiniAvatarView
                // Throws if the avatar has no micStatus.
                val micStatus = avatarView.micStatus!!
                micStatus.isSpeaking = false
                avatarView.binding.rippleView.refresh()
                avatarView.pendingHideTask = null
                return
            }

            2 -> {
                (obj as VoiceCallManager).endCall()
                return
            }

            3 -> {
                com.vungle.ads.q_2.b(obj as com.vungle.ads.q_2)
                return
            }

            4 -> {
                com.vungle.ads.internal.b_2.a.f(obj as com.vungle.ads.internal.b_2)
                return
            }

            5 -> {
                com.vungle.ads.internal.i_2.b(obj as com.vungle.ads.internal.i_2)
                return
            }

            6 -> {
                com.vungle.ads.internal.load.c_2.a(obj as com.vungle.ads.internal.load.c_2)
                return
            }

            7 -> {
                com.vungle.ads.internal.presenter.e_2.a(obj as com.vungle.ads.internal.presenter.e_2)
                return
            }

            else -> {
                // Any id outside 0 to 7, including negative ids, is treated as a MessageViewModel
                // target.
                MessageViewModel.j(obj as MessageViewModel)
                return
            }
        }
    }
}
