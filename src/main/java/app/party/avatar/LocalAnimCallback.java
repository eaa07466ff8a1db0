package app.party.avatar;

import com.sylabex.party.dialog.animation.SimpleAvatarAnimView;

/** AnimResultCallback for a local animation: the result is the view's current animation's. */
public class LocalAnimCallback extends AnimResultCallback {
    public LocalAnimCallback(SimpleAvatarAnimView view) {
        super(view, view.currentAnim);
    }
}
