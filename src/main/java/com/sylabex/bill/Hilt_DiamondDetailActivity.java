package com.sylabex.bill;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.recharge.DiamondDetailContextListener;

public abstract class Hilt_DiamondDetailActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements cv.b_2 {
    public volatile zu.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_DiamondDetailActivity() {
        addOnContextAvailableListener(new DiamondDetailContextListener(this));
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
        if (getApplication() instanceof cv.b_2) {
            zu.g_2 createHolder = componentManager().b();
            this.savedStateHandleHolder = createHolder;
            if (createHolder.a()) {
                this.savedStateHandleHolder.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        zu.g_2 componentHolder = this.savedStateHandleHolder;
        if (componentHolder != null) {
            componentHolder.a = null;
        }
    }

    public zu.g_2 savedStateHandleHolder;

    public final zu.a_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new zu.a_2(this);
                }
            }
        }
        return componentManager;
    }
}
