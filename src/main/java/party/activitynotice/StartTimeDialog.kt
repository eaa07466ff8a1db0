/*
 * Bottom-sheet picker for an activity's start time, built on the pickerview library's time picker.
 * onCreateView builds the binding from three required children. If a context exists, onViewCreated
 * sets up the picker for times from 16 minutes to 6 days ahead and keeps the latest choice in
 * selectedDate. One button view only dismisses, while the other passes selectedDate, when set, to
 * listener and then dismisses.
 */
package party.activitynotice

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.third.BaseBottomSheetDialog
import app.ui.binding.DialogPartyAnStartTimeBinding as FrameTextBinding
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.sylabex.app.R
import java.util.Calendar
import java.util.Date

public class StartTimeDialog : BaseBottomSheetDialog() {

    private lateinit var binding: FrameTextBinding
    /**
     * Null until onViewCreated runs with a context; it then starts at the earliest time and
     * follows each picker selection.
     */
    var selectedDate: Date? = null
    public var listener: OnDateSelectedListener? = null

    override fun isDraggable() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.dialog_party_an_select_start_time, null, false)
        // Looks up each required child; a missing one fails with its resource name.
        var id = io.rong.imkit.R.id.fl_content
        val content = androidx.viewbinding.ViewBindings.findChildViewById(root, io.rong.imkit.R.id.fl_content) as FrameLayout?
        if (content != null) {
            id = R.id.tv_cancel
            val cancelText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_cancel) as TextView?
            if (cancelText != null) {
                id = R.id.tv_confirm
                val confirmText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_confirm) as TextView?
                if (confirmText != null) {
                    val layout = root as ConstraintLayout
                    binding = FrameTextBinding(layout, content, cancelText, confirmText)
                    return layout
                }
            }
        }
        // id names the lookup that failed, so only the first missing child is reported.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context no picker is built and selectedDate stays null, so confirming only
        // dismisses.
        context?.let { ctx ->
            val onDateSet = OnTimeSelectListener { date, _ ->
                selectedDate = date
            }
            // Earliest time is now plus 16 minutes: opened at 10:00, the picker starts at 10:16,
            // which is also the preselected value.
            val startDate = Calendar.getInstance()
            startDate.add(Calendar.MINUTE, 16)
            selectedDate = startDate.time
            // Latest time is the same clock time six days later: at 10:00 on the 1st, that is
            // 10:00 on the 7th.
            val endDate = Calendar.getInstance()
            endDate.add(Calendar.DAY_OF_MONTH, 6)

            val picker = c8.a_2(ctx)
            val options = picker.a
            options.d = booleanArrayOf(false, true, true, true, true, false)
            options.s = getString(R.string.cancel)
            options.v = Color.parseColor("#FFB3B4BA")
            options.r = getString(R.string.confirm)
            options.u = Color.parseColor("#FF14DA9F")
            picker.b("", "", "")
            options.I = 9
            options.p = binding.container
            options.x = -1
            options.f = startDate
            options.g = endDate
            options.z = 20
            options.G = true
            options.J = true
            options.D = 2f
            options.b = onDateSet
            val dialog = picker.a()
            // Any step here can throw, for example on an absent title view; the exception is
            // dropped and the picker stays as built above.
            try {
                // Hides the year title and shows the date title instead.
                val yearTitle = dialog.c.findViewById<View>(R.id.year_title)
                yearTitle.visibility = View.GONE
                val dateTitle = dialog.c.findViewById<View>(R.id.date_title)
                dateTitle.visibility = View.VISIBLE
                val calendar: Calendar? = null
                dialog.m = calendar
                dialog.n = false
                dialog.b()
            } catch (_: Exception) {
            }
        }
        // This view dismisses without calling listener.
        binding.title.setOnClickListener {
            dismiss()
        }
        // Reports the last picked time, or the preset start time if none was picked, then
        // dismisses in every case.
        binding.subtitle.setOnClickListener {
            selectedDate?.let { date ->
                listener?.onDateSelected(date)
            }
            dismiss()
        }
    }

    public fun interface OnDateSelectedListener {
        public fun onDateSelected(date: Date)
    }

    public companion object {
        public const val DEFAULT_INDEX: Int = 0
    }
}
