/*
 * A registration gender step that uses male and female images; it stores the choice on
 * LoginModel.currentUser and submits it through LoginViewModel.updateUserInfo. onCreateView checks
 * for every required view and builds the binding, and onViewCreated restores the stored choice and
 * registers the observers. Taps on the images and on Next go to listener objects built from this
 * fragment and an integer. A successful userInfo result hides the loading view and advances
 * RegisterActivity, while an error hides it and shows a toast. isLoading is cleared in both cases.
 */
package app.login.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import analytics.GAEvent
import app.ui.binding.GenderBinding
import app.ui2.CommonUtils
import app.ui2.observe
import app.viewmodel.LoginViewModel
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity

class MaleFemaleGenderFragment : BioEditDialog() {

    /**
     * Set only after every required view is found, so onViewCreated depends on onCreateView having
     * returned normally.
     */
    lateinit var binding: GenderBinding

    val viewModel by viewModels<LoginViewModel>()

    /**
     * Cleared by both observers; the handlers built in onViewCreated hold this fragment and can
     * read it.
     */
    var isLoading = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val inflaterView =
            inflater.inflate(R.layout.login_step_gender2, null, false)
        val desc = inflaterView.findViewById<TextView>(R.id.desc)
        val girl = inflaterView.findViewById<ImageView>(R.id.iv_female)
        val boy = inflaterView.findViewById<ImageView>(R.id.iv_male)
        val nextText = inflaterView.findViewById<TextView>(R.id.next)
        val title = inflaterView.findViewById<TextView>(R.id.title)
        val girlDesc = inflaterView.findViewById<TextView>(R.id.tv_female)
        val boyDesc = inflaterView.findViewById<TextView>(R.id.tv_male)
        // The first required view that is missing is the one reported
        val missingId = when {
            // The desc and title views are only checked for presence and are not passed into the
            // binding.
            desc == null -> R.id.desc
            girl == null -> R.id.iv_female
            boy == null -> R.id.iv_male
            nextText == null -> R.id.next
            title == null -> R.id.title
            girlDesc == null -> R.id.tv_female
            boyDesc == null -> R.id.tv_male
            else -> {
                // Throws ClassCastException if the layout root is not a ConstraintLayout.
                val root = inflaterView as ConstraintLayout
                binding = GenderBinding(
                    root, girl, boy, nextText, girlDesc, boyDesc
                )
                return root
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + inflaterView.resources.getResourceName(missingId)
        )
    }

    /**
     * false when the stored gender is null or "", true for any other string.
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
        // When this step is shown again with a gender already stored, Next starts enabled and the
        // matching image starts highlighted.
        binding.next.isEnabled = shouldEnableNext()
        if (shouldEnableNext()) {
            if (LoginModel.currentUser.isGirl()) {
                binding.ivFemale.isSelected = true
            } else {
                binding.ivMale.isSelected = true
            }
        }

        // Success path: loading ends and the host, assumed to be a RegisterActivity, moves to the
        // next step.
        observe(viewModel.userInfo) {
            isLoading = false
            hideLoading()
            (activity as RegisterActivity).nextStep()
        }
        // -9999 picks the network icon for the toast; when the message is null, no toast appears.
        observe(viewModel.errors) {
            isLoading = false
            hideLoading()
            it.message?.let { message ->
                CommonUtils.showMessage(message, if (it.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon, 6)
            }
        }
        for (v in binding.run {
            listOf(ivMale, ivFemale)
        }) {
            // Tapping either image selects it (icon and label) and enables Next.
            v.setOnClickListener(ofo.ui.click.MultiClickListener(this, 23))
        }

        // Next sends the selected gender; the saved user advances the step.
        binding.next.setOnClickListener(com.sylabex.ofo.business.login.ClickDispatcher(this, 5))
        // A page view is logged each time the view is created, tagged with the referring page from
        // RegisterActivity.
        trackEventImmediately(GAEvent("pv")
            .addParams("page_name", "gender")
            .addParams("refer_page_name", RegisterActivity.pageTag)
            .addParams("campaign", "register"))
    }

    companion object {
        const val UNSET_STATE = 0
    }
}
