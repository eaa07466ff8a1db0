package com.sylabex.party.heat;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.heating.AvatarHideTask;

/**
 * Both the volatile field and the lock are needed for the double-checked creation in
 * componentManager() to be correct across threads.
 */
public abstract class Hilt_PartyHeatRoomActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements cv.b_2 {
    public volatile zu.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public zu.g_2 extrasHolder;

    public Hilt_PartyHeatRoomActivity() {
        addOnContextAvailableListener(new AvatarHideTask(this));
    }

    public final zu.a_2 componentManager() {
        // The first check skips the lock once the manager exists; the second check stops two
        // racing threads from each building one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new zu.a_2(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return yu.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hand the view-model creation extras to the holder when it asks for them
        if (getApplication() instanceof cv.b_2) {
            // The holder is only taken when the application implements cv.b_2; otherwise
            // extrasHolder stays null, and onDestroy relies on that null check.
            zu.g_2 holder = componentManager().b();
            this.extrasHolder = holder;
            if (holder.a()) {
                this.extrasHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the extras reference after destroy keeps the holder from retaining this
        // activity's creation extras.
        zu.g_2 componentHolder = this.extrasHolder;
        if (componentHolder != null) {
            componentHolder.a = null;
        }
    }
}
