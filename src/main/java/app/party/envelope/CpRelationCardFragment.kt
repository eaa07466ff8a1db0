/*
 * Logs an impression event, then hosts a Compose panel showing marriage info for the user whose id
 * comes from the fragment arguments, closing through the fragment's dismiss.
 */
package app.party.envelope

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.GAEvent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels

class CpRelationCardFragment : HiltScreenFragmentBaseAlt() {


    companion object {
        const val DEFAULT_ZERO = 0
    }

    val viewModel by viewModels<PartyMicLoverViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val gaEvent = GAEvent("impr")
        gaEvent.setPageName("party_room")
        gaEvent.setPageElement("cp_relation_card")
        gaEvent.setCampaign("party")
        gaEvent.track2()

        // A missing bundle or id becomes an empty string, and it is set before setContent so the
        // composed panel reads it.
        viewModel.userId = arguments?.getString("id") ?: ""

        return ComposeView(requireContext()).also {
            // Disposes the composition when the view tree's lifecycle is destroyed, tying it to
            // the fragment's view rather than the fragment itself.
            it.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            it.setContent {

                CoupleInfoPanel.showMarriageInfo(
                    viewModel = viewModel,
                    dismiss = ::dismiss
                )
            }
        }
    }
}
