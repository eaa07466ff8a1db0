/*
 * A fragment that shows a two-label view, and once created, attaches click handlers to both
 * labels. It also launches a reputation-report coroutine on the activity-scoped UserViewModel and
 * records a tracking event. binding is assigned in onCreateView and read in onViewCreated, so that
 * call order is required.
 */
package feedback.reputation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import app.login.ClickDispatcher
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.timeline.user.ReportGoodReputationCoroutine
import app.timeline.user.UserViewModel
import app.ui.binding.TwoLabelBinding

import com.sylabex.app.R

import analytics.GAEvent

class GoodReputationFragment : HiltViewBaseThird() {

    /**
     * activityViewModels shares this instance with the host activity and its other fragments.
     */
    private val viewModel: UserViewModel by activityViewModels()

    /**
     * Reading this before onCreateView assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: TwoLabelBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without a container, then wrapped by TwoLabelBinding.
        val view = inflater.inflate(R.layout.fragment_good_reputation, null, false)
        val binding = TwoLabelBinding.bind(view)
        this.binding = binding
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.setOnClickListener(ClickDispatcher(this, 14))
        binding.descText.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 16))
        // The coroutine runs in viewModelScope, so it is tied to the view model's lifetime rather
        // than this fragment's view, and it starts again each time onViewCreated runs.
        viewModel.viewModelScope.launch {
            viewModel.ReportGoodReputationCoroutine()
        }
        // Impression event for the appraise page
        androidx.exifinterface.media.TrackingHelpers.trackWith(GAEvent("impr"), "page_name", "appraise", "campaign", "feedback")
    }

    companion object {
        const val defaultIndex = 0
    }


}
