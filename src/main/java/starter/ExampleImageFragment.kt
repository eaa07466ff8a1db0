/*
 * Shows one image in a dialog fragment. The key passed as the "url" argument is turned into an
 * image address by ImageUrlUtils and drawn with Glide inside a ComposeView.
 */
package starter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.ui2.ImageUrlUtils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import app.base.ext.BaseDialogFragment

class ExampleImageFragment : BaseDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @OptIn(ExperimentalGlideComposeApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // If the argument bundle or the key is missing, this falls back to an empty key rather
        // than failing.
        val url = arguments?.getString("url") ?: ""
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view leaves the window or its pool, which ties the
            // image's lifetime to the dialog's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
            )
            setContent {
                GlideImage(ImageUrlUtils.buildImageUrlFromKey(url), "Example Image")
            }
        }
    }
}
