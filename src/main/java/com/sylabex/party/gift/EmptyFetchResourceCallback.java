package com.sylabex.party.gift;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.event.PartyEventListener;

import android.graphics.Bitmap;
import app.evbero.EvbeRo2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Answers no resource requests. Every callback is ignored, so the player receives no names, text
 * or avatars from it.
 */
public final class EmptyFetchResourceCallback implements PartyEventListener {
    public EmptyFetchResourceCallback() {
        super();
    }

    @Override
    public void onListUpdated(@NonNull ArrayList list) {
    }

    @Override
    public void onItemChanged(@NonNull EvbeRo2 info, @NonNull Function1<? super String, Unit> resultCallback) {
    }

    @Override
    public void onItemClicked(@NonNull EvbeRo2 info, @NonNull Function1<? super Bitmap, Unit> resultCallback) {
    }



}
