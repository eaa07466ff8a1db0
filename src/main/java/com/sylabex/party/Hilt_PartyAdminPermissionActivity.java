package com.sylabex.party;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.party.PartyAdminPermissionActivityInjector;

public abstract class Hilt_PartyAdminPermissionActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements cv.b_2 {
    public volatile zu.a_2 componentManager;
    public final Object componentLock = new Object();
    public zu.g_2 savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_PartyAdminPermissionActivity() {
        super();
        // Must be added before onCreate, since ComponentActivity dispatches context-available
        // listeners at its start.
        addOnContextAvailableListener(new PartyAdminPermissionActivityInjector(this));
    }

    public final zu.a_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second null check under the lock, plus the volatile field, means racing
                // callers still share one instance.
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
        // Only runs when the Application implements cv.b_2; otherwise the holder stays null, hence
        // the null check in onDestroy.
        if (getApplication() instanceof cv.b_2) {
            savedStateHandleHolder = componentManager().b();
            if (savedStateHandleHolder.a()) {
                savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            // Releases the creation extras assigned in onCreate.
            savedStateHandleHolder.a = null;
        }
    }
}
