/*
 * Hosts the starter gift screen as a full-screen, non-cancelable priority dialog backed by
 * StarterViewModel. When it is opened with the "auto" flag, it records the popup on the server in
 * a global coroutine and then re-syncs pack status through ResumeAction. Errors posted to the view
 * model show their message and close the dialog, and the screen's own close callback closes it
 * too.
 */
package starter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.dialog.PriorityDialog
import app.network.launchInScope
import app.ui2.ImageUrlUtils
import app.ui2.observe
import com.sylabex.app.R
import kotlinx.coroutines.GlobalScope

class StarterDialogFragment : PriorityDialog() {

    private val viewModel by viewModels<StarterViewModel>()

    companion object {
        const val index = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen dialog theme in onCreate, before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and outside taps do not close the dialog; the error observer and the screen
        // callback dismiss it instead.
        setCancelable(false)

        if (arguments?.getBoolean("auto") == true) {
            StarterGiftHelper.setAutoPopupFlag(2)
            // Mark the popup as shown on the server, then refresh the local pack status
            val starterViewModel = viewModel
            // GlobalScope keeps the request running even if the dialog is dismissed first.
            launchInScope(GlobalScope, {
                starterViewModel.repository.markPopupShown()
            }, ResumeAction, null)
        }

        observe(this, viewModel.error) {
            it.message?.let { message ->
                ImageUrlUtils.showMessage(message)
            }
            dismiss()
        }

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
            setContent {
                StarterGiftScreen(viewModel) {
                    dismiss()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reload tasks only once they have been loaded before
        if (viewModel?.tasks?.value.isNullOrEmpty().not()) {
            viewModel?.loadTasks()
        }
    }
}
