package com.sylabex.party;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.party.PartyChatActivityInjector;

public abstract class Hilt_PartyChatActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements cv.b_2 {
    public volatile zu.a_2 componentManager;
    public final Object componentLock = new Object();
    public zu.g_2 savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_PartyChatActivity() {
        super();
        // Registered before onCreate so the listener sees the first context-available dispatch.
        addOnContextAvailableListener(new PartyChatActivityInjector(this));
    }

    public final zu.a_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Double-checked with a volatile field: one instance, even under racing calls.
                if (componentManager == null) {
                    componentManager = new zu.a_2(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Returns the generated component used to inject dependencies into this activity.
     */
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
        // The holder is set only when the Application implements cv.b_2, so it may stay null.
        if (getApplication() instanceof cv.b_2) {
            savedStateHandleHolder = componentManager().b();
            if (savedStateHandleHolder.a()) {
                savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    /**
     * Not final here: an override must call super or the stored creation extras are never
     * released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a = null;
        }
    }
}
