/*
 * Video callback that playGift attaches when a gift file is cached. On completion it logs and
 * shows the suit-gift dialog. On error it adds load_fail details to the gift_load event, tracks it
 * and shows the same dialog. The dialog step is posted to the main looper and runs only if a
 * callback exists and its fragment is visible.
 */
package com.sylabex.party.gift;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import analytics.GAEvent;

import app.event.VideoPlayerCallback;

import app.util3.LogHelperKt;

import st.a_2;

import org.jetbrains.annotations.NotNull;

public final class PlayListener implements VideoPlayerCallback {
    /**
     * May be null; when set it must be a GiftPlayCallbackImpl, since both handlers cast it to
     * reach the outer fragment.
     */
    public final GiftAnimDialogFragment.GiftPlayCallback callback;
    /**
     * The gift_load event that playGift has already tracked; onVideoError adds fields to it and
     * tracks it again.
     */
    public final GAEvent event;

    public PlayListener(@Nullable GiftAnimDialogFragment.GiftPlayCallback callback, @NotNull GAEvent event) {
        this.callback = callback;
        this.event = event;
    }

    @Override()
    public void onVideoStart() {
    }

    @Override()
    public void onVideoReady() {
    }

    @Override()
    public void onVideoComplete() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            public final void run() {
                if (PlayListener.this.callback != null) {
                        GiftAnimDialogFragment giftAnimDialogFragment = ((GiftPlayCallbackImpl)PlayListener.this.callback).outer;
                        if (giftAnimDialogFragment.isVisible()) {
                            giftAnimDialogFragment.showSuitGiftDialog();
                        }
                }
            }
        });
        // Logging runs at once on the calling thread, while the dialog step waits for the posted
        // runnable.
        String tag = "GiftAnimationPlayCompatView";
        String msg = "play onVideoComplete";
        LogHelperKt.logValue(tag, msg);
        LogHelperKt.logValue("GiftTrace", "play onVideoComplete");

    }

    @Override()
    public boolean onVideoSourceSelected(@NotNull a_2 sourceItem) {
        return true;
    }

    @Override()
    public void onVideoSourceChanged(int curr, a_2 source) {
    }

    @Override()
    public void onVideoError(int errorType, String errorMessage) {
        LogHelperKt.logValue("GiftAnimationPlayCompatView", "play fail:" + errorMessage);
        LogHelperKt.logValue("GiftTrace", "play fail:" + errorMessage);
        GAEvent event = this.event;
        // action changes from load to load_fail; putInt here takes the error code first and the
        // key second.
        event.putString("action", "load_fail");
        event.putInt(errorType, "error_code");
        event.putString("error_msg", errorMessage);
        event.track2();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public final void run() {
                if (PlayListener.this.callback != null) {
                    GiftAnimDialogFragment giftAnimDialogFragment = ((GiftPlayCallbackImpl)PlayListener.this.callback).outer;
                    if (giftAnimDialogFragment.isVisible()) {
                        giftAnimDialogFragment.showSuitGiftDialog();
                    }
                }
            }
        });
    }
}
