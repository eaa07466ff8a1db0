/*
 * Glide target that turns a loaded drawable into a Bitmap for a callback. Results that are not a
 * BitmapDrawable are ignored, and a cleared load is ignored as well.
 */
package com.sylabex.party.gift;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.functions.Function1;

import resource.VapImageCallback;

public final class BitmapReadyTarget extends CustomTarget<Drawable> {
    /**
     * Invoked through the Kotlin Function1 interface with the extracted Bitmap as its single
     * argument.
     */
    public final Function1 resultCallback;

    public BitmapReadyTarget(VapImageCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        Drawable drawable = resource;
        // Only bitmap-backed drawables yield a Bitmap here; other results leave the callback
        // uncalled.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable)drawable).getBitmap();
            resultCallback.invoke(bmp);
        }

    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
