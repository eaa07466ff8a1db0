/*
 * Bottom-sheet picker for an activity's duration, with eight half-hour steps from 0.5h to 4h on a
 * wheel. onCreateView builds the binding, which onViewCreated then needs to fill the wheel and
 * wire the buttons. The wheel's position lands in selectedIndex. Confirm reports that index and
 * its label to listener and dismisses, while cancel only dismisses.
 */
package party.activitynotice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.third.BaseBottomSheetDialog
import app.ui.binding.WheelPickerBinding
import com.contrarywind.view.WheelView
import com.sylabex.app.R

public class DurationPickerDialog : BaseBottomSheetDialog() {

    /**
     * Set only in onCreateView, which either returns or throws, so onViewCreated never reads it
     * unset.
     */
    private lateinit var binding: WheelPickerBinding
    /**
     * Starts at 0 ("0.5h"); if it is 3 on confirm, the listener gets 3 and "2h".
     */
    var selectedIndex: Int = DEFAULT_INDEX
    public var listener: OnDurationSelectedListener? = null

    override fun isDraggable() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the root must be a ConstraintLayout, or the cast below
        // throws.
        val root = inflater.inflate(R.layout.dialog_party_an_select_duration_time, null, false)
        // Looks up each required child; a missing one fails with its resource name.
        var id = R.id.tv_cancel
        val cancelText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_cancel) as TextView?
        if (cancelText != null) {
            id = R.id.tv_confirm
            val confirmText = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_confirm) as TextView?
            if (confirmText != null) {
                id = R.id.wheel_view
                val wheelView = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.wheel_view) as WheelView?
                if (wheelView != null) {
                    val layout = root as ConstraintLayout
                    binding = WheelPickerBinding(layout, cancelText, confirmText, wheelView)
                    return layout
                }
            }
        }
        // id holds the lookup that just failed, so the message names the first missing child;
        // later ones are never checked.
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.wheelView.setCyclic(false)
        val values = arrayListOf("0.5h", "1h", "1.5h", "2h", "2.5h", "3h", "3.5h", "4h")
        binding.wheelView.setAdapter(b8.a_2(values))
        // Only stores the position; nothing is reported until confirm.
        binding.wheelView.setOnItemSelectedListener {
            selectedIndex = it
        }
        binding.cancel.setOnClickListener { dismiss() }
        // With no listener set, confirm just dismisses.
        binding.confirm.setOnClickListener {
            val selected = values[selectedIndex]
            listener?.onDurationSelected(selectedIndex, selected)
            dismiss()
        }
    }

    public fun interface OnDurationSelectedListener {
        public fun onDurationSelected(index: Int, duration: String)
    }

    public companion object {
        public const val DEFAULT_INDEX: Int = 0
    }
}
