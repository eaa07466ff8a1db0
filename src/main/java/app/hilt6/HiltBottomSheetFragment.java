/*
 * Gives a bottom sheet dialog its own Hilt fragment component and a context wrapper bound to it.
 * On attach, either onAttach overload builds the wrapper from the host context and injects once.
 * After that, getContext and onGetLayoutInflater hand out that wrapper so lookups resolve through
 * the fragment's component, which generatedComponent creates lazily under componentLock.
 */
package app.hilt6;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.base.third.BaseBottomSheetDialog;

import dagger.hilt.internal.Preconditions;

public abstract class HiltBottomSheetFragment extends BaseBottomSheetDialog implements dagger.hilt.internal.GeneratedComponentManager {
    public android.content.ContextWrapper contextWrapper;
    public boolean disableGetContext;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully built by
     * another thread; the lock keeps creation to one instance.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // disableGetContext stays false until the wrapper is first built, so an unattached
        // fragment returns null rather than wrapping a null context.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper survives detach, so this fails with the given message when the same instance
        // is attached again to a different activity.
        Preconditions.checkState(this.contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        hilt_inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        hilt_inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through a wrapped context lets views created for this fragment reach its
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    private void hilt_inject() {
        if (this.injected) {
            return;
        }
        // Set before the lookup so a later onAttach call, from either overload, skips injection.
        this.injected = true;
        // Injection point: the component is cast to this fragment's injector and checked for null
        InjectedBottomSheetFragment_GeneratedInjector injector = (InjectedBottomSheetFragment_GeneratedInjector) generatedComponent();
        // Several bottom sheets (charisma counter, heating card, invite friends) share this base,
        // so the local names the base.
        HiltBottomSheetFragment fragment = this;
        // No members are assigned here; a null component fails at attach with
        // NullPointerException, and a component lacking the injector type fails at the cast with
        // ClassCastException.
        injector.getClass();
    }
}
