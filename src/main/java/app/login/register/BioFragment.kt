/*
 * Lets the user edit their bio during registration. It loads the current bio, caps its length at a
 * configured limit and shows a live character counter. A save button stays disabled while the text
 * is empty. Tapping it sends the trimmed text to the view model, and the shared isSaving flag
 * blocks repeat taps. The userInfo observer then moves RegisterActivity to its next step, while
 * the errors observer shows a toast; both clear the flag and hide the loading indicator.
 */
package app.login.register

import com.blankj.utilcode.util.KeyboardUtils
import analytics.GAEvent
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.config3.ConfigCache
import app.ui.binding.EditTextFrameBinding
import app.ui2.ImageUrlUtils
import app.text2.observe
import app.widget.addTextWatcher
import app.viewmodel.LoginViewModel
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.user.entity.Bio

class BioFragment : InjectedDialogFragment() {

    private lateinit var binding: EditTextFrameBinding
    /**
     * The default limit of 200 applies unless the "bio" config entry supplies bio_limit.
     */
    private var maxLength = 200
    private var isSaving = false
    private val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EditTextFrameBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let { KeyboardUtils.unregisterSoftInputChangedListener(it.window) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button starts disabled; the text watcher enables it once the text is non-empty.
        binding.subtitleText.isEnabled = false
        ConfigCache.instance.getObject(Bio::class.java, "bio")?.let {
            maxLength = it.bio_limit
        }
        (activity as? RegisterActivity)?.let {
            // On any step but the last, the button reads "next". For example, with 5 steps and
            // stepIndex 4, 4 + 1 equals 5, so the last-step label is used.
            if (it.stepIndex + 1 != it.stepClasses.size) {
                binding.subtitleText.text = OfoApp.app.getString(R.string.next)
            } else {
                binding.subtitleText.text = OfoApp.app.getString(R.string.go_to_ofo)
            }
        }
        binding.inputEdit.addTextWatcher { editable ->
            if (editable.length >= maxLength) {
                val counter = "$maxLength/$maxLength"
                SpannableStringBuilder(counter).apply {
                    // Highlight only the part before the slash
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.pink_F24487)),
                        0,
                        counter.indexOf('/'),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }.also { t ->
                    binding.titleText.text = t
                }
            } else {
                binding.titleText.text = "${editable.length}/$maxLength"
            }
            // Past 20 lines this removes the last character of the whole text, not necessarily the
            // one just typed.
            if (binding.inputEdit.lineCount > 20) {
                editable.delete(editable.length - 1, editable.length)
            }
            binding.subtitleText.isEnabled = editable.isNotEmpty()
        }
        binding.inputEdit.setText(LoginModel.currentUser.bio)
        // The filter is installed after setText, so it limits only later input and does not cut a
        // stored bio that is already longer.
        binding.inputEdit.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        binding.subtitleText.setOnClickListener {
            // Both observers reset isSaving, so a new tap works only after the save succeeds or
            // fails.
            if (isSaving) return@setOnClickListener
            isSaving = true
            showLoading()
            launchIO {
                viewModel.saveBio(binding.inputEdit.text.toString().trim())
            }
        }
        activity?.let {
            // The keyboard is shown again on every soft-input change; onDestroyView unregisters
            // this listener.
            KeyboardUtils.registerSoftInputChangedListener(it.window) {
                binding.inputEdit.showSoftKeyboard()
            }
        }
        observe(this, viewModel.userInfo) {
            isSaving = false
            hideLoading()
            (activity as RegisterActivity).nextStep()
        }
        observe(this, viewModel.errors) {
            isSaving = false
            hideLoading()
            it.message?.let { m ->
                ImageUrlUtils.showMessage(m, when (it.code) {
                    -9999 -> R.mipmap.toast_network_icon
                    else -> R.mipmap.toast_normal_icon
                }, 6)
            }
        }
        // Logs a page view for "bio", with the register activity's page tag as the referring page.
        GAEvent("pv").apply {
            putString("page_name", "bio")
            putString("refer_page_name", RegisterActivity.pageTag)
        }.campaign("register")
    }
}
