package com.sylabex.ofo.business.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.sylabex.app.R
import app.ui.binding.PagBinding
import org.libpag.PAGImageView
import app.ui2.pausePag
import app.ui2.playPagFileDefault
import androidx.viewbinding.ViewBindings

class LoadingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var binding: PagBinding? = null

    /**
     * binding is null until onFinishInflate, so calls before then do nothing.
     */
    fun showGreenLoading() {
        binding?.pagView?.playPagFileDefault("loading_green.pag")
    }

    fun showWhiteLoading() {
        binding?.pagView?.playPagFileDefault("loading_white.pag")
    }

    /** The card photos' loading state: the white animation, as PhotoCardFragment shows it. */
    fun startLoading() = showWhiteLoading()

    fun stopLoading() {
        binding?.pagView?.pausePag()
    }


    /** The card image's name for the loading stop. */
    fun cancelAnimation() = stopLoading()
    public override fun onFinishInflate() {
        super.onFinishInflate()
        val view = LayoutInflater.from(context).inflate(R.layout.view_loading, this, false)
        addView(view)
        val pagView = ViewBindings.findChildViewById(view, R.id.pag_icon) as PAGImageView?
        if (pagView == null) {
            val resourceName = view.resources.getResourceName(R.id.pag_icon)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = PagBinding(view as LinearLayout, pagView)
    }
}
