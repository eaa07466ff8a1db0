package com.sylabex.ofo.business.home.location

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import analytics.GAEvent
import app.base.ext.BaseDialogFragment
import app.clicks.ClickDispatcher
import app.location.LocationPermissions
import app.ui.DialogUtils
import app.util3.MmkvStore
import com.sylabex.app.R
import ofo.ui.click.MultiClickListener
import ui.click.SwitchClickListener

/**
 * Asks for the location permission while the user swipes cards on home. The set button (app.clicks
 * ClickDispatcher kind 19) starts the permission request, cancel (MultiClickListener kind 17)
 * closes it; the "don't remind" box (SwitchClickListener kind 24) flips checked, and a dialog
 * closed with it checked is never shown again.
 */
class SlideLocationPermissionTipDialog : BaseDialogFragment() {

    class Binding(val root: View, val checkBox: CheckBox)

    lateinit var binding: Binding

    /** The "don't remind me again" choice. */
    var checked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_slide_location_permission_tip, container, false)
        binding = Binding(root, root.findViewById(R.id.check_box))
        binding.checkBox.isChecked = checked
        // The box is driven by checked only, through the click handler.
        binding.checkBox.setOnClickListener(SwitchClickListener(this, 24))
        root.findViewById<View>(R.id.set).setOnClickListener(ClickDispatcher(this, 19))
        root.findViewById<View>(R.id.cancel).setOnClickListener(MultiClickListener(this, 17))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val event = GAEvent("impr")
        event.putString("page_name", "home_slide")
        event.putString("page_element", "location_tip")
        event.putString("campaign", "lbs")
        event.track()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (checked) MmkvStore.putUserBoolean(KEY_NEVER, true)
        super.onDismiss(dialog)
    }

    fun trackClick(element: String) {
        val event = GAEvent("click")
        event.putString("page_name", "home_slide")
        event.putString("page_element", "location_tip_$element")
        event.putString("campaign", "lbs")
        event.putString("not_remind", checked.toString())
        event.track()
    }

    companion object {
        private const val KEY_NEVER = "slide_location_tip_never"
        private const val KEY_DAY = "slide_location_tip_day"

        /**
         * Shows the tip when location is not granted, the user has not opted out, and it has not
         * been shown today (the home swipe calls this after every card).
         */
        @JvmStatic
        fun checkAndShow(activity: FragmentActivity) {
            val granted = LocationPermissions.locationPermissions.any {
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            }
            if (granted || MmkvStore.getUserBoolean(KEY_NEVER, false)) return
            val today = System.currentTimeMillis() / 86_400_000L
            if (MmkvStore.getUserLong(KEY_DAY) == today) return
            MmkvStore.putUserLong(today, KEY_DAY)
            DialogUtils.show(activity, SlideLocationPermissionTipDialog())
        }
    }
}
