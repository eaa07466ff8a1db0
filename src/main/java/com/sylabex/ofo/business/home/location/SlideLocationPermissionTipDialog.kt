package com.sylabex.ofo.business.home.location

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import analytics.GAEvent
import app.base.ext.BaseDialogFragment
import app.clicks.ClickDispatcher
import app.location.LocationPermissions
import app.ui2.showFragment
import app.util3.DateFormatter
import app.util3.MmkvStore
import com.sylabex.app.R
import ofo.ui.click.MultiClickListener
import ui.click.SwitchClickListener

/**
 * Asks for the location permission while the user swipes cards on the home page. It shows at most
 * once a day, never once the permission is granted, and never again after the user ticks
 * "don't show me next time" and closes it.
 */
class SlideLocationPermissionTipDialog : BaseDialogFragment() {

    /** The views the clicks reach. */
    class Binding(val root: View, val checkBox: CheckBox, val set: TextView, val cancel: TextView)

    lateinit var binding: Binding

    /** The "don't show me next time" box; SwitchClickListener kind 24 flips it with the box. */
    var checked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_slide_location_permission_tip, container, false)
        binding = Binding(
            view,
            view.findViewById(R.id.check_box),
            view.findViewById(R.id.tv_set),
            view.findViewById(R.id.tv_cancel)
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.checkBox.isChecked = checked
        binding.checkBox.setOnClickListener(SwitchClickListener(this, 24))
        binding.set.setOnClickListener(ClickDispatcher(this, 19))
        binding.cancel.setOnClickListener(MultiClickListener(this, 17))
        GAEvent("impr").apply {
            putString("page_name", "home_slide")
            putString("page_element", "lbs_tip")
            putString("campaign", "lbs")
        }.track()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (checked) {
            MmkvStore.putUserBoolean(KEY_NO_MORE, true)
        }
    }

    /** A click on one of the dialog's buttons, named by element. */
    fun trackClick(element: String) {
        GAEvent("click").apply {
            putString("page_name", "home_slide")
            putString("page_element", "lbs_tip")
            putString("campaign", "lbs")
            putString("type", element)
            putString("not_remind", checked.toString())
        }.track()
    }

    companion object {
        private const val KEY_NO_MORE = "sp_key_slide_location_tip_no_more"
        private const val KEY_SHOWN_TS = "sp_key_slide_location_tip_ts"

        @JvmStatic
        fun checkAndShow(activity: FragmentActivity) {
            val granted = LocationPermissions.locationPermissions.any {
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }
            if (granted || MmkvStore.getUserBoolean(KEY_NO_MORE, false)) return
            if (DateFormatter.isToday(MmkvStore.getUserLong(KEY_SHOWN_TS))) return
            MmkvStore.putUserLong(System.currentTimeMillis(), KEY_SHOWN_TS)
            showFragment(activity, SlideLocationPermissionTipDialog())
        }
    }
}
