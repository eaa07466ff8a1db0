/*
 * Shows a centered dialog about the user's front photo and logs an impression when it opens. The
 * window is styled in onCreateView before the layout is inflated. onViewCreated then reads the
 * "source" argument and the current user's first photo info. Both texts and the tracking element
 * name follow one choice: whether the photo status is "curb" or not. The two buttons get listeners
 * that hold this dialog and that element name, and trackBoostClick logs click events under the
 * same page and campaign as the impression.
 */
package com.sylabex.ofo.business.home.boost

import analytics.GAEvent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.graphics.drawable.toDrawable
import app.base.ext.BaseDialogFragment
import app.base.ext.ScreenUtils
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel as UserUtils
import databinding.BoostFirstPhotoAbnormalDialogBinding
import app.util3.NotificationDialog

class BoostFirstPhotoDialog : BaseDialogFragment() {
    lateinit var binding: BoostFirstPhotoAbnormalDialogBinding
    /** The page that opened the dialog ("home" when not given). */
    var source = "home"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // DialogFragment builds its dialog before onCreateView, so the window can be changed here.
        // requestWindowFeature has to run before the content view is set, which happens only after
        // this method returns.
        setStyle()
        binding = BoostFirstPhotoAbnormalDialogBinding
            .inflate(inflater);
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to "home" both when the key is absent and when there are no arguments. The
        // value is kept on the dialog.
        source =
            arguments?.getString("source", "home") ?: "home"
        val firstPhotoInfo = UserUtils.currentUser.first_photo_info
        // Only a status of exactly "curb" picks the "change photo" texts. A null first_photo_info
        // or any other status picks the upload texts and "boost_upload_photo".
        val isCurb = firstPhotoInfo?.photo_status == "curb"
        val desc = if (isCurb) {
            OfoApp.appContext.getString(R.string.your_front_photo_is_not_popular_now)
        } else {
            OfoApp.appContext.getString(R.string.you_don_t_have_a_front_photo_now)
        }
        val changePhotoDesc = if (isCurb) {
            OfoApp.appContext.getString(R.string.change_front_photo)
        } else {
            OfoApp.appContext.getString(R.string.upload_front_photo)
        }
        val trackPageName = if (isCurb) {
            "boost_change_photo"
        } else {
            "boost_upload_photo"
        }

        binding.apply {
            this.desc.text = desc
            this.changeThisPhoto.text = changePhotoDesc
            // Each listener gets the dialog and the element name, so clicks can be reported
            // through trackBoostClick.
            this.boost.setOnClickListener(app.conversation.SwitchClickListener(4, this@BoostFirstPhotoDialog, trackPageName))
            this.changeThisPhoto.setOnClickListener(app.click2.MultiClickListener(5, this@BoostFirstPhotoDialog, trackPageName))
            // The impression always reports page_name "home", whatever source was passed.
            val event = GAEvent("impr")
            event.putString("page_name", "home")
            event.putString("page_element", trackPageName)
            event.putString("campaign", "social")
            event.track()
        }
    }

    private fun setStyle() {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent ColorDrawable, so only the layout's own background is drawn.
        dialog?.window?.setBackgroundDrawable(0.toDrawable())
        dialog?.window?.decorView?.setBackgroundColor(DEFAULT_FLAG)
        dialog!!.window!!.setDimAmount(0.5f)
        var layoutParams = dialog?.window?.attributes
        // The width is the screen width minus 30dp. For example, 1080px at 3x density gives 1080 −
        // 90 = 990px, a 15dp margin on each side once centered.
        layoutParams?.width =
            ScreenUtils.screenWidth(OfoApp.appContext.baseContext) - ScreenUtils.dp(OfoApp.appContext, 30.0f)
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.CENTER
        dialog?.window?.attributes = layoutParams
    }

    fun trackBoostClick(type: String, pageElement: String){
        val event = GAEvent("click")
        event.putString("page_name", "home")
        event.putString("page_element", pageElement)
        event.putString("type", type)
        event.putString("campaign", "social")
        event.track();
    }

    companion object {

        /**
         * Evaluates to 0, a fully transparent color when used as the decor view background.
         */
        const val DEFAULT_FLAG = (0x00000000 or 0x00000000)
    }
}
