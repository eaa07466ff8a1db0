/*
 * Embeds a minute-and-second wheel picker in a bottom sheet so the user can choose a vote
 * duration. onViewCreated builds the picker inside contentFrame with a starting value of 15
 * minutes 0 seconds, and stores that same value in selectedTime. Each selection the picker reports
 * goes through OnTimeSelectedCallback to setTime, which replaces selectedTime. The two text views
 * are wired to outside click handlers, each given this dialog and a code.
 */
package party.vote

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import actions.ActionClickListener
import app.base.third.BaseBottomSheetDialog
import app.party.chat2.ClickDispatcher
import app.ui.binding.DialogPartySelectVoteTimeBinding
import com.sylabex.app.R
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import builder.TimePickerBuilder as PickerBuilder
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils
import java.util.Calendar
import java.util.Date

class VoteTimePickerDialog : BaseBottomSheetDialog() {

    companion object {

    }

    /**
     * This is an outside callback for a chosen date; the picker itself is given
     * OnTimeSelectedCallback, not this property.
     */
    var listener: OnTimeSelectedListener? = null
    /**
     * Stays null until onViewCreated runs with a context. After that it always holds a date: the
     * starting 15:00 value until the picker reports a selection.
     */
    var selectedTime: Date? = null
    private lateinit var binding: DialogPartySelectVoteTimeBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(R.layout.dialog_party_select_vote_time, null, false) as
                    ConstraintLayout
        binding = DialogPartySelectVoteTimeBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            val calendar = Calendar.getInstance()
            // Only minute 15 and second 0 matter, because those are the only columns shown. The
            // same Calendar seeds both the wheel and selectedTime.
            calendar.set(2023, 0, 1, 0, 15, 0)
            // This local variable shadows the listener property.
            val listener = OnTimeSelectedCallback(this)
            selectedTime = calendar.time
            val picker = PickerBuilder(it).apply {
                // Only the minute and second columns are shown
                options.timeColumns = booleanArrayOf(false, false, false, false, true, true)
                options.cancelText = it.getString(com.sylabex.app.R.string.cancel)
                options.cancelColor = Color.parseColor("#FFB3B4BA")
                options.submitText = it.getString(com.sylabex.app.R.string.confirm)
                options.submitColor = Color.parseColor("#FF14DA9F")
                options.titleText = "Select voting time"
                options.titleColor = Color.WHITE
                options.timeSelectListener = listener
                setLabel("", "minute", "Second")
                // The picker is drawn inside contentFrame of this sheet's layout.
                options.decorView = binding.contentFrame
                options.itemsVisibleCount = 7
                options.alphaGradient = true
                options.textColorCenter = Color.parseColor("#FFFFFFFF")
                options.textColorOut = Color.parseColor("#FFB3B4BA")
                options.lineSpacingMultiplier = 2.0f
                options.bgColorWheel = Color.parseColor("#FF2B2D3A")
                options.isDialog = true
                options.date = calendar
            }.build()
            try {
                (picker.dialogView.findViewById<View>(com.sylabex.app.R.id.year_title))
                    .also { it.visibility = View.GONE }
                (picker.dialogView.findViewById<View>(com.sylabex.app.R.id.timepicker))
                    .also {
                        it.background = ColorDrawable(Color.parseColor("#FF2B2D3A"))
                        // Equal left and right padding center a 251 dp column. On a 1080 px screen
                        // at density 3, dp2px gives 753 px, so each side gets (1080 - 753) / 2 =
                        // 163 px.
                        val sidePadding = (ScreenUtils.screenWidth() - DensityUtils.dp2px(251f)) / 2
                        it.setPadding(
                            sidePadding,
                            0,
                            sidePadding,
                            0
                        )
                    }
                // show() sits inside the try, so an exception from either lookup above, such as a
                // missing view id, also stops the picker from being shown.
                picker.show()
            } catch (e: Exception) {
            }
        }
        ActionClickListener(this, 5)
            .also { binding.primaryText.setOnClickListener(it) }
        ClickDispatcher(this, 7)
            .also { binding.secondaryText.setOnClickListener(it) }
    }

    /**
     * Reports the sheet to BaseBottomSheetDialog as not draggable.
     */
    override fun isDraggable() = false

    private fun  setTime( date: Date) {
        selectedTime = date
    }

    interface OnTimeSelectedListener {
        fun onTimeSelected(date: Date?)
    }

    class OnTimeSelectedCallback(private val dialog: VoteTimePickerDialog) :
        OnTimeSelectListener {
        override fun onTimeSelect(
            date: Date,
            v: View?
        ) {
            // Each selection replaces selectedTime, and nothing else is notified here.
            dialog.setTime(date)
        }
    }


}
