/*
 * Frame layout that plays a gift animation from a cached file, or shows the suit-gift dialog when
 * it cannot. After inflation it binds its child views. playGift then builds a gift_load analytics
 * event and looks the file up in the preloader cache. It either starts a preload or plays the file
 * in the animation view. During playback, named text and avatar slots are filled from the two
 * users, and PlayListener handles completion or failure.
 */
package com.sylabex.party.gift;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sylabex.app.R;
import com.sylabex.ofo.business.login.entity.UserInfo;
import com.sylabex.party.entity.Gift;
import com.tencent.qgame.animplayer.AnimView;

import java.io.File;
import java.util.ArrayList;

import analytics.GAEvent;

import app.party.view.ImagePreloader;

import app.ui.binding.GiftAnimationBinding;

import app.event.PartyEventListener;

import app.util3.LogHelperKt;

import org.libpag.PAGView;

import resource.VapImageCallback;
import resource.VapSlot;
import resource.PartyRoomInfo;

import com.tencent.qgame.animplayer.util.ScaleType;

public class GiftAnimationPlayCompatView extends FrameLayout {

    /**
     * Assigned only in onFinishInflate; playGift dereferences it, so it must not run before
     * inflation finishes.
     */
    public GiftAnimationBinding binding;
    public final Handler handler = new Handler();

    public GiftAnimationPlayCompatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        View rootView = this;
        int id = R.id.animation_view;
        // id is updated before each lookup, so when a child is missing the exception names that
        // view's resource.
        LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
        if (lottieView != null) {
            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg != null) {
                id = R.id.pag_animation_view;
                PAGView pagView = ViewBindings.findChildViewById(rootView, id);
                if (pagView != null) {
                    id = R.id.vap_animation_view;
                    AnimView animView = ViewBindings.findChildViewById(rootView, id);
                    if (animView != null) {
                        this.binding = new GiftAnimationBinding(this, lottieView, bg, animView);
                        return;
                    }
                }
            }
        }
        String missingId = this.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * user1 fills the a-side slots and user2 the b-side slots; a null user leaves its slots
     * unfilled. A non-null callback must be a GiftPlayCallbackImpl, because every fallback path
     * casts it to reach the dialog fragment.
     */
    public final void playGift(@NonNull Gift gift, UserInfo user1, UserInfo user2, GiftAnimDialogFragment.GiftPlayCallback callback) {
        // With no file id there is nothing to play, so the suit-gift dialog is shown at once, and
        // only while the fragment is visible.
        if (TextUtils.isEmpty(gift.fileid)) {
            if (callback != null) {
                GiftPlayCallbackImpl callbackImpl = (GiftPlayCallbackImpl) callback;
                GiftAnimDialogFragment giftAnimDialogFragment = callbackImpl.outer;
                if (giftAnimDialogFragment.isVisible()) {
                    giftAnimDialogFragment.showSuitGiftDialog();
                }
            }

        } else {
            GAEvent giftLoad = new GAEvent("gift_load").putString("action", "load");
            giftLoad.putString("gift_id", gift.id);
            giftLoad.putString("gift_name", gift.name);
            giftLoad.putString("file_id", gift.fileid);
            if (user1 != null) {
                giftLoad.putString("other_user_id", user1.getReal_uid());
            }

            ImagePreloader imagePreloader = ImagePreloader.INSTANCE;
            // A null file means the animation is not cached. A preload starts for a later call,
            // this call shows the dialog instead, and the event is sent with size 0.
            File file = imagePreloader.getCachedFile(gift.fileid);
            if (file == null) {
                LogHelperKt.logValue("GiftAnimationPlayCompatView", "vap file is null");
                imagePreloader.preload(gift.fileid, gift.md5);
                if (callback != null) {
                    GiftPlayCallbackImpl callbackImpl = (GiftPlayCallbackImpl) callback;
                    GiftAnimDialogFragment dialogFragment = callbackImpl.outer;
                    if (dialogFragment.isVisible()) {
                        dialogFragment.showSuitGiftDialog();
                    }
                }

                giftLoad.putInt(0, "gift_sizes");
                giftLoad.track2();

            } else {
                // Size in kilobytes; a 3072-byte file gives 3.0.
                float fileSize = (float)file.length() / 1024.0F;
                giftLoad.putFloat("gift_sizes", fileSize);
                giftLoad.track2();

                binding.animView.setVisibility(View.VISIBLE);
                binding.lottieCrv.setVisibility(View.GONE);

                // PlayListener gets this same event, so a later error adds its fields to the
                // already tracked event and tracks it again.
                binding.animView.setAnimListener(new PlayListener(callback, giftLoad));

                binding.animView.setScaleType(ScaleType.CENTER_CROP);
                binding.animView.setFetchResource(new PartyEventListener() {
                    @Override
                    public void onListUpdated(@NonNull ArrayList list) { }
                    @Override
                    public void onItemChanged(@NonNull VapSlot info, @NonNull PartyRoomInfo resultCallback) {
                        String key = info.key;
                        // Text slots: user_a_name and user_b_name get the nicknames. user_a_word
                        // gets user1's message, or a fixed greeting when the message is empty.
                        if ("user_a_name".equals(key) && user1 != null) {
                            resultCallback.invoke(user1.getNickname());

                        } else if ("user_b_name".equals(key) && user2 != null) {
                            resultCallback.invoke(user2.getNickname());

                        } else if ("user_a_word".equals(key) && user1 != null) {
                            String resourceMsg = user1.getResourceMsg();
                            String tips;
                            if (TextUtils.isEmpty(resourceMsg)) {
                                tips = "Best Wishes for You";

                            } else if (resourceMsg.length() > 20) {
                                tips = resourceMsg.substring(0, 20);

                            } else {
                                tips = resourceMsg;
                            }

                            resultCallback.invoke(tips);
                        }
                    }

                    @Override
                    public void onItemClicked(@NonNull VapSlot info, @NonNull VapImageCallback resultCallback) {
                        // Avatar slots load the image through Glide. The address joins the
                        // ofo.base_url system property (or a default base), a fixed image path and
                        // the user's avatar value, and the target passes the bitmap back to the
                        // slot's callback.
                        if ("user_a_avatar".equals(info.key) && user1 != null) {
                            RequestBuilder<Drawable> request = Glide.with(getContext())
                                    .load(System.getProperty("ofo.base_url", "https://media.example/") + "api/sns/v1/app/simage/" + user1.getAvatar());
                            request.into(new BitmapReadyTarget(resultCallback));
                            return;
                        }
                        if ("user_b_avatar".equals(info.key) && user2 != null) {
                            RequestBuilder<Drawable> request = Glide.with(getContext())
                                    .load(System.getProperty("ofo.base_url", "https://media.example/") + "api/sns/v1/app/simage/" + user2.getAvatar());
                            request.into(new BitmapReadyCallbackTarget(resultCallback));
                        }
                    }

                });
                LogHelperKt.logValue("GiftTrace", "start play: " + gift);
                // The listener and slot handler are set before playback starts, so they are in
                // place for this run.
                binding.animView.startPlay(file);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);

    }
}
