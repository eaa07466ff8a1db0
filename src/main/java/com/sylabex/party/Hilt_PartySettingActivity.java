package com.sylabex.party;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;

import app.party.PartySettingActivityInjector;

/**
 * Extends BaseActivity rather than BaseCompatActivity, so it has no binding type parameter.
 */
public abstract class Hilt_PartySettingActivity extends BaseActivity implements cv.b_2 {
    public volatile zu.a_2 componentManager;
    public final Object componentLock = new Object();
    public zu.g_2 savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_PartySettingActivity() {
        super();
        // Registered in the constructor because listeners run at the start of onCreate.
        addOnContextAvailableListener(new PartySettingActivityInjector(this));
    }

    public final zu.a_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check under the lock; volatile keeps other threads from seeing a
                // half-built instance.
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

    /**
     * Final, so subclasses cannot replace it; the superclass default factory is passed to
     * yu.a_2.a.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return yu.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped unless the Application implements cv.b_2, leaving the holder null.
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
            savedStateHandleHolder.a = null;
        }
    }
}
