/*
 * A bottom sheet for starting a charisma counter. It logs an impression event, fills a
 * three-column grid with time-limit options and sends the chosen position to the view model when
 * the start button is tapped. The boolean enableHat argument picks the layout: without it the hat
 * views are hidden and the time-limit picker is shown; with it the hat and normal counter options
 * call the view model directly. The dialog closes when the view model's switch result emits, and
 * error messages are shown to the user.
 */
package app.charisma

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import analytics.GAEvent
import app.ui.binding.DialogStartCharismaCounterBinding
import app.ui2.observe
import app.ui2.showMessage
import app.util3.MmkvStore
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import display.dpToPx
import com.chad.library.adapter.base.BaseQuickAdapter
import app.hilt6.HiltBottomSheetFragment as BaseDialogFragment3

class StartCharismaCounterDialog : BaseDialogFragment3() {
    lateinit var binding: DialogStartCharismaCounterBinding

    private val viewModel: CharismaCounterViewModel by viewModels()

    /**
     * Stays null until onViewCreated, so reading timeLimitAdapter before then throws.
     */
    private var adapter: TimeLimitAdapter? = null

    /** The time-limit adapter and the view model, as the start button's click handler reads them. */
    val timeLimitAdapter: TimeLimitAdapter get() = adapter!!
    /**
     * Holds a Lazy rather than the view model itself, so callers must read .value to reach it.
     */
    val charismaViewModel = lazy { viewModel }

    /**
     * Set in onViewCreated to "hat_championship" when the hat mode is enabled, otherwise null.
     */
    var hatTag: String? = null

    /**
     * Read once, on first access; missing arguments or a missing key both give false.
     */
    private val hatEnabled: Boolean by lazy {
        arguments?.getBoolean("enableHat") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned here because onViewCreated reads it right after.
        val inflated = DialogStartCharismaCounterBinding.inflate(inflater)
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab key is added only in hat mode, so the two variants can be told apart in the
        // impression event.
        GAEvent("impr").run {
            setPageName("party_room")
            setCampaign("party")
            setPageElement("charisma_counter_setting")
            if (hatEnabled) {
                putString("tab", "hat_championsh")
            }
            track2()
        }
        binding.rvTimeLimit.layoutManager = GridLayoutManager(requireContext(), 3)
        val timeLimitAdapter = TimeLimitAdapter(R.layout.view_party_charm_time_limit, null).also { adapter = it }
        binding.rvTimeLimit.adapter = timeLimitAdapter
        // Positions map as 0 for None, 1 for 5 mins and 2 for 15 mins, and the start button passes
        // the raw position to the view model.
        timeLimitAdapter.setNewInstance(mutableListOf("None", "5 mins", "15 mins"))
        // The whole list is redrawn because convert compares each row with selectedPosition, so
        // both the old row and the new row must rebind.
        timeLimitAdapter.setOnItemClickListener { _, _, position ->
            adapter?.selectedPosition = position
            adapter?.notifyDataSetChanged()
        }
        adapter = timeLimitAdapter

        viewModel.let {
            // Allowing state loss lets the dismissal go through even if the result arrives after
            // the fragment's state has been saved.
            observe(it.switchResult) {
                dismissAllowingStateLoss()
            }
            observe(it.errors) { e ->
                e.message?.showMessage()
            }
        }

        hatTag = if (hatEnabled) {
            "hat_championship"
        } else {
            null
        }

        binding.tvStart.setOnClickListener {
            // Falls back to the first option only when the adapter is missing.
            val position = adapter?.selectedPosition ?: DEFAULT_POSITION
            if (hatEnabled) {
                viewModel.switchToHatChampionship(hatTag, position)
            } else {
                viewModel.switchCharmMode(position)
            }
        }

        binding.tvQa.setOnClickListener {
            viewModel.openRules()
        }

        if (!hatEnabled) {
            // Without the hat tab the time limit picker is shown and the content is re-anchored below the title.
            binding.hatChampionshTv.isVisible = false
            binding.hatNewIcon.isVisible = false
            binding.normalCounterTv.isVisible = false
            binding.charismaBanner.isVisible = false
            binding.ivHat.isVisible = false
            val ivContent = binding.ivContent
            ivContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = binding.tvTitle.id
                topMargin = ivContent.dpToPx(7.5f)
            }
            binding.tvTimeLimit.isVisible = true
            binding.rvTimeLimit.isVisible = true
            val tvStart = binding.tvStart
            tvStart.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = binding.rvTimeLimit.id
                topMargin = tvStart.dpToPx(24f)
            }
        } else {
            // An empty listener makes the banner clickable, so taps are consumed there without any
            // action.
            binding.charismaBanner.setOnClickListener { }

            // The flag is stored as soon as the icon is shown, so the icon appears only until the
            // flag has been set once.
            if (!MmkvStore.getBoolean("charisma_counter_new_hat_shown", false)) {
                binding.hatNewIcon.isVisible = true
                MmkvStore.putBoolean("charisma_counter_new_hat_shown", true)
            } else {
                binding.hatNewIcon.isVisible = false
            }

            binding.hatChampionshTv.setOnClickListener {
                viewModel.switchToHatChampionship(hatTag)
            }

            binding.normalCounterTv.setOnClickListener {
                viewModel.switchToNormalCharmCounter()
            }
        }
    }

    /**
     * Keeps the selection index itself and marks the matching row as selected and bold.
     */
    inner class TimeLimitAdapter(layoutId: Int, data: MutableList<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutId, data) {

        var selectedPosition = DEFAULT_POSITION

        override fun convert(holder: BaseViewHolder, item: String) {
            // Uses the holder's current absolute position, so a row's highlight follows the
            // position it is bound at.
            holder.itemView.isSelected = holder.absoluteAdapterPosition == selectedPosition
            holder.getView<TextView>(R.id.tv_content).run {
                text = item
                setTypeface(
                    null,
                    if (selectedPosition == holder.absoluteAdapterPosition) Typeface.BOLD else Typeface.NORMAL
                )
            }
        }
    }

    companion object {
        /**
         * The first option, "None".
         */
        private const val DEFAULT_POSITION = 0
    }
}
