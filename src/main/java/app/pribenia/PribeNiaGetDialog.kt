/*
 * Shows a dialog telling the user which reward they received, using the item passed in its
 * arguments. When the view is created it reads the item, picks an image and label by reward type,
 * and builds a "You got …" line where only the reward part is coloured. If the item is missing,
 * the dialog dismisses itself before touching the views. The OK button closes the dialog.
 */
package app.pribenia

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui2.loadImageSimple
import com.sylabex.app.R
import com.sylabex.app.databinding.DialogPartyDailyBenGetBinding
import com.sylabex.party.entity.PribeNiaItem
import text.SpanBuilder

class PribeNiaGetDialog : HiltFragmentBase() {
    lateinit var binding: DialogPartyDailyBenGetBinding

    var item: PribeNiaItem? = null

    companion object {
        const val FLAG_NONE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPartyDailyBenGetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Dismissing and returning early keeps every later line from running without an item, so
        // the null-safe reads below never see a missing item.
        val item = arguments?.getSerializable("item") as? PribeNiaItem ?: run {
            dismissAllowingStateLoss()
            return
        }
        this.item = item
        // The elvis operator binds tighter than ==, so a null type becomes "" and falls into the
        // thumbnail branch.
        if (this.item?.type ?: "" == "coins") {
            binding.iv.setImageResource(R.mipmap.ic_party_daily_benefit_get_coin)
        } else {
            binding.iv.loadImageSimple(this.item?.reward_resource?.thumbnail)
        }
        // Same type test as above: a coins item with num 50 reads "50 coins", and any other type
        // uses the reward's name.
        val text = if (this.item?.type ?: "" == "coins") {
            "${this.item?.num} coins"
        } else {
            "${this.item?.reward_resource?.name}"
        }
        val spannableString = SpannableString(text)
        // The colour string is ARGB with an opaque alpha (FF).
        val color: Int = Color.parseColor("#FFF9C200")
        val colorSpan = ForegroundColorSpan(color)
        // The span covers the whole string from 0 to its length, so the entire reward text is
        // coloured and the plain prefix added next is not.
        spannableString.setSpan(colorSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val spanBuilder = SpanBuilder()
        spanBuilder.appendPlain("You got ")
        spanBuilder.appendPlain(spannableString)
        binding.tvContent.text = spanBuilder

        binding.tvOk.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
