/*
 * Base for view-binding fragments that connects the fragment to Hilt. It lazily builds one
 * fragment component manager, hands out a context wrapper and an inflater bound to this fragment,
 * and sends view-model creation through Hilt's factory. Attaching runs a single injection pass,
 * guarded by the injected flag, which needs the concrete instance to be a ChatListFragment.
 */
package app.chat.ui;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseViewBindingFragment;

public abstract class BaseFragment<VB extends androidx.viewbinding.ViewBinding> extends BaseViewBindingFragment<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper contextWrapper;
    public boolean contextWrapperInjected;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void injectIfNeeded() {
        // Runs only once. The wrapper and the flag are set together from the host context, and
        // both are read through super.getContext() so that the override below is not entered
        // again.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The unlocked read skips the lock once a manager exists. The second read under the lock
        // stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only while detached and while the flag is false. With the flag true, a
        // detached fragment still gets the wrapper it built earlier.
        if (super.getContext() == null && !this.contextWrapperInjected) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context wrapped for this fragment rather than
        // the plain host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // When the host is an Activity, super.onAttach(context) itself calls onAttach(Activity).
        // The injected flag keeps the injection step from running twice.
        super.onAttach(context);
        injectIfNeeded();
        if (this.injected) {
            return;
        }
        this.injected = true;
        MemberFragmentComponent component = (MemberFragmentComponent) generatedComponent();
        // Throws unless this is a ChatListFragment.
        ChatListFragment fragment = (ChatListFragment) this;
        component.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left over from an earlier attach must belong to this same activity; if it does
        // not, checkState throws IllegalStateException with the message below.
        boolean attachedToSameActivity = contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity;
        dagger.hilt.internal.Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (this.injected) {
            return;
        }
        this.injected = true;
        MemberFragmentComponent component = (MemberFragmentComponent) generatedComponent();
        ChatListFragment fragment = (ChatListFragment) this;
        component.getClass();
    }
}
