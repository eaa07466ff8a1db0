package com.sylabex.party;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.party.PartyUserCoverPhotoActivityInjector;

/**
 * The setup state lives in the fields below and is filled by the listener added in the
 * constructor.
 */
public abstract class Hilt_PartyUserCoverPhotoActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements cv.b_2 {
    public volatile zu.a_2 componentManager;
    public final Object componentLock = new Object();
    public zu.g_2 savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_PartyUserCoverPhotoActivity() {
        super();
        // Must be registered before onCreate, which dispatches context-available listeners first.
        addOnContextAvailableListener(new PartyUserCoverPhotoActivityInjector(this));
    }

    public final zu.a_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so concurrent first calls share one volatile-published
                // instance.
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
        // The holder stays null when the Application does not implement cv.b_2; onDestroy checks
        // for that.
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
            // Releases the creation extras stored in onCreate.
            savedStateHandleHolder.a = null;
        }
    }
}
