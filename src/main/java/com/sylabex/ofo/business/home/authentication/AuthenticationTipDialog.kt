/*
 * Shows a centred dialog prompting an uncertified user to get certified, with their avatar and a
 * looping PAG animation. Callers go through the companion's show, which filters out cases where no
 * tip should appear and then passes pageName and dismissible to a new instance. Those two fields
 * must be set before the view is created, because onCreateView and onViewCreated read them. The
 * dialog closes only through the name text or badge image click listeners, and onDestroyView stops
 * the animation that onViewCreated started.
 */
package com.sylabex.ofo.business.home.authentication

import analytics.GAEvent
import unnamed.ViewUtils2
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.certify.AuthenticationHiltFragment
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import app.config3.ConfigCache
import app.ui.binding.PagAvatarBinding
import app.base.ext.ScreenUtils
import org.libpag.PAGFile
import org.libpag.PAGScaleMode
import app.ui2.loadImage
import app.ui2.showFragment
import app.util3.MmkvStore

class AuthenticationTipDialog : AuthenticationHiltFragment() {

    /**
     * Assigned in onCreateView, so it can only be read between that call and the end of the view's
     * life.
     */
    lateinit var binding: PagAvatarBinding

    /**
     * Source page tag, used as the page_name of the impression event; "home" also turns on the
     * once-only check in show.
     */
    var pageName = "home"

    /** pageName under the name the home card listener sets. */
    var source: String
        get() = pageName
        set(value) {
            pageName = value
        }
    /**
     * When false, onViewCreated reveals badgeImage, which gives a second click target that
     * dismisses the dialog.
     */
    var dismissible = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.apply {
            window?.let { ViewUtils2.setWindowBackgroundColor(Color.TRANSPARENT, it) }
            window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        }
        // Throws if the fragment has no dialog, so it must be shown as a dialog.
        dialog!!.window!!.setDimAmount(0.5f)
        val layoutParams: WindowManager.LayoutParams? = dialog?.window?.attributes
        // Screen width minus 30dp, e.g. 1080px at density 3 gives 1080 − 90 = 990px.
        layoutParams?.width = ScreenUtils.getScreenWidth(OfoApp.AppHelper.getAppContext()) -
                ScreenUtils.dpToPx(OfoApp.AppHelper.getAppContext(), 30f)
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.CENTER
        dialog?.window?.attributes = layoutParams

        val rootView = inflater.inflate(R.layout.ofo_authentication_tip_dialog, null, false)
        binding = PagAvatarBinding.bind(rootView)
        // Back presses and outside taps never cancel the dialog, whatever dismissible is.
        isCancelable = false
        if (!dismissible) {
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
        }
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!dismissible) {
            ScreenUtils.showView(binding.badgeImage)
        }
        binding.nameText.setOnClickListener {
            dismiss()
        }
        binding.badgeImage.setOnClickListener {
            dismiss()
        }

        // Uses the first photo unless the list is empty or that photo is one of the two default
        // names.
        if (!LoginModel.currentUser.photos.isNullOrEmpty() &&
            LoginModel.currentUser.photos!![0] != "default_avatar.png" && LoginModel.currentUser.photos!![0] != "real_default_avatar.png"
        ) {
            binding.avatar.loadImage(url = LoginModel.currentUser.photos!![0])
        } else {
            binding.avatar.loadImage(url = "real_default_avatar.png")
        }

        val composition = PAGFile.Load(requireContext().assets, "authentication_tip.pag")
        binding.pagView.composition = composition
        // In libpag a repeat count of 0 loops the animation forever.
        binding.pagView.setRepeatCount(0)
        binding.pagView.setScaleMode(PAGScaleMode.Zoom)
        binding.pagView.play()

        // Impression event tagged with the source page and the certify popup element.
        val event = GAEvent("impr")
        event.putString("page_name", pageName)
        event.putAll("page_element", "certify_popup", "campaign", "picture")
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
        binding.pagView.stop()
    }

    companion object Launcher {
        @JvmStatic
        fun showFromPersonal(activity: FragmentActivity) {
            // The personal page always passes dismissible = true.
            show(activity, "personal", true)
        }

        @JvmStatic
        fun show(
            activity: Activity,
            fromPageName: String,
            dismissible: Boolean
        ) {
            if (OfoApp.AppHelper.isKnokSource()) {
                return
            }
            if (LoginModel.currentUser.certified == true) return
            // A disabled config only suppresses dismissible tips; non-dismissible ones still show.
            if (ConfigCache.getBoolean("enable_authentication", false)
                    .not() && dismissible == true
            ) {
                return
            }
            // On the home page the tip is shown only once
            if (fromPageName == "home") {
                if (MmkvStore.getUserBoolean("show_authentication_tip", false) == true) {
                    return
                } else {
                    // The per-user flag is set before the fragment is shown, so any later home
                    // call returns early.
                    MmkvStore.putUserBoolean("show_authentication_tip", true)
                }
            }
            showFragment(activity, AuthenticationTipDialog().apply {
                this.pageName = fromPageName
                this.dismissible = dismissible
            })
        }

    }
}
