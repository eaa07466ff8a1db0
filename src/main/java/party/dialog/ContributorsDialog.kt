/*
 * Shows a non-draggable bottom sheet that hosts a GiftContributorFragment for the user whose id
 * comes in the arguments. onViewCreated first tracks an impression tagged with that id and then
 * places the child fragment into the panel's container, passing the same id under "user". Adding
 * the child only when the container is empty keeps the restored fragment after recreation.
 */
package party.dialog

import analytics.GAEvent.Companion.buildRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.third.BaseBottomSheetDialog
import app.hilt2.GiftContributorFragment
import app.ui.binding.FramedPanelBinding
import com.sylabex.app.R

class ContributorsDialog : BaseBottomSheetDialog() {

    /**
     * Read once on first use; a missing "virtual_user_id" argument becomes an empty string, which
     * is then sent to both tracking and the child.
     */
    private val otherUserId:String by lazy {
        arguments?.getString("virtual_user_id")?: ""
    }

    override fun isDraggable() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FramedPanelBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fires on every view creation, so a recreated view logs a second impression.
        buildRequest("impr", "personal", "top_contributors", "common").setParam("other_user_id", otherUserId).track()

        val fragment = GiftContributorFragment().apply {
            arguments = Bundle().apply {
                putString("user", otherUserId)
                putString("SOURCE", "source_party")
            }
        }
        //添加到当前 dialogfragment 内
        if (childFragmentManager.findFragmentById(R.id.container) == null) childFragmentManager.beginTransaction().apply {
            add(R.id.container, fragment, null)
            commitAllowingStateLoss()
        }
    }
}
