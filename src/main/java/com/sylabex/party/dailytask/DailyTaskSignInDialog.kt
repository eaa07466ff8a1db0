/*
 * Shows a week of sign-in rewards as seven day cards and lets the user claim today's reward. When
 * the view is created, the reward info is fetched and stored in the view model's
 * dailyTaskSignInReward. Its observer reveals the cards, calls bindDayTask for days one to six and
 * styles day seven itself. Tapping claim shows loading and calls signIn. A signInResult hides
 * loading, opens ClaimedTaskDialog with that result and dismisses this dialog, while errors hide
 * loading and show the error's message.
 */
package com.sylabex.party.dailytask

import app.party.dailytask.HiltDialogFragmentOne
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.exifinterface.media.TrackingHelpers
import androidx.fragment.app.viewModels
import com.sylabex.app.R
import com.sylabex.party.entity.DailyTaskSignInRewardInfo
import app.text2.observe
import app.ui2.showMessage
import app.party.dailytask.HiltDialogFragmentOne as HiltDialogFragment
import app.party.dailytask.PartyDailyTasksViewModel
import databinding.DayTaskViewBinding
import databinding.DialogPartyDailyTaskSignInBinding
import app.ui2.showDialogSafely

class DailyTaskSignInDialog : HiltDialogFragmentOne() {

    /**
     * Obtained with viewModels(), so the view model is scoped to this dialog fragment and its
     * LiveData only reaches observers registered here.
     */
    val viewModel: PartyDailyTasksViewModel by viewModels()

    lateinit var binding: DialogPartyDailyTaskSignInBinding

    /**
     * Set by show before the dialog is displayed and run from onDismiss; when it is null,
     * dismissing runs nothing extra.
     */
    var dismissCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root becomes the dialog's content.
        binding = DialogPartyDailyTaskSignInBinding.inflate(inflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The caller's callback runs before the default dismissal handling in super.
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An impression event is logged each time the view is created, before any data arrives.
        TrackingHelpers.trackPageEvent(
            "impr",
            "party_list",
            "sign_in_reward",
            "party"
        )
        viewModel.apply {

            // Runs on each new reward info value and restyles every card from it.
            observe(dailyTaskSignInReward) {
                binding.apply {
                    // The claim button, week label and all seven cards are set visible each time
                    // reward info is delivered.
                    listOf(tvClaim, tvWeekInYear, dayTask1.root, dayTask2.root, dayTask3.root, dayTask4.root, dayTask5.root, dayTask6.root, dayTask7.root).forEach {
                        it.isVisible = true
                    }
                    tvWeekInYear.text = context?.getString(R.string.party_week_of_year,it.week,it.year)
                    // The indexes work out to 1 through 6, so each index is the 1-based day
                    // number. bindDayTask reads entry index - 1 of everyday_reward_info_list, and
                    // day seven reads entry 6, so the list needs at least seven entries or
                    // indexing throws.
                    bindDayTask(info = it,dayTask1, BASE_INDEX-6)
                    bindDayTask(info = it,dayTask2, BASE_INDEX-5)
                    bindDayTask(info = it,dayTask3, BASE_INDEX-4)
                    bindDayTask(info = it,dayTask4, BASE_INDEX-3)
                    bindDayTask(info = it,dayTask5, BASE_INDEX-2)
                    bindDayTask(info = it,dayTask6, BASE_INDEX-1)
                    // dayTask7 has views such as ivPlus, tvSurpriseGiftBox and ivSurpriseGift that
                    // bindDayTask does not handle, so day seven is styled here instead.
                    dayTask7.apply {
                        tvDay.text = context?.getString(R.string.party__day, BASE_INDEX)
                        tvRewardNum.setText((it.everyday_reward_info_list[BASE_INDEX - 1].green_diamonds).toString())
                        when {
                            it.sign_index == BASE_INDEX -> {
                                if (it.enable_sign) {
                                    dayTask7.root.background =
                                        context?.getDrawable(R.mipmap.bg_party_daily_task_double_item_today)
                                    tvDay.setTextColor(Color.parseColor("#FFFFBA14"))
                                    ivGreenDiamond.setImageResource(R.mipmap.ic_party_daily_task_item_green_diamond)
                                    tvRewardName.setTextColor(Color.parseColor("#FFF6A200"))
                                    tvRewardX.setTextColor(Color.parseColor("#FFF6A200"))
                                    tvRewardNum.setTextColor(Color.parseColor("#FFF6A200"))
                                    tvSurpriseGiftBox.setTextColor(Color.parseColor("#FFF6A200"))
                                    ivPlus.drawable.setTint(Color.parseColor("#FFFFBA14"))
                                }else{
                                    dayTask7.root.background =
                                        context?.getDrawable(R.mipmap.bg_party_daily_task_double_item_complete)
                                    tvDay.setTextColor(Color.parseColor("#FFCACACA"))
                                    ivGreenDiamond.setImageResource(R.mipmap.ic_party_daily_task_item_green_diamond_grey)
                                    tvRewardName.setTextColor(Color.parseColor("#80424242"))
                                    tvRewardX.setTextColor(Color.parseColor("#80424242"))
                                    tvRewardNum.setTextColor(Color.parseColor("#80424242"))
                                    tvSurpriseGiftBox.setTextColor(Color.parseColor("#80424242"))
                                    ivPlus.drawable.setTint(Color.parseColor("#FFCACACA"))
                                    dayTask7.ivSurpriseGift.setImageResource(R.mipmap.ic_party_daily_task_surprise_gift_grey)
                                }
                            }
                            else -> {
                                dayTask7.root.background =
                                    context?.getDrawable(R.mipmap.bg_party_daily_task_double_item_todo)
                                tvDay.setTextColor(Color.parseColor("#FF5EDE92"))
                                ivGreenDiamond.setImageResource(R.mipmap.ic_party_daily_task_item_green_diamond)
                                tvRewardName.setTextColor(Color.parseColor("#FF424242"))
                                tvRewardX.setTextColor(Color.parseColor("#FF424242"))
                                tvRewardNum.setTextColor(Color.parseColor("#FF424242"))
                                tvSurpriseGiftBox.setTextColor(Color.parseColor("#FF424242"))
                                ivPlus.drawable.setTint(Color.parseColor("#FF5FDE92"))
                            }

                        }
                    }
                }
            }

            // Fires after signIn succeeds. The loading shown by the claim tap is cleared here.
            observe(signInResult){
                hideLoading()
                // When the fragment has no context, ClaimedTaskDialog is not shown, but this
                // dialog is still dismissed below.
                context?.let{context->
                    context.showDialogSafely(ClaimedTaskDialog().apply {
                        this.signInResult = it
                    })
                }
                // Allowing state loss lets the dismissal go through even if state has already been
                // saved.
                dismissAllowingStateLoss()
            }

            // Shares the loading cleanup with signInResult, so a failed claim also hides the
            // loading.
            observe(errors){
                hideLoading()
                it.message?.showMessage()
            }
            // The fetch starts only after the observers above are registered, so the value passed
            // to setValue reaches the reward observer.
            launchWithResult(
                block = {
                    service.getSignInRewardInfo()
                },
                onSuccess ={
                    dailyTaskSignInReward.setValue(it)
                },
                onError = null
            )

        }

        binding.apply {
            ivClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
            tvClaim.setOnClickListener {
                // The loading stays visible until the signInResult or errors observer hides it.
                showLoading()
                viewModel.signIn()
            }
        }

    }


    fun bindDayTask(info:DailyTaskSignInRewardInfo,binding: DayTaskViewBinding, index: Int) {
        binding.apply {
            when {
                index == info.sign_index && info.enable_sign -> {
                    root.background = context?.getDrawable(R.mipmap.bg_party_daily_task_single_item_today)
                    tvDay.setTextColor(Color.parseColor("#FFFFBA14"))
                    tvDay.text = context?.getString(R.string.party__day, index)
                    icon.setImageResource(R.mipmap.ic_party_daily_task_item_green_diamond)
                    tvRewardName.setTextColor(Color.parseColor("#FFF6A200"))
                    tvRewardX.setTextColor(Color.parseColor("#FFF6A200"))
                    tvRewardNum.setTextColor(Color.parseColor("#FFF6A200"))
                    // The reward count is written in every branch, so only the colours, background
                    // and icon differ between states.
                    tvRewardNum.setText((info.everyday_reward_info_list[index - 1].green_diamonds).toString())
                }
                index > info.sign_index -> {
                    root.background = context?.getDrawable(R.mipmap.bg_party_daily_task_single_item_todo)
                    tvDay.setTextColor(Color.parseColor("#FF5EDE92"))
                    tvDay.text = context?.getString(R.string.party__day, index)
                    icon.setImageResource(R.mipmap.ic_party_daily_task_item_green_diamond)
                    tvRewardName.setTextColor(Color.parseColor("#FF424242"))
                    tvRewardX.setTextColor(Color.parseColor("#FF424242"))
                    tvRewardNum.setTextColor(Color.parseColor("#FF424242"))
                    tvRewardNum.setText((info.everyday_reward_info_list[index - 1].green_diamonds).toString())
                }
                else -> {
                    root.background = context?.getDrawable(R.mipmap.bg_party_daily_task_single_item_complete)
                    tvDay.setTextColor(Color.parseColor("#FFCACACA"))
                    tvDay.text = context?.getString(R.string.party__day, index)
                    icon.setImageResource(R.mipmap.ic_party_daily_task_item_green_diamond_grey)
                    tvRewardName.setTextColor(Color.parseColor("#80424242"))
                    tvRewardX.setTextColor(Color.parseColor("#80424242"))
                    tvRewardNum.setTextColor(Color.parseColor("#80424242"))
                    tvRewardNum.setText((info.everyday_reward_info_list[index - 1].green_diamonds).toString())
                }
            }
        }
    }

    companion object DialogLauncher {
        /**
         * The number of days in the week, and the day number of the last, larger card.
         */
        const val BASE_INDEX = 7

        /**
         * Builds a fresh dialog, attaches onDialogDismiss as its dismiss callback and hands it to
         * showOrQueue with the given context.
         */
        fun show(
            context: Context,
            onDialogDismiss: () -> Unit,
        ){
            DailyTaskSignInDialog().apply {
                dismissCallback = onDialogDismiss
            }.showOrQueue(context)
        }
    }

}
