/*
 * Glide listener that copies the outcome of a card image load onto the CardImageFragment's retry
 * and loading views, and onto its loadState code: 2 after a failure, 3 after success.
 */
package app.home

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.config3.AsrConfig

class HomeLoadStateListener(private val viewModel: CardImageFragment) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // With the home_loading_test flag on, a failure leaves the loading animation running and
        // the retry view hidden.
        if (!AsrConfig.getBoolean("home_loading_test", false)) {
            viewModel.binding.llRetry.visibility = View.VISIBLE
            viewModel.binding.loading.visibility = View.GONE
            viewModel.binding.loading.cancelAnimation()
        }
        viewModel.loadState = 2
        // Returning false lets Glide go on with its default failure handling on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        viewModel.binding.llRetry.visibility = View.GONE
        viewModel.binding.loading.visibility = View.GONE
        viewModel.binding.loading.cancelAnimation()
        viewModel.loadState = 3
        // Returning false lets Glide still deliver the drawable to the target.
        return false
    }
}
