package com.sylabex.ofo.business.more;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;

import componentmanager.ActivityComponentManager;
import componentmanager.ComponentHolder;
import componentowner.GeneratedComponentOwner;
import app.hilt4.AboutUsContextListener;
import app.viewmodel.hilt.HiltViewModelFactories;

public abstract class Hilt_AboutUsActivity extends BaseActivity implements GeneratedComponentOwner {
    /**
     * Volatile, so the unlocked first check in componentManager() never sees a half-built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public ComponentHolder savedStateHandleHolder;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AboutUsActivity() {
        // Registered in the constructor, so it is in place before onCreate fires context-available
        // callbacks.
        addOnContextAvailableListener(new AboutUsContextListener(this));
    }

    /**
     * Builds the manager at most once. Later calls skip the lock.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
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
        // This is final, so subclasses cannot replace the Hilt-built factory.
        return HiltViewModelFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a GeneratedComponentOwner application, the holder stays null.
        if (getApplication() instanceof GeneratedComponentOwner) {
            ComponentHolder holder = componentManager().getComponentHolder();
            savedStateHandleHolder = holder;
            // Extras are stored only when the holder asks for them.
            if (holder.shouldSetExtras()) {
                savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder is null when onCreate skipped setup. Clearing it drops this activity's
        // extras.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.extras = null;
        }
    }
}
