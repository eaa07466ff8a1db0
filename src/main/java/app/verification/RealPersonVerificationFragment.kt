/*
 * Shows a guide that prompts the user to do real-person verification. The sheet cannot be dragged.
 * Each time the view is created, it stores the current time and increases a per-user show count in
 * MmkvStore, and it logs an impression. Continue goes through ClickHandler(0), which logs the
 * click and starts the authentication screen. The dialog closes itself when a CloseEvent is
 * delivered, which needs it to be registered with EventBus.
 */
package app.verification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.GAEvent
import app.databinding.FragmentRealPersonAuthBinding
import app.util3.MmkvStore
import com.sylabex.app.R

class RealPersonVerificationFragment : InjectedFragment() {

    lateinit var binding: FragmentRealPersonAuthBinding
    override fun isDraggable(): Boolean =
        false

    @org.greenrobot.eventbus.Subscribe
    fun onCloseRealPersonVerificationFragmentEvent(event: CloseEvent) {
        // Allowing state loss lets an event that arrives after the state is saved still close the
        // dialog without throwing.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.fragment_real_person_auth, null as ViewGroup?, false)
        // checkedId holds the id being checked, so the exception names the first required view that
        // came back null. iv_guide and tv_title must exist but are not kept in the binding.
        var checkedId = R.id.iv_guide
        val image = androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(inflate, R.id.iv_guide)
        if (image != null) {
            checkedId = R.id.tv_continue
            val firstText = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(inflate, R.id.tv_continue)
            if (firstText != null) {
                checkedId = R.id.tv_later
                val secondText = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(inflate, R.id.tv_later)
                if (secondText != null) {
                    checkedId = R.id.tv_title
                    if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(inflate, R.id.tv_title) != null) {
                        // This binding takes the two texts first and the root last, unlike the
                        // other bindings in this package.
                        val binding = FragmentRealPersonAuthBinding(firstText, secondText, inflate as ConstraintLayout)
                        this.binding = binding
                        return inflate
                    }
                }
            }
        }
        val missingId: String = inflate.getResources().getResourceName(checkedId);
        throw NullPointerException("Missing required view with ID: ".plus(missingId));
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MmkvStore.putUserLong(System.currentTimeMillis(), "auth_guide_time")
        // The count is read, increased and written back, so a stored 2 becomes 3. This happens
        // each time the view is created, including when it is recreated.
        val userLong = MmkvStore.getUserLong("auth_guide_count") + 1L
        MmkvStore.putUserLong(userLong, "auth_guide_count")
        // Type 0 logs verification_guide_continue and opens authentication with source chat_page.
        binding.firstText.setOnClickListener(ClickHandler(0))
        binding.secondText.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.TypedClickListener(this, 10))
        val arg = GAEvent("impr")
        arg.setPageName("im");
        arg.setPageElement("verification_guide");
        arg.setCampaign("social")
        arg.track()
    }
}
