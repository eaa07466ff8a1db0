/*
 * Runs when an avatar animation ends. It loads the resource resolved for the anim into the icon
 * through Glide, with full disk caching. The load uses an AnimImageTarget, which later posts the
 * adapter's click listener. It then clears the dialog's current animation and sends an end message
 * for it.
 */
package app.party.avatar

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import app.ui.binding.ConstraintImageBinding
import app.util.PartyMessageHelper
import com.bumptech.glide.Glide
import com.sylabex.party.dialog.animation.AvatarAnim
import com.sylabex.party.dialog.animation.SimpleAvatarAnimView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.util3.LogHelper as LogUtil

class AvatarAnimCallback(
    private val owner: UnderAvatarAnimDialog.AvatarAnimAdapter,
    private val anim: AvatarAnim,
    private val iconHolder: ConstraintImageBinding
) : Animatable2.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        super.onAnimationEnd(drawable)
        val iconImage = iconHolder.icon
        val dialog = owner.dialog
        try {
            Glide.with(iconImage.context).setDefaultRequestOptions(
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
            ).load(SimpleAvatarAnimView.resolveResource(anim))
                .into(AnimImageTarget(iconImage, dialog, owner))
        } catch (e: Exception) {
            // A Glide error is only logged; the dialog state is still cleared and the end message
            // is still sent below.
            LogUtil.logException(e, StringBuilder("showResult error: "), "UnderAvatarAnimDialog")
        }
        dialog.avatarAnim = null
        PartyMessageHelper.sendAvatarAnimEnd(-1, this@AvatarAnimCallback.anim)
    }

}
