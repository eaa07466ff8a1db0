/*
 * Binds the lazily inflated head-info header of PartyHomeFragment. When the ViewStub inflates, the
 * two required child views are looked up, wrapped in a HeadInfoBinding stored on the fragment, and
 * given click listeners. A missing child stops inflation with an exception that names it.
 */
package app.party

import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import com.sylabex.party.PartyHomeFragment
import androidx.viewbinding.ViewBindings
import app.dialog.match.ClickDispatcher as PartyHomeClickListener
import app.party.PartyMenuClickListener as ChatListClickListener
import app.ui.binding.HeadInfoBinding

class HeadInfoInflateListener(private val fragment: PartyHomeFragment) : ViewStub.OnInflateListener {

    override fun onInflate(viewStub: ViewStub, view: View) {
        // Inflated header is bound by hand; the id of the first missing view is reported
        var missingId = R.id.iv_head_info
        val ivHeadInfo = ViewBindings.findChildViewById(view, R.id.iv_head_info) as LitCornerImageView?
        if (ivHeadInfo != null) {
            // The inflated root must be a LinearLayout; another root type fails with
            // ClassCastException before any binding is stored.
            val layout = view as LinearLayout
            val tvHeadInfoCoin = ViewBindings.findChildViewById(view, R.id.tv_head_info_coin) as TextView?
            if (tvHeadInfoCoin != null) {
                this.fragment.headerBinding = HeadInfoBinding(layout, ivHeadInfo, tvHeadInfoCoin)
                // The coin label and the image get listeners with codes 2 and 7, and those codes
                // select the action inside each listener class.
                tvHeadInfoCoin.setOnClickListener(ChatListClickListener(this.fragment, 2))
                // Read back from the field set on the line above, so the image listener is
                // attached to the same view the binding holds.
                val headerBinding = this.fragment.headerBinding
                if (headerBinding != null) {
                    val headView = headerBinding.ivHeadInfo
                    if (headView != null) {
                        headView.setOnClickListener(PartyHomeClickListener(this.fragment, 7))
                    }
                }
                return
            }
            // Reached only when the image was found but the coin label was not; if the image is
            // missing, the initial id stays.
            missingId = R.id.tv_head_info_coin
        }
        val resourceName = view.resources.getResourceName(missingId)
        // For example, a layout without tv_head_info_coin throws with that view's full resource
        // name, and headerBinding stays unset.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
