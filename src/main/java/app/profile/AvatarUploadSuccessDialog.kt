/*
 * Plays a one-shot success animation with the uploaded avatar image from the "path" argument
 * placed into it. The dialog dismisses itself when the animation ends or when it is tapped.
 * Whenever the view is torn down, the animation stops and onDismissCallback runs.
 */
package app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.profile.InjectedSupportFragment
import app.databinding.OfoUploadAvatarSuccessBinding
import app.ui2.replaceImagesAndPlay
import app.ui2.stopPag
import app.util3.PagViewListenerAdapter
import com.sylabex.app.R
import org.libpag.PAGImage
import org.libpag.PAGView

class AvatarUploadSuccessDialog : InjectedSupportFragment() {
    var onDismissCallback: (() -> Unit)? = null

    lateinit var binding: OfoUploadAvatarSuccessBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.ofo_upload_avatar_success, null as ViewGroup?, false)
        val pagView = androidx.viewbinding.ViewBindings.findChildViewById<PAGView>(inflate, R.id.pag_view)
        // pag_view is the only required view, so a missing one is named directly, without any id
        // tracking.
        if (pagView != null) {
            val binding = OfoUploadAvatarSuccessBinding(inflate as ConstraintLayout, pagView)
            this.binding = binding
            return inflate
        }
        val missingId: String = inflate.getResources().getResourceName(R.id.pag_view);
        throw NullPointerException("Missing required view with ID: ".plus(missingId));
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.pagView.stopPag()
        // This runs on every teardown of the view, whatever caused the dismissal.
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        // Without arguments or a "path" string, nothing is set up: no animation, no end listener
        // and no click handler.
        if (arguments != null) {
            val path = arguments.getString("path")
            if (path != null) {
                object : PagViewListenerAdapter() {
                    override fun onAnimationEnd(pagView: PAGView) {
                        // Dismissing with state loss allowed keeps this from throwing if the
                        // animation ends after the state is saved.
                        dismissAllowingStateLoss()
                    }
                }.also { binding.pagView.addListener(it) }
                binding.pagView.replaceImagesAndPlay("upload_avatar_success.pag",
                        listOf(5 to PAGImage.FromPath(path)))
                binding.pagView.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.ClickDispatchListener(this, 24))
            }
        }
    }
}
