/*
 * Shows a dialog whose one click handler is attached to the iv view. The handler is an
 * OnClickDispatcher built with this fragment and the code 17, and the dialog has no other
 * behaviour or state.
 */
package app.party.dailytask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.profile.OnClickDispatcher
import app.ui.binding.ImageCardBinding

class RedemptionRulesDialog : HiltFragmentFour() {
    private lateinit var binding: ImageCardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ImageCardBinding.inflate(inflater).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dispatcher receives this fragment together with the code 17.
        binding.iv.setOnClickListener(
            OnClickDispatcher(
                this,
                17
            )
        )
    }
}
