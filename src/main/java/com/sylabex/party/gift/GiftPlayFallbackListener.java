/*
 * Video callback that retries a gift when playback ends or fails. It hides the animation view and
 * calls the host's playGift again with the same gift, users and callback. Both paths post to a
 * main-looper Handler, so the view change and the replay run on the main thread. Start, ready and
 * source-change events are ignored, and every offered source is accepted.
 */
package com.sylabex.party.gift;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.party.entity.Gift;

import app.event.VideoPlayerCallback;

import st.a_2;

public final class GiftPlayFallbackListener implements VideoPlayerCallback {
    public final GiftAnimationPlayCompatView host;
    public final Gift gift;
    public final UserInfo userA;
    public final UserInfo userB;
    public final GiftAnimDialogFragment.GiftPlayCallback callback;

    /**
     * Takes the concrete GiftPlayCallbackImpl but stores it as the interface type that playGift
     * expects.
     */
    public GiftPlayFallbackListener(@NonNull GiftAnimationPlayCompatView host, @NonNull Gift gift, @Nullable UserInfo userA, @Nullable UserInfo userB, @Nullable GiftPlayCallbackImpl callback) {
        this.host = host;
        this.gift = gift;
        this.userA = userA;
        this.userB = userB;
        this.callback = callback;
    }

    @Override()
    public void onVideoStart() {
    }

    @Override()
    public void onVideoReady() {
    }

    @Override()
    public void onVideoComplete() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public final void run() {
                // The view is hidden first, so a replay that takes a dialog fallback leaves it
                // hidden.
                GiftPlayFallbackListener.this.host.binding.animView.setVisibility(View.GONE);
                GiftPlayFallbackListener.this.host.playGift(GiftPlayFallbackListener.this.gift, GiftPlayFallbackListener.this.userA, GiftPlayFallbackListener.this.userB, GiftPlayFallbackListener.this.callback);
            }
        });
    }

    @Override()
    public boolean onVideoSourceSelected(@NonNull a_2 sourceItem) {
        // Returning true accepts whichever source is offered.
        return true;
    }

    @Override()
    public void onVideoSourceChanged(int index, @Nullable a_2 sourceItem) {
    }

    @Override()
    public void onVideoError(int errorType, @Nullable String errorMessage) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public final void run() {
                GiftPlayFallbackListener.this.host.binding.animView.setVisibility(View.GONE);
                GiftPlayFallbackListener.this.host.playGift(GiftPlayFallbackListener.this.gift, GiftPlayFallbackListener.this.userA, GiftPlayFallbackListener.this.userB, GiftPlayFallbackListener.this.callback);
            }
        });
    }
}
