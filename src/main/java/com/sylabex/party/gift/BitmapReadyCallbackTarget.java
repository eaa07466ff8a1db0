/*
 * Glide target that hands a loaded image to a callback as a Bitmap. Only a BitmapDrawable result
 * reaches the callback; any other drawable is dropped, and clearing the load does nothing.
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

public final class BitmapReadyCallbackTarget extends CustomTarget<Drawable> {
    /**
     * Typed as a Kotlin Function1 and invoked with the Bitmap; the constructor's VapImageCallback
     * is assigned to it directly.
     */
    public final Function1 resultCallback;

    public BitmapReadyCallbackTarget(VapImageCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
       Drawable drawable = resource;
        // A non-bitmap drawable fails this check, so the callback is never invoked for it.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bmp = ((BitmapDrawable)drawable).getBitmap();
            resultCallback.invoke(bmp);
        }

    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
