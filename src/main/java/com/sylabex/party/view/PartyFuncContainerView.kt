package com.sylabex.party.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import app.charisma.CharismaEntryCountdownTimer
import com.sylabex.party.mysterybox.CountDownBoxRainModel
import com.sylabex.party.mysterybox.PartyBoxEntryView
import party.boxrain.BoxEntryCountDownTimer
import com.sylabex.party.redpacket.CountDownCoinsRainModel
import com.sylabex.party.redpacket.RedPacketEntryView
import app.party.fragment.RedPacketEntryCountdownTimer
import app.ui.binding.PartyFuncContainerBinding
import com.sylabex.app.R
import com.sylabex.party.charmcount.PartyCharismaCounterEntryView
import com.sylabex.party.entity.ActivityNoticeInfo
import com.sylabex.party.message.handler.CharismaCounterTimeInfo
import com.sylabex.party.message.handler.VoteInfo
import com.sylabex.party.vote.PartyVoteEntryView
import party.vote.VoteCountdownTimer

/**
 * The party room's column of function entries (charisma counter, random wheel, bomb game, ..., the
 * lucky bags waiting at its end); it scrolls within the room's space. entryTags names the entries
 * that are on; the column hides when none is, and collapse() folds it to its first entry until
 * refreshView() opens it again.
 */
class PartyFuncContainerView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    enum class EntryType {
        CharismaCounter, RandomWheel, GameTogether, BombNumber, DailyBenefit, Activities, BoxRain, CoinsRain, Vote, LuckyBag
    }

    val binding: PartyFuncContainerBinding
    val entryTags = LinkedHashSet<EntryType>()
    var partyCharismaCounterEntryView: PartyCharismaCounterEntryView? = null
    var randomWheelEntryView: View? = null
    var bombEntryView: View? = null
    var dailyBenEntryView: View? = null
    var boxEntryView: PartyBoxEntryView? = null
    var redPacketEntryView: RedPacketEntryView? = null
    var voteEntryView: PartyVoteEntryView? = null
    var bombBoardFolded = false
    var activities: List<ActivityNoticeInfo> = emptyList()
    var boxRainModels: List<CountDownBoxRainModel> = emptyList()
    var coinsRainModels: List<CountDownCoinsRainModel> = emptyList()
    var collapsed = false

    init {
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        addView(list, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        binding = PartyFuncContainerBinding(this, list)
        visibility = View.GONE
    }

    /** Shows the charisma counter entry counting down to the calculator's end. */
    fun updateCalculator(info: CharismaCounterTimeInfo) {
        val entry = partyCharismaCounterEntryView ?: (LayoutInflater.from(context)
            .inflate(R.layout.party_charisma_counter_entry, binding.linearLayout, false) as PartyCharismaCounterEntryView)
            .also {
                partyCharismaCounterEntryView = it
                binding.linearLayout.addView(it, 0)
            }
        entry.timeInfo = info
        entry.countDownTimer?.cancel()
        val remaining = info.calculator_start_ts + info.calculator_duration_ts - info.now
        if (remaining > 0) {
            entry.countDownTimer = CharismaEntryCountdownTimer(remaining * 1000, entry).also { it.start() }
        }
        entryTags.add(EntryType.CharismaCounter)
        refreshLayout()
    }

    fun switchRandomWheel(on: Boolean) {
        randomWheelEntryView = switchEntry(EntryType.RandomWheel, on, randomWheelEntryView, R.layout.party_random_wheel_entry)
    }

    fun switchGameTogether(on: Boolean) {
        switchTag(EntryType.GameTogether, on)
    }

    fun switchPribeNia(on: Boolean) {
        dailyBenEntryView = switchEntry(EntryType.DailyBenefit, on, dailyBenEntryView, R.layout.view_party_daily_ben_entry)
    }

    /** The bomb game's entry shows while its board is folded away. */
    @JvmName("applyBombBoardFolded")
    fun setBombBoardFolded(folded: Boolean) {
        bombBoardFolded = folded
        bombEntryView = switchEntry(EntryType.BombNumber, folded, bombEntryView, R.layout.party_bomb_entry)
    }

    /** The running poll's entry counting down to its end (a tap reopens the poll); without one, or ended, it goes. */
    fun showVote(info: VoteInfo?) {
        voteEntryView?.countDownTimer?.cancel()
        val left = ((info?.end_ts ?: 0) - (info?.now ?: 0)) * 1000
        K = left > 0
        voteEntryView = switchEntry(EntryType.Vote, K, voteEntryView, R.layout.party_vote_entry) as PartyVoteEntryView?
        voteEntryView?.let { it.voteInfo = info; it.countDownTimer = VoteCountdownTimer(left, it).also { timer -> timer.start() } }
    }

    fun updateActivities(list: List<ActivityNoticeInfo>) {
        activities = list
        switchTag(EntryType.Activities, list.isNotEmpty())
    }

    /** Shows the mystery box entry while boxes count down: how many, and the time to the first one's rain. */
    fun showBoxRainCountDown(models: List<CountDownBoxRainModel>) {
        boxRainModels = models
        boxEntryView = switchEntry(EntryType.BoxRain, models.isNotEmpty(), boxEntryView, R.layout.party_box_entry) as PartyBoxEntryView?
        boxEntryView?.let { entry ->
            entry.rainModels = models
            entry.binding.tvNum.text = models.size.toString()
            entry.countDownTimer?.cancel()
            entry.countDownTimer = BoxEntryCountDownTimer(models.minOf { it.remain_time } * 1000, entry).also { it.start() }
        }
    }

    /** Shows the red packet entry while coins rains count down: how many, and the time to the first one's rain (a tap lists them). */
    fun showCoinsRainCountDown(models: List<CountDownCoinsRainModel>) {
        coinsRainModels = models
        redPacketEntryView = switchEntry(EntryType.CoinsRain, models.isNotEmpty(), redPacketEntryView, R.layout.party_red_packet_entry) as RedPacketEntryView?
        redPacketEntryView?.let { entry ->
            entry.coinsRainModels = models.toMutableList()
            entry.binding.tvNum.text = models.size.toString()
            entry.countDownTimer?.cancel()
            entry.countDownTimer = RedPacketEntryCountdownTimer(models.minOf { it.remain_time } * 1000, entry).also { it.start() }
        }
    }

    private fun switchEntry(type: EntryType, on: Boolean, current: View?, layout: Int): View? {
        var view = current
        if (on && view == null) {
            view = LayoutInflater.from(context).inflate(layout, binding.linearLayout, false)
            binding.linearLayout.addView(view)
        } else if (!on && view != null) {
            binding.linearLayout.removeView(view)
            view = null
        }
        switchTag(type, on)
        return view
    }

    private fun switchTag(type: EntryType, on: Boolean) {
        if (on) entryTags.add(type) else entryTags.remove(type)
        refreshLayout()
    }

    /** Hidden without entries; folded, only the first entry shows. */
    fun refreshLayout() {
        visibility = if (entryTags.isEmpty()) View.GONE else View.VISIBLE
        for (i in 0 until binding.linearLayout.childCount) {
            binding.linearLayout.getChildAt(i).visibility = if (collapsed && i > 0) View.GONE else View.VISIBLE
        }
    }

    fun collapse() {
        collapsed = true
        refreshLayout()
    }

    fun refreshView() {
        collapsed = false
        refreshLayout()
    }

    companion object {
        /** A vote is running in the room, so no second one can start. */
        @JvmField
        var K = false
    }
}
