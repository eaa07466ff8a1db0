package com.sylabex.ofo.business.home.authentication;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.certify.AuthenticationActivityInjector;

public abstract class Hilt_AuthenticationActivityActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements cv.b_2 {
    public zu.g_2 extrasHolder;
    public volatile zu.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AuthenticationActivityActivity() {
        // The injector is registered here so it runs as soon as the context becomes available,
        // which is before onCreate.
        addOnContextAvailableListener(new AuthenticationActivityInjector(this));
    }

    /**
     * Double-checked locking: the volatile field and the lock make sure only one component manager
     * is created, even if several threads ask for it at once.
     */
    public final zu.a_2 componentManager() {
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
        // The holder is only set up when the application implements the same interface as this
        // activity. Otherwise extrasHolder stays null.
        if (getApplication() instanceof cv.b_2) {
            zu.g_2 holder = componentManager().b();
            this.extrasHolder = holder;
            // Hand the default creation extras to the holder when it needs them
            if (holder.a()) {
                this.extrasHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drop the extras when the activity is destroyed so the holder does not keep them
        // afterwards. This is a no-op if onCreate never set the holder.
        zu.g_2 componentHolder = this.extrasHolder;
        if (componentHolder != null) {
            componentHolder.a = null;
        }
    }
}
