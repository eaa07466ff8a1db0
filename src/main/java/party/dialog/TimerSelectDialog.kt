/*
 * Shows a bottom-sheet dialog with an embedded wheel picker labelled in minutes and seconds and
 * returns the choice as a Date. onViewCreated builds the picker inside binding.frameContainer with
 * startDate as its initial value, and the picker callback records every pick in selectedTime. The
 * secondary button passes selectedTime to the public listener and then dismisses, while the
 * primary button only dismisses. The listener must be set before the confirm tap for the result to
 * be delivered.
 */
package party.dialog

import com.bigkoo.pickerview.listener.OnTimeSelectListener
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.base.third.BaseBottomSheetDialog
import app.ui.binding.DialogPartyTimerSelectTimeBinding
import builder.TimePickerBuilder
import com.sylabex.app.R
import app.base.ext.ScreenUtils as DensityUtils
import app.base.ext.ScreenUtils as ScreenUtils2
import java.util.Calendar
import java.util.Date

class TimerSelectDialog : BaseBottomSheetDialog(){

    override fun isDraggable() = false

    interface TimeSelectListener {
        fun onDateSelected(date: Date)
    }

    /**
     * Receives the confirmed value from the secondary button; when it is null the value is
     * dropped.
     */
    var listener: TimeSelectListener? = null

    private lateinit var binding: DialogPartyTimerSelectTimeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DialogPartyTimerSelectTimeBinding.inflate(inflater, null, false)
            .also { binding = it }.root
    }

    /**
     * Holds the most recent pick, starting at startDate's time once the picker is built.
     */
    var selectedTime: Date? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached context the picker is never built, and selectedTime stays null.
        context?.apply {
            val startDate = Calendar.getInstance()
            // With the hour column hidden, only the 15 minutes and 0 seconds of this value appear
            // as the starting position.
            startDate.set(2023, 0, 1, 0, 15, 0)

            val selectedDate = Calendar.getInstance()

            val listener = object : OnTimeSelectListener {
                override fun onTimeSelect(date: Date?, v: View?) {
                    if (date != null) {
                        selectedDate.time = date
                    }
                    // A null pick clears selectedTime, so a later confirmation reports nothing.
                    selectedTime = date
                }
            }
            // the picker starts at the start date, so that is the initial selection
            selectedTime = startDate.time

            val pvTime = TimePickerBuilder(this).apply {
                options.apply {
                    // Of the six column flags, only the last two are on, matching the min and sec
                    // labels that follow.
                    typeFlags = booleanArrayOf(false, false, false, false, true, true)
                    cancelText = getString(R.string.cancel)
                    cancelColor = Color.parseColor("#FFB3B4BA")
                    confirmText = getString(R.string.confirm)
                    confirmColor = Color.parseColor("#FF14DA9F")
                    this.timeSelectListener = listener
                }
                setLabel("", "min", "sec")
            }.setDecorView(binding.frameContainer)
                .setItemVisibleCount(7)
                .isCenterLabel(true)
                .setTextColorCenter(Color.parseColor("#13BC8A"))
                .setTextColorOut(Color.parseColor("#99999B"))
                .setLineSpacingMultiplier(2f)
                .setBgColor(Color.parseColor("#FF2B2D3A"))
                .isDialog(true)
                .setDate(startDate)
                .build()
            try {
                // hide time title
                pvTime.dialogView.findViewById<View>(R.id.year_title)
                    .isVisible = false
                // set time picker bg
                val picker = pvTime.dialogView.findViewById<View>(R.id.timepicker)
                picker.background = ColorDrawable(Color.parseColor("#FF2B2D3A"))
                // Centres the picker horizontally; for example, a 1080 px wide screen with 251 dp
                // at 753 px gives 163 px of padding on each side.
                val paddingH = (ScreenUtils2.screenWidth() - DensityUtils.dpToPx(251f)) / 2
                picker.setPadding(paddingH, 0, paddingH, 0)
                pvTime.setDismissListener(null)
                pvTime.setAnimation(false)
                pvTime.show()
            } catch (e: Exception) {
            }
        }

        binding.primaryText.setOnClickListener {
            dismiss()
        }

        // Confirms the selection: a non-null selectedTime goes to the listener, and the dialog
        // closes in either case.
        binding.secondaryText.setOnClickListener {
            if (selectedTime != null) {
                listener?.onDateSelected(selectedTime!!)
            }
            dismiss()
        }
    }
}
