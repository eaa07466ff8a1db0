/*
 * Builds a bare ImageView, picks one of two looping GIFs from the MatchMessage in the "data"
 * argument, and returns it as the dialog's whole content. onStart then turns off the window dim.
 * onViewCreated closes the dialog on its own after three seconds.
 */
package app.dialog.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.base.ext.BaseDialogFragment
import app.ui2.loadGifResource
import com.sylabex.app.R
import com.sylabex.ofo.business.match.entity.MatchMessage

/**
 * Non-cancelable dialog showing a greeting image; a high-five when the match is already a friend.
 */
class GreetingDialogFragment : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val imageView = ImageView(context)
        // A missing argument, or one that is not a MatchMessage, gives null; that falls to the
        // else branch and shows the hi GIF.
        val matchMessage = arguments?.getSerializable("data") as? MatchMessage
        if (matchMessage?.is_friend() == true) {
            imageView.loadGifResource(R.mipmap.highfive, -1)
        } else {
            imageView.loadGifResource(R.mipmap.hi, -1)
        }
        return imageView
    }

    override fun onStart() {
        super.onStart()
        try {
            // Any exception here is swallowed, so the window keeps its default dim.
            dialog?.window?.setDimAmount(0f)
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dismissal is queued on the view, so it fires 3000 ms after the view is created
        // whatever the user does.
        view.postDelayed({ dismiss() }, 3000)
        isCancelable = false
    }
}
