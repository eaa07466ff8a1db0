package com.sylabex.party.search;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.party.search.PartyHomeSearchInjectListener;

/**
 * Base activity that builds its component manager lazily and clears the view-model extras it hands
 * out once the activity is destroyed.
 */
public abstract class Hilt_PartyHomeSearchActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements cv.b_2 {
    public volatile zu.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public zu.g_2 extrasHolder;

    public Hilt_PartyHomeSearchActivity() {
        addOnContextAvailableListener(new PartyHomeSearchInjectListener(this));
    }

    /**
     * Double-checked locking. The volatile field lets the unlocked read see a fully built manager,
     * and the lock makes sure only one manager is ever created.
     */
    public final zu.a_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new zu.a_2(this);
                }
            }
        }
        return componentManager;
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
        // Extras are handed over only when the application implements cv.b_2. Otherwise
        // extrasHolder stays null, which is why onDestroy checks it.
        if (getApplication() instanceof cv.b_2) {
            extrasHolder = componentManager().b();
            if (extrasHolder.a()) {
                // Hand this activity's view-model creation extras to the holder
                extrasHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (extrasHolder != null) {
            extrasHolder.a = null;
        }
    }
}
