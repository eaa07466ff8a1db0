package com.sylabex.ofo.business.home.location

import analytics.GAEvent
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.clicks.ClickDispatcher
import app.util3.DateFormatter
import app.util3.MmkvStore
import com.sylabex.app.R
import ofo.ui.click.MultiClickListener
import ui.click.SwitchClickListener

/**
 * Asks for the location permission while the user swipes cards on the home tab: "set" starts the
 * permission request, "cancel" closes the tip, and the check box keeps it from coming back.
 */
class SlideLocationPermissionTipDialog : DialogFragment() {
    lateinit var binding: SlideLocationTipBinding

    /** The "don't remind me again" choice; stored when the tip closes. */
    var checked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_slide_location_permission_tip, container, false)
        binding = SlideLocationTipBinding(
            root,
            root.findViewById(R.id.check_box),
            root.findViewById(R.id.check_row),
            root.findViewById(R.id.cancel),
            root.findViewById(R.id.set)
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.checkBox.isChecked = checked
        binding.checkRow.setOnClickListener(SwitchClickListener(this, 24))
        binding.cancel.setOnClickListener(MultiClickListener(this, 17))
        binding.set.setOnClickListener(ClickDispatcher(this, 19))
        val event = GAEvent("impr")
        event.putString("page_name", "home_slide")
        event.putString("page_element", "open_lbs_guide")
        event.putString("campaign", "lbs")
        event.track()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (checked) {
            MmkvStore.putUserBoolean(KEY_NEVER_SHOW, true)
        }
    }

    /** Reports a tap on one of the tip's buttons ("set" or "cancel"). */
    fun trackClick(type: String) {
        val event = GAEvent("click")
        event.putString("page_name", "home_slide")
        event.putString("page_element", "open_lbs_guide")
        event.putString("type", type)
        event.putString("campaign", "lbs")
        event.track()
    }

    /** The tip's views: the check box with its row, and the two buttons. */
    class SlideLocationTipBinding(
        private val rootView: View,
        val checkBox: CheckBox,
        val checkRow: View,
        val cancel: TextView,
        val set: TextView
    ) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    companion object {
        private const val KEY_NEVER_SHOW = "slide_location_tip_never_show"
        private const val KEY_SHOWN_DAY = "slide_location_tip_day"

        /**
         * Called after each home card swipe. Shows the tip when neither location permission is
         * granted, the user has not asked to stop seeing it, and it has not been shown today.
         */
        @JvmStatic
        fun checkAndShow(activity: FragmentActivity) {
            if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED
            ) return
            if (MmkvStore.getUserBoolean(KEY_NEVER_SHOW, false)) return
            val today = DateFormatter.getTodayDate()
            if (MmkvStore.getUserString(KEY_SHOWN_DAY) == today) return
            if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
            MmkvStore.putUserString(KEY_SHOWN_DAY, today)
            SlideLocationPermissionTipDialog().show(activity.supportFragmentManager, "SlideLocationPermissionTipDialog")
        }
    }
}
