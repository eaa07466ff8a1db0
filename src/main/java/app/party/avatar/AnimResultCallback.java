package app.party.avatar;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.sylabex.party.dialog.animation.AvatarAnim;
import com.sylabex.party.dialog.animation.SimpleAvatarAnimView;

/**
 * When a mic avatar animation ends, shows its result image on the view and resets the view 3000 ms
 * later (as AnimImageTarget does for the under-avatar dialog).
 */
public class AnimResultCallback extends Animatable2.AnimationCallback {
    public final SimpleAvatarAnimView view;
    public final AvatarAnim anim;

    public AnimResultCallback(SimpleAvatarAnimView view, AvatarAnim anim) {
        this.view = view;
        this.anim = anim;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        try {
            Glide.with(view.getContext()).load(SimpleAvatarAnimView.resolveResource(anim)).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        view.handler.postDelayed(view.resetRunnable, 3000);
    }
}
