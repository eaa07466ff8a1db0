/*
 * Shows a single profile cover image. onCreateView inflates the layout, requires iv_cover and
 * keeps it in binding; onViewCreated takes the "cover" argument, passes it through
 * CardImageFragment.ImageUrlResolver.resolveUrl, loads the result into that image and attaches a
 * MultiClickListener to it.
 */
package app.hilt5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.home.CardImageFragment
import app.ui.binding.TopCropBinding
import app.ui2.loadImage
import com.sylabex.app.R
import com.sylabex.ofo.business.home.view.TopCropImageView
import ofo.ui.click.MultiClickListener

class ProfileCardFragment : HiltFragmentCompat() {

    lateinit var binding: TopCropBinding

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_profile_card, null, false)
        val ivCover = rootView.findViewById<TopCropImageView>(R.id.iv_cover) ?: throw NullPointerException("Missing required view with ID: ${rootView.getResources().getResourceName(R.id.iv_cover)}")
        // Assumes the layout's root is a ConstraintLayout; any other root throws
        // ClassCastException.
        val rootConstraintLayout = rootView as ConstraintLayout
        val binding = TopCropBinding(rootConstraintLayout, ivCover)
        this.binding = binding
        return rootConstraintLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing arguments bundle or "cover" key becomes an empty string, so resolveUrl always
        // receives a non-null value.
        val paramCover = arguments?.getString("cover").orEmpty()
        val validatedUrl = CardImageFragment.ImageUrlResolver.resolveUrl(paramCover)
        val targetImageView = binding.ivCover
        loadImage(targetImageView, validatedUrl)
        val imageClickListener = MultiClickListener(this, 7)
        binding.ivCover.setOnClickListener(imageClickListener)
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
