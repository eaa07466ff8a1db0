/*
 * Non-cancellable prompt that shows three texts passed as arguments and reports the user's choice
 * through RewardedDialogListener. onCreateDialog turns off cancelling by back press and by outside
 * touch. onCreateView inflates the layout and builds binding from four required child views, and
 * onViewCreated fills the texts, wires the two clickable views and sends an impression event.
 * Callers set listener before the user taps; if it is null, a tap only dismisses.
 */
package app.clicks

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import analytics.GAEvent
import app.base.ext.BaseDialogFragment
import app.ui.binding.PriceTagBinding

import com.sylabex.app.R

import androidx.viewbinding.ViewBindings

class RewardedDialog : BaseDialogFragment() {
    companion object {
        private const val INIT_VALUE = 0
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // With cancelling disabled, this class closes the dialog only from the two click handlers
        // in onViewCreated.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        return dialog
    }
    var listener: RewardedDialogListener? = null
    interface RewardedDialogListener {
        fun onConfirm()
        fun onCancel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the root's layout params are not resolved against the
        // container.
        val view = inflater.inflate(R.layout.dialog_rewarded, null, false)
        // 逐个查找子视图，缺少任何一个时抛出异常
        var missingId = R.id.give_up
        val giveUp = ViewBindings.findChildViewById(view, R.id.give_up) as TextView?
        if (giveUp != null) {
            // missingId is updated before each lookup, so the exception names the first view not
            // found.
            missingId = R.id.ll_start_chat
            val llStartChat = ViewBindings.findChildViewById(view, R.id.ll_start_chat) as LinearLayout?
            if (llStartChat != null) {
                missingId = com.appsflyer.R.id.title
                val title = ViewBindings.findChildViewById(view, com.appsflyer.R.id.title) as TextView?
                if (title != null) {
                    missingId = R.id.tv_sure
                    val tvSure = ViewBindings.findChildViewById(view, R.id.tv_sure) as TextView?
                    if (tvSure != null) {
                        // The root must be a FrameLayout; binding is assigned only here.
                        binding = PriceTagBinding(view as FrameLayout, giveUp, llStartChat, title, tvSure)
                        return view
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    lateinit var binding: PriceTagBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument keys map to views as follows: "title" to priceText, "sureBtn" to countText
        // and "cancelBtn" to titleText. A missing key leaves that view with an empty string.
        val priceText = arguments?.getString("title") ?: ""
        val countText = arguments?.getString("sureBtn") ?: ""
        val title = arguments?.getString("cancelBtn") ?: ""
        binding.priceText.text = priceText
        binding.countText.text = countText
        binding.titleText.text = title

        // The listener is called before dismiss in both handlers.
        binding.infoLayout.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
        binding.titleText.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }

        // 上报曝光事件
        GAEvent("impr").apply {
            setPageName("pop_up_boost")
            putString("ad_type","video")
            putString("scene","increase_exposure")
            setCampaign("deer")
            track2()
        }
    }
}
