/*
 * Glide target that shows the loaded drawable in the ImageView. Whether the load succeeds, fails
 * or is cleared, it posts the adapter's click listener on the dialog's handler to run 3000 ms
 * later.
 */
package app.party.avatar

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class AnimImageTarget(
    private val view: ImageView,
    private val dialog: UnderAvatarAnimDialog,
    private val holder: UnderAvatarAnimDialog.AvatarAnimAdapter
) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.setImageDrawable(resource)
        dialog.handler.postDelayed(holder.clickListener, 3000)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Clearing also schedules the listener, so it runs even when no image was shown.
        dialog.handler.postDelayed(holder.clickListener, 3000)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        dialog.handler.postDelayed(holder.clickListener, 3000)
    }
}
