/*
 * Full-screen dialog that shows gifts from a serializable "giveaway" argument list and closes
 * itself after a five-second countdown. onViewCreated reads the list, starts a CountDownTimer that
 * updates tvCheck and dismisses on finish, wires the click handlers and fills one prepared slot
 * per gift. onDestroyView cancels the timer.
 */
package app.hilt6

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.base.ext.BaseDialogFragment
import app.profile.ClickDispatcher
import app.ui.binding.ConstraintTripleBinding
import app.ui.binding.ExpireItemBinding
import app.ui2.loadImageSimple
import com.sylabex.app.R
import com.sylabex.party.entity.GiftAwayGift
import party.ui.DialogClickListener

class GiveawayDialog : BaseDialogFragment() {

    lateinit var binding: ConstraintTripleBinding
    private var countDownTimer: CountDownTimer? = null
    lateinit var giveaway: List<GiftAwayGift>

    companion object {
        const val DEFAULT_ARG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog window is created, so that the
        // full-screen style takes effect.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.Dialog_FullScreen
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConstraintTripleBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        // Cancelling here stops ticks from writing to tvCheck, and stops onFinish from dismissing,
        // once the view is gone.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or mistyped argument returns early with no timer, no click handlers and no
        // filled slots, and giveaway stays uninitialized.
        val gifts =
            arguments?.getSerializable("giveaway") as? List<GiftAwayGift> ?: return
        giveaway = gifts

        // Counts down from 5 and closes the dialog when done
        var count = 5
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onFinish() {
                dismissAllowingStateLoss()
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Each tick shows the count and then lowers it, so the first tick shows 5, the
                // next 4, and so on.
                binding.tvCheck.text = getString(R.string.check_xx, count--)
            }
        }.apply { start() }

        binding.root.setOnClickListener(ClickDispatcher(this, 24))
        binding.clContent.apply {
            // A clickable content area takes taps itself, so only taps outside it reach the root's
            // listener.
            isClickable = true
        }
        binding.tvCheck.setOnClickListener(DialogClickListener(this, 19))

        // One prepared item slot per gift; extra gifts are not shown
        for ((index, giveawayGift) in gifts.withIndex()) {
            // Gifts beyond the number of child slots in clGiftContent are dropped.
            if (index >= binding.clGiftContent.childCount) {
                break
            }
            ExpireItemBinding.bind(binding.clGiftContent.getChildAt(index)).apply {
                root.visibility = View.VISIBLE
                iv.loadImageSimple(giveawayGift.thumbnail)
                // A null num counts as 0, which hides the "x0" label.
                val num = giveawayGift.num ?: 0
                tvNum.text = "x${num}"
                tvNum.isVisible = num > 0

                // Plain gifts show the unit price. Other types show price times valid days, with
                // nulls taken as 0. For example, price 10 and 7 days gives "70".
                tvPrice.text = if (giveawayGift.resource_type == "gift") {
                    (giveawayGift.price ?: 0).toString()
                } else {
                    ((giveawayGift.price ?: 0) * (giveawayGift.valid_day ?: 0)).toString()
                }

                tvExpire.isVisible = giveawayGift.resource_type == "frame"
                // The plural string is used only when valid_day is above 1; 0, 1 or null use the
                // singular one.
                tvExpire.text = context?.getString(
                    if ((giveawayGift.valid_day ?: 0) > 1) R.string.party_valid_days else R.string.party_valid_day,
                    giveawayGift.valid_day
                )
            }
        }
    }

}
