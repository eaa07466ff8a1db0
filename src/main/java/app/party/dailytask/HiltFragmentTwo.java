/*
 * Connects a BaseDialogFragment subclass to Hilt. On attach, ensureComponentManager wraps the host
 * context a single time. The component from the lazily created FragmentComponentManager and the
 * instance are cast to their concrete types, guarded by injected. getContext and
 * onGetLayoutInflater hand out the wrapper rather than the raw context, and the ViewModel factory
 * is Hilt's.
 */
package app.party.dailytask;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.ext.BaseDialogFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

/**
 * Only an instance that is a RedeemProductDialog gets past the cast in onAttach; others throw
 * ClassCastException.
 */
public abstract class HiltFragmentTwo extends BaseDialogFragment implements GeneratedComponentManager {
    public ContextWrapper componentManager;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Uses super.getContext() because getContext itself calls this method. After the first call
     * creates the wrapper, the wrapper and flag stay fixed.
     */
    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The volatile field plus the second check under the lock means at most one FragmentComponentManager is ever
        // created.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With the flag false until the wrapper exists, an unattached fragment gets null. After
        // detach it gets null too, unless the flag was read as true, in which case the old wrapper
        // is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the fragment's default factory, passed in as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Follows super.onAttach so that super.getContext() already holds the host context for the
        // wrapper.
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        // Runs once per instance; the component is only cast and checked for null.
        this.injected = true;
        // Throws ClassCastException when the component is not a HiltFragmentTwoComponent.
        HiltFragmentTwoComponent component = (HiltFragmentTwoComponent) generatedComponent();
        RedeemProductDialog dialog = (RedeemProductDialog) this;
        component.getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone keeps the inflater's settings but takes a Hilt wrapper as its context, so
        // views inflated for this dialog receive that wrapper.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentManager;
        // Checked before ensureComponentManager, while a null componentManager still means first
        // attach; a later attach needs FragmentComponentManager.b of it to be this activity.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // An existing wrapper is kept, so after a reattach the first host's wrapper is still used.
        // The check above keeps that host the same activity.
        ensureComponentManager();
        if (this.injected) {
            return;
        }
        // Either overload may run first, so each one sets the flag before doing the casts.
        this.injected = true;
        HiltFragmentTwoComponent component = (HiltFragmentTwoComponent) generatedComponent();
        RedeemProductDialog dialog = (RedeemProductDialog) this;
        component.getClass();
    }
}
