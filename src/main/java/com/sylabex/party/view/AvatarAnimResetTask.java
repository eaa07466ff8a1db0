/*
 * Runnable that clears the pending-animation flag on AvatarAnimHelper and then posts an
 * AvatarAnimEvent with the stored AvatarAnim and a false flag on the default EventBus.
 */
package com.sylabex.party.view;

import app.party.avatar.AvatarAnimEvent;
import app.party.avatar.AvatarAnimHelper;
import com.sylabex.party.dialog.animation.AvatarAnim;
import org.greenrobot.eventbus.EventBus;

public final class AvatarAnimResetTask implements Runnable {

    public final AvatarAnim avatarAnim;

    public AvatarAnimResetTask(AvatarAnim avatarAnim) {
        this.avatarAnim = avatarAnim;
    }

    @Override
    public final void run() {
        AvatarAnimHelper helper = AvatarAnimHelper.INSTANCE;
        // The flag is cleared before the post, so any subscriber called synchronously during post
        // already sees no pending animation.
        AvatarAnimHelper.hasPendingAnim = false;
        EventBus.getDefault().post(new AvatarAnimEvent(this.avatarAnim, false));
    }
}
