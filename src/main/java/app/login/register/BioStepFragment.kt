/*
 * Bottom-sheet registration step where the user edits a bio, bounded by a length limit from cached
 * config, and submits it through LoginViewModel.register. onCreateView inflates the layout and
 * binds it, and onViewCreated must run after it because it reads that binding. onViewCreated sets
 * up the submit label, restores the current user's bio, wires the submit click and subscribes
 * RegisterSuccessCallback and BioErrorHandler to the view model's userInfo and errors. The loading
 * flag is set on submit and cleared by BioErrorHandler, and the soft-input listener registered in
 * onViewCreated is removed in onDestroyView.
 */
package app.login.register

import com.blankj.utilcode.util.KeyboardUtils
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import analytics.GAEvent
import app.config3.ConfigCache
import app.ui.binding.EditInputBinding
import app.ui2.observe
import app.viewmodel.LoginViewModel
import app.widget.addTextWatcher
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.LoginModel as UserUtils
import com.sylabex.ofo.business.user.entity.Bio

class BioStepFragment : InjectedBottomSheetFragment(){
    lateinit var binding: EditInputBinding
    var loading = false

    /**
     * Default maximum bio length, replaced in onViewCreated by bio_limit when ConfigCache holds a
     * Bio entry; the length filter is built after that, so it uses the final value.
     */
    var bioLimit: Int = 200
    val viewModel: LoginViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.login_step_bio_new, null, false)
        // missingId is moved forward before each lookup, so the exception at the end names the
        // first required view that was not found.
        var missingId = R.id.content_container
        val contentContainer = view.findViewById<FrameLayout>(R.id.content_container)
        if (contentContainer != null) {
            missingId = R.id.count_text
            val countText = view.findViewById<TextView>(R.id.count_text)
            if (countText != null) {
                missingId = R.id.edit_text
                val editText = view.findViewById<EditText>(R.id.edit_text)
                if (editText != null) {
                    missingId = R.id.next
                    val submit = view.findViewById<TextView>(R.id.next)
                    if (submit != null) {
                        missingId = R.id.sub_title
                        // sub_title and title are only checked for presence; EditInputBinding is
                        // not given either of them.
                        if (view.findViewById<TextView>(R.id.sub_title) != null) {
                            missingId = com.appsflyer.R.id.title
                            if (view.findViewById<TextView>(com.appsflyer.R.id.title) != null) {
                                binding = EditInputBinding(view as ConstraintLayout, contentContainer, countText, editText, submit)
                                return view
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity ?: return).let {
            // Undoes KeyboardUtils.registerSoftInputChangedListener from onViewCreated; skipped when the fragment no longer has an
            // activity.
            KeyboardUtils.unregisterSoftInputChangedListener(it.window)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.submit.isEnabled = false
        val bio = ConfigCache.getObject(Bio::class.java, "bio")
        if (bio != null) {
            bioLimit = bio.bio_limit
        }
        (activity as? RegisterActivity)?.let { activity ->
            OfoApp.getAppContext().run {
                // Example: with 5 step classes and stepIndex 4, index is 5, which equals the size,
                // so the button reads go_to_ofo instead of next.
                val index = activity.stepIndex + 1
                if (index != activity.stepClasses.size) {
                    binding.submit.text = getString(R.string.next)
                } else {
                    binding.submit.text = getString(R.string.go_to_ofo)
                }
            }
        }
        // The watcher is attached before setText, so it also sees the restored bio text.
        binding.input.addTextWatcher(CharLimitWatcher(this))
        binding.input.setText(UserUtils.currentUser.bio)
        // The filter is set after setText, so a stored bio already longer than bioLimit is not cut
        // by it; only later edits are limited.
        binding.input.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(bioLimit)))
        binding.submit.setOnClickListener {
            loading = true
            val request = RegisterRequestWrapper()
            // The trim removes every character up to and including the space from both ends, so
            // control characters go too; the request is then sent with step 5.
            val content = binding.input.text.toString().trim { it <= ' '}
            request.bio = content
            request.step = 5
            viewModel.register(request)
        }
        // The listener body is empty; this call is undone by the unregister call in onDestroyView.
        activity?.let { KeyboardUtils.registerSoftInputChangedListener(it.window) { } }
        observe(viewModel.userInfo, RegisterSuccessCallback(this))
        observe(viewModel.errors, BioErrorHandler(this))
        val event = GAEvent("pv")
        event.put("page_name", "bio")
        event.put("refer_page_name", RegisterActivity.pageTag)
        event.put("campaign", "register")
        event.track2()
    }
}
