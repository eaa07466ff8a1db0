/*
 * Adds Hilt wiring to a BaseBottomSheetDialog subclass: a lazily created FragmentComponentManager,
 * a component-bound ContextWrapper served by getContext and used for inflation, Hilt's view model
 * factory, and a one-time injection on attach. onAttach must come first, since it creates the
 * wrapper that the other overrides read. The injection cast demands that the concrete class be
 * PartyMemberFragment, so any other subclass throws ClassCastException at attach.
 */
package app.hilt;

import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;
import app.util.PartyMessageHelper;


import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltFragmentBaseFour extends BaseBottomSheetDialog implements GeneratedComponentManager {
    /**
     * Taken from the base context when the wrapper is made. If true, getContext still returns the
     * wrapper after the base context becomes null.
     */
    public boolean disableGetContextFix;
    /**
     * Set before the casts, so the second onAttach overload to run does not inject again.
     */
    public boolean injected = false;
    /**
     * Volatile so that the lock-free read in generatedComponent sees the manager only once it is
     * fully constructed.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object generatedComponentManagerLock = new Object();
    public ContextWrapper contextWrapper;

    /**
     * Acts only while the wrapper is null; later calls keep the first wrapper and flag.
     * super.getContext() must be non-null at that first call, which onAttach guarantees.
     */
    public final void initializeComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked creation: the outer test avoids synchronizing on every call, and the inner
     * test prevents two threads each creating a manager.
     */
    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.generatedComponentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass default factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Casts check that the component and fragment have the expected types.
            HiltFragmentBaseFour_GeneratedInjector injector = (HiltFragmentBaseFour_GeneratedInjector) generatedComponent();
            PartyMemberFragment fragment = (PartyMemberFragment) this;
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach, super.getContext() returns null. With the fix on (flag false)
        // this yields null; with it off, the wrapper kept from attach is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context is a wrapper around the original inflater, so inflated views resolve
        // this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.contextWrapper;
        // True on first attach, when no wrapper exists, or when the stored wrapper's activity is
        // this one. A stored wrapper from another activity makes it false.
        PartyMessageHelper.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Casts check that the component and fragment have the expected types.
            HiltFragmentBaseFour_GeneratedInjector injector = (HiltFragmentBaseFour_GeneratedInjector) generatedComponent();
            PartyMemberFragment fragment = (PartyMemberFragment) this;
        }
    }
}
