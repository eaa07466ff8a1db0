/*
 * A registration step in which the user picks one of two gender options; the choice is stored on
 * LoginModel.currentUser and sent through LoginViewModel.updateUserInfo. onCreateView builds the
 * binding by hand from the inflated layout, and onViewCreated then restores the stored choice,
 * wires the observers and the click handlers, and logs a page view. A tap on an option stores it
 * at once, and Next submits it and sets isLoading. Either the userInfo observer, which advances
 * RegisterActivity, or the errors observer, which shows a toast, clears isLoading again.
 */
package app.login.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import analytics.GAEvent
import app.ui.binding.LoginStepGenderBinding
import app.ui2.CommonUtils
import app.ui2.observe
import app.viewmodel.LoginViewModel
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity

class BoyGirlGenderFragment : CardPageChangeCallback() {

    /**
     * Assigned only when every required view is found; onViewCreated reads it, so it must run
     * after a successful onCreateView.
     */
    lateinit var binding: LoginStepGenderBinding

    val viewModel by viewModels<LoginViewModel>()

    /**
     * True from a Next submission until either observer fires, so repeated taps cannot send a
     * second request.
     */
    var isLoading = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val inflaterView =
            inflater.inflate(R.layout.login_step_gender, null, false)
        val boy = inflaterView.findViewById<FrameLayout>(R.id.boy)
        val girl = inflaterView.findViewById<FrameLayout>(R.id.girl)
        val nextText = inflaterView.findViewById<TextView>(R.id.next)
        val title = inflaterView.findViewById<TextView>(R.id.title)
        // The first required view that is missing is the one reported
        val missingId = when {
            boy == null -> R.id.boy
            girl == null -> R.id.girl
            nextText == null -> R.id.next
            title == null -> R.id.title
            else -> {
                // Assumes the layout root is a ConstraintLayout; any other root type throws
                // ClassCastException here.
                val root = inflaterView as ConstraintLayout
                binding = LoginStepGenderBinding(root, boy, girl, nextText)
                return root
            }
        }
        // The message carries the full resource name of the first missing view rather than its
        // numeric ID.
        throw NullPointerException(
            "Missing required view with ID: " + inflaterView.resources.getResourceName(missingId)
        )
    }

    /**
     * Returns true only for a non-null, non-empty stored gender; both null and "" give false.
     */
    private fun shouldEnableNext(): Boolean {
        val isNullGender = LoginModel.currentUser.gender.isNullOrEmpty()
        if (isNullGender) {
            return false
        } else {
            LoginModel.currentUser.gender?.let {
                return it.isNotEmpty()
            }
            return false

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores state when the step is shown again with a gender already stored, so Next starts
        // enabled and the matching option highlighted.
        binding.text.isEnabled = shouldEnableNext()
        if (shouldEnableNext()) {
            // frameEnd is the option stored as girl, matching setGirl(v == binding.frameEnd) in
            // the click handler below.
            if (LoginModel.currentUser.isGirl()) {
                binding.frameEnd.isSelected = true
            } else {
                binding.frameStart.isSelected = true
            }
        }

        // The cast assumes the host activity is a RegisterActivity.
        observe(viewModel.userInfo) {
            isLoading = false
            hideLoading()
            (activity as RegisterActivity).nextStep()
        }
        observe(viewModel.errors) {
            isLoading = false
            hideLoading()
            it.message?.let { message ->
                CommonUtils.showMessage(message, if (it.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon, 6)
            }
        }
        for (v in binding.run {
            listOf(frameStart, frameEnd)
        }) {
            // Tapping either option selects and stores it, hides the keyboard and rechecks Next
            // against the stored gender.
            v.setOnClickListener {
                CommonUtils.showKeyboard(false, view)
                // Exactly one frame stays selected after a tap.
                binding.frameStart.isSelected = v == binding.frameStart
                binding.frameEnd.isSelected = v == binding.frameEnd
                // The choice is stored before the check below, so Next enables on the first tap.
                LoginModel.currentUser.setGirl(v == binding.frameEnd)
                binding.text.isEnabled = shouldEnableNext()
            }
        }

        binding.text.setOnClickListener {
            // Taps are ignored while a request is in flight or when isCanClick refuses.
            if (isCanClick() && !isLoading) {
                if (!shouldEnableNext()) {
                    return@setOnClickListener
                }
                // The stored gender is rewritten from the visible selection just before sending.
                if (binding.frameEnd.isSelected) {
                    LoginModel.currentUser.setGirl(true)
                } else {
                    LoginModel.currentUser.setGirl(false)
                }
                viewModel.updateUserInfo(isTest = DebugUtils.isTest)
                isLoading = true
                showLoading()
            }
        }
        // Sent each time the view is created, including on returning to this step.
        trackEventImmediately(GAEvent("pv")
            .addParams("page_name", "gender")
            .addParams("refer_page_name", RegisterActivity.pageTag)
            .addParams("campaign", "register"))
    }

    companion object {
        const val UNSET_STATE = 0
    }
}
