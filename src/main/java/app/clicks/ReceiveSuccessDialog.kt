/*
 * Shows a full-screen dialog confirming how many coins were received. onCreate logs an impression
 * event. onCreateView gives the window a translucent black background and builds the binding after
 * checking five views. onStart widens the window to fill the screen with no system dim.
 * onViewCreated writes the coin count into the binding's text and attaches the icon's click
 * listener.
 */
package app.clicks

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.base.ext.BaseDialogFragment
import app.ui.binding.CompatRowBinding
import com.sylabex.app.R

class ReceiveSuccessDialog : BaseDialogFragment() {
    lateinit var dialogReceiveSuccessBinding: CompatRowBinding
    /**
     * Lazy, so the arguments are read on first access in onViewCreated and the value is then
     * cached; Bundle.getInt already gives 0 for a missing key, so defaultValue only covers null
     * arguments.
     */
    private val coinCount: Int by lazy {
        arguments?.getInt("key_coin_count") ?: defaultValue
    }

    companion object {
        const val defaultValue = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so a dialog recreated after a configuration change logs the
        // impression again.
        androidx.exifinterface.media.TrackingHelpers.trackPageEvent("impr", "recharge_coins", "received_coins", "ad")
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // 设置半透明黑色背景
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#a0000000")))
        // container is passed only so the root's layout params are resolved; attachToRoot is false
        // because the dialog attaches the view itself.
        val view = inflater.inflate(R.layout.dialog_receive_success, container, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = R.id.iv_bubble
        // iv_bubble and ll_coin_count are only checked for presence; neither is kept in the
        // binding.
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_bubble) as AppCompatTextView?) != null) {
            id = R.id.iv_close
            val closeView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_close) as AppCompatImageView?
            if (closeView != null) {
                id = R.id.ll_coin_count
                if ((androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ll_coin_count) as LinearLayoutCompat?) != null) {
                    id = R.id.ll_salute
                    val saluteLayout = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ll_salute) as FrameLayout?
                    if (saluteLayout != null) {
                        id = R.id.tv_coins_count
                        val coinsCountView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_coins_count) as AppCompatTextView?
                        if (coinsCountView != null) {
                            // Assumes the layout's root is a LinearLayoutCompat; any other root
                            // type throws ClassCastException.
                            val layout = view as LinearLayoutCompat
                            dialogReceiveSuccessBinding = CompatRowBinding(layout, closeView, saluteLayout, coinsCountView)
                            return layout
                        }
                    }
                }
            }
        }
        // Names the id of the first lookup that returned null, because id is updated before each
        // check.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    override fun onStart() {
        super.onStart()
        // window is null until the dialog exists; onStart runs after it is created, so the size
        // changes take effect here.
        dialog?.window?.let { window ->
            val lp = window.attributes
            // Turns off the system dim so only the #a0000000 background (alpha 160 of 255) darkens
            // what is behind the dialog.
            lp.dimAmount = 0.0f
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The attributes are assigned back so the window actually applies the changed copy.
            window.attributes = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The count is shown as a plain number, e.g. 50 becomes "50", with no formatting or
        // pluralising.
        val message = coinCount.toString()
        dialogReceiveSuccessBinding.text.text = message
        dialogReceiveSuccessBinding.icon.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 1))
    }
}
