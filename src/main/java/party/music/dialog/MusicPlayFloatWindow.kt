/*
 * A bottom-sheet dialog that shows and controls the party room's background music: the current
 * track's title, artist, elapsed and total time, a seek bar, a volume bar, play/pause,
 * previous/next and play-mode buttons. onCreateView builds the binding by hand, onViewCreated
 * closes the dialog when nothing is queued, then sets up the volume bar and buttons and calls
 * updateMusicInfo. updateMusicInfo reads the session's controller and rtc engine, fills the views
 * and starts or stops a ValueAnimator that moves the progress bar between refreshes. EventBus
 * callbacks and the seek listener cancel that animator and post a delayed refresh on the
 * main-thread handler, which onDestroyView clears.
 */
package party.music.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.party.chat2.ClickDispatcher

import cj.a_2

import com.jaygoo.widget.RangeSeekBar
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.music.entity.MusicInfo

import app.party.playlist.MusicController

import app.party.MusicUpdateHolder
import app.party.EmptyHolderX
import app.party.PartyChatManager
import app.party.PartySession

import app.base.third.BaseBottomSheetDialog

import app.landenor.PartyClickListener2

import app.ui.binding.PartyMusicOpWindowBinding

import app.ui.listeners.ValueAnimatorListener

import sydatix.PartyMatchClickHandler

import party.ui.DialogClickListener

import androidx.viewbinding.ViewBindings

import org.greenrobot.eventbus.Subscribe

import kotlin.jvm.internal.Ref

import app.util3.write

/**
 * binding is assigned in onCreateView and musicController in onViewCreated, so both exist only
 * while the view does. At most one progressAnimator runs at a time, because every path cancels the
 * old one before it sets a new one.
 */
class MusicPlayFloatWindow : BaseBottomSheetDialog() {
    lateinit var binding: PartyMusicOpWindowBinding
    var musicController: MusicController? = null
    var progressAnimator: ValueAnimator? = null
    /**
     * Bound to the main looper, so posted runnables run on the UI thread and onDestroyView can
     * drop them all at once.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Positions and durations here are in milliseconds, the same units the engine reports;
     * updateMusicInfo divides them by 1000 for display.
     */
    fun startProgressAnimation(currentPosition: Int, duration: Int) {
        progressAnimator?.cancel()
        progressAnimator = null

        // A finished or invalid track leaves the animator null, so the bar stays where
        // updateMusicInfo put it.
        if (duration <= currentPosition) return

        binding.musicProcess.h(0f, duration.toFloat(), binding.musicProcess.w)

        // Setup value animator
        progressAnimator = ValueAnimator.ofInt(currentPosition, duration).apply {
            // The animator's duration equals the remaining playback time, so with linear
            // interpolation the value rises one unit per millisecond. For example, 30000 → 180000
            // runs for 150000 ms, which matches real playback speed.
            setDuration((duration - currentPosition).toLong())
            interpolator = LinearInterpolator()
            addUpdateListener(ValueAnimatorListener(this@MusicPlayFloatWindow, 3))
        }
        progressAnimator?.start()
    }

    fun updateMusicInfo() {
        // Reads the session afresh instead of using musicController, so the view reflects
        // whichever controller the session holds at call time.
        val session = PartyChatManager.getInstance().session
        val controller = session?.timer
        val currentMusic = controller?.currentMusic ?: controller?.pendingMusic
        // Nothing current or pending: the playback controls and the volume layout are hidden and
        // no listeners are attached.
        if (currentMusic == null) {
            binding.playStatus.visibility = View.GONE
            binding.playVolLayout.visibility = View.GONE
            return
        }

        binding.playStatus.visibility = View.VISIBLE
        (musicController?.currentMusic ?: musicController?.pendingMusic)?.let {
            binding.musicTitle.text = it.title
            binding.musicDesc.text = it.artist
        }

        // Reaching this line means currentMusic or pendingMusic was non-null, so controller is
        // non-null, and if currentMusic is null then pendingMusic is not.
        val validMusic = controller!!.currentMusic ?: controller.pendingMusic!!
        binding.musicTitle.text = validMusic.title
        // Selecting the title view is what lets a marquee-style TextView scroll long titles.
        binding.musicTitle.setSelected(true)
        binding.musicDesc.text = validMusic.artist

        // Status 1 is treated as playing, so the button offers pause; any other status shows the
        // play icon.
        val playIconRes = if (validMusic.status == 1) {
            R.mipmap.party_play_music_pause
        } else {
            R.mipmap.party_play_music_play_btn
        }
        binding.playIcon.setImageResource(playIconRes)

        val engine = controller.rtcEngine
        val currentPos = engine.audioMixingCurrentPosition
        // Whole seconds for formatTime; integer division drops the leftover milliseconds, so 65999
        // ms shows as 01:05.
        binding.musicProcessCurrent.text = formatTime((currentPos / 1000).toInt())

        val duration = engine.audioMixingDuration
        binding.musicProcessTotal.text = formatTime((duration / 1000).toInt())

        // A non-positive engine duration is replaced by 1 so the upper bound passed to the bar
        // stays positive. Exceptions from the bar are printed and ignored so the rest of the
        // refresh still runs.
        try {
            binding.musicProcess.h(
                0f,
                if (engine.audioMixingDuration > 0) engine.audioMixingDuration.toFloat() else 1f,
                binding.musicProcess.w
            )
            binding.musicProcess.setProgress(engine.audioMixingCurrentPosition.toFloat())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only a playing track animates; otherwise any running animator is stopped so the bar
        // freezes at the engine position just set.
        if (validMusic.status == 1) {
            startProgressAnimation(engine.audioMixingCurrentPosition.toInt(), engine.audioMixingDuration.toInt())
        } else {
            progressAnimator?.cancel()
            progressAnimator = null
        }

        // A fresh IntRef is shared by the new seek listener on each refresh. It carries the last
        // user-chosen position from c to a.
        val valueRef = Ref.IntRef()
        binding.musicProcess.setOnRangeChangedListener(SeekBarListener(controller, this, validMusic, valueRef))
        // Both listeners capture validMusic, so a click after the track changes still acts on that
        // object until the next refresh replaces them.
        binding.playIcon.setOnClickListener(PlayPauseListener(binding.playIcon, validMusic, session!!, this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the root is later cast to LinearLayout, so the layout's root
        // must be one.
        val view = inflater.inflate(R.layout.party_music_op_window, null, false)
        // id of the view being looked up, reported when it is missing
        var missingId = R.id.music_close
        run lookup@{
            val musicClose = ViewBindings.findChildViewById(view, R.id.music_close) as ImageView? ?: return@lookup
            missingId = R.id.music_desc
            val musicDesc = ViewBindings.findChildViewById(view, R.id.music_desc) as TextView? ?: return@lookup
            missingId = R.id.music_process
            val musicProcess = ViewBindings.findChildViewById(view, R.id.music_process) as RangeSeekBar? ?: return@lookup
            missingId = R.id.music_process_current
            val musicProcessCurrent = ViewBindings.findChildViewById(view, R.id.music_process_current) as TextView? ?: return@lookup
            missingId = R.id.music_process_total
            val musicProcessTotal = ViewBindings.findChildViewById(view, R.id.music_process_total) as TextView? ?: return@lookup
            missingId = R.id.music_title
            val musicTitle = ViewBindings.findChildViewById(view, R.id.music_title) as TextView? ?: return@lookup
            missingId = R.id.music_vol
            val musicVol = ViewBindings.findChildViewById(view, R.id.music_vol) as ImageView? ?: return@lookup
            missingId = R.id.play_icon
            val playIcon = ViewBindings.findChildViewById(view, R.id.play_icon) as ImageView? ?: return@lookup
            missingId = R.id.play_last
            val playLast = ViewBindings.findChildViewById(view, R.id.play_last) as ImageView? ?: return@lookup
            missingId = R.id.play_mode
            val playMode = ViewBindings.findChildViewById(view, R.id.play_mode) as ImageView? ?: return@lookup
            missingId = R.id.play_next
            val playNext = ViewBindings.findChildViewById(view, R.id.play_next) as ImageView? ?: return@lookup
            missingId = R.id.play_status
            val playStatus = ViewBindings.findChildViewById(view, R.id.play_status) as ConstraintLayout? ?: return@lookup
            missingId = R.id.play_vol_layout
            val playVolLayout = ViewBindings.findChildViewById(view, R.id.play_vol_layout) as LinearLayout? ?: return@lookup
            missingId = R.id.seekbar
            val seekbar = ViewBindings.findChildViewById(view, R.id.seekbar) as RangeSeekBar? ?: return@lookup
            missingId = R.id.to_list
            val toList = ViewBindings.findChildViewById(view, R.id.to_list) as ImageView? ?: return@lookup

            val root = view as LinearLayout
            binding = PartyMusicOpWindowBinding(
                root, musicClose, musicDesc, musicProcess, musicProcessCurrent, musicProcessTotal, musicTitle,
                musicVol, playIcon, playLast, playMode, playNext, playStatus, playVolLayout, seekbar, toList
            )
            // Returning from inside run skips the throw below. The throw is reached only when some
            // lookup returned null.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        progressAnimator?.cancel()
        progressAnimator = null
        // Passing null removes every pending callback and message, so no delayed refresh posted by
        // onMusicUpdate or SeekBarListener runs after the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * EventBus handler. The animator is stopped at once, and the rest of the work is deferred 200
     * ms through the handler rather than done synchronously.
     */
    @Subscribe
    fun onMusicUpdate(event: MusicUpdateHolder) {
        progressAnimator?.cancel()
        progressAnimator = null
        handler.postDelayed(DispatchRunnable(this, 0), 200L)
    }

    @Subscribe
    fun onReleaseController(event: EmptyHolderX) {
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val session = PartyChatManager.getInstance().session
        val controller = session?.timer

        // Nothing to show: the dialog closes before any view setup, and musicController stays
        // null.
        if (controller == null || (controller.currentMusic == null && controller.pendingMusic == null)) {
            dismiss()
            return
        }

        musicController = controller

        try {
            // Volume is read from the engine's publish volume. Failures are logged under the
            // "PlayFloatWindows" tag only when the exception has a non-empty message.
            binding.seekbar.h(0f, 100f, 1f)
            binding.seekbar.setProgress(musicController!!.rtcEngine.audioMixingPublishVolume.toFloat())
        } catch (e: Exception) {
            val builder = StringBuilder()
            val message = e.message
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
            val text = builder.toString()
            if (!TextUtils.isEmpty("PlayFloatWindows") && !TextUtils.isEmpty(text)) {
                write(2, "PlayFloatWindows", text)
            }
        }

        binding.seekbar.setOnRangeChangedListener(object : a_2 {
            override fun a(bar: RangeSeekBar?) {
            }

            override fun b(bar: RangeSeekBar?) {
            }

            // Only user drags change volume, and the same value goes to both publish and playout,
            // so remote listeners and the local speaker stay at one level. Programmatic
            // setProgress calls, like the one above, cause no engine call.
            override fun c(bar: RangeSeekBar?, progress: Float, fromUser: Boolean) {
                if (fromUser) {
                    musicController?.let {
                        val volume = progress.toInt()
                        it.rtcEngine.adjustAudioMixingPublishVolume(volume)
                        it.rtcEngine.adjustAudioMixingPlayoutVolume(volume)
                    }
                }
            }
        })

        binding.playMode.setOnClickListener(DialogClickListener(this, 27))

        // Falls back to 1 (list loop) when there is no controller. Mode 0 maps to single loop, 1
        // to list loop, and any other value to shuffle.
        val initialState = musicController?.playState ?: 1
        val initialIcon = when (initialState) {
            0 -> R.mipmap.party_play_music_mode_single_loop
            1 -> R.mipmap.party_play_music_mode_list_loop
            else -> R.mipmap.party_play_music_mode_shuffle
        }
        binding.playMode.setImageResource(initialIcon)

        binding.musicClose.setOnClickListener(ClickDispatcher(this, 1))

        binding.toList.setOnClickListener(PartyClickListener2(this, 23))

        binding.playNext.setOnClickListener(PlayNextListener(binding.playNext, this))

        binding.playLast.setOnClickListener(PlayLastListener(binding.playLast, this))

        binding.musicVol.setOnClickListener(PartyMatchClickHandler(this, 2))

        // Runs last, after every static listener is in place, to fill in track-specific text,
        // progress and listeners.
        updateMusicInfo()
    }

    /**
     * Each button has its own re-enable task, posted 500 ms after a click. Clicks that land while
     * isClickable is false are ignored, so this acts as a debounce.
     */
    private class PlayNextReenableTask(private val button: View) : Runnable {
        override fun run() {
            button.isClickable = true
        }
    }

    private class PlayLastReenableTask(private val button: View) : Runnable {
        override fun run() {
            button.isClickable = true
        }
    }

    private class PlayPauseReenableTask(private val button: View) : Runnable {
        override fun run() {
            button.isClickable = true
        }
    }

    /**
     * owner is needed to reach its handler and progressAnimator; info is stored but not read by
     * any method here.
     */
    private class SeekBarListener(
        private val musicController: MusicController,
        private val owner: MusicPlayFloatWindow,
        private val info: MusicInfo,
        private val position: Ref.IntRef,
    ) : a_2 {

        override fun a(view: RangeSeekBar) {
            // Seeks to the value last stored by c, then schedules a refresh 200 ms later so the UI
            // reads the engine's new position.
            musicController.rtcEngine.setAudioMixingPosition(position.element)
            owner.handler.postDelayed(DispatchRunnable(owner, 0), 200L)
        }

        override fun b(view: RangeSeekBar) {
            // Stops the animator and clears it, so it no longer moves the bar.
            owner.progressAnimator?.cancel()
            owner.progressAnimator = null
        }

        override fun c(view: RangeSeekBar, progress: Float, fromUser: Boolean) {
            // Only user changes update the shared position; the animator's own updates are not
            // recorded.
            if (fromUser) position.element = progress.toInt()
        }
    }

    private class PlayPauseListener(
        private val button: View,
        private val info: MusicInfo,
        private val session: PartySession,
        private val owner: MusicPlayFloatWindow,
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            if (button.isClickable) {
                button.isClickable = false
                // Branches on the status captured at the last refresh: 1 pauses, 2 resumes, and
                // any other value starts info through play.
                val status = info.status

                when (status) {
                    1 -> {
                        session.timer?.let {
                            // Pause and resume happen only when the controller's live current
                            // track has the matching status, so a stale info cannot pause an
                            // already-paused track or resume a playing one.
                            if (it.currentMusic?.status == 1) {
                                MusicController.syncMicStatus(false)
                                it.rtcEngine.pauseAudioMixing()
                            }
                        }
                    }
                    2 -> {
                        session.timer?.let {
                            if (it.currentMusic?.status == 2) {
                                MusicController.syncMicStatus(true)
                                it.rtcEngine.resumeAudioMixing()
                            }
                            // After resuming, the local audio stream's mute is set from the
                            // current user's admin-mute flag. Users without a mic-status entry, or
                            // sessions without an engine, are left alone.
                            PartyChatManager.getInstance().session?.let { session ->
                                session.findMicStatus(LoginModel.currentUser.user_id)?.let { status ->
                                    val adminMute = status.isAdminMute
                                    session.rtc.engine?.muteLocalAudioStream(adminMute)
                                }
                            }
                        }
                    }
                    else -> session.timer?.play(info)
                }

                // The icon is picked from info.status as read after the action above, using the
                // same mapping as updateMusicInfo.
                owner.binding.playIcon.setImageResource(
                    if (info.status == 1) R.mipmap.party_play_music_pause else R.mipmap.party_play_music_play_btn
                )

                button.postDelayed(PlayPauseReenableTask(button), 500L)
            }
        }
    }

    private class PlayNextListener(
        private val button: View,
        private val owner: MusicPlayFloatWindow,
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            if (button.isClickable) {
                button.isClickable = false
                owner.musicController?.playNext()
                button.postDelayed(PlayNextReenableTask(button), 500L)
            }
        }
    }

    private class PlayLastListener(
        private val button: View,
        private val owner: MusicPlayFloatWindow,
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            if (button.isClickable) {
                button.isClickable = false

                owner.musicController?.let { controller ->
                    val current = controller.currentMusic
                    val playList = controller.playList
                    // -1 means either there is no current track or it is not in playList; an empty
                    // list also yields -1, so playList is indexed only when it has elements.
                    var index = current?.let { playList.indexOf(it) } ?: -1

                    if (index == -1) {
                        controller.playRandom()
                    } else {
                        // Steps backward and wraps. With 5 tracks and the current one at index 0,
                        // the index becomes -1 and then 4, so the last track plays.
                        index -= 1
                        if (index < 0) index = playList.size - 1
                        controller.play(playList[if (index < playList.size) index else 0])
                    }
                }

                button.postDelayed(PlayLastReenableTask(button), 500L)
            }
        }
    }

    companion object {
        /**
         * Renders mm:ss with two-digit zero padding. Hours are dropped, so 3725 seconds gives
         * minutes 62 % 60 = 2 and seconds 5, shown as "02:05".
         */
        fun formatTime(seconds: Int): String {
            val minutes = (seconds / 60) % 60
            val remainingSeconds = seconds % 60
            val minutesStr = if (minutes < 10) "0$minutes" else minutes.toString()
            val secondsStr = if (remainingSeconds < 10) "0$remainingSeconds" else remainingSeconds.toString()
            return "$minutesStr:$secondsStr"
        }
    }
}
