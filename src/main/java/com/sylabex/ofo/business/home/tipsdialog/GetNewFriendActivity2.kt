/*
 * Shows a "new friend matched" screen built from a FirebaseMsgBean passed in the launching intent,
 * with both avatars, a highlighted nickname line, a heart PAG animation and a greeting input whose
 * layout depends on the remote popup type. onCreate reads the intent and loads the greetings for
 * the user's country from ConfigCache. It then configures the views for popup types 1 to 5 and
 * registers keyboard and click listeners; onDestroy removes the keyboard listener and stops the
 * animation. Greeting text reaches the EditText through setInputText, from the picker callback,
 * the tag list and the random button, and leaves through sendMessage, which hands it to
 * GreetingSender. The companion launcher routes to one of three screens by the same config value.
 */
package com.sylabex.ofo.business.home.tipsdialog

import com.blankj.utilcode.util.KeyboardUtils
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundCornerTransform
import app.ui2.loadImageWithTransforms
import app.ui2.ImageUrlUtils as ImageUrlHelper
import app.route.DeepLinkBuilder
import app.core2.TimeUtils
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils
import statusbar.StatusBarHelper
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.util3.MmkvStore
import app.util3.DateFormatter
import app.greeting.GreetingPicker
import app.inject.GreetingSender
import app.inject.InputTextWatcher
import app.inject.SpacingItemDecoration
import app.inject.FriendTagAdapter
import app.inject.BubbleAnimatorListener
import app.ui.binding.ActivityGetNewFriend2Binding
import analytics.GAEvent
import com.didi.drouter.annotation.Router
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.FirebaseMsgBean
import java.util.Calendar
import java.util.Collections
import org.libpag.PAGFile
import org.libpag.PAGScaleMode

/**
 * 获取新好友弹窗
 */
@Router(scheme = ".*", host = ".*", path = "/getNewFriend1")
class GetNewFriendActivity2 : Hilt_GetNewFriendActivity2<ViewBinding>() {

    /**
     * INITIAL_INDEX is zero and is reused as the front slot for the greeting swap, as the starting
     * alpha of flLeft and as the final rotation of flRight.
     */
    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Picks the screen path from be_friend_popup_type: 0 goes to /getNewFriend, 1 through 5 to
         * /getNewFriend1 (this activity's route) and 6 to /getNewFriend2. Any other value starts
         * nothing. The bean travels as the "data" extra.
         */
        fun launchByPopupType(firebaseMsgBean: FirebaseMsgBean) {
            val popupType = AsrConfig.getInt("be_friend_popup_type", 0)
            when (popupType) {
                0 -> DeepLinkBuilder.buildUri("/getNewFriend").putExtra("data", firebaseMsgBean).start(null)
                1, 2, 3, 4, 5 -> DeepLinkBuilder.buildUri("/getNewFriend1").putExtra("data", firebaseMsgBean).start(null)
                6 -> DeepLinkBuilder.buildUri("/getNewFriend2").putExtra("data", firebaseMsgBean).start(null)
            }
        }
    }

    /**
     * Loaded from assets in onCreate and set as the pagView composition.
     */
    private var heartAnimFile: PAGFile? = null
    /**
     * Guard so startEntranceAnimation runs its animation at most once per instance.
     */
    private var animationStarted = false

    /**
     * Storage key for the greeting saved after a send with updateHiText true; popup types 2 and 5
     * read it back.
     */
    private val hiTextKey = "new_friend_hi_text"

    /**
     * Storage key for the time in millis at which the type 4 bubble was last shown.
     */
    private val bubbleTimeKey = "new_friend_show_bubble_time"
    /**
     * Read from the same config key as launchByPopupType when the instance is constructed; it
     * drives the layout branches in onCreate.
     */
    val popupType = AsrConfig.getInt("be_friend_popup_type", 0)

    /**
     * Null until onCreate reads the "data" extra; a missing or wrongly typed extra finishes the
     * activity.
     */
    private var friendMsg: FirebaseMsgBean? = null

    /**
     * Resting bottom margin of the input bar. The keyboard listener adds the keyboard height to it
     * and restores it when the keyboard hides. Types 1 and 5 replace the 35dp default.
     */
    private var inputBottomMargin: Int = DensityUtils.dpToPx(35f)

    /**
     * Greeting list for the user's country, loaded in onCreate; pickGreeting draws from it and
     * type 5 reorders it.
     */
    var greetings = mutableListOf<String>()

    override fun onTransitionCreate() {

    }


    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        return ActivityGetNewFriend2Binding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type check means a missing or differently typed extra leaves friendMsg null instead
        // of throwing on the cast.
        if (intent.getSerializableExtra("data") is FirebaseMsgBean) {
            friendMsg = intent.getSerializableExtra("data") as FirebaseMsgBean
        }
        // Finishing here, before any view setup, is what lets the later friendMsg!! reads go
        // ahead.
        if (friendMsg == null) {
            finish()
            return
        }
        
        StatusBarHelper.create(this)
            .setColor(ContextCompat.getColor(this, R.color.ps_color_transparent))
            .setLightMode(true).apply()

        GAEvent("pv").putString("page_name", "be_friend").setCampaign("home").track2()

        // Country "IN" reads the .IN list; every other country value falls back to the .PH list.
        greetings = if (LoginModel.currentUser.country == "IN") {
            ConfigCache.getList("be_friend_popup_greet.IN").toMutableList()
        } else {
            ConfigCache.getList("be_friend_popup_greet.PH").toMutableList()
        }

        (binding as ActivityGetNewFriend2Binding).apply {
            val originText = getString(R.string.you_and_xx_matched_with_each_other, friendMsg!!.friend_nickname)
            // For a text like "You and Ana matched", indexOf gives 8 and both spans cover
            // positions 8 to 11. Only a position greater than zero gets the colour and bold spans;
            // otherwise the plain string is shown.
            val white = originText.indexOf(friendMsg!!.friend_nickname)
            if (white > 0) {
                val content = SpannableString(originText)
                content.setSpan(
                    ForegroundColorSpan(Color.parseColor("#1A1D2F")), white, white + friendMsg!!.friend_nickname.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                content.setSpan(
                    StyleSpan(Typeface.BOLD), white, white + friendMsg!!.friend_nickname.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                tvDesc.text = content
            } else {
                tvDesc.text = originText
            }

            ivBack.setOnClickListener { finish() }

            // The right avatar prefers the first local photo and falls back to friend_photo when
            // that list is empty.
            val rightUrl = friendMsg!!.localPhotos.firstOrNull() ?: friendMsg!!.friend_photo

            leftAvatar.loadImageWithTransforms(
                LoginModel.currentUser.avatar, arrayOf(RoundCornerTransform(DensityUtils.dpToPx(17f)))
            )
            rightAvatar.loadImageWithTransforms(ImageUrlHelper.resolve(rightUrl), arrayOf(RoundCornerTransform(DensityUtils.dpToPx(17f))))

            heartAnimFile = PAGFile.Load(assets, "friend_heart.pag")
            pagView.composition = heartAnimFile
            pagView.setRepeatCount(1)
            pagView.setScaleMode(PAGScaleMode.Zoom)

            // Adds the status bar height so the back button sits below the transparent status bar.
            ivBack.layoutParams = (ivBack.layoutParams as ConstraintLayout.LayoutParams).also {
                it.topMargin = DensityUtils.dpToPx(9f) + ScreenUtils.statusBarHeight(this@GetNewFriendActivity2)
            }

            flRight.rotation = DensityUtils.dpToPx(6f).toFloat()
            flLeft.rotation = -DensityUtils.dpToPx(6f).toFloat()

            // Only types 1 and 5 change the input bar's resting margin, to 20dp and 15dp. The
            // value is kept in inputBottomMargin so the keyboard listener restores this margin
            // rather than the default.
            if (popupType == 1 || popupType == 5) {
                inputBottomMargin = if (popupType == 1) {
                    DensityUtils.dpToPx(20f)
                } else {
                    DensityUtils.dpToPx(15f)
                }
                clInput.layoutParams = (clInput.layoutParams as ConstraintLayout.LayoutParams).also {
                    it.bottomMargin = inputBottomMargin
                }
            }

            // Each type sets up its own input: 1 and 5 hide the change button and use a send icon,
            // while 2 to 4 show it. Type 2 fills the hint with a greeting and 5 shows a horizontal
            // list of greeting tags. Type 0 and any other value keep the layout as inflated.
            when (popupType) {
                1 -> {
                    flInputButton.visibility = View.GONE
                    ivInput.setImageResource(R.mipmap.get_new_friend_send2)
                    flButton.visibility = View.GONE
                    edit.hint = getString(R.string.send_a_greeting)

                    tvNextSwipe.layoutParams = (tvNextSwipe.layoutParams as ConstraintLayout.LayoutParams).also {
                        it.bottomMargin = DensityUtils.dpToPx(257f)
                    }
                }

                2 -> {
                    flInputButton.visibility = View.VISIBLE
                    ivInput.setImageResource(R.mipmap.icon_new_friend_random)

                    val hiText = MmkvStore.getUserString(hiTextKey)!!
                    // A saved text that is empty or matches a configured greeting is replaced by a
                    // random greeting, so only a custom saved text is reused as the hint.
                    val inputHint = if (hiText.isEmpty() || greetings.contains(hiText)) {
                        pickGreeting()
                    } else hiText

                    edit.hint = inputHint
                    btSend.isSelected = true
                    btSend.visibility = View.VISIBLE
                    flTag.visibility = View.GONE
                }

                3 -> {
                    flInputButton.visibility = View.VISIBLE
                    ivInput.setImageResource(R.mipmap.icon_new_friend_random)

                    edit.hint = getString(R.string.send_a_greeting)
                    btSend.isSelected = false
                    btSend.visibility = View.VISIBLE
                    flTag.visibility = View.GONE
                }

                4 -> {
                    flInputButton.visibility = View.VISIBLE
                    ivInput.setImageResource(R.mipmap.icon_new_friend_tag)
                    btSend.isSelected = true

                    edit.hint = getString(R.string.send_a_greeting)
                    btSend.isSelected = false
                    flTag.visibility = View.GONE
                }

                5 -> {
                    flInputButton.visibility = View.GONE
                    ivInput.setImageResource(R.mipmap.get_new_friend_send2)
                    edit.hint = getString(R.string.send_a_greeting)
                    flTag.visibility = View.VISIBLE
                    btSend.visibility = View.GONE
                    tvNextSwipe.layoutParams = (tvNextSwipe.layoutParams as ConstraintLayout.LayoutParams).also {
                        it.bottomMargin = DensityUtils.dpToPx(201f)
                    }
                    recyclerView.layoutManager = LinearLayoutManager(this@GetNewFriendActivity2, RecyclerView.HORIZONTAL, false)
                    recyclerView.addItemDecoration(SpacingItemDecoration())
                    val adapter = FriendTagAdapter()
                    recyclerView.adapter = adapter
                    // Tapping a tag copies its text into the input instead of sending it.
                    adapter.setOnItemClickListener { _, _, position ->
                        val text = adapter.data[position]
                        setInputText(text as String)
                    }
                    val hiText = MmkvStore.getUserString(hiTextKey)
                    // When the saved text is in the list, it is swapped into the first slot. With
                    // [a, b, c] and saved "c", the tags show [c, b, a]. The adapter gets a new
                    // list from toMutableList.
                    val index = greetings.indexOf(hiText)
                    if (index != -1) {
                        Collections.swap(greetings, index, INITIAL_INDEX)
                    }
                    adapter.setNewData(greetings.toMutableList())
                    // More opens the full greeting list; a pick goes into the input.
                    llMore.setOnClickListener(app.clicks.ClickDispatcher(this@GetNewFriendActivity2, 24))
                }
            }

            // Posted to the view's queue, so flLeft turns transparent after the current setup;
            // startEntranceAnimation fades it back to 1.
            flLeft.post {
                flLeft.alpha = INITIAL_INDEX.toFloat()
            }

            // Skips with an empty text and does not save it as the hi text.
            tvNextSwipe.setOnClickListener {
                sendMessage("", false)
            }
            // 键盘弹起时把输入框抬到键盘上方
            KeyboardUtils.registerSoftInputChangedListener(this@GetNewFriendActivity2.window) { height ->
                if (height > 0) {
                    // With a 300px keyboard and a resting margin of 105px, the bar moves to 405px.
                    // The params are only changed when the margin differs, so repeated callbacks
                    // with the same height cause no relayout.
                    val summary = height + inputBottomMargin
                    if ((clInput.layoutParams as ConstraintLayout.LayoutParams).bottomMargin != summary) {
                        (clInput.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = summary
                        clInput.invalidate()
                        clInput.requestLayout()
                    }
                } else {
                    // A height of zero or below means the keyboard closed, so the resting margin
                    // is restored.
                    if ((clInput.layoutParams as ConstraintLayout.LayoutParams).bottomMargin != inputBottomMargin) {
                        (clInput.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = inputBottomMargin
                        clInput.invalidate()
                        clInput.requestLayout()
                    }
                }
            }
            edit.addTextChangedListener(InputTextWatcher(this@GetNewFriendActivity2))
            flInputButton.setOnClickListener {
                GAEvent("click").setPageName("be_friend").setPageElement("Change").setCampaign("home").track2()
                // The picker receives the EditText, its current text and a callback that writes
                // the chosen text back through setInputText.
                GreetingPicker.showPicker(
                    edit, edit.text.toString(), InputTextCallback(this@GetNewFriendActivity2)
                )
            }
            // Puts a random greeting into the input without sending it, or the fallback string
            // when the list is empty.
            btSend.setOnClickListener { setInputText(pickGreeting()) }
            // Sends the fixed send_a_greeting string and saves it as the hi text.
            flTag.setOnClickListener {
                sendMessage(getString(R.string.send_a_greeting), true)
            }

            if (popupType == 4) {
                // 三天内未展示过气泡时才展示
                val showBubble = MmkvStore.getUserLong(bubbleTimeKey)
                // The shared calendars on DateFormatter are created when absent, and their times
                // are overwritten right after, so earlier values don't matter.
                if (DateFormatter.sourceCalendar == null) {
                    DateFormatter.sourceCalendar = Calendar.getInstance()
                }
                if (DateFormatter.todayCalendar == null) {
                    DateFormatter.todayCalendar = Calendar.getInstance()
                }
                DateFormatter.sourceCalendar!!.timeInMillis = showBubble
                DateFormatter.todayCalendar!!.timeInMillis = TimeUtils.nowMillis()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = TimeUtils.nowMillis()
                calendar.add(Calendar.DATE, -3)
                // needShow is true when the last show time lies between three days ago and now. A
                // show 1 day ago gives true and hides the bubble; a show 4 days ago gives false
                // and shows it. A stored 0 also shows it.
                var needShow = DateFormatter.sourceCalendar!!.before(DateFormatter.todayCalendar!!) && DateFormatter.sourceCalendar!!.after(calendar)
                if (showBubble == 0L || !needShow) {
                    clBubble.visibility = View.VISIBLE
                    // Moves the bubble up 5dp and back, 600ms per pass; repeatCount 5 gives six
                    // passes in all.
                    ObjectAnimator.ofFloat(clBubble, "translationY", -(DensityUtils.dpToPx(5f).toFloat())).apply {
                        duration = 600
                        repeatMode = ValueAnimator.REVERSE
                        repeatCount = 5
                        start()
                        addListener(BubbleAnimatorListener(this@GetNewFriendActivity2))
                    }
                    // Records now as the show time, so the bubble stays hidden for the next three
                    // days.
                    MmkvStore.putUserLong(TimeUtils.nowMillis(), bubbleTimeKey)
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener registered on this window in onCreate, then stops the heart
        // animation.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        (binding as ActivityGetNewFriend2Binding).pagView.stop()
    }

    /**
     * Function object passed to the greeting picker; it forwards the chosen text into the input.
     */
    class InputTextCallback(
        private val activity: GetNewFriendActivity2
    ) : (String) -> Unit {
        override fun invoke(text: String) {
            activity.setInputText(text)
        }
    }

    /**
     * Slides flRight 60dp left while turning its rotation back to 0, and fades flLeft in, both
     * together over 200ms.
     */
    fun startEntranceAnimation() {
        if (animationStarted) return
        animationStarted = true

        (binding as ActivityGetNewFriend2Binding).apply {
            val fadeInBottom = ObjectAnimator.ofFloat(flLeft, "alpha", 1f)
            val bounceLeft = ObjectAnimator.ofPropertyValuesHolder(
                flRight, PropertyValuesHolder.ofFloat("translationX", -DensityUtils.dpToPx(60f).toFloat()),
                PropertyValuesHolder.ofFloat("rotation", INITIAL_INDEX.toFloat())
            )
            AnimatorSet().apply {
                playTogether(fadeInBottom, bounceLeft)
                duration = 200
                start()
            }
        }
    }

    /**
     * Falls back to the send_a_greeting string when the country list is empty, so callers always
     * get text.
     */
    fun pickGreeting(): String {
        return if (greetings.isNotEmpty()) {
            greetings.random()
        } else {
            getString(R.string.send_a_greeting)
        }
    }

    /**
     * Returns without doing anything when there is no friend bean. The lambda given to
     * GreetingSender saves text under hiTextKey when updateHiText is true and then finishes the
     * activity.
     */
    fun sendMessage(text: String, updateHiText: Boolean) {
        val friend = friendMsg ?: return;

        GAEvent("click").setPageName("be_friend").setPageElement("Send").setCampaign("home").track2()

        GreetingSender.sendGreeting((binding as ActivityGetNewFriend2Binding).edit, friend, text, updateHiText) {
            if (updateHiText) {
                MmkvStore.putUserString(hiTextKey, text)
            }
            finish()
        }
    }

    /**
     * The picker callback, tag taps and the random button all fill the input through this method.
     */
    fun setInputText(text: String) {
        (binding as ActivityGetNewFriend2Binding).edit.setText(text)
    }

}
