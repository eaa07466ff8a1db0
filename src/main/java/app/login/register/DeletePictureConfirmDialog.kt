/*
 * Shows a confirmation view with cancel and delete buttons under a bottom-sheet dialog style. Each
 * click is handed to a dispatcher together with this fragment and a fixed number.
 */
package app.login.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.DeletePictureConfirmBinding
import ofo.ui.click.MultiClickListener
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginClickDispatcher

class DeletePictureConfirmDialog : InjectedFragment() {
    lateinit var binding: DeletePictureConfirmBinding
    var listener: PhotoActionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    /**
     * binding is lateinit and assigned only here, so onViewCreated, which reads it, relies on this
     * running first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = DeletePictureConfirmBinding.inflate(inflater)
        binding = inflate
        return inflate.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancel.setOnClickListener(MultiClickListener(this, 22))
        binding.delete.setOnClickListener(LoginClickDispatcher(this, 4))
    }

    /**
     * Two callbacks, matching the dialog's two buttons.
     */
    interface PhotoActionListener {
        fun delete()

        fun cancel()
    }
}
