package com.sylabex.bill.coupon;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;

import app.hilt7.BillCouponActivityInjector;

public abstract class Hilt_BillCouponActivity extends BaseActivity implements cv.b_2 {
    public volatile zu.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_BillCouponActivity() {
        addOnContextAvailableListener(new BillCouponActivityInjector(this));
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

    public zu.g_2 savedStateHandleHolder;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        zu.g_2 componentHolder = this.savedStateHandleHolder;
        if (componentHolder != null) {
            componentHolder.a = null;
        }
    }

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
