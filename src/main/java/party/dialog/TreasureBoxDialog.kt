/*
 * Shows a dialog for opening a party room's treasure box and then presents what it yielded.
 * onViewCreated reads the box level and cycle from the arguments and logs an impression event. It
 * then wires observers and shows the level's box image. Tapping open shows a loader and asks
 * PartyChatModel to open the box. The result arrives through the treasureBox observer, which swaps
 * the open panel for either a resource reward panel or a buff card panel. Model errors close the
 * dialog. All of this needs the binding set in onCreateView and an active party session.
 */
package party.dialog

import unnamed.MiscUtils
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.party.PartyChatManager
import app.ui2.loadImageSimple
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.app.databinding.DialogPartyTreasureBoxOpenBinding
import com.sylabex.party.entity.Gift
import party.viewmodel.PartyChatModel
import text.SpanBuilder

class TreasureBoxDialog : HiltViewFragment() {

    val viewModel: PartyChatModel by viewModels()
    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: DialogPartyTreasureBoxOpenBinding
    /**
     * Run on every dismissal, before the base class handles it.
     */
    var onDismissCallback: (() -> Unit)? = null

    var level: Int = 0
    var cycle: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DialogPartyTreasureBoxOpenBinding.inflate(inflater).apply {
            binding = this
        }.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments; a missing key
        // yields 0, which the image switch below treats like level 1.
        level = requireArguments().getInt("level")
        cycle = requireArguments().getInt("cycle")

        // With no active session the method stops here, so no observers, level label or open
        // button listener are set up.
        val session = PartyChatManager.getInstance().session ?: return
        MiscUtils.buildRequest("impr", "party_room", "treasure_box_reward", "party").apply {
            setPartyId(session.room.id)
            putString("level", level.toString())
        }.track2()

        observe(viewModel.treasureBox) {
            hideLoading()
            // A null emission throws here rather than leaving the panel empty.
            val info = it!!
            binding.clOpen.visibility = View.GONE
            // A null buff selects the resource reward panel; otherwise the buff card panel is
            // shown.
            if (info.buff == null) {
                binding.clResConfirm.visibility = View.VISIBLE
                binding.tvResConfirm.setOnClickListener {
                    dismissAllowingStateLoss()
                }
                // If the reward has no resource, the panel stays visible with only its confirm
                // button wired.
                val resource = info.resource ?: return@observe
                // Total days is days per item times item count, for example 3 days and 2 items
                // give 6 and the plural string. Any product of 1 or less, including 0, uses the
                // singular string.
                val resType = resource.valid_day * resource.num
                binding.tvResValidDay.text = getString(
                    if (resType <= 1) R.string.party_valid_day else R.string.party_valid_days,
                    resType
                )
                // Items with no validity period, or ring items, show no day label.
                binding.tvResValidDay.visibility =
                    if (resource.valid_day == 0 || resource.resource_info.isRing) View.GONE else View.VISIBLE
                binding.ivRes.loadImageSimple(resource.resource_info.thumbnail)
                binding.tvResType.text = Gift.getShowResType(resource.resource_type)
                binding.tvResName.text = resource.resource_info.name
                // The per-day price is scaled by validity days only, for example price 100 and 7
                // days give 700. A validity of 0 shows the plain price.
                val price = if (resource.valid_day > 0) {
                    resource.resource_info.price * resource.valid_day
                } else {
                    resource.resource_info.price
                }
                binding.tvResPrice.text = price.toString()
            } else {
                binding.clCardConfirm.visibility = View.VISIBLE
                binding.tvCardConfirm.setOnClickListener {
                    dismissAllowingStateLoss()
                }
                val buffInfo = info.buff
                binding.ivBuffCard.setImageResource(if (buffInfo.is_wealth) R.mipmap.ic_wealth_buff else R.mipmap.ic_charisma_buff)
                // The duration is divided by 60 before formatting, so 1800 shows as 30 minutes.
                val minutes = getString(R.string.party_minutes, buffInfo.duration / 60)
                // The highlight colour covers the whole minutes text, from index 0 to its length.
                val durationSpan = SpannableString(minutes).apply {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFFF39DD")),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                val ratio = if (buffInfo.is_wealth) {
                    getString(R.string.party_times_wealth_value, buffInfo.ratio)
                } else {
                    getString(R.string.party_times_charisma_value, buffInfo.ratio)
                }
                val ratioSpan = SpannableString(ratio).apply {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFFF39DD")),
                        0,
                        length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The sentence reads rule text, then the within phrase, the highlighted duration,
                // the get phrase, the highlighted ratio and the level upgrade phrase. Wealth buffs
                // use the sending wording and other buffs use the receiving wording.
                val textSpan = if (buffInfo.is_wealth) {
                    SpanBuilder().apply {
                        appendPlain(getString(R.string.party_treasure_box_wealth_buff_rule_1))
                        appendPlain(getString(R.string.party_sending_gifts_within))
                        appendPlain(" ")
                        appendPlain(durationSpan)
                        appendPlain(" ${getString(R.string.party_to_get)} ")
                        appendPlain(ratioSpan)
                        appendPlain(" ${getString(R.string.party_and_upgrade_your_wealth_level)}")
                    }
                } else {
                    SpanBuilder().apply {
                        appendPlain(getString(R.string.party_treasure_box_char_buff_rule_1))
                        appendPlain(getString(R.string.party_receiving_gifts_within))
                        appendPlain(" ")
                        appendPlain(durationSpan)
                        appendPlain(" ${getString(R.string.party_to_get)} ")
                        appendPlain(ratioSpan)
                        appendPlain(" ${getString(R.string.party_and_upgrade_your_charisma_level)}")
                    }
                }
                binding.tvCardRule.text = textSpan
            }
        }
        // Any error clears the loader and closes the dialog without reporting the error.
        observe(viewModel.errors) {
            hideLoading()
            dismissAllowingStateLoss()
        }

        binding.tvTreasureBoxLevel.text = getString(R.string.party_lv, level)
        // Levels 1 to 7 have their own image; any other value falls back to the level 1 image.
        when (level) {
            1 -> binding.ivTreasureBox.setImageResource(R.mipmap.party_treasure_box_big_level_1)
            2 -> binding.ivTreasureBox.setImageResource(R.mipmap.party_treasure_box_big_level_2)
            3 -> binding.ivTreasureBox.setImageResource(R.mipmap.party_treasure_box_big_level_3)
            4 -> binding.ivTreasureBox.setImageResource(R.mipmap.party_treasure_box_big_level_4)
            5 -> binding.ivTreasureBox.setImageResource(R.mipmap.party_treasure_box_big_level_5)
            6 -> binding.ivTreasureBox.setImageResource(R.mipmap.party_treasure_box_big_level_6)
            7 -> binding.ivTreasureBox.setImageResource(R.mipmap.party_treasure_box_big_level_7)
            else -> binding.ivTreasureBox.setImageResource(R.mipmap.party_treasure_box_big_level_1)
        }

        binding.tvOpen.setOnClickListener {
            // The loader stays up until either the treasureBox or errors observer hides it.
            showLoading()
            viewModel.openTreasureBox(session.room.id, level, cycle)
        }
    }
}
