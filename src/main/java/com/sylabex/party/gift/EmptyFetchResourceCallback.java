/*
 * PartyEventListener whose three callbacks all ignore their arguments. Passing it means list
 * updates, item changes and clicks have no effect.
 */
package com.sylabex.party.gift;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import app.event.PartyEventListener;

import resource.VapImageCallback;
import resource.VapSlot;
import resource.PartyRoomInfo;

public final class EmptyFetchResourceCallback implements PartyEventListener {
    public EmptyFetchResourceCallback() {
        super();
    }

    @Override
    public void onListUpdated(@NonNull ArrayList list) {
    }

    @Override
    public void onItemChanged(@NonNull VapSlot info, @NonNull PartyRoomInfo resultCallback) {
    }

    @Override
    public void onItemClicked(@NonNull VapSlot info, @NonNull VapImageCallback resultCallback) {
    }



}
