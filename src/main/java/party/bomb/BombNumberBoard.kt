/*
 * Runs the bomb number game panel inside a party room. Incoming party messages decide which of the
 * wait, play and game-over panels is shown, and each handler posts its view work to the main
 * thread. A round goes from the pre-start wait panel to the play panel, which is redrawn after
 * every guess, and then to the over panel. The wait panel has a countdown that closes the board
 * when it runs out. Three timer fields and one player-list adapter are shared by these panels.
 * Every panel switch starts with hideAllPanels, and stopBoard hides the board and cancels all
 * timers. createView must run before bindViews, and bindViews before any message handler touches
 * binding.
 */
package party.bomb

import com.blankj.utilcode.util.KeyboardUtils
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.core2.ThreadUtils
import app.party.PartyChatManager
import app.party.PartySession
import app.base.third.getStringRes
import app.party.chat.SystemMessageSender.sendSystemMessage
import app.ui2.loadImageSimple
import app.ui2.observe
import app.ui2.showMessage
import app.util3.KeyboardHeightListener
import app.util3.KeyboardPopupWindow
import app.util3.PopupDismissObserver
import app.util3.write

import party.board.BaseBoard

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.BombNumberInfo

import databinding.BoardBombNumberBinding
import databinding.ViewBombNumberPlayerItemBinding

import party.viewmodel.PartyLiveDataHolder

import app.base.ext.ScreenUtils as DensityUtils

/**
 * Board that reacts to the message names from getMessageTypes and keeps its timers and adapter
 * between panel switches.
 */
class BombNumberBoard : BaseBoard() {

    /**
     * Bound in bindViews from rootView. A handler that reaches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: BoardBombNumberBinding
    /**
     * Inflated once by createView and reused on every later call. The fold and unfold messages
     * toggle its visibility directly.
     */
    lateinit var rootView: View
    /**
     * Resolved lazily through the activity's ViewModelProvider, so it is the same instance that
     * anything else in this activity gets for PartyLiveDataHolder.
     */
    val viewModel: PartyLiveDataHolder by lazy {
        ViewModelProvider(boardContext.activity)[PartyLiveDataHolder::class.java]
    }
    /**
     * Set in bindViews from the chat manager's current session. While it is null, start requests
     * and the close chat line are skipped.
     */
    var party: PartySession? = null

    /** The view model under the call form the board's click listeners use. */
    @JvmName("viewModelOfBoard")
    fun getViewModel(): PartyLiveDataHolder = viewModel
    /**
     * Each timer field is cancelled before it is replaced, so at most one timer of each kind runs.
     * stopBoard and onDetach cancel all three.
     */
    var waitTimer: BombCountdownTimer? = null
    var playTimer: BombProgressTimer? = null
    var overTimer: RunOverTimer? = null
    /**
     * Created by the first play or continue view and reused after that; later views only swap its
     * data.
     */
    var playerAdapter: PlayerListAdapter? = null

    /**
     * Names of the messages this board handles; each one has a branch in handleMessage.
     */
    override fun getMessageTypes() = arrayListOf(
        "bomb_try_start_game",
        "show_bomb_try_start_game",
        "show_bomb_start_game",
        "bomb_game_over",
        "bomb_game_continue",
        "bomb_game_close",
        "fold_bomb_game_board",
        "unfold_bomb_game_board",
    )

    override fun createView(): View {
        if (!this::rootView.isInitialized) {
            // attachToRoot is false, so parentView only supplies layout params here and the view
            // is returned unattached.
            rootView = LayoutInflater.from(boardContext.root.context)
                .inflate(R.layout.board_bomb_number, parentView, false)
        }
        return rootView
    }

    /**
     * Cancels the same timers as releaseTimers, so no further timer callbacks fire after detach.
     */
    override fun onDetach() {
        waitTimer?.cancel()
        playTimer?.cancel()
        overTimer?.cancel()
    }

    /**
     * If the session is missing or the payload is not a BombNumberInfo, the method returns true at
     * once. Every other listed name ends in false, the same result as an unknown name.
     */
    override fun handleMessage(`object`: Any?, name: String): Boolean {
        when (name) {
            "bomb_try_start_game" -> {
                // Without a session there is no room id, so the start request is dropped.
                val session = party ?: return true
                write(2, "BombNumberBoard", "tryStartGame: ${session.room.id}")
                viewModel.tryStartGame(session.room.id)
            }
            "show_bomb_try_start_game" -> {
                val info = `object` as? BombNumberInfo ?: return true
                write(
                    2, "BombNumberBoard",
                    "showPreStartView: startIsMe: ${LoginModel.isMe(info.start_virtual_user_info?.virtual_uid)}"
                )
                // View updates are posted with ThreadUtils.runOnMainThread so they run on the UI thread.
                ThreadUtils.runOnMainThread { showPreStartView(info) }
            }
            "show_bomb_start_game" -> {
                val info = `object` as? BombNumberInfo ?: return true
                // Closes the soft keyboard as the round begins, before the play panel is posted.
                KeyboardUtils.hideSoftInput(boardContext.activity)
                write(
                    2, "BombNumberBoard",
                    "showStartView: startIsMe: ${LoginModel.isMe(info.start_virtual_user_info?.virtual_uid)}, allPlayer: ${info.all_player_virtual_user_info?.map { it.virtual_uid }}, currPlayer: ${info.curr_player_idx}, left: ${info.left}, right: ${info.right}"
                )
                ThreadUtils.runOnMainThread { showStartView(info) }
            }
            "bomb_game_over" -> {
                val info = `object` as? BombNumberInfo ?: return true
                write(
                    2, "BombNumberBoard",
                    "showGameOver: startIsMe: ${LoginModel.isMe(info.start_virtual_user_info?.virtual_uid)}"
                )
                ThreadUtils.runOnMainThread { showGameOver(info) }
            }
            "bomb_game_continue" -> {
                val info = `object` as? BombNumberInfo ?: return true
                write(
                    2, "BombNumberBoard",
                    "showContinueView: startIsMe: ${LoginModel.isMe(info.start_virtual_user_info?.virtual_uid)}, allPlayer: ${info.all_player_virtual_user_info?.map { it.virtual_uid }}, currPlayer: ${info.curr_player_idx}, guessNum: ${info.guess_number}, hitTarget: ${info.hit_target}, left: ${info.left}, right: ${info.right}"
                )
                ThreadUtils.runOnMainThread { showContinueView(info) }
            }
            "bomb_game_close" -> {
                ThreadUtils.runOnMainThread {
                    // Takes the same path as the close buttons: it hides the board, dispatches the
                    // entry dismissal and cancels the timers.
                    stopBoard("closeGame")
                }
            }
            "fold_bomb_game_board" -> {
                // Folding only hides the root. Timers keep running and panels keep their state, so
                // unfolding shows the same view again.
                ThreadUtils.runOnMainThread { rootView.isGone = true }
            }
            "unfold_bomb_game_board" -> {
                ThreadUtils.runOnMainThread { rootView.isGone = false }
            }
            else -> return false
        }
        return false
    }

    override fun bindViews() {
        party = PartyChatManager.getInstance().session
        binding = BoardBombNumberBinding.bind(rootView)

        initKeyboardPop()
        // View model errors appear as a message, and every statusLiveData emission posts the start
        // chat line, but only when a session exists.
        boardContext.activity.observe(viewModel.errors) {
            it.message?.showMessage()
        }
        boardContext.activity.observe(viewModel.statusLiveData) {
            party?.createChatMessage(R.string.party_start_the_bomb_number.getStringRes(), true)
        }
    }

    /**
     * Only the starter sees the restart button, and its click asks for a new game in the current
     * room.
     */
    private fun showGameOver(info: BombNumberInfo) {
        hideAllPanels()
        binding.clOver.isVisible = true
        binding.tvOverStartGame.apply {
            val isMe = LoginModel.isMe(info.start_virtual_user_info?.virtual_uid)
            isVisible = isMe
            setOnClickListener {
                party?.let { session -> viewModel.tryStartGame(session.room.id) }
            }
        }
        binding.tvOverLeftTime.text = info.left.toString()
        // timing_gap is capped at 6 and turned into doubled milliseconds. A gap of 4 gives 8000
        // ms, and any gap of 6 or more gives 12000 ms.
        val time = info.timing_gap.coerceAtMost(6L) * 1000 * 2
        overTimer?.cancel()
        // The play timer is cancelled too, so it does not keep running beside the over timer.
        playTimer?.cancel()
        overTimer = RunOverTimer(this, time, 500L)
        overTimer?.start()
        // Fold only hides the root. Quit goes through stopBoard, which also cancels the timers.
        binding.ivOverFold.setOnClickListener {
            rootView.isGone = true
        }
        binding.ivOverQuit.setOnClickListener {
            stopBoard("closeGame")
        }
    }

    /**
     * Shown after each guess. Unlike showPlayView it shows the hit-target row with the guessed
     * number instead of the range row. It has no guard for an empty player list; in that case
     * playMe is null and the avatar and name get null.
     */
    private fun showContinueView(info: BombNumberInfo) {
        hideAllPanels()
        binding.clPlay.isVisible = true
        val drawable = boardContext.activity.getDrawable(R.drawable.bg_bomb_number_enter_num)
        binding.etPlayNumber.setBackground(drawable)
        if (LoginModel.isMe(info.start_virtual_user_info?.virtual_uid)) {
            binding.playQuit.isVisible = true
            binding.playQuit.setOnClickListener {
                stopBoard("closeGame")
            }
        } else {
            binding.playQuit.isGone = true
        }
        binding.clPlayNumberRange.isGone = true
        binding.clPlayHitTarget.isVisible = true
        // Cleared so the previous guess does not stay in the field for the next player.
        binding.etPlayNumber.setText("")
        val playMe = info.all_player_virtual_user_info?.takeIf { it.isNotEmpty() }?.let {
            // Picks the player after curr_player_idx and wraps around: with 3 players and index 2,
            // (2 + 1) % 3 = 0, which is the first player.
            it[(info.curr_player_idx + 1) % it.size]
        }
        binding.ivPlayer.loadImageSimple(playMe?.avatar)
        binding.tvPlayerName.text = playMe?.nickname

        // Only the player whose turn it is gets the input; everyone else sees the loading view.
        binding.etPlayNumber.isVisible = LoginModel.isMe(playMe?.virtual_uid)
        binding.clPlayLoading.isVisible = !LoginModel.isMe(playMe?.virtual_uid)
        binding.etPlayNumber.setHint(R.string.party_enter)
        binding.etPlayNumber.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                KeyboardUtils.hideSoftInput(boardContext.activity)
            }
        }
        // The listener holds this round's info, so a fresh one is bound each time the view is
        // built.
        binding.etPlayNumber.setOnEditorActionListener(BoardEditorActionListener(this, info))

        binding.ivPlayFold.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
        }
        binding.tvPlayHitBoomNum.text = info.guess_number.toString()
        binding.tvRangeStart.text = info.left.toString()
        binding.tvRangeEnd.text = info.right.toString()
        // Cancelled first so only one BombProgressTimer exists for this view.
        playTimer?.cancel()
        binding.progressPlay.setMax(14000)
        playTimer = BombProgressTimer(this)
        playTimer?.start()

        val allPlayerVirtualUserInfo = info.all_player_virtual_user_info ?: arrayListOf()
        if (playerAdapter == null) {
            val flexManager = LinearLayoutManager(boardContext.activity, LinearLayoutManager.HORIZONTAL, false)
            binding.rvPlayer.layoutManager = flexManager
            playerAdapter = PlayerListAdapter()
            binding.rvPlayer.adapter = playerAdapter
        }
        // toMutableList hands the adapter a new copy, so the adapter does not share the list held
        // by info.
        playerAdapter?.setNewInstance(allPlayerVirtualUserInfo.toMutableList())
    }

    /**
     * The wait panels use isInvisible rather than isGone, so they keep their layout space.
     * Non-starters see only the wait panel.
     */
    private fun showPreStartView(info: BombNumberInfo) {
        hideAllPanels()
        // A new game shows the board again: the last one's stopBoard hid it.
        binding.root.isVisible = true
        binding.avfWaitStart.isInvisible = false
        binding.clWaitStart.isInvisible = false
        val startIsMe = LoginModel.isMe(info.start_virtual_user_info?.virtual_uid)
        // The starter sets the range in the start panel and starts from there.
        binding.clStart.isVisible = startIsMe
        binding.tvStartGame.isVisible = startIsMe
        // The starter's Start opens the round over the range entered in the two inputs.
        binding.tvStartGame.setOnClickListener(BoardStartClickListener(this, 0))
        binding.tvWaitLeftTime.text = info.left.toString()
        binding.ivWaitStartAvatar.loadImageSimple(info.start_virtual_user_info?.avatar)
        // Three tip strings are given to avfWaitStart through TextListAdapter, one TextView per
        // tip.
        binding.avfWaitStart.adapter = TextListAdapter(boardContext.activity, arrayListOf(
            R.string.party_bomb_explosion_tip.getStringRes(),
            R.string.party_bomb_guess_tip.getStringRes(),
            R.string.party_bomb_guess_tip_2.getStringRes()
        ))
        // Restarts the countdown from this info, so a repeated pre-start message replaces the old
        // timer instead of adding another.
        startWaitTimer(info, startIsMe)
        // Non-starters cannot close the game from the wait panel.
        binding.ivClose.isGone = !startIsMe
        binding.ivClose.setOnClickListener {
            stopBoard("closeGame")
            // The chat line is posted after stopBoard, and only when a session exists.
            party?.createChatMessage(R.string.party_you_closed_the_bomb_number.getStringRes(), true)
        }
    }

    fun startWaitTimer(info: BombNumberInfo, startIsMe: Boolean) {
        waitTimer?.cancel()
        // wait at most 60 seconds, minus the time that has already passed
        val millisInFuture = Math.max(60 - info.timing_gap, 0L) * 1000
        waitTimer = BombCountdownTimer(startIsMe, this, millisInFuture)
        waitTimer?.start()
    }

    private fun showStartView(info: BombNumberInfo) {
        hideAllPanels()
        binding.clStart.isVisible = true
        binding.tvStartLeftTime.text = info.left.toString()
        binding.ivClose.isInvisible = false

        // Cancelling the wait timer stops its onFinish from closing the board once play has begun.
        // If the info has no players, showPlayView returns early and the start panel shown above
        // stays up.
        waitTimer?.cancel()
        showPlayView(info)
    }

    fun showPlayView(info: BombNumberInfo?) {
        val allPlayers = info?.all_player_virtual_user_info
        // Returns without touching the views when info is null or has no players. This also keeps
        // the modulo below from dividing by zero.
        if (info == null || allPlayers.isNullOrEmpty()) return

        hideAllPanels()
        binding.clPlayNumberRange.isVisible = true
        binding.clPlayHitTarget.isGone = true
        binding.clPlay.isVisible = true
        val drawable = boardContext.activity.getDrawable(R.drawable.bg_bomb_number_enter_num)
        binding.etPlayNumber.setBackground(drawable)

        binding.etPlayNumber.setText("")
        // Only the starter gets the quit button, and it stops the board for them.
        if (LoginModel.isMe(info.start_virtual_user_info?.virtual_uid)) {
            binding.playQuit.isVisible = true
            binding.playQuit.setOnClickListener {
                stopBoard("closeGame")
            }
        } else {
            binding.playQuit.isGone = true
        }
        // the next player in turn order
        val playMe = allPlayers[(info.curr_player_idx + 1) % allPlayers.size]
        binding.ivPlayer.loadImageSimple(playMe?.avatar)
        binding.tvPlayerName.text = playMe?.nickname

        // The input is explicitly enabled here, which showContinueView does not do.
        if (LoginModel.isMe(playMe?.virtual_uid)) {
            binding.etPlayNumber.isEnabled = true
            binding.etPlayNumber.isVisible = true
            binding.clPlayLoading.isGone = true
            binding.etPlayNumber.setHint(R.string.party_enter)
            binding.etPlayNumber.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    KeyboardUtils.hideSoftInput(boardContext.activity)
                }
            }
            binding.etPlayNumber.setOnEditorActionListener(BoardEditorActionListener(this, info))
        } else {
            binding.clPlayLoading.isVisible = true
            binding.etPlayNumber.isGone = true
        }
        binding.ivPlayFold.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
        }
        binding.tvRangeStart.text = info.left.toString()

        binding.tvRangeEnd.text = info.right.toString()

        playTimer?.cancel()
        binding.progressPlay.setMax(14000)
        playTimer = BombProgressTimer(this)
        playTimer?.start()

        if (playerAdapter == null) {
            val flexManager = LinearLayoutManager(boardContext.activity, LinearLayoutManager.HORIZONTAL, false)
            binding.rvPlayer.layoutManager = flexManager
            playerAdapter = PlayerListAdapter()
            binding.rvPlayer.adapter = playerAdapter
        }
        playerAdapter?.setNewInstance(allPlayers.toMutableList())
    }

    /**
     * Hides every panel container but not the root. Callers then reveal one panel, and stopBoard
     * hides the root separately.
     */
    fun hideAllPanels() {
        binding.clWaitStart.isGone = true
        binding.clPlay.isGone = true
        binding.clWaitStart.isGone = true
        binding.clStart.isGone = true
        binding.clOver.isGone = true
    }

    /**
     * Opens a transparent popup with zero width and full height whose content is resized by the
     * soft keyboard under SOFT_INPUT_ADJUST_RESIZE. KeyboardHeightListener watches the container's
     * layouts and reports through the callback.
     */
    private fun initKeyboardPop() {
        val view = binding.root
        // shifts the board up while the soft keyboard takes space
        val keyboardHeightCallback = KeyboardPopupWindow.HeightCallback { positionChange: Int, hasNavigationBar: Boolean ->
            val vRoot = binding.root
            if (hasNavigationBar) {
                // The board root must sit in a ConstraintLayout, or this cast throws. With a
                // navigation bar the board moves up by half the change: a positionChange of 800
                // gives a topMargin of -400.
                val layoutParams = vRoot.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = -(positionChange / 2)
                vRoot.layoutParams = layoutParams
            } else {
                // Without a navigation bar the margin is reset to 0.
                val layoutParams = vRoot.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = 0
                vRoot.layoutParams = layoutParams
            }
        }

        val activity = boardContext.activity
        val keyboardPopup = KeyboardPopupWindow(activity)
        // If the activity is no longer valid, the method returns before the popup is shown or
        // observed.
        if (!ActivityCompatHelper.assertValidRequest(activity)) return
        val container = LinearLayout(activity)
        container.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.viewTreeObserver.addOnGlobalLayoutListener(KeyboardHeightListener(activity, container, false, keyboardHeightCallback))
        keyboardPopup.setContentView(container)
        keyboardPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        keyboardPopup.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        keyboardPopup.width = 0
        keyboardPopup.height = ViewGroup.LayoutParams.MATCH_PARENT
        keyboardPopup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Showing is posted so it runs after the current layout. Validity is checked again because
        // the activity can finish in between.
        view.post {
            if (ActivityCompatHelper.assertValidRequest(activity)) {
                keyboardPopup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
            }
        }
        // Registers the popup with the activity lifecycle through PopupDismissObserver.
        activity.lifecycle.addObserver(PopupDismissObserver(keyboardPopup))
    }

    /**
     * Used by every close path and by the wait timer's finish. reason is only logged. Because the
     * timers are cancelled here, a pending wait timer cannot reach onFinish and call stopBoard
     * again.
     */
    fun stopBoard(reason: String) {
        write(2, "BoardBombNumber", "stopRun because: $reason")
        binding.root.visibility = View.GONE
        boardContext.dispatchMessage(null, "dismiss_bomb_game_entry")
        hideAllPanels()
        releaseTimers()
    }

    /**
     * Ticks every 500 ms so the shown second updates promptly. startIsMe decides whether the
     * starter's own clock is updated too.
     */
    class BombCountdownTimer(
        val startIsMe: Boolean,
        val board: BombNumberBoard,
        millisInFuture: Long
    ) : CountDownTimer(millisInFuture, 500L) {

        override fun onFinish() {
            // When the wait runs out, the board closes and a system message announcing the closure
            // is sent.
            board.stopBoard("startTimer finish")
            sendSystemMessage(
                R.string.party_the_bomb_number_has_been_closed.getStringRes(),
                "bomb_number_has_been_closed",
                null,
                null
            )
        }

        override fun onTick(millisUntilFinished: Long) {
            ThreadUtils.runOnMainThread {
                // Integer division truncates the time left: 9500 ms shows as 00:09.
                val cur = millisUntilFinished / 1000
                board.binding.tvWaitLeftTime.text = String.format("00:%02d", cur)
                if (startIsMe) {
                    board.binding.tvStartLeftTime.text = String.format("00:%02d", cur)
                }
            }
        }
    }

    /**
     * Null timers are skipped, so this can be called before any panel has run.
     */
    fun releaseTimers() {
        waitTimer?.cancel()
        playTimer?.cancel()
        overTimer?.cancel()
    }

    /**
     * Binds only each player's avatar. It holds no data until setNewInstance is called.
     */
    class PlayerListAdapter : BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.view_bomb_number_player_item, null) {

        override fun convert(holder: BaseViewHolder, item: UserInfo) {
            val itemBinding = ViewBombNumberPlayerItemBinding.bind(holder.itemView)
            itemBinding.ivAvatar.loadImageSimple(item.avatar)
        }
    }

    /**
     * Keeps the given list itself rather than a copy.
     */
    class TextListAdapter(
        context: FragmentActivity,
        datas: ArrayList<String>
    ) : BaseAdapter() {

        val context: Context
        val items: List<String>

        init {
            this.context = context
            this.items = datas
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): Any {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses convertView when one is given; the inflated layout's root must be a TextView, or
         * the cast throws. Layout params, centring and a fixed width from DensityUtils.toPx(260f)
         * are applied on every bind.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view: TextView
            if (convertView == null) {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.view_activity_center_text, parent, false)
                        as TextView
            } else {
                view = convertView as TextView
            }
            view.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            view.setGravity(Gravity.CENTER)
            view.setWidth(DensityUtils.toPx(260f))
            view.text = items[position]
            return view
        }
    }
}
