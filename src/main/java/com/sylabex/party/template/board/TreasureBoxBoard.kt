/*
 * Turns the two treasure-box host messages into TreasureBoxEvent objects and plays them strictly
 * one at a time from a FIFO queue. handleMessage enqueues and starts playback only when idle;
 * playNextEvent polls one event, sets isPlaying and either starts a full-screen animation or shows
 * a dialog. notifyFinished clears isPlaying on the main thread and pulls the next event, so it
 * must run once per played event or the queue stalls. bindViews has to run before an animation
 * event, because binding is lateinit.
 */
package com.sylabex.party.template.board

import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import party.bomb.BoardCloseListener
import party.board.BaseBoard
import com.sylabex.app.R
import com.sylabex.app.databinding.BoardTreasureBoxAnimBinding
import com.tencent.qgame.animplayer.util.ScaleType
import app.ui.LiteEyeUtils
import party.dialog.TreasureBoxDialog
import app.party.view.ImagePreloader
import app.core2.ThreadUtils
import java.util.LinkedList

class TreasureBoxBoard : BaseBoard() {

    companion object {
        /**
         * Maps levels 1 to 7 to their own animation id; any other level, including the 0 used when
         * the message has no level, falls back to the level 1 id (level 9 gives
         * TREASURE_BOX_ANIM_1_FILE_ID).
         */
        fun getAnimFileId(level: Int): String {
            return when (level) {
                1 -> TreasureBoxEvent.TREASURE_BOX_ANIM_1_FILE_ID
                2 -> TreasureBoxEvent.TREASURE_BOX_ANIM_2_FILE_ID
                3 -> TreasureBoxEvent.TREASURE_BOX_ANIM_3_FILE_ID
                4 -> TreasureBoxEvent.TREASURE_BOX_ANIM_4_FILE_ID
                5 -> TreasureBoxEvent.TREASURE_BOX_ANIM_5_FILE_ID
                6 -> TreasureBoxEvent.TREASURE_BOX_ANIM_6_FILE_ID
                7 -> TreasureBoxEvent.TREASURE_BOX_ANIM_7_FILE_ID
                else -> TreasureBoxEvent.TREASURE_BOX_ANIM_1_FILE_ID
            }
        }

    }

    override fun getMessageTypes(): ArrayList<String> {
        return arrayListOf("show_treasure_box_anim", "show_treasure_box_open_dialog")
    }

    override fun createView(): View {
        // Inflates only once, so repeated calls from bindViews and elsewhere all return the same
        // rootView.
        if (!this::rootView.isInitialized) {
            rootView = LayoutInflater.from(getHost().root.context)
                .inflate(R.layout.board_treasure_box_anim, parentView, false)
        }
        return rootView
    }

    override fun onDetach() {

    }

    /**
     * Level and cycle are read from a HashMap payload only when the value is an Int; a missing
     * key, another type or a non-map payload gives 0. Both branches return false.
     */
    override fun handleMessage(data: Any?, message: String): Boolean {
        if (message == "show_treasure_box_anim") {
            val event = TreasureBoxEvent(TreasureBoxEvent.TYPE_SHOW_ANIM).apply {
                level = (data as? HashMap<*, *>)?.get("level") as? Int ?: 0
            }
            // Enqueue first and only start when idle; a message that arrives while something is
            // playing waits its turn instead of interrupting it.
            eventQueue.add(event)
            if (!isPlaying) {
                playNextEvent()
            }
        } else if (message == "show_treasure_box_open_dialog") {
            val event = TreasureBoxEvent(TreasureBoxEvent.TYPE_OPEN_DIALOG).apply {
                level = (data as? HashMap<*, *>)?.get("level") as? Int ?: 0
                cycle = (data as? HashMap<*, *>)?.get("cycle") as? Int ?: 0
            }
            eventQueue.add(event)
            if (!isPlaying) {
                playNextEvent()
            }
        }
        return false
    }

    lateinit var binding: BoardTreasureBoxAnimBinding
    override fun bindViews() {
        val root = createView()
        binding = BoardTreasureBoxAnimBinding.bind(root)
    }

    /**
     * True from the moment an event is polled until notifyFinished runs on the main thread.
     */
    var isPlaying: Boolean = false

    lateinit var rootView: View

    private val eventQueue = LinkedList<TreasureBoxEvent>()

    fun playNextEvent() {
        // Guards against a second concurrent playback when this is called while an event is still
        // running.
        if (eventQueue.isNullOrEmpty() || isPlaying) {
            return
        }
        val event = eventQueue.poll() ?: return
        isPlaying = true
        when (event.type) {
            TreasureBoxEvent.TYPE_SHOW_ANIM -> {
                val fileId = getAnimFileId(event.level)
                val file = ImagePreloader.getCachedFile(fileId)
                // On a cache miss the event is dropped rather than delayed: a preload is started
                // and the queue moves on at once, so a later event of the same level may find the
                // file.
                if (file == null) {
                    ImagePreloader.preload(fileId, "")
                    notifyFinished()
                } else {
                    binding.vapAnimationView.isVisible = true
                    binding.vapAnimationView.setAnimListener(BoardCloseListener(this))
                    binding.vapAnimationView.setScaleType(ScaleType.CENTER_CROP)
                    binding.vapAnimationView.startPlay(file)
                }
            }
            TreasureBoxEvent.TYPE_OPEN_DIALOG -> {
                val level = event.level
                val cycle = event.cycle
                // The dismiss callback is what releases the queue for dialog events; level and
                // cycle travel to the dialog as bundle arguments.
                LiteEyeUtils.showDialogSafely(
                    rootView.context, TreasureBoxDialog().apply {
                        onDismissCallback = {
                            notifyFinished()
                        }
                        arguments = bundleOf("level" to level, "cycle" to cycle)
                    })
            }
        }
    }

    /**
     * Called from the cache-miss path and from the dialog's dismiss callback.
     */
    fun notifyFinished() {
        // Frees the board on the main thread and moves on to the next queued event
        ThreadUtils.runOnMainThread {
            isPlaying = false
            playNextEvent()
        }
    }

}
