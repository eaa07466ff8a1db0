/*
 * Asks the user to confirm sending a ring. It reads an image file id and a name from its arguments
 * and fills the title and content string templates with that name. Tapping OK dismisses the dialog
 * and then calls listener.onConfirm; Cancel only dismisses. The caller must set listener before
 * the tap, or confirming does nothing beyond closing.
 */
package party.gift2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ext.BaseDialogFragment
import app.base.third.ConfirmDialogFragment
import app.ui.binding.DialogPartySendRingConfirmBinding
import app.ui2.loadImageSimple
import com.sylabex.app.R

class SendRingConfirmDialog : BaseDialogFragment() {
    private lateinit var binding: DialogPartySendRingConfirmBinding
    var listener: ConfirmDialogFragment.DialogCallback? = null

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // With a null parent, the root's XML layout params are not resolved against a container.
        val root = inflater.inflate(R.layout.dialog_party_send_ring_confirm, null, false)
        binding = DialogPartySendRingConfirmBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If no arguments bundle was set, both values are null and format inserts the text "null";
        // a bundle lacking a key yields the empty default.
        val fileId = arguments?.getString("fileid", "")
        val ringName = arguments?.getString("toName", "")
        val title = getString(R.string.party_send_ring_confirm_title).format(ringName)
        binding.tvTitle.text = title
        val content =
            getString(R.string.party_send_ring_confirm_content).format(ringName)
        binding.tvContent.text = content
        binding.ivIcon.loadImageSimple(fileId)
        // Dismisses first, then runs the callback; a null listener gets no call.
        binding.ok.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onConfirm()
        }
        binding.cancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
