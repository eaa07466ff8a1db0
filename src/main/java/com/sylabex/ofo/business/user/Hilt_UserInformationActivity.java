package com.sylabex.ofo.business.user;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import userinject.UserInformationActivityContextListener;

public abstract class Hilt_UserInformationActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements cv.b_2 {
    public volatile zu.a_2 componentManager;
    public zu.g_2 extrasHolder;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Registered here so the listener is in place before onCreate makes the context available.
     */
    public Hilt_UserInformationActivity() {
        addOnContextAvailableListener(new UserInformationActivityContextListener(this));
    }

    public final zu.a_2 componentManager() {
        // Double-checked locking: volatile makes the unlocked read safe, and the re-check under
        // the lock stops two racing threads from each building one, so there is one instance per
        // activity.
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
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Without this the holder is never set and stays null, which onDestroy allows for.
        if (getApplication() instanceof cv.b_2) {
            zu.g_2 componentHolder = componentManager().b();
            this.extrasHolder = componentHolder;
            if (componentHolder.a()) {
                this.extrasHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        zu.g_2 componentHolder = this.extrasHolder;
        if (componentHolder != null) {
            componentHolder.a = null;
        }
    }
}
