package app.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseViewBindingFragment;

/**
 * Injects itself once on attach and builds its component lazily.
 */
public abstract class BaseFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseViewBindingFragment<VB> implements cv.b_2 {
    public zu.h_2 contextWrapper;
    public boolean contextWrapperInjected;
    public volatile zu.f_2 componentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Built once from the first base context seen; later calls keep it.
     */
    public final void injectIfNeeded() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new zu.h_2(super.getContext(), this);
            this.contextWrapperInjected = wu.a_2.a(super.getContext());
        }
    }

    @Override // cv.b_2
    public final Object generatedComponent() {
        // Volatile plus the lock ensures one manager is created and every thread sees it fully
        // built.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new zu.f_2(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Null only with no base context and the flag false; otherwise the wrapper is created if
        // needed.
        if (super.getContext() == null && !this.contextWrapperInjected) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return yu.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new zu.h_2(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        // Either onAttach overload may run first; the flag makes injection happen once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        MemberFragmentComponent component = (MemberFragmentComponent) generatedComponent();
        // Throws unless this is a BaseMemberFragment.
        BaseMemberFragment fragment = (BaseMemberFragment) this;
        component.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        zu.h_2 contextWrapper = this.contextWrapper;
        // False only when an existing wrapper was built for another activity.
        boolean attachedToSameActivity = contextWrapper == null || zu.f_2.b(contextWrapper) == activity;
        c2.c1_2.l(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (this.injected) {
            return;
        }
        this.injected = true;
        MemberFragmentComponent component = (MemberFragmentComponent) generatedComponent();
        BaseMemberFragment fragment = (BaseMemberFragment) this;
        component.getClass();
    }
}
