/*
 * Full-screen dialog that inflates a layout with a corner image and hands taps on that image to a
 * PartyClickListener built with this dialog and the code 25.
 */
package app.hilt6

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.base.ext.BaseDialogFragment
import app.landenor.PartyClickListener
import app.ui.binding.ConstraintCornerImageBinding
import com.sylabex.app.R

class RuleDialog : BaseDialogFragment() {

    lateinit var binding: ConstraintCornerImageBinding

    companion object {
        const val DEFAULT_ARG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the full-screen style applies before the dialog window is created.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.Dialog_FullScreen
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConstraintCornerImageBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cornerImage.setOnClickListener(PartyClickListener(this, 25))
    }
}
