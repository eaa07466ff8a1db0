package ofo.ui.click

import android.view.View
import analytics.GAEvent
import app.chat.ui.EditPetFragment
import com.facebook.internal.WebDialog
import com.inmobi.media.q2_2
import feedback.clickFeedback
import notice.NoticeDialog
import app.viewmodel.EnsurePetCoroutine
import app.viewmodel.PetInfoHandler

/**
 * The library-internal kinds of the R8 bin [MultiClickListener] (Facebook web dialog and a library
 * view's click, 0 and 1) and the app kinds nothing in the tree constructs (5, 11); split off
 * from it, stays out of the build.
 */
class MultiClickListenerLibrary(val obj: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val dialog = obj as WebDialog
                dialog.cancel()
            }
            1 -> {
                q2_2.a(obj as q2_2, v)
            }
            5 -> {
                val editPetFragment = obj as EditPetFragment
                // The request is sent only while isReady is false.
                if (!editPetFragment.isReady) {
                    editPetFragment.trackClick("confirm")
                    v.clickFeedback()
                    editPetFragment.showLoading()
                    val viewBinding = editPetFragment.binding
                    com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(viewBinding.input)
                    val viewModel = editPetFragment.viewModel
                    viewModel.launchRequest(
                        EnsurePetCoroutine(
                            viewModel,
                            editPetFragment.avatarUrl,
                            viewBinding.input.text.toString(),
                            null
                        ),
                        PetInfoHandler(viewModel),
                        null
                    )
                }
            }
            11 -> {
                val dialog = obj as NoticeDialog
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
