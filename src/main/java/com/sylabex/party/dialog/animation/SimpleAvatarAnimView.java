/*
 * Plays one avatar animation at a time on a Lottie view and clears it again. play() needs a
 * listener, stores the animation and mic status, and fills local animations; a remote animation
 * needs a non-empty URL from the listener. It then sets the animating flag, lets the listener
 * prepare a result, and passes the view, a type (0 for local, 2 for remote), the user id and a
 * callback to AvatarAnimHelper.showAvatarAnim. reset() clears the flag, the drawable and any image
 * load, clears AvatarAnimHelper.hasPendingAnim, and posts an AvatarAnimEvent with false for the
 * current animation. ResetRunnable resets and then drops currentAnim, and the handler queue is
 * emptied on detach.
 */
package com.sylabex.party.dialog.animation;

import android.content.Context;
import android.graphics.drawable.AnimatedImageDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.sylabex.party.entity.MicStatus;

import app.util3.LogHelperKt;

import app.party.view.ImagePreloader;

import app.party.avatar.AvatarAnimEvent;
import app.party.avatar.AnimResultCallback;
import app.party.avatar.LocalAnimCallback;
import app.party.avatar.AvatarAnimHelper;

import org.greenrobot.eventbus.EventBus;

public class SimpleAvatarAnimView extends LottieAnimationView {
    public static final int ANIM_TYPE_NONE = 0;
    public AvatarAnim currentAnim;
    public AvatarAnimListener listener;
    public MicStatus micStatus;
    /**
     * Gates play(): while true, every later play call is ignored until reset() sets it back to
     * false.
     */
    public boolean animating = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, normally the
     * main thread.
     */
    public final Handler handler = new Handler();
    /**
     * A single shared instance, so removeCallbacksAndMessages(null) on detach removes it whenever
     * it is queued on handler.
     */
    public final ResetRunnable resetRunnable = new ResetRunnable();

    /**
     * play() asks canPlay first, asks getAnimUrl only for non-local animations, and calls
     * onAnimPrepared only when shouldFetchResult returns true.
     */
    public interface AvatarAnimListener {
        boolean canPlay();

        void onAnimPrepared(AvatarAnim avatarAnim);

        void onAnimStart(AvatarAnim avatarAnim);

        @Nullable
        String getAnimUrl(AvatarAnim avatarAnim);

        boolean shouldFetchResult();
    }

    public SimpleAvatarAnimView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Remote results resolve to an image URL, local ones to a resource id.
    public static Object resolveResource(AvatarAnim avatarAnim) {
        if (avatarAnim == null) {
            return null;
        }
        // Each of the three special types maps resultIndex through its own result list to a file
        // id, and builds a URL from the ofo.base_url system property (or the built-in default)
        // plus a fixed path.
        if (avatarAnim.isDice2()) {
            String fileId = AvatarAnim.DICE2_RESULT.get(avatarAnim.getResultIndex());
            return System.getProperty("ofo.base_url", "https://media.example/") + "api/sns/v1/app/simage/" + fileId;
        }
        if (avatarAnim.isLotteryPro()) {
            String fileId = AvatarAnim.LOTTERY_PRO_RESULT.get(avatarAnim.getResultIndex());
            return System.getProperty("ofo.base_url", "https://media.example/") + "api/sns/v1/app/simage/" + fileId;
        }
        if (avatarAnim.isFifteenDice()) {
            // Only this branch also stores the chosen file id back on the animation.
            avatarAnim.setResultFileId(AvatarAnim.FIFTEEN_DICE_RESULT.get(avatarAnim.getResultIndex()));
            String fileId = AvatarAnim.FIFTEEN_DICE_RESULT.get(avatarAnim.getResultIndex());
            return System.getProperty("ofo.base_url", "https://media.example/") + "api/sns/v1/app/simage/" + fileId;
        }
        // All other animations index the local result id array, so an index outside it throws
        // ArrayIndexOutOfBoundsException.
        return avatarAnim.getLocalAnimationResultIds()[avatarAnim.getResultIndex()];
    }

    public final void reset() {
        animating = false;
        // Every step is inside the try, so an exception is printed and the steps after it,
        // including the event post, are skipped.
        try {
            setImageDrawable(null);
            clearAnimation();
            // The loader that matches the device is cleared: the ImagePreloader view tag where an
            // image decoder is supported, Glide otherwise.
            if (ImagePreloader.supportsImageDecoder()) {
                if (getDrawable() instanceof AnimatedImageDrawable) {
                    ((AnimatedImageDrawable) getDrawable()).stop();
                }
                ImagePreloader.clearViewTag(this);
            } else {
                RequestManager requestManager = Glide.with(getContext());
                requestManager.clear(this);
            }
            // This is a static flag, shared by every avatar view, and not just this one.
            AvatarAnimHelper.hasPendingAnim = false;
            // The event is posted only when an animation was set; ResetRunnable nulls currentAnim
            // only after this, so the event still carries it.
            if (this.currentAnim != null) {
                EventBus eventDispatcher = EventBus.getDefault();
                eventDispatcher.post(new AvatarAnimEvent(this.currentAnim, false));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final void play(@NonNull AvatarAnim avatarAnim, MicStatus micStatus) {
        // With no listener, nothing happens, and micStatus is not stored either.
        if (this.listener == null) {
            return;
        }
        this.micStatus = micStatus;
        // micStatus has already been updated even when the call is rejected here.
        if (!this.animating && this.listener.canPlay()) {
            this.currentAnim = avatarAnim;
            if (avatarAnim.isLocal()) {
                this.currentAnim.fillLocal();
            } else if (TextUtils.isEmpty(this.listener.getAnimUrl(this.currentAnim))) {
                LogHelperKt.logMessage("SimpleAvatarAnimView", "mock animation " + this.currentAnim.getFileid());
                return;
            }
            this.animating = true;
            setVisibility(View.VISIBLE);
            // For local animations the result index is picked at random by expression name before
            // onAnimPrepared, so the listener sees the chosen index; remote animations keep their
            // index.
            if (this.listener.shouldFetchResult()) {
                if (this.currentAnim.isLocal()) {
                    this.currentAnim.setResultIndex(this.currentAnim.getRandomIndex(this.currentAnim.getExpression_name()));
                }
                this.listener.onAnimPrepared(this.currentAnim);
            }
            if (this.currentAnim.isLocal()) {
                AvatarAnim avatarAnim2 = this.currentAnim;
                MicStatus micStatus2 = this.micStatus;
                // The user id falls back to an empty string when there is no mic status.
                AvatarAnimHelper.showAvatarAnim(this, avatarAnim2, ANIM_TYPE_NONE, (micStatus2 != null ? micStatus2.getUserId() : ""), new LocalAnimCallback(this));
                return;
            }
            AvatarAnim avatarAnim3 = this.currentAnim;
            MicStatus micStatus3 = this.micStatus;
            AvatarAnimHelper.showAvatarAnim(this, avatarAnim3, 2, (micStatus3 != null ? micStatus3.getUserId() : ""), new AnimResultCallback(this, this.currentAnim));
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A null token removes every pending callback and message, so a queued reset does not run
        // after the view leaves the window.
        this.handler.removeCallbacksAndMessages(null);
    }

    public void setAvatarAnimListener(AvatarAnimListener avatarAnimListener) {
        this.listener = avatarAnimListener;
    }

    public class ResetRunnable implements Runnable {
        ResetRunnable() {
        }

        @Override // java.lang.Runnable
        public final void run() {
            // Resetting first lets the posted event still refer to currentAnim before it is
            // cleared.
            SimpleAvatarAnimView.this.reset();
            SimpleAvatarAnimView.this.currentAnim = null;
        }
    }
}
